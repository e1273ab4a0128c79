/*
 * Signs a user in with a mobile number and a 4-character PIN, after they pick a country from a
 * spinner that begins with a placeholder row. initWidgets loads the country table into parallel
 * arrays and wraps the flag adapter in NothingSelectedSpinnerAdapter. It also opens the spinner
 * when the mobile field changes focus while no country is chosen. collectValuesEnteredByUser must
 * run before check_validation or the request, since it snapshots the PIN, mobile number and chosen
 * country. On submit, the number is prefixed with the country's code number and handed to a
 * SignInWithPinHelper stored on RalneViaApp; the forgot-PIN link opens an email chooser instead.
 */
package com.ralnevia.banking.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.EnhancedArrayTextInvisibleAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.SignInWithPinHelper;

import java.util.List;

public class SignInWithPinActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnSubmit;
	private EditText editPin, editMobNo;
	private TextView txt_new_user, txt_forgot_pin;
	TextView txt_mobile_num, txtCustMobCode;
	private String[] country_name;
	private String[] country_code, country_code_number;
	private MySpinner spinner_country;
	private String emailid = "", pin, mobNo;
	private String selectedCountry;
	String selected_country_code_number;
	boolean isRegisteredUser = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_withpin_layout);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		initWidgets();

		// This code is for isRegisteredUser value get
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isRegisteredUser = bundle.getBoolean("isRegisteredUser");
		}

		// Button action
		btnSubmit.setOnClickListener(this);
		txt_forgot_pin.setOnClickListener(this);
	}

	public void initWidgets() {
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		editPin = (EditText) findViewById(R.id.edt_pin);
		editMobNo = (EditText) findViewById(R.id.editCustomerMobileNum);
		txt_mobile_num = (TextView) findViewById(R.id.txt_mobile_num);
		txt_forgot_pin = (TextView) findViewById(R.id.txt_forgot_pin);
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);

		// To populate data into country spinner
		DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name", "country_code_text",
						"country_code_number" }, null, null, null, null,
				"country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);

		spinner_country = (MySpinner) findViewById(R.id.spinner_country);// Select
																			// Country
		int[] image_int_array = RalneViaApp.getResId(country_code,
				SignInWithPinActivity.this, R.drawable.class);
		// Country names are passed as the labels here, and the wrapper puts a placeholder row at
		// position 0, shifting every country down by one.
		EnhancedArrayTextInvisibleAdapter dataAdapter_country = new EnhancedArrayTextInvisibleAdapter(
				this, android.R.layout.simple_spinner_item, country_name,
				image_int_array);
		spinner_country
				.setAdapter(new NothingSelectedSpinnerAdapter(
						dataAdapter_country,
						R.layout.contact_spinner_blank_nothing_selected, this));
		spinner_country
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Performing action onItemSelected and onNothing selected
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						if (parentView.getItemAtPosition(position) != null) {
							selectedCountry = parentView.getItemAtPosition(
									position).toString();
							// position - 1 undoes the placeholder offset, matching
							// collectValuesEnteredByUser; selectedCountry comes from the adapter
							// item here, but from country_name there.
							selected_country_code_number = country_code_number[position - 1];
							txtCustMobCode
									.setText(selected_country_code_number);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});
		// The spinner starts on the placeholder, so no country is chosen until the user picks one.
		spinner_country.setSelection(0);

		txt_new_user = (TextView) findViewById(R.id.tv_new_user_click);

		ClickableSpan newUserClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View tv) {

				Intent intent = new Intent(SignInWithPinActivity.this,
						DisclaimerActivity.class);
				startActivity(intent);
				SignInWithPinActivity.this.finish();
			}
		};

		SpannableString nwUserspan = new SpannableString(
				getResources().getString(R.string.lbl_new_user_click_here));
		nwUserspan.setSpan(newUserClickableSpan, 24, 29,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nwUserspan.setSpan(new ForegroundColorSpan(Color.RED), 24, 29,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		txt_new_user.setText(nwUserspan);
		txt_new_user.setMovementMethod(LinkMovementMethod.getInstance());

		// Focus changes in either direction refresh the snapshot, and if no country is chosen yet
		// the spinner is opened so one is picked before the number is used.
		editMobNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				collectValuesEnteredByUser();
				if (selectedCountry == null
						|| selectedCountry.trim().length() == 0) {
					spinner_country.performClick();

				}
			}
		});

		txt_mobile_num.requestFocus();

	}

	@Override
	public void onClick(View v) {
		String tokenName = "";
		switch (v.getId()) {
		case R.id.btn_submit:
			collectValuesEnteredByUser();
			// check_validation returns true on any error, including a missing country, so the
			// request only goes out with a country selected.
			if (!check_validation()) {
				tokenName = "SIGN_IN_REQ";
				// One leading zero is dropped before the country's code number is prepended; for
				// example, 0712345678 with code number 44 becomes 44712345678.
				if (mobNo.startsWith("0")) {
					mobNo = mobNo.substring(1);
				}
				mobNo = selected_country_code_number + mobNo;
				// emailid is still the empty string from its initializer, since this screen never
				// reads an email.
				RalneViaApp.getMyapp().sign_in_with_pin_helper = new SignInWithPinHelper(
						mobNo, emailid, selectedCountry, pin);
				RalneViaApp.getMyapp().sign_in_with_pin_helper
						.setSignin_req_check(true);
				RalneViaApp.getMyapp().sign_in_with_pin_helper
						.preparetransferRequest(tokenName,
								SignInWithPinActivity.this);
			}
			break;
		case R.id.txt_forgot_pin:
			String[] TO = { "support@bank.example" };

			// The chooser lists apps that handle message/rfc822 and prefills the recipient,
			// subject and a note; nothing is sent by this screen itself.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PIN RESET");
			emailIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"NOTE: Please enter the last three transaction details and the current account balance in this email.");
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent,
					"Choose an Email client :"));
			break;
		}

	}

	// Returns true when any entered value is invalid or no country is selected
	private boolean check_validation() {
		boolean checkError;
		boolean boolEmail = false;
		// Each helper returns true when its check passes, and later checks run only while
		// checkError is true: mobile present, then the mobile rules, then PIN present and exactly
		// 4 characters.
		checkError = RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.editCustomerMobileNum),
				getString(R.string.mandatory_msg));
		if (checkError) {
			// The 10-digit minimum applies only when mobileNoValidation returns false for the
			// chosen country; a true result skips it and goes on to the PIN checks.
			checkError = RalneViaApp
					.mobileNoValidation(selectedCountry);
			if (!checkError) {
				checkError = RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.min_len_msg) + " 10 digits",
								10);
			}
		}
		if (checkError) {
			checkError = RalneViaApp.validateForNull(
					(EditText) findViewById(R.id.edt_pin),
					getString(R.string.mandatory_msg));
		}
		if (checkError) {
			checkError = RalneViaApp.isFixLength(
					(EditText) findViewById(R.id.edt_pin),
					getString(R.string.pin_len_msg), 4);
		}
		// A missing country is checked only after every field check passes, and it sets boolEmail
		// so the method reports an error while checkError is still true.
		if (checkError) {
			if (selectedCountry == null
					|| selectedCountry.trim().length() == 0) {
				Toast.makeText(SignInWithPinActivity.this,
						getResources().getString(R.string.select_country_msg),
						Toast.LENGTH_LONG).show();
				boolEmail = true;
			}
		}
		// True means invalid: either a field check failed or no country was chosen.
		return !checkError || boolEmail;
	}

	private void collectValuesEnteredByUser() {
		pin = editPin.getText().toString();
		mobNo = editMobNo.getText().toString();

		// Position 0 is the placeholder, so it and a null spinner both clear the country and code
		// number; any other position maps to index position - 1, so position 3 reads
		// country_name[2].
		if (spinner_country != null
				&& spinner_country.getSelectedItemPosition() != 0) {
			selectedCountry = country_name[spinner_country
					.getSelectedItemPosition() - 1];
			selected_country_code_number = country_code_number[spinner_country
					.getSelectedItemPosition() - 1];
		} else {
			selectedCountry = "";
			selected_country_code_number = "";
		}
	}

	// To get the data from the list of array of string and returns the string
	// array
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String[] data;
		// A null result becomes {"-"}; otherwise there is one value per row, in country-name
		// order.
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

}
