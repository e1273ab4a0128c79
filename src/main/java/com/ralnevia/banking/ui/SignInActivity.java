/*
 * Shows a sign-in form for email, password and mobile number, with a country spinner whose
 * selection puts that country's code number in txtCustMobCode. initWidgets loads the country table
 * once into three parallel arrays. It also wires two tappable text spans that replace this screen
 * with the disclaimer or PIN sign-in screen. onClick calls collectValuesEnteredByUser before
 * either validation method, because both read the snapshotted mobNo. When validation passes,
 * submit stores a new SignInHelper on the shared RalneViaApp instance and prepares its request.
 * Forgot-password first shows a confirm dialog, then does the same with a ForgotPasswordHelper.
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
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ForgotPasswordHelper;
import com.ralnevia.helper.SignInHelper;

import java.util.List;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

	private Button btnSubmit;
	private EditText editEmail, editPassword, editMobNo;
	private TextView txt_new_user, txt_existing_user_withpin, txt_forgot_password;
	TextView txtCustMobCode;
	/**
	 * Parallel arrays built from the same query rows, so index i of each refers to the same
	 * country and spinner positions index them directly.
	 */
	private String[] country_name;
	private String[] country_code, country_code_number;
	private MySpinner spinner_country;
	private String emailid, password, mobNo;
	boolean isRegisteredUser = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_layout);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		initWidgets();

		// This code is for isRegisteredUser value get
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isRegisteredUser = bundle.getBoolean("isRegisteredUser");
		}
		// The lv_head_regist header is hidden only when the caller passed isRegisteredUser as
		// true; a missing extra leaves it shown.
		if (isRegisteredUser) {
			((LinearLayout) findViewById(R.id.lv_head_regist))
					.setVisibility(View.GONE);
		}
		// Button action
		btnSubmit.setOnClickListener(this);
		// Both listeners route to onClick below, which switches on the view id.
		txt_forgot_password.setOnClickListener(this);
	}

	public void initWidgets() {
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		editEmail = (EditText) findViewById(R.id.edt_email_id);
		editPassword = (EditText) findViewById(R.id.edt_signin_pwd);
		editMobNo = (EditText) findViewById(R.id.editCustomerMobileNum);
		txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_pwd);
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);

		// To populate data into country spinner
		DBHelper dbh = new DBHelper(this);
		// Rows come back sorted by country name, and each row's columns follow the projection
		// order, which is why indexes 0, 1 and 2 are used below.
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name", "country_code_text",
						"country_code_number" }, null, null, null, null,
				"country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);

		// One empty label per country, so each row shows only its image; the length must equal
		// country_code so positions line up with image_int_array and country_code_number.
		String[] blank = new String[country_code.length];
		for (int iTemp = 0; iTemp < blank.length; ++iTemp) {
			blank[iTemp] = "";
		}

		spinner_country = (MySpinner) findViewById(R.id.spinner_country);// Select
																			// Country
		int[] image_int_array = RalneViaApp.getResId(country_code,
				SignInActivity.this, R.drawable.class);
		// image_int_array holds one drawable id per country code, from RalneViaApp.getResId
		// against R.drawable, and pairs with the blank labels by position.
		EnhancedArrayAdapter dataAdapter_country = new EnhancedArrayAdapter(
				this, android.R.layout.simple_spinner_item, blank,
				image_int_array);
		spinner_country.setAdapter(dataAdapter_country);
		spinner_country
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Performing action onItemSelected and onNothing selected
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						// This adapter has no placeholder row, so position indexes
						// country_code_number directly with no offset.
						if (parentView.getItemAtPosition(position) != null) {
							String selected_country_code_number = country_code_number[position];
							txtCustMobCode.setVisibility(View.VISIBLE);
							txtCustMobCode.setText(selected_country_code_number);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		txt_new_user = (TextView) findViewById(R.id.tv_new_user_click);
		txt_existing_user_withpin = (TextView) findViewById(R.id.tv_existing_user_withpin_click);

		// Both spans start their target screen and then finish this one, so Back does not return
		// to this form.
		ClickableSpan newUserClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View tv) {

				Intent intent = new Intent(SignInActivity.this,
						DisclaimerActivity.class);
				startActivity(intent);
				SignInActivity.this.finish();
			}
		};

		ClickableSpan existingUserWithPinClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View tv) {

				Intent intent = new Intent(SignInActivity.this,
						SignInWithPinActivity.class);
				startActivity(intent);
				SignInActivity.this.finish();
			}
		};

		SpannableString nwUserspan = new SpannableString(
				getResources().getString(R.string.lbl_new_user_click_here));
		// The offsets are fixed character positions in the lbl_new_user_click_here text, with the
		// end exclusive, so characters 24 to 28 are tappable and red; editing that string without
		// updating them moves or breaks the link.
		nwUserspan.setSpan(newUserClickableSpan, 24, 29,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nwUserspan.setSpan(new ForegroundColorSpan(Color.RED), 24, 29,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		txt_new_user.setText(nwUserspan);
		// LinkMovementMethod is what delivers taps to a ClickableSpan; without it the span is
		// drawn but never fires.
		txt_new_user.setMovementMethod(LinkMovementMethod.getInstance());

		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
		StyleSpan boldSpan1 = new StyleSpan(android.graphics.Typeface.BOLD);

		SpannableString existingUserspan = new SpannableString(getResources()
				.getString(R.string.lbl_existing_user_withpin_click_here));
		// Characters 54 to 58 become the red link, and 19 to 21 and 27 to 38 are bolded; each bold
		// range needs its own StyleSpan, because setting one span object twice only moves it.
		existingUserspan.setSpan(existingUserWithPinClickableSpan, 54, 59,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		existingUserspan.setSpan(new ForegroundColorSpan(Color.RED), 54, 59,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		existingUserspan.setSpan(boldSpan, 19, 22,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		existingUserspan.setSpan(boldSpan1, 27, 39,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		txt_existing_user_withpin.setText(existingUserspan);
		txt_existing_user_withpin.setMovementMethod(LinkMovementMethod
				.getInstance());

	}

	@Override
	public void onClick(View v) {
		String tokenName = "";
		final CustomDialog dialog;
		switch (v.getId()) {
		case R.id.txt_forgot_pwd:
			// The snapshot must be refreshed first, since check_forgotPin_validation and the OK
			// handler read mobNo.
			collectValuesEnteredByUser();
			if (!check_forgotPin_validation()) {
				Button butOK = new Button(this);
				butOK.setText(getResources().getString(R.string.btnOkayLabel));
				Button butCancel = new Button(this);
				butCancel.setText(getResources().getString(
						R.string.btnCancelLabel));
				// The dialog is built only when validation passes; its OK and Cancel buttons are
				// plain Buttons, and both of their listeners dismiss it.
				dialog = new CustomDialog(SignInActivity.this, getResources()
						.getString(R.string.app_name), getResources()
						.getString(R.string.lbl_pwd_send_to_email), butOK,
						butCancel, null);
				butOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// A fresh ForgotPasswordHelper replaces any earlier one on the application
						// object, and its check flag is set before the request is prepared with
						// the mobNo captured when the link was tapped.
						String tokenName = "FORGOT_PASSWORD";
						RalneViaApp.getMyapp().forgot_password_helper = new ForgotPasswordHelper();
						RalneViaApp.getMyapp().forgot_password_helper
								.setPassord_valid_check(true);
						RalneViaApp.getMyapp().forgot_password_helper
								.prepareSignIntransferRequest(tokenName, mobNo,
										SignInActivity.this);

					}
				});
				butCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setFont(this);
				dialog.show();
			}
			break;
		case R.id.btn_submit:
			collectValuesEnteredByUser();
			// check_validation returns true on error, so the request is prepared only when every
			// check passed.
			if (!check_validation()) {
				tokenName = "SIGN_IN_REQ";
				// The new SignInHelper replaces any previous one on RalneViaApp and gets its check
				// flag set before preparetransferRequest runs with this activity as context.
				RalneViaApp.getMyapp().sign_in_helper = new SignInHelper(
						"2340000000000", mobNo, emailid, password, "0");
				RalneViaApp.getMyapp().sign_in_helper
						.setSignin_req_check(true);
				RalneViaApp.getMyapp().sign_in_helper
						.preparetransferRequest(tokenName, SignInActivity.this);
			}
			break;

		}

	}

	// Returns true when any entered value is invalid
	private boolean check_validation() {
		// Each RalneViaApp helper returns true when its field passes, and each later check runs
		// only while checkError is still true. The first failing field therefore stops the chain:
		// password present, mobile present, email valid, then password at least 8 characters.
		boolean checkError;
		checkError = RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_signin_pwd),
				getString(R.string.mandatory_msg));
		if (checkError) {
			checkError = RalneViaApp.validateForNull(
					(EditText) findViewById(R.id.editCustomerMobileNum),
					getString(R.string.mandatory_msg));
		}
		if (checkError) {
			checkError = RalneViaApp.validateEmail(
					(EditText) findViewById(R.id.edt_email_id),
					getString(R.string.mandatory_msg),
					getString(R.string.invalid_email_msg));
		}
		if (checkError) {
			checkError = RalneViaApp
					.isMinLength(
							(EditText) findViewById(R.id.edt_signin_pwd),
							getString(R.string.min_len_msg)
									+ " 8 characters", 8);
		}

		// Here the meaning flips to true-on-error. A fully passing chain becomes false unless the
		// mobile number starts with 234 and is shorter than 13 characters. For example, a
		// 10-character number starting with 234 returns true, while a number not starting with 234
		// skips that check.
		if (checkError) {
			checkError = false;
			if (mobNo.trim().startsWith("234")) {
				checkError = !RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.min_len_msg)
										+ " 13 characters", 13);
			}
		} else {
			// Any failure earlier in the chain is reported as an error.
			checkError = true;
		}
		return checkError;
	}

	// Returns true when the mobile number is invalid
	private boolean check_forgotPin_validation() {
		boolean checkError;
		// validateForNull returns true when the mobile field has a value; an empty field makes
		// this method return true, meaning invalid.
		checkError = RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.editCustomerMobileNum),
				getString(R.string.mandatory_msg));

		if (!checkError) {
			checkError = true;
		} else {
			checkError = false;
			// A present number is valid unless it starts with 234 and is under 13 characters, the
			// same rule the sign-in check applies.
			if (mobNo.trim().startsWith("234")) {
				checkError = !RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.min_len_msg)
										+ " 13 characters", 13);
			}
		}

		return checkError;
	}

	private void collectValuesEnteredByUser() {
		// These snapshots are what the validators and request helpers read, so each click path
		// calls this first.
		emailid = editEmail.getText().toString();
		password = editPassword.getText().toString();
		mobNo = editMobNo.getText().toString();
	}

	// To get the data from the list of array of string and returns the string
	// array
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String[] data;
		// A null query result yields the one-element array {"-"}, so the country arrays hold one
		// entry instead of none. Otherwise each row contributes its column at positionInList in
		// query order; for example, two rows with positionInList 2 give their two code numbers.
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
