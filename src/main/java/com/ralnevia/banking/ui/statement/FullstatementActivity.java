/*
 * Collects a card choice and a PIN, then builds a full-statement request payload and hands the
 * chosen card to a confirmation step. onCreate lays out the screen and calls initWidgets, which
 * fills the card spinner from the local card table and decides whether the spinner is shown.
 * onClick resolves the card, validates the PIN, and then writes the token, the request hash fields
 * and the XML payload into fields of the application singleton before it opens the confirmation.
 * Those singleton fields are this class's only output, and each tap overwrites them.
 */
package com.ralnevia.banking.ui.statement;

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

public class FullstatementActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText ed_card_pin;
	private MySpinner spin_acc_type;
	private Button btnSend;

	private String[] acc_type;

	private String cardSelected;
	private String cardPin;
	/**
	 * Set only when the card table has more than two rows; when false, the spinner is hidden and
	 * every request uses the fixed card "PocketMoni".
	 */
	private boolean cardfield = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_five_trans);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		// btnSend is assigned only inside initWidgets, so the listener can be attached only after
		// that call.
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);
		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);

		DBHelper dbh = new DBHelper(this);
		// Reads the card_name column of every row in the card table; these names become the
		// spinner labels.
		List<String[]> acc_type_list = dbh.select("card",
				new String[] { "card_name" }, null, null, null, null, null);
		acc_type = getDataFromList(acc_type_list, 0);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, acc_type);
		spin_acc_type.setAdapter(adapter);

		ed_card_pin = (EditText) findViewById(R.id.edt_pin);

		// Example: three stored cards give a count of 3 > 2, so the spinner stays visible; with
		// two or fewer, both the label and the spinner are hidden.
		if (dbh.getDataCount("card", null) > 2) {
			cardfield = true;
		} else {
			TextView txt_account_type = (TextView) findViewById(R.id.txt_account_type);
			txt_account_type.setVisibility(View.GONE);
			spin_acc_type.setVisibility(View.GONE);
		}

		RalneViaApp.getMyapp().initTabContent(this);

	}

	/**
	 * Copies one column out of each row, keeping row order; a null list becomes the single entry
	 * "-" so the adapter still gets an array. Example: rows {"A"},{"B"} with position 0 give
	 * {"A","B"}.
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String data[];
		if (data_list != null) {

			data = new String[data_list.size()];
			int i = 0;

			for (String[] objArray : data_list) {
				data[i] = objArray[positionInList];
				i++;
			}
		} else {
			data = new String[1];
			data[0] = "-";
		}
		return data;

	}

	@Override
	public void onClick(View arg0) {

		if (cardfield) {
			getSelectedCard();
		} else {
			cardSelected = "PocketMoni";
		}

		cardPin = ed_card_pin.getText().toString();
		// check_validation returns true on failure, so the request is built only when both PIN
		// checks pass.
		if (!check_validation()) {

			StringBuffer payLoadData = new StringBuffer();

			String tokenName = "FULLSTATEMENTS";

			// Any exception here ends the request before the confirmation dialog opens.
			try {
				// The FULLSTATEMENTS token is stored on the shared msgToken and on requestHash, so
				// later steps read the same value that goes into the payload.
				String token = RalneViaApp.getMyapp().msgToken
						.getMsgTokenCode(tokenName);
				RalneViaApp.getMyapp().msgToken.token = token;
				String accountCode = RalneViaApp.getMyapp().account
						.getAccountCode("Current Account");

				// The PIN is combined with the registered mobile number into an ESA code, which is
				// then encrypted with the key held in otp24Digit before it enters the payload.
				String esaCode = new AccessEncoder().getESACode(
						RalneViaApp.getMyapp().registerData
								.getMobileNumWithCountryCode(), cardPin);

				Encryptor e_o = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
				esaCode = e_o.encrypt(esaCode);

				RalneViaApp.getMyapp().requestHash.setToken(token);
				RalneViaApp.getMyapp().requestHash
						.setAccountType(accountCode);

				// The payload is the app's common opening part, then the account type and
				// card-specific type elements, then the closing request and mobilegate tags; the
				// opening part and the closing tags must stay paired.
				payLoadData.append(RalneViaApp.getMyapp()
						.getXMLStartCommonPartInRequest(token, esaCode,
								cardSelected));

				payLoadData.append("<acctype>").append(accountCode)
						.append("</acctype>");

				payLoadData.append("<cardtype>")
						.append(RalneViaApp.getMyapp().getcardSpecific(
								cardSelected)).append("</cardtype>");
				payLoadData.append("</request></mobilegate>");

				RalneViaApp.getMyapp().payLoad = payLoadData
						.toString();

			} catch (Exception ex) {
				return;
			}

			// Single-element arrays pair the label "Card" with the chosen card for the
			// confirmation step.
			final String selectedMenu[] = { "Card" };
			final String selectedValue[] = { cardSelected };

			ConfirmationHelper confirmationHelper = new ConfirmationHelper(this);
			confirmationHelper.ConfirmEntries(selectedMenu, selectedValue);
		}
	}

	/**
	 * Maps the spinner label "Visa/Master Card", in any letter case, to "International"; any other
	 * label is used unchanged as the card name.
	 */
	public void getSelectedCard() {

		if (spin_acc_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_acc_type.getSelectedItem().toString();
		}

	}

	/**
	 * Returns true when validation fails. The PIN must pass the null check and the fixed-length
	 * check with length 4, and because of && the length check runs only if the null check returned
	 * true.
	 */
	private boolean check_validation() {

		boolean checkVal1 = RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_pin),
				getString(R.string.mandatory_msg))
				&& RalneViaApp.isFixLength(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.pin_len_msg), 4);

		return !checkVal1;
	}

}
