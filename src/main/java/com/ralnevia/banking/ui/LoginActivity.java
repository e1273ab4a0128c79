/*
 * Lets a registered user log in with a password after choosing a Classic or Extended menu view,
 * and shows their name from app-wide registration fields. The two toggle listeners keep menuType
 * and the toggles mutually exclusive. onClick refuses to log in until menuType is set, then checks
 * the password against registerData.memWord, either as a prefixed hash or as plain text. A Classic
 * match goes through loginDialog, which saves the login preferences and opens the main menu; an
 * Extended match is passed to the app's extendedLoginDialog. Other taps open the forgot-password
 * request, PIN sign-in or message inbox.
 */
package com.ralnevia.banking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.banking.ui.security.ChangePasswordActivity;
import com.ralnevia.banking.ui.services.MessageMenuListActivity;
import com.ralnevia.helper.ExtendedMenuAccInfoHelper;
import com.ralnevia.helper.ForgotPasswordHelper;

import org.bouncycastle.java.security.SecurityUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{

	private Button btnLogin, btnScan;
	private EditText editLoginPassword;
	private TextView txt_forgot_password, txt_userName, txt_signIn;
	private ToggleButton tglbtnExtended, tglbtnClassic;
	private ImageView iv_msg;
	/**
	 * Stays empty until one of the toggles is tapped, and the login button does nothing but show a
	 * toast while it is empty.
	 */
	private String menuType = "";
	ExtendedMenuAccInfoHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extended_login_layout);
        RalneViaApp.getMyapp().changeChildrenFont(((ViewGroup)this.findViewById(R.id.main_parent_body)), 
     		   Typefaces.get(this, "fonts/GOTHIC.ttf"));
   
        // Must run before the listeners below are attached, since it is what assigns every widget
        // field used there.
        initWidgets();
        
        processToggleButtonClick();
        
        btnLogin.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        txt_forgot_password.setOnClickListener(this);
        txt_signIn.setOnClickListener(this);
       
        txt_userName.setText(RalneViaApp.getMyapp().regist_user_firstName + " " + RalneViaApp.getMyapp().regist_user_lastName);
       
    }

    /**
     * The chosen toggle is made unclickable so a second tap cannot uncheck it while menuType still
     * names it. The other toggle is unchecked and made clickable again, so at most one view is
     * selected at a time.
     */
    public void processToggleButtonClick() 
    {
       
        tglbtnClassic.setOnClickListener(new View.OnClickListener() 
        {
             
            public void onClick(View v)
            {
               menuType = "Classic";
               tglbtnClassic.setClickable(false);
               tglbtnExtended.setChecked(false);
               tglbtnExtended.setClickable(true);
            }              
        });
        
        tglbtnExtended.setOnClickListener(new View.OnClickListener() 		     
        {
             
            public void onClick(View v) 
            {
            	menuType = "Extended";
        		tglbtnExtended.setClickable(false);
                tglbtnClassic.setChecked(false);
                tglbtnClassic.setClickable(true);
            }  
        });
    }
    
    public void initWidgets()
    {
    	// The saved login flag is cleared whenever this screen is created, and is set back to true
    	// only from loginDialog's OK handler.
    	RalneViaApp.getMyapp().saveisLoginPreferences(false);
    	
    	btnLogin = (Button) findViewById(R.id.btn_login);
    	btnScan = (Button) findViewById(R.id.btn_fingerprintScan);
    	// The fingerprint button is hidden, and although it gets this class as its listener below,
    	// onClick has no case for its id.
    	btnScan.setVisibility(View.GONE);
		editLoginPassword = (EditText) findViewById(R.id.edt_login_pwd);
		txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_pwd);
		txt_userName = (TextView) findViewById(R.id.edt_user_name);
		txt_signIn = (TextView) findViewById(R.id.txt_sign_in); 
		tglbtnClassic = (ToggleButton) findViewById(R.id.tglbtn_classic);
	    tglbtnExtended = (ToggleButton) findViewById(R.id.tglbtn_extended);
	    iv_msg = (ImageView)findViewById(R.id.tab_message_inbox);
    }
    
    public void onClick(View v) 
    {
    	switch (v.getId())
		{
			case R.id.btn_login:
				
				if (menuType.trim().equals("")) 
				{
					Toast.makeText(this, "Select View", 20).show();
				}
				else
				{
					String strLoginPwd = editLoginPassword.getText().toString();
					// A memWord beginning with "HASHED" holds a hash after that prefix. Otherwise
					// it is compared as plain text in the else branch.
					if (RalneViaApp.getMyapp().registerData.memWord.startsWith("HASHED"))
					{
						// Drops the six-character prefix, so "HASHED" followed by a hash string
						// leaves only that hash string.
						String hashedPwdFrmServer = RalneViaApp.getMyapp().registerData.memWord.substring("HASHED".length(), RalneViaApp.getMyapp().registerData.memWord.length());
						// The hash input is the mobile number with country code followed directly
						// by the typed password, so both must match what produced the stored
						// value.
						String hashedPwdFrmUserEntry = SecurityUtil.md5(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode() + strLoginPwd);
						// The comparison ignores case, so the same hex digits match whether upper-
						// or lower-case.
						if (hashedPwdFrmServer.equalsIgnoreCase(hashedPwdFrmUserEntry)) 
						{
							// On a match the typed password is written back through both update
							// calls, and retrieveUserData is called after both of them.
							RalneViaApp.getMyapp().registerData.updateUserPwdData(strLoginPwd, this);
							RalneViaApp.getMyapp().registerData.updateUserMEMData(strLoginPwd, this);
							RalneViaApp.getMyapp().registerData.retrieveUserData(this);							
														
							if (menuType.equalsIgnoreCase("Classic")) 
							{
								loginDialog();
							}
							else
							{
								RalneViaApp.getMyapp().extendedLoginDialog(this);
							}
							
						}else 
						{
							Toast.makeText(this, "Password doesn't match", 20).show();
						}
					}
					else 
					{
						// The plain-text comparison is exact and case-sensitive.
						if (strLoginPwd.equals(RalneViaApp.getMyapp().registerData.memWord)) 
						{
							if (menuType.equalsIgnoreCase("Classic")) 
							{
								loginDialog();
							}
							else
							{
								RalneViaApp.getMyapp().extendedLoginDialog(this);
							}
								
						} else 
						{
							Toast.makeText(this, "Password doesn't match", 20).show();
						}
					}
					
				}
				
				break;
			case R.id.txt_forgot_pwd:
				
				Button butOK1 = new Button(this);
				butOK1.setText(getResources().getString(R.string.btnOkayLabel));
				Button butCancel1 = new Button(this);
				butCancel1.setText(getResources().getString(R.string.btnCancelLabel));
				final CustomDialog dialog = new CustomDialog(this, getResources().getString(R.string.app_name),
				getResources().getString(R.string.lbl_pwd_send_to_email), butOK1, butCancel1, null);
				
				butOK1.setOnClickListener(new android.view.View.OnClickListener() {
					 
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						String tokenName = "FORGOT_PASSWORD";
						// Each confirmed request replaces the app-wide helper with a new one and
						// sets both flags before sending. loginDialog later reads
						// isPassord_valid_check from this shared helper.
						RalneViaApp.getMyapp().
						forgot_password_helper = new ForgotPasswordHelper();
						RalneViaApp.getMyapp().forgot_password_helper.setForgotPwdreqCheck(true);
						RalneViaApp.getMyapp().
						forgot_password_helper.setPassord_valid_check(true);
						RalneViaApp.getMyapp().forgot_password_helper.
						preparetransferRequest(tokenName, LoginActivity.this);
						
					}
				});
				butCancel1.setOnClickListener(new android.view.View.OnClickListener() {
					 
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setFont(this);
				dialog.show();
			
				break;
			case R.id.txt_sign_in:
				
				Intent intent = new Intent(this, SignInWithPinActivity.class);
				// Tells SignInWithPinActivity that the user is already registered.
				intent.putExtra("isRegisteredUser", true);
				startActivity(intent);
				
				break;
    	 	case R.id.tab_message_inbox:
    	 		Intent intent1 = new Intent(LoginActivity.this, MessageMenuListActivity.class);
    			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(intent1);
    			break;	
		}
    }
    
	/**
	 * Shows a one-button success dialog. Its OK saves the login and menu-type preferences, opens
	 * MainMenuActivity and finishes this screen. If the forgot-password helper's valid check is
	 * set, ChangePasswordActivity is also started, after the main menu.
	 */
	public void loginDialog()
	{
		Button butOK = new Button(this);
		butOK.setText(getResources().getString(R.string.btnOkayLabel));
		final CustomDialog dialog = new CustomDialog(this, "Success Alert",
		"\tLogin successful", butOK, null, null);
		
		butOK.setOnClickListener(new android.view.View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				RalneViaApp.getMyapp().saveisLoginPreferences(true);
				RalneViaApp.getMyapp().saveisMenuTypePreferences(true);	
				
				Intent intent = new Intent(LoginActivity.this, MainMenuActivity.class);
				startActivity(intent);
				finish();
				
				if (RalneViaApp.getMyapp().forgot_password_helper.isPassord_valid_check())
				{
					Intent intent1 = new Intent(
							LoginActivity.this,
							ChangePasswordActivity.class);
					startActivity(intent1);
				}
					
			}
		});

		dialog.setFont(this);
		dialog.show();
	
		// Runs as soon as the dialog is shown, before OK is tapped.
		RalneViaApp.getMyapp().loginStatus = false;
	}
}
