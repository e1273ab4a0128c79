/*
 * Collects a card choice and a PIN and starts a mini-statement request through a helper kept on
 * the application singleton. initWidgets loads card names from the local card table and shows the
 * spinner only when there are more than two cards. onClick resolves the card and validates the
 * PIN. It then replaces the singleton's mini_statement_helper with a new one built from the PIN
 * and card, and asks it to prepare the request under the STATEMENTS token name.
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
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.MiniStatementHelper;

import java.util.List;

public class MinistatementActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText ed_card_pin;
	private MySpinner spin_acc_type;
	private Button btnSend;

	private String[] acc_type;

	private String cardSelected;
	private String cardPin;
	private boolean cardfield = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_five_trans);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		// btnSend is assigned in initWidgets, so the listener can be set only after that call.
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);
		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);

		DBHelper dbh = new DBHelper(this);
		List<String[]> acc_type_list = dbh.select("card",
				new String[] { "card_name" }, null, null, null, null, null);
		acc_type = getDataFromList(acc_type_list, 0);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, acc_type);
		spin_acc_type.setAdapter(adapter);

		ed_card_pin = (EditText) findViewById(R.id.edt_pin);

		// With two or fewer stored cards, the label and the spinner are hidden and onClick falls
		// back to "PocketMoni".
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
	 * A null list yields {"-"}; otherwise the result holds column positionInList of each row, in
	 * row order.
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
		// check_validation returns true on failure, so the helper is created only for a PIN that
		// passes both checks.
		if (!check_validation()) {

			String tokenName = "STATEMENTS";

			// Each tap replaces any earlier helper on the singleton; this activity is passed as
			// the second argument of preparetransferRequest.
			RalneViaApp.getMyapp().mini_statement_helper = new MiniStatementHelper(
					true, cardPin, cardSelected);
			RalneViaApp.getMyapp().mini_statement_helper
					.preparetransferRequest(tokenName, MinistatementActivity.this);

		}
	}

	public void getSelectedCard() {

		// "Visa/Master Card", in any letter case, becomes "International"; other labels pass
		// through unchanged.
		if (spin_acc_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_acc_type.getSelectedItem().toString();
		}

	}

	/**
	 * Runs the null check, then the fixed-length check with 4; the second runs only if the first
	 * returned true, and the result is inverted so that true means failure.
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
