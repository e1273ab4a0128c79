/*
 * Screen for changing a card PIN. It lists card names from the local card table in a spinner,
 * validates the old, new and confirmation PIN fields, and builds a CHANGE_PIN request. On a click,
 * pinValidation must pass, and then getSelectedCard sets cardSelected, which changePin needs for
 * the XML header and card type. changePin leaves the payload on the shared application object, or
 * sets it to null if anything fails. onClick checks for that null before it shows the confirmation
 * dialog.
 */
package com.ralnevia.banking.ui.security;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ConfirmationHelper;
import org.bouncycastle.java.security.Encryptor;

import java.util.List;

public class ChangePinActivity extends BaseActivity implements View.OnClickListener{

	private String[] card_name;
	private EditText editOldPin;
	private EditText editNewPin;
	private EditText editConfirmPin;
	private MySpinner spinner_account_name;
	private Button btnSend;
	
	private String oldPin;
	private String newPin;
	private String confirmPin;
	private String cardSelected;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
		setContentView(R.layout.change_pin);
		
		RalneViaApp.getMyapp().changeChildrenFont(((ViewGroup) findViewById(R.id.main_parent_body)),Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}
	
	public void initWidgets(){
		editOldPin 		= (EditText) findViewById(R.id.edt_old_pin);
		editNewPin 		= (EditText) findViewById(R.id.edt_new_pin);
		editConfirmPin 	= (EditText) findViewById(R.id.edt_confirm_new_pin);
		btnSend 		= (Button) findViewById(R.id.btn_send);
		spinner_account_name = (MySpinner) findViewById(R.id.spinner_account_name);
		
		// init card types
		List<String[]> card_name_list = new DBHelper(this).select("card",new String[]{"card_name"},null,null,null,null,null);
		// Column 0 of each row holds the card_name value requested in the select above.
		card_name = getDataFromList(card_name_list,0);
		
		// init card spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, card_name);
		spinner_account_name.setAdapter(adapter);
}
	
	
	// to get data from the List
		private String[] getDataFromList(List<String[]> data_list,int pos){
			// Takes column pos from each row; for example, rows [Visa] and [Verve] with pos 0 give
			// {Visa, Verve}. An empty list gives an empty array, and a null list gives the single
			// placeholder "-".
			String[] data;
			
			if(data_list!=null){
				data = new String[data_list.size()];
				int i=0;
				
				for(String[] objArray:data_list){
					data[i] = objArray[pos];
					i++;
				}
			}else{
				data = new String[]{"-"};
			}
			return data;
		}
	
	/**
	 * Returns true if any check fails, stopping at the first failure. The checks are: all three
	 * fields present, each passing the length-4 check, and the new PIN equal to the confirmation.
	 * The old PIN is never compared with the new one.
	 */
	public boolean pinValidation(){
		
		return 
				
		
			   !RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_old_pin),
						getString(R.string.mandatory_msg))||
				!RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_new_pin),
						getString(R.string.mandatory_msg))||				
						
				!RalneViaApp.validateForNull(
						(EditText)findViewById(R.id.edt_confirm_new_pin),
						getString(R.string.mandatory_msg))||				
						
				!RalneViaApp.isFixLength(
						(EditText)findViewById(R.id.edt_old_pin),
						getString(R.string.pin_len_msg),4)||//pin length
					
				!RalneViaApp.isFixLength(
						(EditText)findViewById(R.id.edt_new_pin),
						getString(R.string.pin_len_msg),4)||//pin length
						
						
				!RalneViaApp.isFixLength(
						(EditText)findViewById(R.id.edt_confirm_new_pin),
						getString(R.string.pin_len_msg),4)||//pin length
						
			   !RalneViaApp.isequal(
				(EditText)findViewById(R.id.edt_new_pin),
				(EditText)findViewById(R.id.edt_confirm_new_pin),
				getString(R.string.old_new_pin_len_msg));
	}


	
	// to handle button action
	public void onClick(View v) {
			
	   oldPin= editOldPin.getText().toString();
	   newPin= editNewPin.getText().toString();
	   confirmPin= editConfirmPin.getText().toString();
	   
		
		if(!pinValidation()){
			
			
			// Must run before changePin, because the payload header and card type are built from
			// cardSelected.
			getSelectedCard();
			String tokenName = "CHANGE_PIN";
			 
			changePin(tokenName);
			// changePin sets payLoad to null when building fails, so a null here means there is
			// nothing to confirm.
			if (RalneViaApp.getMyapp().payLoad == null)
				return;
		
			 String[] selectedMenu= {"Card"};
		 		String[] selectedValue = {cardSelected};	
		 		new ConfirmationHelper(ChangePinActivity.this).ConfirmEntries(selectedMenu,selectedValue);	
		}
		
	}
	
	/**
	 * Maps the spinner label Visa/Master Card, in any letter case, to International; any other
	 * label is used unchanged as the card name.
	 */
	public void getSelectedCard(){
			if(spinner_account_name.getSelectedItem().toString().equalsIgnoreCase("Visa/Master Card")) 
				cardSelected = "International";
			else
				cardSelected = spinner_account_name.getSelectedItem().toString();
	}

	public void changePin(String tokenName){
		
		try {			
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token=token;
			String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			// The old PIN, encoded with the mobile number and encrypted under otp24Digit, becomes
			// the check digit in the request header.
			String esaCodeOldPin = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), oldPin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit= encryptor.encrypt(esaCodeOldPin);
			
			// The new PIN goes through the same encoding and key, but it is sent in the newpin
			// element.
			String esaCodeNewPin = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), newPin);
			Encryptor encryptor1 = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String scrambledPIN= encryptor1.encrypt(esaCodeNewPin);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);			
			RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,checkDigit,cardSelected)					
					+"<acctype>"+accountCode+"</acctype>"						
					+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(cardSelected)+"</cardtype>"
					+"<newpin>"+scrambledPIN+"</newpin>"
					+"</request></mobilegate>";
		}
		catch (Exception e) {
			// Clearing the payload signals the failure to onClick; without this, a payload left
			// over from an earlier request would still be there.
			RalneViaApp.getMyapp().payLoad = null;
		}
	}

	
}
