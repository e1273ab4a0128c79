/*
 * Runs a staged send-to-card form: the user first verifies a card number, and when the activity is
 * started with userVerifiedCheck set, it opens either as a known recipient with amount entry or as
 * the full recipient form. onCreate reads the reply text and prefill values from the intent
 * extras. initWidgets fills the country and card-type spinners from the local database and picks
 * one of three visibility states. onClick gathers every field into a SendMoneyToCardHelper stored
 * on the shared app instance. Send validates the whole form before checking whether an exchange is
 * needed, verify needs only the card number, and both then prepare a beneficiary record for the
 * card.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.helper.Constants;
import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.SendMoneyToBeneficiaryHelper;
import com.ralnevia.helper.SendMoneyToCardHelper;

import java.util.List;

/**
 * Send money to a card in stages. First the card number is verified, then the form shows either
 * a known recipient's details with amount entry or the full recipient form.
 */
public class SendMoneyToCardActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the verification reply text, which initWidgets parses only when userVerifiedCheck is
	 * set.
	 */
	String msg;
	/**
	 * Starts as the country name from the extras, used to preselect the spinner, and is
	 * overwritten with the spinner's item on each click.
	 */
	String selected_country;
	String card_number;
	String first_name;
	String last_name;
	String amount;
	String address;
	String city_town;
	String state_region_county;
	String zip_postal_code;
	String description;
	String pin;
	String tokenName;
	/**
	 * Holds the card type sent with the request, as set by getSelectedCard.
	 */
	private String cardSelected;

	/**
	 * Rebuilt on every click and also published on the app instance as send_moni_card_helper.
	 */
	SendMoneyToCardHelper helper;

	LinearLayout ln_userData_value;
	LinearLayout ln_sub_userData_value;
	LinearLayout ln_amount_desc_value;

	private EditText edt_card_number;
	private EditText edt_first_name;
	private EditText edt_last_name;
	private EditText edt_amount;
	private EditText edt_address;
	private EditText edt_city_town;
	private EditText edt_state_region_county;
	private EditText edt_zip_postal_code;
	private EditText edt_description;
	private EditText edt_pin;
	private MySpinner spinner_country;
	private MySpinner spin_acc_type;
	private Button btnSend;
	private Button btn_verify;
	private String[] country_name;
	private String[] country_code;
	private String[] acc_type;
	private String[] db_acc_type;
	private String[] mod_acc_type;
	View vw_verify_separator, vw_submit_separator;

	/**
	 * Set only from the intent extras, and it picks which of the three form states initWidgets
	 * starts in.
	 */
	boolean userVerifiedCheck = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_money_to_card);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		// On a fresh start, values come from the extras. On recreation only msg is read back, so
		// userVerifiedCheck keeps its default of false and the form starts in the unverified
		// state.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				// With no extras the card field starts empty, and the country falls back to the
				// one in the registration data.
				msg = "";
				card_number = "";
			} else {
				msg = extras.getString("msg");
				selected_country = extras.getString("selected_country");
				card_number = extras.getString("card_number");
				userVerifiedCheck = extras.getBoolean("userVerifiedCheck",
						false);
			}
		} else {
			msg = (String) savedInstanceState.getSerializable("msg");
		}
		initWidgets();
		btnSend.setOnClickListener(this);
		btn_verify.setOnClickListener(this);
		// Publishes this activity on the shared app instance as send_moni_card before
		// initTabContent runs.
		RalneViaApp.getMyapp().send_moni_card = SendMoneyToCardActivity.this;
		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		vw_verify_separator = (View) findViewById(R.id.vw_verify_separator);
		vw_submit_separator = (View) findViewById(R.id.vw_submit_separator);

		// countryName selection
		DBHelper dbh = new DBHelper(this);
		// Names and codes come from a single query ordered by name, so index i of country_name and
		// country_code describe the same country, and imageIds follows the same order.
		List<String[]> country_name_list = dbh.select("country", new String[] {
				"country_name", "country_code_text" }, null, null, null, null,
				"country_name ASC");

		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);

		spinner_country = (MySpinner) findViewById(R.id.spinner_country);

		int[] imageIds = RalneViaApp.getResId(country_code, this,
				R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, this));
		// Preselects the country passed in the extras, or else the registered country;
		// getdefaultSelection turns the name into a spinner position.
		if (selected_country != null && selected_country.length() != 0) {
			spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,selected_country));
		} else {
			spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
		}

		spinner_country
				.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spinner_country.setFocusable(true);
		spinner_country.setFocusableInTouchMode(true);
		spinner_country.requestFocus();

		// childlayout under senttoCard
		ln_userData_value = (LinearLayout) findViewById(R.id.ln_userData_value);
		ln_sub_userData_value = (LinearLayout) findViewById(R.id.ln_sub_userData_value);
		ln_amount_desc_value = (LinearLayout) findViewById(R.id.ln_amount_desc_value);

		// EditText fields
		edt_card_number = (EditText) findViewById(R.id.edt_card_number);
		edt_first_name = (EditText) findViewById(R.id.edt_first_name);
		edt_last_name = (EditText) findViewById(R.id.edt_last_name);
		edt_amount = (EditText) findViewById(R.id.edt_amount);
		edt_address = (EditText) findViewById(R.id.edt_address);
		edt_city_town = (EditText) findViewById(R.id.edt_city_town);
		edt_state_region_county = (EditText) findViewById(R.id.edt_state_region_county);
		edt_zip_postal_code = (EditText) findViewById(R.id.edt_zip_postal_code);
		edt_description = (EditText) findViewById(R.id.edt_description);

		edt_pin = (EditText) findViewById(R.id.edt_pin);

		// Chooses the starting state: unverified unless the extras flagged a verified card, and
		// otherwise known recipient or full form depending on what the reply contains.
		if (userVerifiedCheck) {

			// msg is expected as '~'-separated sections, where the first section is '|'-separated.
			// Indices 1,2 are names; 5,7,6,8 are address, city, state and zip. A first section
			// with fewer than nine fields shows the full recipient form instead.
			if (msg != null && msg.indexOf("~") != -1) {
				String[] msg_split_data = msg.split("~");
				if (msg_split_data != null && msg_split_data[0] != null
						&& msg_split_data[0].indexOf("|") != -1) {
					// The -1 limit keeps trailing empty fields, so a first section such as
					// 'a|b|c|d|e|f|g|h|' still splits into nine fields, with data[8] empty.
					String[] data = msg_split_data[0].split("\\|", -1);

					if (data.length < 9) {
						// Not enough details to prefill, so show the full form
						setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
					} else {
						edt_first_name.setText(data[1]);
						edt_last_name.setText(data[2]);
						edt_address.setText(data[5]);
						edt_city_town.setText(data[7]);
						edt_state_region_county.setText(data[6]);
						edt_zip_postal_code.setText(data[8]);

						// if benifaciary is known to send moni
						setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_AVAILABALE);
					}
				} else {
					// New user so first name, last name, add to beneficiary
					// and submit
					setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
				}

			} else {
				// Not a Send Money user so first name, last name, add to
				// beneficiary and submit
				setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
			}
		} else {
			setVisibilityPerRequest(Constants.USER_UNVERIFIED);
		}

		// The text is set before the watcher is attached, so the prefill does not reset the form.
		// Any later edit to the card number drops the form back to the verify-only state.
		edt_card_number.setText(card_number);
		edt_card_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every change to the card number, so any edit hides the data and send
				// controls until the card is verified again.
				setVisibilityPerRequest(Constants.USER_UNVERIFIED);
			}
		});

		// stack spinner Accounttype
		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);

		// The card-type list is the resource array followed by card names from the card table,
		// leaving out ids 1 and 2; when the table returns no rows, only the resource array is
		// used.
		acc_type = getResources().getStringArray(R.array.send_money_card_type);

		DBHelper dbh1 = new DBHelper(this);
		dbh1.getDataCount("card", null);

		List<String[]> acc_type_list = dbh1.select("card",
				new String[] { "card_name" }, "card_id NOT IN ( 1 , 2)", null,
				null, null, null);
		db_acc_type = getDataFromList(acc_type_list, 0);
		if (db_acc_type == null || db_acc_type.length == 0) {
			mod_acc_type = acc_type;
		} else {
			mod_acc_type = RalneViaApp.getMyapp().concateArray(acc_type,
					db_acc_type);
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mod_acc_type);
		spin_acc_type.setAdapter(adapter1);
	}

	/**
	 * Pulls one column from each row into an array in row order. A null list gives the single
	 * entry '-', and an empty list gives an empty array.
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
	 * Returns true when the form must not be sent. The field checks run left to right and stop at
	 * the first one that fails; the PIN must also pass isFixLength with length 4. Only when every
	 * field passes are country and card type checked, and an empty one shows a toast and keeps the
	 * result true.
	 */
	private boolean check_validation() {
		boolean flag = true;
		if ((RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_card_number),
				getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_first_name),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_last_name),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_amount),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_address),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_city_town),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_state_region_county),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_zip_postal_code),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_description),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.mandatory_msg)))
				&& (RalneViaApp.isFixLength(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.pin_len_msg), 4))) {
			if (selected_country == null || selected_country.trim().length() == 0) {
				Toast.makeText(this,
						getResources().getString(R.string.select_country_msg),
						Toast.LENGTH_LONG).show();
				flag = true;
			} else if (cardSelected == null || cardSelected.trim().length() == 0) {
				Toast.makeText(this,
						getResources().getString(R.string.select_card_type_msg),
						Toast.LENGTH_LONG).show();
				flag = true;
			} else {
				flag = false;
			}
		}

		return flag;
	}

	/**
	 * As with check_validation, true means stop; here only the card number has to be filled in.
	 */
	private boolean check_Verify_validation() {

		return !(RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_card_number),
				getString(R.string.mandatory_msg)));
	}

	/**
	 * Both buttons share this handler. Values are collected, and the helper is rebuilt and
	 * published, before the button is identified, so the verify path also carries whatever the
	 * other fields currently hold.
	 */
	@Override
	public void onClick(View v) {

		// get values Entered by User
		collectValuesEnteredByUser();
		Country country = RalneViaApp.getMyapp().country
				.getSelectedCountryData(selected_country, SendMoneyToCardActivity.this);
		helper = new SendMoneyToCardHelper(selected_country, card_number,
				first_name, last_name, amount, address, city_town,
				state_region_county, zip_postal_code, description, cardSelected, pin);

		RalneViaApp.getMyapp().send_moni_card_helper = helper;

		switch (v.getId()) {

		case R.id.btn_send:
			if (check_validation())
				return;
			// isExchangeNeeded receives the country data looked up for the selected name, together
			// with this activity.
			helper.isExchangeNeeded(country, this);
			break;

		case R.id.btn_verify:
			// 1.Card Number
			if (check_Verify_validation())
				return;
			// Verification uses the PROFILE_REQ token. The flag is set on the helper object just
			// published, which is the same object as helper.
			tokenName = "PROFILE_REQ";
			RalneViaApp.getMyapp().send_moni_card_helper
					.setSendMoniCardVerify(true);
			helper.prepareVerificationRequest(country, tokenName);
			break;

		}
		// Reached only after the pressed button's checks pass. Builds a beneficiary record from
		// the current form values with request code 102, the same code the beneficiaries list uses
		// for its third group.
		RalneViaApp.getMyapp().send_moni_benificiary_helper = new SendMoneyToBeneficiaryHelper(
				102, selected_country,
				country.getCountryTxtCode(), first_name, last_name, address, city_town,
				state_region_county, zip_postal_code, description, null, 
				null, null, null, null, null, card_number,cardSelected);

		// Single quotes are doubled so the card number stays inside the SQL string literal; for
		// example, 12'34 becomes '12''34'. When no saved type-102 beneficiary has that card
		// number, the new record is flagged.
		if (RalneViaApp.getMyapp().send_moni_benificiary_helper.getrequestedBenificiaryCount(102, "card_number = '"+card_number.replace("'", "''")+"'") == 0) {
			RalneViaApp.getMyapp().send_moni_benificiary_helper
					.setBeficiaryFlag(true);
		}
	}

	private void collectValuesEnteredByUser() {
		selected_country = (String) spinner_country.getSelectedItem();
		card_number = edt_card_number.getText().toString();
		first_name = edt_first_name.getText().toString();
		last_name = edt_last_name.getText().toString();
		amount = edt_amount.getText().toString();
		address = edt_address.getText().toString();
		city_town = edt_city_town.getText().toString();
		state_region_county = edt_state_region_county.getText().toString();
		zip_postal_code = edt_zip_postal_code.getText().toString();
		description = edt_description.getText().toString();
		pin = edt_pin.getText().toString();
		getSelectedCard();

	}

	/**
	 * 'Visa/Master Card', in any letter case, is sent as 'International', and any other card type
	 * is sent under its own label. This needs an item to be selected in spin_acc_type.
	 */
	public void getSelectedCard() {

		if (spin_acc_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card"))
			cardSelected = "International";
		else
			cardSelected = spin_acc_type.getSelectedItem().toString();
	}
	
	public Context getContext(){
		return this;
	}

	/**
	 * Switches the form among three states by showing or hiding its three sections, the two
	 * buttons and their separators. USER_UNVERIFIED hides all three sections and the send button
	 * and shows verify. The known-recipient state shows the user-data and amount sections but
	 * hides the sub-section. The full-form state shows all three sections together with the send
	 * button.
	 */
	private void setVisibilityPerRequest(int request) {
		switch (request) {
		// Known recipient: show amount entry and submit
		case Constants.USER_VERIFIED_DATA_AVAILABALE:
			ln_userData_value.setVisibility(View.VISIBLE);
			ln_sub_userData_value.setVisibility(View.GONE);
			ln_amount_desc_value.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.VISIBLE);

			btn_verify.setVisibility(View.GONE);
			vw_verify_separator.setVisibility(View.GONE);
			vw_submit_separator.setVisibility(View.VISIBLE);

			// Focus moves to the amount, because the recipient fields have already been filled
			// from the reply.
			edt_amount.requestFocus();

			break;

		// Initial verify request
		case Constants.USER_UNVERIFIED:
			ln_userData_value.setVisibility(View.GONE);
			ln_sub_userData_value.setVisibility(View.GONE);
			ln_amount_desc_value.setVisibility(View.GONE);
			btnSend.setVisibility(View.GONE);

			vw_verify_separator.setVisibility(View.VISIBLE);
			vw_submit_separator.setVisibility(View.GONE);
			btn_verify.setVisibility(View.VISIBLE);
			break;
		// Full form for a card whose reply gave no usable details: all sections are shown and the
		// verify button is hidden.
		case Constants.USER_VERIFIED_DATA_UNAVAILABLE:
			ln_userData_value.setVisibility(View.VISIBLE);
			ln_sub_userData_value.setVisibility(View.VISIBLE);
			ln_amount_desc_value.setVisibility(View.VISIBLE);

			btn_verify.setVisibility(View.GONE);
			vw_verify_separator.setVisibility(View.GONE);
			vw_submit_separator.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.VISIBLE);

			edt_first_name.setVisibility(View.VISIBLE);

			break;
		}
	}

}
