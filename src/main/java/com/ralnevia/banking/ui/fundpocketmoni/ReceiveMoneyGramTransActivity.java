/*
 * Handles receiving a transfer. The user picks a country and enters a reference number, and a
 * shared account component supplies the card type and PIN. A radio group then chooses between
 * verifying the reference and receiving. initWidgets fills the country spinner from the local
 * country table, sorted by name, with one image per country code, and preselects the registered
 * country. Each click gathers the inputs and builds a ReceiveMoneyGramTransHelper stored on the
 * application object. When check_validation passes, the helper is sent the selected country's data
 * with a token chosen from the radio label.
 */
package com.ralnevia.banking.ui.fundpocketmoni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ReceiveMoneyGramTransHelper;

import java.util.List;

public class ReceiveMoneyGramTransActivity extends BaseActivity implements
		OnClickListener {

	private AccountComponent account;
	private Button btnSend;
	private MySpinner spinner_country;
	private EditText edt_referance;
	private RadioGroup radioGroupVerifyReceive;
	private RadioButton radioButtonSelected;
	private String[] country_name;
	private String[] country_code;
	String card_type;
	ReceiveMoneyGramTransHelper helper;

	private String radio_selected;

	String selected_country, pin, referance;
	String tokenName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receive_moneygram_transfer);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.scrlvw_rec_moneygram),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		initWidgets();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {

		account = (AccountComponent) findViewById(R.id.reusable_account);

		// Only the account type and PIN parts of the shared component are read here, so its name
		// and amount parts are hidden.
		account.setAccountNameVisibility(false);
		account.setAmountVisibility(false);

		btnSend = (Button) findViewById(R.id.btn_send);

		DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name",
						"country_code_text" }, null, null, null,
				null, "country_name ASC"); // order by country name

		// Names and codes come from the same rows, so index i in both arrays describes one
		// country, which getResId and the adapter rely on.
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		// Passes the codes and the drawable resource class to get one image id per country. The
		// adapter pairs each image with the name at the same index.
		int[] imageIds = RalneViaApp.getResId(country_code, this,
				R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, this));
		// Starts on the registered country's position, then takes focus so the country spinner is
		// the active field.
		spinner_country.setSelection(RalneViaApp.getdefaultSelection(
				country_name, RalneViaApp.getMyapp().registerData
						.getCountry()));
		spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spinner_country.setFocusable(true);
		spinner_country.setFocusableInTouchMode(true);
		spinner_country.requestFocus();
		edt_referance = (EditText) findViewById(R.id.edt_ref_no);
		radioGroupVerifyReceive = (RadioGroup) findViewById(R.id.radioGroup_verify_receive);

	}

	/**
	 * Copies one column per row in order, or returns the single "-" when the list is null.
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i] = objArray[positionInList];
				i++;
			}

		} else {
			data = new String[] { "-" };
		}
		return data;
	}

	/**
	 * Returns true when invalid. Checks stop at the first failure, in this order: a non-empty
	 * reference, a PIN length of 4 from the account component, a chosen country, then a card type.
	 * Only the last two show their own long toast here.
	 */
	private boolean check_validation() {
		if (RalneViaApp.validateForNull(
				((EditText) findViewById(R.id.edt_ref_no)),
				getString(R.string.mandatory_msg))) {

			if (RalneViaApp.isFixLength(account.getEdt_EnteredPin(),
					getString(R.string.pin_len_msg), 4)) {
				if ((selected_country == null)
						|| (selected_country.trim().length() == 0)) {
					Toast.makeText(
							this,
							getResources().getString(R.string.select_country_msg),
							Toast.LENGTH_LONG).show();
					return true;
				}

				else if ((card_type == null) || (card_type.trim().length() == 0)) {
					Toast.makeText(
							this,
							getResources()
									.getString(R.string.select_card_type_msg),
							Toast.LENGTH_LONG).show();
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		collectValuesEnteredByUser();
		// Looks up the full country record from the selected name through the country object held
		// by the application.
		Country country = RalneViaApp.getMyapp().country
				.getSelectedCountryData(selected_country, this);
		helper = new ReceiveMoneyGramTransHelper(
				selected_country, referance, card_type, pin);
		RalneViaApp.getMyapp().receive_moneygram_transfer_helper = helper;

		switch (v.getId()) {

		case R.id.btn_send:

			if (!check_validation()) {
				// The radio label decides the token. "Verify Reference", ignoring case, gives
				// RECEIVE_VERIFY_TOKEN, and any other label gives RECEIVE_MONEYGRAM_TOKEN.
				if (radio_selected.equalsIgnoreCase("Verify Reference")) {
					tokenName = "RECEIVE_VERIFY_TOKEN";
				} else {
					tokenName = "RECEIVE_MONEYGRAM_TOKEN";
				}
				helper.preparetransferRequest(country, tokenName, this);
			}
			break;

		default:
			break;
		}

	}

	private void collectValuesEnteredByUser() {
		selected_country = (String) spinner_country.getSelectedItem();
		referance = edt_referance.getText().toString();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();
		// The checked button is found by its id, and its visible text is kept for onClick's token
		// choice.
		int selectedId = radioGroupVerifyReceive.getCheckedRadioButtonId();
		radioButtonSelected = (RadioButton) findViewById(selectedId);
		radio_selected = radioButtonSelected.getText().toString();

	}

	public Context getContext() {
		return ReceiveMoneyGramTransActivity.this;
	}

}
