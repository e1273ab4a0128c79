/*
 * Screen that collects an amount and a PIN and builds an authorise-web-transaction request for the
 * PocketMoni card. On a click, check_validation decides whether any work happens. If the checks
 * pass, the PIN is encoded with the mobile number and encrypted with the app's otp24Digit key to
 * form the check digit of an XML payload. That payload is stored on the shared application object,
 * and the token, account type and amount are also set on its request hash. A confirmation dialog
 * listing the card follows.
 */
package com.ralnevia.banking.ui.security;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ConfirmationHelper;

import org.bouncycastle.java.security.Encryptor;

public class AuthoriseWebTransActivity extends BaseActivity implements View.OnClickListener{
	
	private String[] acc_type; 
	private EditText edt_amount;
	private MySpinner spin_acc_type;
	private String amount;
	
	private EditText ed_card_pin;
	private String cardPin;
	private Button btnSend;
	boolean check= false;
	private String cardSelected;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
		setContentView(R.layout.authorise_web_trans_amt);
		
		RalneViaApp.getMyapp().changeChildrenFont(((ViewGroup) findViewById(R.id.main_parent_body)),Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}
	
	public void initWidgets(){
		btnSend 		= (Button) findViewById(R.id.btn_send);
		ed_card_pin = (EditText) findViewById(R.id.edt_pin);
		edt_amount=(EditText) findViewById(R.id.edt_amount);
}
	public void onClick(View v) {	
		// The card type is fixed to PocketMoni on this screen; it feeds both the payload header
		// and the confirmation dialog.
		cardSelected = "PocketMoni";
		cardPin = ed_card_pin.getText().toString();
		amount = edt_amount.getText().toString();
			
			if(!check_validation()){
				String tokenName = "AUTHORISE_WEB_TRANS";
				try {
					String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
					// The token is kept on the message-token holder as well as on the request hash
					// below, so later steps see the same value.
					RalneViaApp.getMyapp().msgToken.token=token;
					String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");										
					String esaCode = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), cardPin);
					Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
					String checkDigit= encryptor.encrypt(esaCode);
					RalneViaApp.getMyapp().requestHash.setToken(token);
					RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);			
					RalneViaApp.getMyapp().requestHash.setAmount(amount);
					
					RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,checkDigit,cardSelected)					
							+"<acctype>"+accountCode+"</acctype>"						
							+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(cardSelected)+"</cardtype>"
							+"<amount>"+amount+"</amount>"
							+"</request></mobilegate>";
				}
				catch (Exception e) {
					// Any failure while building the token or the payload ends the click quietly,
					// so no confirmation dialog appears.
					return;
				}
				String[] selectedMenu= {"Card"};
				String[] selectedValue = {cardSelected};	
				new ConfirmationHelper(AuthoriseWebTransActivity.this).ConfirmEntries(selectedMenu,selectedValue);
					
				}	
			}
	
	public void getSelectedCard(){
		if(spin_acc_type.getSelectedItem().toString().equalsIgnoreCase("Visa/Master Card")) 
			cardSelected = "International";
		else
			cardSelected = spin_acc_type.getSelectedItem().toString();
	}
	
	/**
	 * Returns true when any check fails, so the caller goes ahead only on false. The || chain
	 * stops at the first failing check: amount present, then PIN present, then the PIN passing the
	 * length-4 check.
	 */
	private boolean check_validation(){
		
		return !RalneViaApp.validateForNull(
				(EditText)findViewById(R.id.edt_amount),
				getString(R.string.mandatory_msg))||
				
			   !RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_pin),
				getString(R.string.mandatory_msg))||
										
			  !RalneViaApp.isFixLength((EditText)findViewById(R.id.edt_pin),
					getString(R.string.pin_len_msg),4);
		}

}
