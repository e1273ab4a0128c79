/*
 * Collects an amount and a card type. Once these are valid, it stores a
 * PocketMoniToBankSecondHelper on the application object and calls isExchangeNeeded on it with the
 * registered user's country. Card types come from a string-array resource. The country is looked
 * up from the first row of the Register table on each valid click.
 */
package com.ralnevia.banking.ui.fundpocketmoni;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.helper.PocketMoniToBankSecondHelper;

import java.util.List;

public class FundPocketMoniBankSecondActivity extends BaseActivity implements
		OnClickListener {

	private MySpinner spin_card_type;
	private String[] sp_card_type;
	private EditText edt_amount;
	private Button btnSend;
	private String cardSelected;
	private String cardPin;
	String RegistrResult;
	String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_pocketmoni_bank_second);

		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		
		spin_card_type = (MySpinner) findViewById(R.id.spinner_card_type);
		// No nothing-selected wrapper is used, so the spinner starts on the first array entry.
		// check_validation rejects that entry if it equals the lbl_select string.
		sp_card_type = getResources().getStringArray(R.array.fund_pocketMoni_bank_card_type);
		ArrayAdapter<String> adapter_card = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sp_card_type);
		spin_card_type.setAdapter(adapter_card);

		edt_amount = (EditText) findViewById(R.id.edt_amount);
		btnSend = (Button) findViewById(R.id.btn_send);
	}

	/**
	 * Maps the "Visa/Master Card" label to "International" and keeps any other label unchanged.
	 */
	public void getSelectedCard() {
		if (spin_card_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_card_type.getSelectedItem().toString();
		}

	}

	/**
	 * Returns true for invalid input. A blank amount gets an inline error on the field. Otherwise
	 * a null, blank or lbl_select card label shows a long toast.
	 */
	private boolean check_validation() {

		if (edt_amount.getText().toString().trim().equalsIgnoreCase("")) {

			String estring = getResources().getString(R.string.enter_amount);
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			// Colours the whole message black, from 0 to its length, with no span flags.
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			edt_amount.setError(ssbuilder);
			return true;
		} else {

			if ((cardSelected == null) || (cardSelected.trim().length() == 0)
					|| (cardSelected.equalsIgnoreCase(getResources().getString(
							R.string.lbl_select)))) {
				Toast.makeText(this,
						getResources().getString(R.string.select_card_type_msg),
						Toast.LENGTH_LONG).show();
				return true;
			} else {
				return false;
			}

		}

	}

	@Override
	public void onClick(View v) {

		// Reads the spinner label before validation, because check_validation tests this field.
		cardSelected = (String) spin_card_type.getSelectedItem();

		if (!check_validation()) {
			DBHelper dbh = new DBHelper(FundPocketMoniBankSecondActivity.this);
			// Expects at least one Register row. Columns 6 and 3 of the first row are passed to
			// the country lookup.
			List<String[]> registerData = dbh.select("Register");

			Country country = new Country();
			country = country.getSelectedCodeCountryData(
					registerData.get(0)[6], registerData.get(0)[3],
					FundPocketMoniBankSecondActivity.this);

			// The trimmed amount and the card label go into a new helper, which replaces any
			// earlier one held on the application object.
			RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper = new PocketMoniToBankSecondHelper(edt_amount
					.getText().toString().trim(), cardSelected);
			RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper
					.isExchangeNeeded(country,
							FundPocketMoniBankSecondActivity.this);
		}

	}

}
