/*
 * Shows the account-information menu as a list and routes taps: the first entry opens the balance
 * screen and the second asks for the memorable word in a dialog before starting a profile request.
 * Menu strings come from a resource array and are shown through a custom adapter. The shared app
 * object supplies the tab setup, the stored word and the phone number used to build the profile
 * request.
 */
package com.ralnevia.banking.ui.accountinformation;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.CustomListAdapter;
import com.ralnevia.helper.MyProfileHelper;

public class AccountInfoMenuListActivity extends ListActivity{
	
	private HeaderComponent head;
	private String[] accInfoMenu;
	private ArrayAdapter<String> adapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_acc_info);
		
		accInfoMenu = getResources().getStringArray(R.array.menu_acc_info);
		// Item positions follow the order of the resource array, so the case numbers in
		// onListItemClick depend on that order.
		adapter = new CustomListAdapter(this, R.id.txtMenu, accInfoMenu);
		this.setListAdapter(adapter);
		
		RalneViaApp.getMyapp().initTabContent(this);
		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions other than 0 and 1 match no case and do nothing.
		switch (position) {
		case 0:
			
			Intent intent = new Intent(this,
					CheckBalanceActivity.class);
			startActivity(intent);
			
			break;
			
		case 1:
			memWordDialog();
			break;  
			
		}
	}
	
	/**
	 * Builds a dialog from the password layout with OK and Cancel buttons created in code. The
	 * text field is looked up through the dialog, which receives the inflated view.
	 */
	private void memWordDialog() {
		LayoutInflater loginPwdLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = loginPwdLayoutInflater.inflate(R.layout.password_dialog,
				null);
		Button btnOkay = new Button(this);
		btnOkay.setText(getResources().getString(R.string.btnOkayLabel));
		Button btnCancel = new Button(this);
		btnCancel.setText(getResources().getString(R.string.btnCancelLabel));

		final CustomDialog loginPwdDialog = new CustomDialog(this, "",
				view, btnOkay, btnCancel, null);
		final EditText editLoginPassword = (EditText) loginPwdDialog
				.findViewById(R.id.editEnterPassword);

		btnOkay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String strLoginPwd = editLoginPassword.getText()
						.toString();
				// The typed text must equal the stored memWord exactly, case included; on a match
				// the dialog is closed before the request is prepared.
				if (strLoginPwd.equals(RalneViaApp.getMyapp().registerData.memWord)) {
					loginPwdDialog.dismiss();
					
					
					String tokenName="PROFILE_REQ";
					
					// Each successful entry puts a new helper on the app object, replacing any
					// earlier one. The profile-request flag is set before preparetransferRequest
					// runs with the PROFILE_REQ token and this activity.
					RalneViaApp.getMyapp().my_profile_helper = new MyProfileHelper(RalneViaApp.getMyapp().intNatPhnNum,"0");
					RalneViaApp.getMyapp().my_profile_helper.setProfile_req_check(true);
					RalneViaApp.getMyapp().my_profile_helper.preparetransferRequest(tokenName, AccountInfoMenuListActivity.this);
					
				} else {
					Toast.makeText(AccountInfoMenuListActivity.this,
							"Password doesn't match",
							20).show();
				}

			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginPwdDialog.dismiss();
			}
		});

		loginPwdDialog.show();
		loginPwdDialog.setFont(this);

	}
	
}
