/*
 * First page of a registration flow: it collects name, gender, country, mobile number and e-mail,
 * and hands them to Service_RegisterUserSecondActivity as intent extras. Countries are loaded from
 * the local "country" table into three parallel arrays, and the row chosen in the country spinner
 * fills in the mobile dialing code. Each field gets a focus-loss listener that shows a confirmed
 * or error icon right away. Tapping the next button runs collectValuesEnteredByUser and then
 * check_validation, and the next screen is started only when check_validation returns false.
 */
package com.ralnevia.banking.ui.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;

import java.util.List;

public class Service_RegisterUserActivity extends BaseActivity implements View.OnClickListener {

	private Button btnSend;

	private EditText edt_mobile_num;
	private EditText edt_con_mobile_num; // edittext for confirm mobile number
	
	private HeaderComponent head;
	/**
	 * country_name, country_code and country_code_number are parallel: index i in each comes from
	 * the same row of one query sorted by country_name.
	 */
	private String[] country_name;
	private String[] country_code;
	private String[] country_code_number;
	String[] gender_type = { "Male", "Female" };
	MySpinner spinner_gender;
	
	private String firstName;
	private String lastName;
	private String mobileNum;
	private String emailAddress;
	private String selectedCountry;
	private String gender;

	TextView txtCustMobCode;

	TextView txtConCustMobCode;

	/**
	 * Never assigned in the shown code; focus listeners are used instead of text watchers.
	 */
	TextWatcher mob_TextWatcher = null;
	TextWatcher con_mob_TextWatcher = null;

	/**
	 * Written by the focus listener before each check: 10 when the selected country is "NIGERIA"
	 * (any case), otherwise 0, which means no minimum length.
	 */
	int mobile_min_length = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_register_user);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.scrlVwRegisterUser),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// Each time the screen is created, these persisted keys are cleared to empty strings, so
		// values saved earlier do not carry into a new registration.
		resetRegistScreenPersistedData();

		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		Button rightHeaderButton = head.getHeaderButtonRightInfo();
		rightHeaderButton.setVisibility(View.VISIBLE);
		rightHeaderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is created in code and passed to CustomDialog, and its listener is
				// attached afterwards so it can close that same dialog instance.
				final Button butOK = new Button(Service_RegisterUserActivity.this);
				butOK.setText(getResources().getString(R.string.btnOkayLabel));

				final CustomDialog dialog = new CustomDialog(
						Service_RegisterUserActivity.this,
						"PocketMoni.!",

						new StringBuilder(getResources().getString(
								R.string.regist_instruct_1))
								.append("\n\n")
								.append(getResources().getString(
										R.string.regist_instruct_2))
								.append("\n\n")
								.append(getResources().getString(
										R.string.regist_instruct_3)).toString(),
						butOK, null, null);

				butOK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.setFont(Service_RegisterUserActivity.this);
				dialog.show();
			}
		});

		// Must run before the next line, because btnSend is only assigned inside initWidgets.
		initWidgets();

		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	private void resetRegistScreenPersistedData() {
		RalneViaApp.getMyapp().savePersistedData("address", "");
		RalneViaApp.getMyapp().savePersistedData("cityOrTown", "");
		RalneViaApp.getMyapp().savePersistedData(
				"stateOrRegionOrCountry", "");
		RalneViaApp.getMyapp().savePersistedData("zipOrPostalCode", "");
		RalneViaApp.getMyapp().savePersistedData("referredBy", "");
		RalneViaApp.getMyapp().savePersistedData("strBirthDate", "");
	}

	public void initWidgets() {
		spinner_gender=(MySpinner)findViewById(R.id.spinner_gender);
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);
		txtConCustMobCode = (TextView) findViewById(R.id.txtConCustMobCode);
		edt_mobile_num = (EditText) findViewById(R.id.editCustomerMobileNum);
		edt_con_mobile_num = (EditText) findViewById(R.id.editConCustomerMobileNum); // edittext
																								// for
																								// confirm
																								// mobile
																								// number
		btnSend = (Button) findViewById(R.id.btn_next);

		DBHelper dbh = new DBHelper(this);
		// Rows come back as String[] in column order name, text code, dialing code, and
		// getDataFromList reads columns 0, 1 and 2 to match that order.
		List<String[]> country_name_list = dbh.select(
				"country",
				new String[] { "country_name", "country_code_text",
						"country_code_number" }, null, null, null, null,
				"country_name ASC");

		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);

		MySpinner spinner_country = (MySpinner) findViewById(R.id.spinner_country);

		// The text country codes are used to look up flag drawables, so imageIds lines up index
		// for index with country_name.
		int[] imageIds = RalneViaApp.getResId(country_code, this,
				R.drawable.class);

		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		// The wrapper puts a "nothing selected" row at position 0, which moves every country down
		// by one position.
		spinner_country
				.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
						R.layout.contact_spinner_row_nothing_selected, this));

		spinner_country
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						if (parentView.getItemAtPosition(position) != null) {
							parentView.getItemAtPosition(position).toString();

							// "position - 1" because the spinner shows a
							// "nothing selected" row before the countries
							String selected_country_code_number = country_code_number[position - 1];

							txtCustMobCode.setVisibility(View.VISIBLE);
							txtCustMobCode
									.setText(selected_country_code_number);

							txtConCustMobCode.setVisibility(View.VISIBLE);
							txtConCustMobCode
									.setText(selected_country_code_number);

							ImageView iv = (ImageView) findViewById(R.id.iv_country);
							iv.setImageResource(R.drawable.ic_confirmed);
							iv.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
				});

		spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,gender_type);

		spinner_gender.setAdapter(new NothingSelectedSpinnerAdapter(adapter2,
				R.layout.contact_spinner_row_nothing_selected, this));
		
		

		EditText edt_firstname = (EditText) findViewById(R.id.edt_first_name);
		EditText edt_lastname = (EditText) findViewById(R.id.edt_last_name);
		EditText edt_email_id = (EditText) findViewById(R.id.edt_email_id);
		EditText edt_con_email_id = (EditText) findViewById(R.id.edt_con_email_id);

		// The last argument picks the check in validity_check: 1 means non-empty with letters and
		// digits only, 3 means a mobile number with a minimum length, and 2 means an e-mail
		// address.
		focusChangeValidationNormal(edt_firstname,
				(ImageView) findViewById(R.id.iv_first_name), 1);
		focusChangeValidationNormal(edt_lastname,
				(ImageView) findViewById(R.id.iv_last_name), 1);
		focusChangeValidationNormal(edt_mobile_num,
				(ImageView) findViewById(R.id.iv_cust_mobile_num), 3);
		focusChangeValidationEquality(edt_con_mobile_num, // edit text for
															// confirm mobile
															// number
				edt_mobile_num,
				(ImageView) findViewById(R.id.iv_con_cust_mobile_num)); // first
																		// field
																		// for
																		// checking,
																		// second
																		// for
																		// comparison
																		// and
																		// third
																		// one
																		// for
																		// result

		focusChangeValidationNormal(edt_email_id,
				(ImageView) findViewById(R.id.iv_email_id), 2);

		focusChangeValidationEquality(edt_con_email_id, edt_email_id,
				(ImageView) findViewById(R.id.iv_con_email_id));
	}

	@Override
	public void onClick(View view) {
		// The fields are read first so that check_validation can use selectedCountry and gender.
		collectValuesEnteredByUser();
		// check_validation returns true when something is invalid, so the intent is built only
		// when it returns false.
		if (!check_validation()) {
			Intent intent = new Intent(this,
					Service_RegisterUserSecondActivity.class);
			intent.putExtra("firstName", firstName);
			intent.putExtra("lastName", lastName);
			intent.putExtra("emailAddress", emailAddress);
			intent.putExtra("mobileNum", mobileNum);
			intent.putExtra("selectedCountry", selectedCountry);
			intent.putExtra("gender", gender);
			startActivity(intent);
		}
	}

	public void collectValuesEnteredByUser() {
		firstName = ((EditText) findViewById(R.id.edt_first_name)).getText()
				.toString();
		lastName = ((EditText) findViewById(R.id.edt_last_name)).getText()
				.toString();
		mobileNum = ((EditText) findViewById(R.id.editCustomerMobileNum))
				.getText().toString();
		emailAddress = ((EditText) findViewById(R.id.edt_email_id)).getText()
				.toString();
		selectedCountry = (String) ((MySpinner) findViewById(R.id.spinner_country))
				.getSelectedItem();
		gender=(String)spinner_gender.getSelectedItem();
	}

	private boolean check_validation() {
		boolean check = false;
		
		// The checks run in order and stop at the first failure, because each helper is called
		// only if the ones before it passed.
		if(!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_first_name),getString(R.string.mandatory_msg)) ||
		   !RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_last_name),getString(R.string.mandatory_msg)) ||
		   !RalneViaApp.validateForNull((EditText) findViewById(R.id.editCustomerMobileNum),getString(R.string.mandatory_msg)) ||
		   !RalneViaApp.validateEmail((EditText) findViewById(R.id.edt_email_id),getString(R.string.mandatory_msg), getString(R.string.invalid_email_msg)) ||
		   !RalneViaApp.isequal((EditText) findViewById(R.id.editCustomerMobileNum),(EditText) findViewById(R.id.editConCustomerMobileNum), getString(R.string.unequal_mob_msg)) ||
		   !RalneViaApp.isequal((EditText) findViewById(R.id.edt_email_id),(EditText) findViewById(R.id.edt_con_email_id), getString(R.string.unequal_email_msg))  ||
		   !RalneViaApp.isNotSpecial((EditText) findViewById(R.id.edt_first_name), getString(R.string.special_char_msg)) ||
		   !RalneViaApp.isNotSpecial((EditText)findViewById(R.id.edt_last_name), getString(R.string.special_char_msg))
		 )
			return true;
				
		// The 10-digit minimum applies only when mobileNoValidation returns false for the selected
		// country.
		if (!(RalneViaApp.mobileNoValidation(selectedCountry))) {
			if (!RalneViaApp.isMinLength((EditText) findViewById(R.id.editCustomerMobileNum),getString(R.string.min_len_msg) + " 10 digits", 10)) {
				return true;
			}
		}
		// Only one toast is shown: a missing country is reported before a missing gender. A null
		// item means the spinner is still on its nothing-selected row.
		if (selectedCountry == null || selectedCountry.trim().length() == 0) {
			Toast.makeText(Service_RegisterUserActivity.this, getResources().getString(R.string.select_country_msg),Toast.LENGTH_LONG).show();
			check = true;
		} 
		else if(gender==null || gender.trim().length()==0) {
			Toast.makeText(Service_RegisterUserActivity.this,getResources().getString(R.string.select_gender_msg), Toast.LENGTH_LONG).show();
			check = true;
		}
		return check;
	}
	/**
	 * Copies one column out of each row in list order. For example, rows {"Ghana","gh","+233"} and
	 * {"Kenya","ke","+254"} with position 2 give {"+233","+254"}. A null list gives the
	 * one-element array {"-"}. Every row must have more than positionInList entries.
	 */
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {
		String[] data = null;

		if (data_list != null) {
			int i = 0;
			data = new String[data_list.size()];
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

	/**
	 * Scans the characters and returns false at the first one that is not a letter or digit, so a
	 * space, hyphen or apostrophe fails. An empty string returns true.
	 */
	public boolean isNotSpecial(EditText f_name) {
		boolean s = true;
		String val = f_name.getText().toString();
		for (int i = 0; i < val.length(); i++) {
			char c = val.charAt(i);
			if (!((Character.isLetterOrDigit(c)) || (Character.isDigit(c)))) {

				s = false;
				break;
			}
		}
		return s;
	}

	public void focusChangeValidationNormal(final EditText edt_view,
			final ImageView img_val, final int check_param) {
		edt_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Checks run only when the field loses focus, not on each keystroke.
				if (!hasFocus) {
					// The country is read again here because the user may change it after typing
					// the number, and mobile_min_length must match the current choice.
					selectedCountry = (String) ((MySpinner) findViewById(R.id.spinner_country))
							.getSelectedItem();
					mobile_min_length = (!(selectedCountry == null) && (selectedCountry == null || selectedCountry
							.equalsIgnoreCase("NIGERIA"))) ? 10
							: 0;
					// Either branch makes the icon visible, so after the first focus loss the
					// field always shows a confirmed or error icon.
					if (validity_check(edt_view, check_param, mobile_min_length)) {
						img_val.setImageResource(R.drawable.ic_confirmed);
						img_val.setVisibility(View.VISIBLE);
					} else {
						img_val.setImageResource(R.drawable.ic_error_cancel);
						img_val.setVisibility(View.VISIBLE);
					}
				}
			}

			// Validity check for all other edit texts other than confirm text
			// fields
			private boolean validity_check(EditText f_text,
					final int check_param, final int min_length_param) {
				boolean val = false;
				switch (check_param) {
				case 0:// Not empty
					// Emptiness is tested on the trimmed text, so a value of only spaces counts as
					// empty.
					if (!TextUtils.isEmpty(f_text.getText().toString().trim())) {
						val = true;
					}
					break;
				case 1:// Not empty, no special characters
					if ((!TextUtils.isEmpty(f_text.getText().toString().trim()))
							&& (isNotSpecial(f_text))) {
						val = true;
					}
					break;
				case 2:// Valid e-mail address
					if ((!TextUtils.isEmpty(f_text.getText().toString().trim()))
							&& (Patterns.EMAIL_ADDRESS.matcher(
									f_text.getText().toString().trim())
									.matches())
							&& (f_text.getText().toString().trim().indexOf("@") >= 2)) {
						val = true;
					}

					break;
				case 3:// Not empty, minimum length if required
					// Emptiness uses the trimmed text, but length uses the raw text. With Nigeria
					// selected, the 9-digit "080123456" fails and the 10-digit "0801234567"
					// passes. Any other country only needs non-empty input.
					if (!TextUtils
							.isEmpty(f_text.getText().toString().trim())
							&& (min_length_param == 0 || (f_text.getText()
									.toString().length() >= min_length_param))) {
						val = true;
					}
					break;
				// Unknown check_param values leave val false, so the field is shown with the error
				// icon.
				default:
					break;
				}
				return val;
			}
		});
	}

	public void focusChangeValidationEquality(final EditText edt_view1,
			final EditText edt_view2, final ImageView img_val) {
		// The listener sits on the confirm field only. Editing the original field afterwards does
		// not refresh this icon until the confirm field loses focus again.
		edt_view1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (validity_check(edt_view1, edt_view2)) {
						img_val.setImageResource(R.drawable.ic_confirmed);
						img_val.setVisibility(View.VISIBLE);
					} else {
						img_val.setImageResource(R.drawable.ic_error_cancel);
						img_val.setVisibility(View.VISIBLE);
					}
				}
			}

			private boolean validity_check(EditText f_text1, EditText f_text2) {
				boolean val = false;
				if ((!TextUtils.isEmpty(f_text1.getText().toString().trim()))
						&& (f_text1.getText().toString().equals(f_text2
								.getText().toString()))) {
					val = true;
				}
				return val;
			}
		});
	}
}
