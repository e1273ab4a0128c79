/*
 * Shows the home screen: a header, a greeting, a switch to the extended view, and a grid whose
 * positions 0 to 8 each open a section. Before any section opens, every tile tap reads
 * RegistrationStatus from the Register table and sends an incomplete registration to the
 * registration step instead. onCreate also replaces the app-wide idle watcher with a new
 * three-minute one. It starts GCM setup unless a success marker is persisted. The back key goes to
 * SplashActivity with an exit extra rather than to the previous screen.
 */
package com.ralnevia.banking.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.accountinformation.AccountInfoMenuListActivity;
import com.ralnevia.banking.ui.billpayment.BillPaymentMenuListActivity;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.fundpocketmoni.FundPocketMoniMenuListActivity;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.banking.ui.security.SecurityMenuListActivity;
import com.ralnevia.banking.ui.security.SettingsActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyMenuListActivity;
import com.ralnevia.banking.ui.services.ServiceMenuListActivity;
import com.ralnevia.banking.ui.statement.StatementMenuListActivity;
import com.ralnevia.facebook.Facebook;
import com.ralnevia.helper.ExtendedMenuAccInfoHelper;
import com.ralnevia.sessionmanagement.CloseAppWhenIdle;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends BaseActivity
{
	private GridView gridView;
	private String[] mainMenu = null;
	private TypedArray mainMenuIcon;
	private TextView tv_custName;
	private Facebook facebook;
	HeaderComponent head;
	ExtendedMenuAccInfoHelper helper;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		RalneViaApp.getMyapp().changeChildrenFont(((ViewGroup)this.findViewById(R.id.main_parent_body)), 
      		   Typefaces.get(this, "fonts/GOTHIC.ttf"));
		
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);

		head.getHeaderTitleTextView().setTextColor(getResources().getColor(R.color.blue));

		// Moves the country flag from the right edge to the left. addRule with 0 removes the right
		// alignment, then the left alignment is added, and setLayoutParams applies the change.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) head.getButtonCountryFlag().getLayoutParams();
		
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		 
		head.getButtonCountryFlag().setLayoutParams(params);	
		
		DBHelper db = new DBHelper(MainMenuActivity.this);

		// The logout button is made visible and wired only when the database reports a logged-in
		// state. OK in its confirm dialog returns to LoginActivity and finishes this screen.
		if(db.getLoginStatus(MainMenuActivity.this))
		{
			Button rightLogoutButton = head.getHeaderButtonLogout();
			rightLogoutButton.setVisibility(View.VISIBLE);
			rightLogoutButton.setOnClickListener(new View.OnClickListener() 
			{	
				@Override
				public void onClick(View v) 
				{
					Button butOK = new Button(MainMenuActivity.this);
					butOK.setText(getResources().getString(R.string.btnOkayLabel));
					Button butCancel = new Button(MainMenuActivity.this);
					butCancel.setText(getResources().getString(R.string.btnCancelLabel));
					
					final CustomDialog dialog = new CustomDialog(MainMenuActivity.this, "PocketMoni.!",
							getResources().getString(R.string.lbl_logout_ask), butOK, butCancel, null);
					butCancel.setOnClickListener(new android.view.View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
					
					butOK.setOnClickListener(new android.view.View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							Intent intent = new Intent(MainMenuActivity.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}
					});
					dialog.setFont(MainMenuActivity.this);
					dialog.show();
				}
			});

		}
		
		// Stops the previous idle watcher. Any exception from this is only printed, so a new
		// watcher is still created below.
		try {

			RalneViaApp.getMyapp().closeAppWhenIdle.stopThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 3 * 60 * 1000L is 180000 ms, three minutes, computed as a long.
		RalneViaApp.getMyapp().closeAppWhenIdle = new CloseAppWhenIdle(3 * 60 * 1000L, this, new Activity());
		RalneViaApp.getMyapp().closeAppWhenIdle.start();
		   
        gridView = (GridView)findViewById(R.id.gridView_main_menu);
      	mainMenu = getResources().getStringArray(R.array.main_menus);
      	mainMenuIcon = getResources().obtainTypedArray(R.array.main_menu_images);
      	
      	gridView.setAdapter(
      	new ImageAdapter(MainMenuActivity.this, mainMenu, mainMenuIcon));
      	
      	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      	{
			public void onItemClick(AdapterView<?> parent, View row,
					int position, long id) 
			{
				Intent intent = null;
				DBHelper dbh = new DBHelper(MainMenuActivity.this);
				// Only the first row's first column is used, so the Register table must hold at
				// least one row or get(0) throws.
				List<String[]> registerData = dbh.select("Register",
						new String[] { "RegistrationStatus ", }, null, null,
						null, null, null);
				String registrationStatus = registerData.get(0)[0];
				// The check ignores case. An incomplete registration returns before the switch, so
				// resetSavedListFlag is not called on that path.
				if (registrationStatus.equalsIgnoreCase("Incomplete")) {
					CallRegistryDialog();
					return;
				}
				
				switch (position)
				{
					case 0: 
						intent = new Intent(MainMenuActivity.this, 
								BuyAirTimeActivity.class);// Buy TopUp Services
						break;

					case 1: 
						intent = new Intent(MainMenuActivity.this, 
								AccountInfoMenuListActivity.class);// Account Information				
						break;

					case 2: 
						intent = new Intent(MainMenuActivity.this, 
								StatementMenuListActivity.class);// Generate Statement
						break;

					case 3: 
						intent = new Intent(MainMenuActivity.this, 
								FundPocketMoniMenuListActivity.class);// Fund Pocketmoni						
						break;
					
					case 4: 
						intent = new Intent(MainMenuActivity.this, 
						SendMoneyMenuListActivity.class);
						break;

					case 5: 
						// Bill Payment						
						intent = new Intent(MainMenuActivity.this, 
								BillPaymentMenuListActivity.class);
						break;
					
					case 6: 
						intent = new Intent(MainMenuActivity.this, 
								ServiceMenuListActivity.class);
						break;

					case 7:
						intent = new Intent(MainMenuActivity.this, SecurityMenuListActivity.class);
						break;
					case 8: 
						intent = new Intent(MainMenuActivity.this, SettingsActivity.class); 
						break;
				}		
				// A position outside 0 to 8 leaves intent null, so nothing starts, but
				// resetSavedListFlag still runs.
				if(intent != null)
					startActivity(intent);
				resetSavedListFlag();	
			}				      	
      	});

      	ImageView iv_switch_vw = (ImageView)findViewById(R.id.iv_switch_vw);
      	iv_switch_vw.setOnClickListener(new View.OnClickListener() 
      	{
            public void onClick(View v)
            {
            	// Helper state is reset before switching to the extended view, as it is after a
            	// grid tap.
            	resetSavedListFlag();
            	RalneViaApp.getMyapp().extendedLoginDialog(MainMenuActivity.this);
            }
        });
      	
        tv_custName = (TextView)findViewById(R.id.tv_custName);
       
        SpannableString nwUserspan = new SpannableString("Hi, "+RalneViaApp.getMyapp().regist_user_firstName);
        // Indices 0 to 3 cover only "Hi,", so the space and the first name keep the default
        // colour.
        nwUserspan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, 3, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_custName.setText(nwUserspan);
        
    	RalneViaApp.getMyapp().initTabContent(this);
    	
    	// GCM setup runs on each creation until the persisted GCM_REG_CHECK value equals
    	// GCM_SUCCESS, ignoring case.
    	if (!(RalneViaApp.getMyapp().getPersistedData("GCM_REG_CHECK").equalsIgnoreCase("GCM_SUCCESS")))
		{
			RalneViaApp.getMyapp().doGCMRelatedProcess(this, false);
		}
		
	}
	
	/**
	 * Explains that registration is incomplete. OK opens RegisterUserSecondActivity on top of this
	 * screen, which is not finished.
	 */
	protected void CallRegistryDialog()
	{

		Button butOK = new Button(this);
		butOK.setText(getResources().getString(R.string.btnOkayLabel));
		final CustomDialog dialog = new CustomDialog(this, "",
		getResources().getString(R.string.lbl_one_time_registry_alert),
		butOK, null, null);
		
		butOK.setOnClickListener(new android.view.View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
			dialog.dismiss();
			Intent intent = new Intent(MainMenuActivity.this,
			RegisterUserSecondActivity.class);
			startActivity(intent);
			}
		});
		dialog.setFont(this);
		dialog.show();
	}


	/**
	 * Asks for the password in a custom dialog and compares the typed text directly with memWord.
	 * A match shows a success alert whose OK closes the password dialog; a mismatch shows a toast
	 * and leaves the dialog open. Cancel or back closes the dialog and finishes this activity.
	 */
	public void LoginPwdDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.password_dialog, null);
	
		Button btnOkay = new Button(this);
		btnOkay.setText(getResources().getString(R.string.btnOkayLabel));
		Button btnCancel = new Button(this);
		btnCancel.setText(getResources().getString(R.string.btnCancelLabel));
		final CustomDialog loginPwdDialog = new CustomDialog(this, "",
		view, btnOkay, btnCancel, null)
		
		{
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				finish();
			}
		};
			
		// The field is looked up on the dialog, so it must come after the dialog is built around
		// the inflated password_dialog view.
		final EditText editLoginPassword = (EditText) loginPwdDialog
		.findViewById(R.id.editEnterPassword);
		
		btnOkay.setOnClickListener(new android.view.View.OnClickListener() {
			 
			 
			public void onClick(View v) {

				String strLoginPwd = editLoginPassword.getText()
				.toString();

				if (strLoginPwd
				.equals(RalneViaApp.getMyapp().registerData.memWord)) {
					AlertDialog.Builder alertDlg = new AlertDialog.Builder(
					MainMenuActivity.this);
					alertDlg.setMessage("Login successful.")
					.setTitle("Success Alert").setCancelable(true)
					.setNeutralButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									loginPwdDialog.dismiss();
								}
							}).show();

					// Set as soon as the password matches, before the success alert is
					// acknowledged.
					RalneViaApp.getMyapp().loginStatus = false;
					} else {
						Toast.makeText(MainMenuActivity.this,
						"Password doesn't match", 20).show();
					}
			}
		});
		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginPwdDialog.dismiss();
				finish();
			}
		});
		loginPwdDialog.setFont(this);
		loginPwdDialog.show();
	}


	/**
	 * Called after grid taps and before switching to the extended view. It reinitialises the app's
	 * shared helper classes through initHelperClasses.
	 */
	protected void resetSavedListFlag() 
	{
		RalneViaApp.getMyapp().initHelperClasses();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns true: it clears the stack down to SplashActivity with the
		// "Exit me" extra and finishes this screen. Every other key goes to the default handler.
		boolean val = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{

			Intent intent = new Intent(this, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit me", true);
			startActivity(intent);
			finish();
		} else 
		{
			val = super.onKeyDown(keyCode, event);
		}
		return val;
	}
}
