/*
 * Collects an amount and a card type for card funding. After validation it stores a
 * FundPocketMoniToCardHelper on the application object and calls isExchangeNeeded on it with the
 * registered country. The card list depends on that country's currency: NAIRA loads
 * sp_card_type_ng, and any other currency loads sp_card_type. Both the spinner setup and each
 * valid click read the first row of the Register table.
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
import com.ralnevia.helper.FundPocketMoniToCardHelper;

import java.util.List;

public class FundPocketMoniToCardSecondActivity extends BaseActivity implements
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
		setContentView(R.layout.fund_pocketmoni_card);

		// Only a fresh launch reads the extras, and on recreation RegistrResult stays null. When
		// present, the string must hold at least three newline-separated lines, and only the third
		// is kept. For example, "a\nb\nc" keeps "c".
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				RegistrResult = extras.getString("RegistrResult");
				RegistrResult = RegistrResult.split("\\n")[2];

			}
		}
		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		spin_card_type = (MySpinner) findViewById(R.id.spinner_card_type);
		DBHelper dbh = new DBHelper(this);
		List<String[]> registerData = dbh.select("Register");
		Country country = new Country();
		// This two-argument lookup uses only column 6 of the first Register row, unlike the
		// three-argument call in onClick.
		country = country.getSelectedCodeCountryData(registerData.get(0)[6],
				this);
		// The currency is compared ignoring case, so "naira" also selects sp_card_type_ng.
		if (country.getCountryCurrency().equalsIgnoreCase("NAIRA")) {
			sp_card_type = getResources().getStringArray(
					R.array.sp_card_type_ng);
		} else {
			sp_card_type = getResources().getStringArray(R.array.sp_card_type);
		}

		ArrayAdapter<String> adapter_card = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sp_card_type);
		spin_card_type.setAdapter(adapter_card);

		edt_amount = (EditText) findViewById(R.id.edt_amount);
		btnSend = (Button) findViewById(R.id.btn_send);
	}

	public void getSelectedCard() {
		if (spin_card_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_card_type.getSelectedItem().toString();
		}

	}

	/**
	 * Returns true for invalid input. A blank amount gets a black inline error. After that, a
	 * null, blank or lbl_select card label gets a long toast.
	 */
	private boolean check_validation() {

		if (edt_amount.getText().toString().trim().equalsIgnoreCase("")) {

			String estring = getResources().getString(R.string.enter_amount);
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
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

		// Reads the spinner label before validation. No nothing-selected wrapper is used, so the
		// first array entry is the default choice.
		cardSelected = (String) spin_card_type.getSelectedItem();

		if (!check_validation()) {
			DBHelper dbh = new DBHelper(FundPocketMoniToCardSecondActivity.this);
			List<String[]> registerData = dbh.select("Register");

			Country country = new Country();
			country = country.getSelectedCodeCountryData(
					registerData.get(0)[6], registerData.get(0)[3],
					FundPocketMoniToCardSecondActivity.this);

			// A new helper replaces any earlier one on the application object before
			// isExchangeNeeded is called with the freshly looked-up country.
			RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper = new FundPocketMoniToCardHelper(
					edt_amount.getText().toString().trim(),
					cardSelected);
			RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper
					.isExchangeNeeded(country, FundPocketMoniToCardSecondActivity.this);
		}

	}

}
