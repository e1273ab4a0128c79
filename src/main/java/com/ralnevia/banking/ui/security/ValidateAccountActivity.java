/*
 * Asks the user to validate either their home address or their bank account by entering a code or
 * amount, then starts the matching request. Two toggle buttons are wired to act as a radio pair
 * with home address preselected, and the text of the chosen toggle is kept in address_selected. On
 * Send the field is checked for emptiness, and a ValidateAccountHelper is built, stored on the app
 * singleton and asked to prepare the request. The token name for the request depends on the
 * selected toggle.
 */
package com.ralnevia.banking.ui.security;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ValidateAccountHelper;

/**
 * Activity to validate user's bank account or home address.
 */
public class ValidateAccountActivity extends BaseActivity implements View.OnClickListener{

	private Button btnSend;
	private RadioGroup radioGroupValidate;
	private RadioButton radioButtonSelected;
	private EditText edt_code_amount;
	/**
	 * address_selected holds the shown text of the toggle chosen last, and onClick compares it
	 * with the home_address string.
	 */
	private String code_amount,address_selected;
	private ToggleButton tglbtnHomeAddress, tglbtnBankAccount;
	ValidateAccountHelper helper;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_account);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		// The listeners are attached before the default is set, but setChecked does not fire
		// onClick, so setDefaultSelection assigns address_selected itself.
		processToggleButtonClick();
		setDefaultSelection();
		btnSend.setOnClickListener(this);

		RalneViaApp.getMyapp().initTabContent(this);

	}

	/** Initialize the widgets used in the Activity */
	public void initWidgets() {
		
		tglbtnHomeAddress = (ToggleButton)findViewById(R.id.tglbtn_home_address);
		tglbtnBankAccount = (ToggleButton)findViewById(R.id.tglbtn_bank_address);
		btnSend = (Button) findViewById(R.id.btn_send);
		edt_code_amount = (EditText) findViewById(R.id.edt_code_amount);

	}

	/** Sets the click listeners that make the two {@link ToggleButton}s mutually exclusive */
	public void processToggleButtonClick()
	{
		tglbtnHomeAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Records this toggle's text and makes it unclickable so it cannot be unchecked,
				// then unchecks and unlocks the other toggle, so exactly one stays selected.
				address_selected = tglbtnHomeAddress.getText().toString();
				tglbtnHomeAddress.setClickable(false);
				tglbtnBankAccount.setChecked(false);
				tglbtnBankAccount.setClickable(true);
			}
		});
		
		tglbtnBankAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				address_selected = tglbtnBankAccount.getText().toString();
				tglbtnBankAccount.setClickable(false);
				tglbtnHomeAddress.setChecked(false);
				tglbtnHomeAddress.setClickable(true);
			}
		});
	}
	
	/** Highlight the default selection of the address */
	private void setDefaultSelection()
	{
		// Home address is the initial choice and is locked the same way a tap would lock it.
		tglbtnHomeAddress.setChecked(true);
		tglbtnHomeAddress.setClickable(false);
		address_selected = tglbtnHomeAddress.getText().toString();
	}
	
	@Override
	public void onClick(View v) {
		
		//Collect the values entered by the user
		collectValuesEnteredByUser();
		// check_validation returns true only when the field is empty, so the request starts only
		// with a value entered.
		if (!check_validation()) 
		{
			helper = new ValidateAccountHelper(code_amount,"PocketMoni");
			// The helper is kept on the app singleton so it can be reached beyond this activity.
			RalneViaApp.getMyapp().validate_account_helper=helper;
			//Start authenticating the user account
			String tokenName;
			// Text equal to home_address, ignoring case, gives VALIDATE_HOME_ACCOUNT and any other
			// text gives VALIDATE_BANK_ACCOUNT; after tapping the bank toggle, address_selected
			// holds that toggle's text, so the bank token is used.
			if (address_selected.equalsIgnoreCase(getResources().getString(R.string.home_address)))
				tokenName = "VALIDATE_HOME_ACCOUNT";
			else
				tokenName = "VALIDATE_BANK_ACCOUNT";
			helper.preparetransferRequest(tokenName,this);
		}
	}

	/** Check validation for empty field */
	private boolean check_validation() {

		boolean flag = false;
		if (!RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_code_amount),
				getString(R.string.mandatory_msg)))
			flag = true;
		return flag;
	}

	/** Collect the values entered by the users */
	private void collectValuesEnteredByUser()
	{
		// Read on every click so the helper receives the current field contents.
		code_amount = edt_code_amount.getText().toString();
	}	
}
