/*
 * Runs a send-money form that works in two stages: the user first verifies a mobile number with a
 * country and card type, and only then sees the name, address, amount and PIN fields and the send
 * button. onCreate reads the incoming extras, then initWidgets fills the spinners from the local
 * database and picks which stage to show from userVerifiedCheck and the "~"/"|" shaped msg.
 * setVisibilityPerRequest is the single place that switches between the unverified,
 * verified-with-data and verified-without-data layouts, and any edit to the mobile number drops
 * the form back to the unverified stage. On a button click the entered values are packed into a
 * SendMoneyToPocketMoniHelper stored on the app object, validated, and passed to a verification or
 * exchange request. The helper, a beneficiary helper and this activity itself are all kept in
 * fields of the app singleton.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.ralnevia.helper.SendMoneyToPocketMoniHelper;

import java.util.List;

/**
 * Only btnSend and btn_verify are given this class as their click listener, so onClick handles
 * just those two ids.
 */
public class SendMoneyToPocketMoniActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnSend;
	private Button btn_verify;
	private MySpinner spin_acc_type;
	private String[] acc_type;
	private String[] db_acc_type;
	private String[] mod_acc_type;
	private String cardSelected;
	/**
	 * Read from the launching intent only; after a restore it stays false, so the form reopens in
	 * the unverified stage.
	 */
	boolean userVerifiedCheck = false;// true = verified.

	/**
	 * Snapshot of the form, refilled by collectValuesEnteredByUser on each click; selected_country
	 * also seeds the country spinner on first load.
	 */
	String selected_country, mobile_number, first_name, last_name, amount,
			address, city_town, state_region_county, zip_postal_code,
			description, pin, tokenName;

	private EditText edt_mobile_number, edt_first_name, edt_last_name, edt_amount,
			edt_address, edt_city_town, edt_state_region_county,
			edt_zip_postal_code, edt_description;
	private EditText edt_pin;

	/**
	 * Rebuilt on every click and also stored on the app object as send_moni_picketMoni_helper.
	 */
	SendMoneyToPocketMoniHelper helper;
	View vw_verify_separator, vw_submit_separator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.send_money_to_pocketmoni);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// On a fresh start the values come from the intent; with no extras both msg and
		// mobile_number become empty strings, so later setText and indexOf calls get a non-null
		// value.
		if (savedInstanceState == null) {

			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				msg = "";
				mobile_number = "";
			} else {
				msg = extras.getString("msg");
				mobile_number = extras.getString("mobileNo");
				selected_country = extras.getString("selected_country");
				userVerifiedCheck = extras.getBoolean("userVerifiedCheck",
						false);
			}
		} else {
			// Only msg is restored from the saved state; mobile_number and selected_country stay
			// null, so the spinner falls back to the registered country.
			msg = (String) savedInstanceState.getSerializable("msg");
		}

		initWidgets();
		btnSend.setOnClickListener(this);
		btn_verify.setOnClickListener(this);

		// Registers this activity on the app singleton before the tab content is set up.
		RalneViaApp.getMyapp().send_moni_pocketMoni = this;
		RalneViaApp.getMyapp().initTabContent(this);
	}

	private String[] country_name;
	private String[] country_code_number;
	private String[] country_code;
	private MySpinner spinner_country;
	String msg;
	TextView txtCustMobCode;
	LinearLayout	ln_userData_value, ln_sub_userData_value, ln_amount_desc_value;
	/**
	 * Called once from onCreate; every view lookup and listener here must run before
	 * setVisibilityPerRequest, which touches the layouts and buttons found here.
	 */
	public void initWidgets() {
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);
		btnSend = (Button) findViewById(R.id.btn_send);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		vw_verify_separator=(View)findViewById(R.id.vw_verify_separator);
		vw_submit_separator=(View)findViewById(R.id.vw_submit_separator);

		DBHelper dbh = new DBHelper(this);
		// Reads one row per country sorted by name; the three arrays below are parallel, so index
		// i in each refers to the same country.
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name",
						"country_code_text",
						"country_code_number" }, null, null, null,
				null, "country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);

		edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);

		// Country Spinner
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		// The flag image ids are looked up from the text country codes, one per entry of
		// country_name.
		int[] imageIds = RalneViaApp.getResId(country_code, this,
				R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);
		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, this));
		// An intent-supplied country wins; otherwise the country saved in the user's registration
		// data is preselected.
		if (selected_country != null && selected_country.length() != 0) {
			spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,selected_country));
		}else {
			spinner_country.setSelection( RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
		}
				
		spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (parentView.getItemAtPosition(position) != null) {
					parentView.getItemAtPosition(position).toString();
					// The arrays are indexed with position - 1, so spinner position 1 maps to the
					// first country (index 0); the dial code then shows beside the mobile number.
					String selected_country_code_number = country_code_number[position - 1];
					txtCustMobCode.setVisibility(View.VISIBLE);

					txtCustMobCode.setText(selected_country_code_number);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		spinner_country
				.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spinner_country.setFocusable(true);
		spinner_country.setFocusableInTouchMode(true);
		// Focus goes to the country spinner, so the keyboard does not open on an edit field at
		// start.
		spinner_country.requestFocus();
		
		ln_userData_value = (LinearLayout) findViewById(R.id.ln_userData_value);
		ln_sub_userData_value = (LinearLayout) findViewById(R.id.ln_sub_userData_value);
		ln_amount_desc_value = (LinearLayout) findViewById(R.id.ln_amount_desc_value);
		
		edt_first_name = (EditText) findViewById(R.id.edt_first_name);
		edt_last_name = (EditText) findViewById(R.id.edt_last_name);
		edt_amount = (EditText) findViewById(R.id.edt_amount);
		edt_address = (EditText) findViewById(R.id.edt_address);
		edt_city_town = (EditText) findViewById(R.id.edt_city_town);
		edt_state_region_county = (EditText) findViewById(R.id.edt_state_region_county);
		edt_zip_postal_code = (EditText) findViewById(R.id.edt_zip_postal_code);
		edt_description = (EditText) findViewById(R.id.edt_description);
		edt_pin = (EditText) findViewById(R.id.edt_pin);

		// The three outcomes map to the three layouts: unverified, verified with prefilled
		// customer data, and verified with an empty customer form.
		if (userVerifiedCheck) {
			if (msg != null && msg.indexOf("~") != -1) {// indicating beneficiaty
													// present, populate data.
				String[] msg_split_data = msg.split("~");
				// Example: msg "x|Ann|Lee|a|b|1 Main St|Lagos|Ikeja|100001~rest" gives nine
				// fields, so Ann, Lee and the address parts are filled. A first segment without
				// "|", or one with fewer than nine fields, gets the blank-form layout.
				if (msg_split_data != null && msg_split_data[0] != null
						&& msg_split_data[0].indexOf("|") != -1) {
					// The first "~" segment is read as a pipe-separated record. Fields 1, 2, 5, 6,
					// 7 and 8 fill the name and address boxes; with fewer than nine fields the full
					// form is shown instead. Note that state comes from index 6 and city from index 7.
					String[] data = msg_split_data[0].split("\\|", -1);
					// The -1 limit keeps trailing empty fields, so a record ending in "||" still
					// counts toward the nine.
					if (data.length < 9) {
						setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
					} else {
						edt_first_name.setText(data[1]);
						edt_last_name.setText(data[2]);
						edt_address.setText(data[5]);
						edt_city_town.setText(data[7]);
						edt_state_region_county.setText(data[6]);
						edt_zip_postal_code.setText(data[8]);

						setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_AVAILABALE);
					}
				} else {// indicating the user is new, can not populate any data
						// for him.
					setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
				}
			} else {// indicating the user is new, can not populate any data for
					// him.
				setVisibilityPerRequest(Constants.USER_VERIFIED_DATA_UNAVAILABLE);
			}
		} else {
			setVisibilityPerRequest(Constants.USER_UNVERIFIED);
		}

		// The number is set before the watcher is attached, so this first fill does not reset the
		// form to the unverified stage.
		edt_mobile_number.setText(mobile_number);
		edt_mobile_number.addTextChangedListener(new TextWatcher() {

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

				// Any change to the number, typed or picked from contacts, hides the detail
				// sections and shows the verify button again, so a number must be verified again
				// before sending.
				setVisibilityPerRequest(Constants.USER_UNVERIFIED);
			}
		});

		ImageView imgV = (ImageView) findViewById(R.id.add_contact);
		imgV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				// The picked contact comes back through onActivityResult with request code
				// PICK_CONTACT.
				startActivityForResult(intent, Constants.PICK_CONTACT);

			}
		});
		// Select Account type. - Spinner
		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);
		acc_type = getResources().getStringArray(R.array.send_money_card_type);

		DBHelper dbh1 = new DBHelper(this);
		dbh1.getDataCount("card", null);

		// Card names from the database, excluding ids 1 and 2, are joined with the fixed resource
		// list; with none found the resource list is used on its own.
		List<String[]> acc_type_list = dbh1.select("card",
				new String[] { "card_name" },
				"card_id NOT IN ( 1 , 2)", null, null, null, null);
		db_acc_type = getDataFromList(acc_type_list, 0);
		if (db_acc_type != null && db_acc_type.length != 0) {
			mod_acc_type = RalneViaApp.getMyapp().concateArray(
					acc_type, db_acc_type);
		} else {
			mod_acc_type = acc_type;
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mod_acc_type);
		spin_acc_type.setAdapter(adapter1);

	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// Only the contact-pick request is handled; a cancelled pick (result not RESULT_OK) leaves
		// the number unchanged.
		switch (reqCode) {
		case Constants.PICK_CONTACT:
			if (resultCode == RESULT_OK) {
				Uri contactData = data.getData();
				ContentResolver cr = getContentResolver();
				Cursor c = managedQuery(contactData, null, null, null, null);
				while (c.moveToNext()) {
					String id = c.getString(c
							.getColumnIndex(ContactsContract.Contacts._ID));
					c.getString(c
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// HAS_PHONE_NUMBER is read as text and parsed; a value above zero means phone
					// rows exist for this contact id.
					if (Integer
							.parseInt(c.getString(c
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
						Cursor pCur = cr
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = ?", new String[] { id },
										null);
						while (pCur.moveToNext()) {
							String phone = pCur
									.getString(pCur
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// Each phone row overwrites the field, so a contact with several
							// numbers leaves the last one returned. Each setText fires the watcher
							// and resets the form to unverified.
							edt_mobile_number.setText(phone);
						}
					}
				}
			}
		}

	}

	/**
	 * @param data_list
	 * @param position
	 *            index of the column to extract from each row
	 */
	private String[] getDataFromList(List<String[]> data_list, int position) {
		// Pulls one column out of each row. Example: rows
		// [["Ghana","GH","233"],["Kenya","KE","254"]] with position 2 give ["233","254"]; an empty
		// list gives an empty array.
		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i] = objArray[position];
				i = i + 1;
			}
		} else {
			// A null list yields the single placeholder "-" rather than null, so callers can
			// always index the result.
			data = new String[] { "-" };
			return data;
		}
		return data;
	}

	/**
	 * Returns true when the form is NOT valid, which is why onClick proceeds only when this
	 * returns false.
	 */
	private boolean check_validation() {
		boolean flag = true;
		// The chain short-circuits, so only the first failing field is reported. The mobile number
		// passes if the country-level check returns true or it has at least 10 characters, and the
		// PIN must be exactly 4 characters.
		if (RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_mobile_number),
				getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_first_name),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_last_name),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_amount),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_address),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_city_town),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_state_region_county),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_zip_postal_code),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_description),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.mandatory_msg))

				&& (RalneViaApp.mobileNoValidation(selected_country) || RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.edt_mobile_number),
								getString(R.string.min_len_msg) + " 10 digits",
								10))
				&& RalneViaApp.isFixLength(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.pin_len_msg), 4)) {
			// Country and card are checked only after every field passes; each failure shows a
			// toast and leaves flag true.
			if (selected_country == null || selected_country.trim().length() == 0) {
				flag = true;
				Toast.makeText(this,
						getResources().getString(R.string.select_country_msg),
						Toast.LENGTH_LONG).show();
			} else if (cardSelected == null || cardSelected.trim().length() == 0) {
				flag = true;
				Toast.makeText(
						this,
						getResources().getString(
								R.string.select_card_type_msg),
						Toast.LENGTH_LONG).show();
			} else {
				flag = false;
			}

		}

		return flag;
	}

	/**
	 * Same inverted result as check_validation, but only the mobile number, country and card are
	 * required, since the other fields are hidden before verification.
	 */
	private boolean check_Verify_validation() {
		boolean flag = true;
		if (RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_mobile_number),
				getString(R.string.mandatory_msg))
				&& (RalneViaApp.mobileNoValidation(selected_country) || RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.edt_mobile_number),
								getString(R.string.min_len_msg) + " 10 digits",
								10))) {
			if (selected_country == null || selected_country.trim().length() == 0) {
				flag = true;
				Toast.makeText(this,
						getResources().getString(R.string.select_country_msg),
						Toast.LENGTH_LONG).show();
			} else if (cardSelected == null || cardSelected.trim().length() == 0) {
				flag = true;
				Toast.makeText(
						this,
						getResources().getString(
								R.string.select_card_type_msg),

						Toast.LENGTH_LONG).show();
			} else {
				flag = false;
			}

		}

		return flag;
	}
	@Override
	public void onClick(View v) {
		// Values are gathered before the helper is built, so both validation and the requests see
		// what is on screen at the time of the click.
		collectValuesEnteredByUser();
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
		helper = new SendMoneyToPocketMoniHelper(selected_country, mobile_number, first_name, 
				last_name, amount, address, city_town, state_region_county, zip_postal_code, 
				description, cardSelected, pin);
		RalneViaApp.getMyapp().send_moni_picketMoni_helper = helper;
		// A failed validation returns at once; a passing one breaks out of the switch and goes on
		// to the beneficiary step below.
		switch (v.getId()) {

		case R.id.btn_send:
			if (!check_validation()) {
				helper.isExchangeNeeded(country, this);
				break;
			}
			return;

		case R.id.btn_verify:
			if (!check_Verify_validation()) {
				// The token name is saved in a field, and the verify flag is set on the stored
				// helper, which is the same object as helper, before the request is prepared.
				tokenName = "PROFILE_REQ";
				RalneViaApp.getMyapp().send_moni_picketMoni_helper.setSendMoniPocketMoniVerify(true);
				helper.prepareVerificationRequest(country, tokenName);
				break;
			}
			return;
		}
		// Runs after a successful send or verify. It builds a beneficiary helper with type 100
		// and, when no stored beneficiary matches this mobile number (count 0), sets its
		// beneficiary flag.
		RalneViaApp.getMyapp().send_moni_benificiary_helper 
			 = new SendMoneyToBeneficiaryHelper(100, selected_country, 
				country.getCountryTxtCode(), first_name, last_name, address, city_town, 
				state_region_county, zip_postal_code, description, mobile_number,
				null, null, null, null, null, null, cardSelected);
		// quotes are doubled so the number cannot break out of the SQL literal
		if (RalneViaApp.getMyapp().send_moni_benificiary_helper.getrequestedBenificiaryCount( 
				100, "mobile_number = '"+mobile_number.replace("'", "''")+"'") == 0) {
			RalneViaApp.getMyapp().send_moni_benificiary_helper.setBeficiaryFlag(true);
		}
	}
	private void collectValuesEnteredByUser() {
		// The spinner item is cast to String, so selected_country holds the country's display name
		// rather than its code.
		selected_country = (String)spinner_country.getSelectedItem();
		mobile_number = edt_mobile_number.getText().toString();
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
	 * Sets cardSelected from the card spinner; the "Visa/Master Card" entry (any letter case) is
	 * sent as "International", and every other entry is sent by its label.
	 */
	public void getSelectedCard() {

		if (spin_acc_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_acc_type.getSelectedItem().toString();
		}

	}

	public Context getContext() {
		
		return this;
	}

	/**
	 * 100 = not yet verified, 101 = verified and customer details found,
	 * 102 = verified but no customer details found
	 * **/
	private void setVisibilityPerRequest(int option) {
		// Each case sets all six toggled views, so the result never depends on which layout was
		// shown before.
		switch (option) {
		case Constants.USER_UNVERIFIED:
			//hide all three ln_userData_value,  ln_sub_userData_value, 
			//ln_amount_desc_value except the verify button
			ln_userData_value.setVisibility(View.GONE);
			ln_sub_userData_value.setVisibility(View.GONE);
			ln_amount_desc_value.setVisibility(View.GONE);
			btnSend.setVisibility(View.GONE);
			
			vw_verify_separator.setVisibility(View.VISIBLE);
			vw_submit_separator.setVisibility(View.GONE);
			btn_verify.setVisibility(View.VISIBLE);
			
			break;
		// Prefilled details hide the extra customer section, and focus moves to the amount field.
		case Constants.USER_VERIFIED_DATA_AVAILABALE:
			//show ln_userData_value,  ln_amount_desc_value,  
			// and send button,
			ln_userData_value.setVisibility(View.VISIBLE);
			ln_sub_userData_value.setVisibility(View.GONE);
			ln_amount_desc_value.setVisibility(View.VISIBLE);
			btn_verify.setVisibility(View.GONE);
			
			vw_verify_separator.setVisibility(View.GONE);
			vw_submit_separator.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.VISIBLE);
			
			edt_amount.requestFocus();
			break;
		// With no stored details, every customer section is shown so the user can enter them by
		// hand.
		case Constants.USER_VERIFIED_DATA_UNAVAILABLE:
			//show all three ln_userData_value,  ln_sub_userData_value, 
			//ln_amount_desc_value, and send button
			//CUSTOMER DETAILS section should be shown
			
			ln_userData_value.setVisibility(View.VISIBLE);
			ln_sub_userData_value.setVisibility(View.VISIBLE);
			ln_amount_desc_value.setVisibility(View.VISIBLE);
			btn_verify.setVisibility(View.GONE);
			
			vw_verify_separator.setVisibility(View.GONE);
			vw_submit_separator.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.VISIBLE);
			edt_first_name.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
