/*
 * Lets the user change their stored password. Clicking the button reads the three password fields
 * and loads the stored memo word from the Register table into currStoredMemWord. It then runs
 * memWordValidation against that stored word. Only if every check passes does it put a
 * ChangePasswordHelper on the app object and start a CHANGE_PASSWORD request with the old and new
 * values.
 */
package com.ralnevia.banking.ui.security;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ChangePasswordHelper;

import java.util.List;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{
	private EditText edtCurrentPassword;
	private EditText edtNewPassword;
	private EditText edtConfirmNewPassword;
	private Button btnSend;
	private String oldMemWord;
	private String newMemWord;
	private String confirmMemWord;
		
	public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);		
		setContentView(R.layout.change_password );
		
		RalneViaApp.getMyapp().changeChildrenFont(((ViewGroup) findViewById(R.id.main_parent_body)),Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// initWidgets must run before setOnClickListener, since btnSend stays null until
		// initWidgets assigns it.
		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
		
}
	
public void initWidgets(){
		
		edtCurrentPassword = (EditText) findViewById(R.id.edt_current_password);
		edtNewPassword = (EditText) findViewById(R.id.edt_new_password);
		edtConfirmNewPassword = (EditText) findViewById(R.id.edt_confirm_new_password);
		btnSend = (Button) findViewById(R.id.btn_send);
		TextView tv = (TextView)findViewById(R.id.txt_change_pass_secure);
		DBHelper dbh=new  DBHelper(this);
		// Only the first row's valid column is used, so Password_Secure needs at least one row or
		// get(0) throws; the value "1", in any case, shows the secure-password notice and any
		// other value hides it.
		List<String[]> secure_up_date=dbh.select("Password_Secure", new String[]{"valid"}, null, null, null, null, null);
		String update_val=secure_up_date.get(0)[0];
		if(update_val.equalsIgnoreCase("1"))
			tv.setVisibility(View.VISIBLE);
		else
			tv.setVisibility(View.GONE);
		}

  /**
   * Filled by onClick from the Register table just before memWordValidation compares the typed
   * current password against it.
   */
  private String currStoredMemWord;

	/**
	 * Returns true when a check fails and false only when all six pass; because || short-circuits,
	 * the checks run in order and stop at the first failure, so a 7-character new password stops
	 * at the length check and is never compared with the stored one.
	 */
	public boolean memWordValidation(){
		
		return 
				
			   !RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_current_password),
						getString(R.string.mandatory_msg))||
						
				!RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_new_password),
						getString(R.string.mandatory_msg))||				
						
				!RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_confirm_new_password),
						getString(R.string.mandatory_msg))||				
						
				!RalneViaApp.isMinLength(
						(EditText)findViewById(R.id.edt_new_password),
						getString(R.string.min_len_msg)+" 8 chars",8)||

           !RalneViaApp.isequal(
						   currStoredMemWord,
						   (EditText)findViewById(R.id.edt_current_password),
						   getString(R.string.old_password_check_msg))||

			   !RalneViaApp.isequal(
				(EditText)findViewById(R.id.edt_new_password),
				(EditText)findViewById(R.id.edt_confirm_new_password),
				getString(R.string.old_new_password_len_msg));
	}


	
	// to handle button action
	public void onClick(View v) {

		oldMemWord= edtCurrentPassword.getText().toString();
		newMemWord= edtNewPassword.getText().toString();
		confirmMemWord= edtConfirmNewPassword.getText().toString();
		DBHelper dbh = new DBHelper(this);

		// Getting the list of register data
		List<String[]> currStoredData = dbh.select("Register", new String[] { "Memoword" }, null, null, null, null, null);

		 // Must be set before memWordValidation runs, because the validation reads this field.
		 currStoredMemWord = currStoredData.get(0)[0];
		
	
		// Negated because memWordValidation returns true on failure, so nothing is sent when any
		// check fails.
		if(!memWordValidation()){

			// Kept on the app object rather than in a local variable, so it remains reachable
			// after this method returns.
			RalneViaApp.getMyapp().change_password_helper = new ChangePasswordHelper(oldMemWord,newMemWord);
				// mark the request as a password change
				RalneViaApp.getMyapp().change_password_helper.setChPassCheck(true);
				// the new password is stored by updateMemword once the server accepts it
				RalneViaApp.getMyapp().change_password_helper.preparetransferRequest("CHANGE_PASSWORD",ChangePasswordActivity.this);
			
		
		}		
}
}
