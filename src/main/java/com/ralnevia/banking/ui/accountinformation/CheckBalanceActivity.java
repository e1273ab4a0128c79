/*
 * Collects a 4-digit card PIN and, when more than two cards are stored, a card choice, then builds
 * an encrypted balance request and passes it to a confirmation dialog. initWidgets fills the
 * spinner from the local card table. onClick resolves the card and validates the PIN. It then
 * derives an access code from the mobile number and PIN and encrypts it with the app's OTP key.
 * Token, account type and XML payload are written into shared fields on the app object; this class
 * itself only shows the confirmation.
 */
package com.ralnevia.banking.ui.accountinformation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ConfirmationHelper;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class CheckBalanceActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText ed_card_pin;
	private Button btnSend;
	private MySpinner spin_acc_type;
	private String cardPin, cardSelected;
	private String[] acc_type;
	/**
	 * True only when the card table has more than two rows; then the spinner's selection decides
	 * the card placed in the request.
	 */
	private boolean cardfield=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_balance);
		/*
		 * Changing font style of all the child views of root layout.
		 */

		RalneViaApp
				.getMyapp()
				.changeChildrenFont(
						(ViewGroup) this.findViewById(R.id.main_parent_body),
						Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();

		btnSend.setOnClickListener(this);

		RalneViaApp.getMyapp().initTabContent(this);
	}
	boolean check=false;
	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);
		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type); // cardselection
																				// spinner

		DBHelper dbh = new DBHelper(this);
		// Selects only card_name with no filter, so acc_type holds one name per row, in the order
		// the query returns.
		List<String[]> acc_type_list = dbh.select("card", new String[] {"card_name" }, null, null,
				null, null, null);
		acc_type = getDataFromList(acc_type_list, 0);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, acc_type);
		spin_acc_type.setAdapter(adapter);
		ed_card_pin = (EditText) findViewById(R.id.edt_pin);
		
		
		//Card
		if(dbh.getDataCount("card", null)>2)
		{
			cardfield=true;
		}
		else
		{
			TextView txt_account_type = (TextView) findViewById(R.id.txt_account_type);
			txt_account_type.setVisibility(View.GONE);
			spin_acc_type.setVisibility(View.GONE);
		}
			
	}
	
	/**
	 * Takes column positionInList from each row. Example: rows ["A"] and ["B"] at position 0 give
	 * ["A","B"]. An empty list gives an empty array, and a null list gives the single placeholder
	 * "-".
	 */
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {

		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
		} else {
			data = new String[] { "-" };
			return data;
		}

		int i = 0;
		for (String[] objArray : data_list) {
			data[i] = objArray[positionInList];
			i++;

		}
		return data;
	}

	@Override
	public void onClick(View arg0) {

		if(cardfield)
		{
			getSelectedCard();
		}
		else
		{
			cardSelected="PocketMoni";
		}
		
		cardPin = ed_card_pin.getText().toString();

		// check_validation returns true on failure, so the request is built only when it returns
		// false.
		if (!check_validation()) {
			String tokenName = "CHECK_BALANCE";
			try {
				// The token code is looked up by name once and reused for msgToken, requestHash
				// and the payload header.
				String token = RalneViaApp.getMyapp().msgToken
						.getMsgTokenCode(tokenName);
				RalneViaApp.getMyapp().msgToken.token = token;
				String accountCode = RalneViaApp.getMyapp().account
						.getAccountCode("Current Account");

				// The ESA code combines the mobile number with country code and the PIN. Its
				// encrypted form becomes checkDigit in the common XML start.
				AccessEncoder etz = new AccessEncoder();
				String esaCode = etz.getESACode(RalneViaApp.getMyapp().registerData
						.getMobileNumWithCountryCode(), cardPin);

				Encryptor aes = new Encryptor(RalneViaApp.getMyapp().otp24Digit);

				String checkDigit = aes.encrypt(esaCode);

				RalneViaApp.getMyapp().requestHash.setToken(token);
				RalneViaApp.getMyapp().requestHash
						.setAccountType(accountCode);

				// The closing tags assume the common start opened the mobilegate and request
				// elements; acctype and cardtype are added between them.
				RalneViaApp.getMyapp().payLoad = RalneViaApp
						.getMyapp().getXMLStartCommonPartInRequest(token,
								checkDigit, cardSelected)
						+ "<acctype>"
						+ accountCode
						+ "</acctype>"
						+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(cardSelected)+"</cardtype>"
						+ "</request></mobilegate>";

			} catch (Exception e) {
				// A failure in token lookup, encoding or encryption ends the click with no message
				// and no confirmation dialog.
				return;
			}
			
			
			// The confirmation shows one Card row with the resolved value, which can differ from
			// the spinner text.
			String[] selectedMenu={"Card"};
			String[] selectedValue={cardSelected};

			/*
			 * Show confirmation dialog
			 */
			new ConfirmationHelper(this).ConfirmEntries(selectedMenu, selectedValue);

		}
	}
	
	public void getSelectedCard() {

		
		
		// One specific spinner label is sent as "International"; every other label is sent
		// unchanged.
		if(spin_acc_type.getSelectedItem().toString().equalsIgnoreCase("Visa/Master Card"))
		{
			cardSelected="International";
		}
		else
		{
			cardSelected=spin_acc_type.getSelectedItem().toString();
		}
		
		}
	
			
			private boolean check_validation() {
				boolean confirmmsgStatus = false;

				// Fails when the PIN field is empty or its length is not exactly 4. Because of
				// short-circuiting, the length check runs only when the field is not empty.
				confirmmsgStatus = (!RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_pin), getString(R.string.mandatory_msg)))
						|| (!(RalneViaApp.isFixLength((EditText) findViewById(R.id.edt_pin),
								getString(R.string.pin_len_msg), 4)));

				return confirmmsgStatus;
			}
}
