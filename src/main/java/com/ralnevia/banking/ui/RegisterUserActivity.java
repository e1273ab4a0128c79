/*
 * Collects the first registration step: first and last name, a mobile number and email each
 * entered twice, a zip code, a password, a country from a spinner filled from the local country
 * table with flag images, and a birth date picked in a dialog. Pressing send copies the field text
 * into the activity's fields and runs check_validation. Only when that reports no problem does it
 * build a RegisterUserHelper, prepare the registration request with the country and mobile number,
 * and show the entries for confirmation. The date listener and onCreateDialog share the year,
 * month and day fields.
 */
package com.ralnevia.banking.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.app.helper.RegisterUserHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.helper.ConfirmationHelper;

import java.util.Calendar;
import java.util.List;

public class RegisterUserActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnSend;
	private String firstName;
	private String lastName;
	private String stateOrRegionOrCountry;
	private String cityOrTown;
	private String address;
	private String zipOrPostalCode;
	private String selectedIdType;
	private String idNum;
	private String referredBy;
	private String passportCountry;
	private String password;
	private String selectedCountry;
	private String mobileNum;
	private String emailAddress;
	private String id_type[];
	private String[] country_name;
	private String[] country_code;
	Button btn_DOB;
	/**
	 * Stays empty until onDateSet runs; check_validation treats an empty or blank value as a
	 * missing birth date.
	 */
	private String strBirthDate = "";
	private String gender = "";

	/**
	 * Key passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 999;

	/**
	 * Shared by onCreateDialog and the date listener; month is zero-based as in Calendar, so
	 * January is 0.
	 */
	private int year;
	private int month;
	private int day;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_user);

        // Must run before the listener is set, because btnSend is only assigned inside
        // initWidgets.
        initWidgets();

		btnSend.setOnClickListener(this);
	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);

		DBHelper dbh = new DBHelper(this);

		// Rows come back sorted by name, each holding the name and then the code, so columns 0 and
		// 1 below stay in matching order.
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name", "country_code_text" }, null,
				null, null, null, "country_name ASC");

		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);

		MySpinner spinner_country = (MySpinner) findViewById(R.id.spinner_country);

		// Image ids are looked up from the codes, so imageIds[i] belongs to country_name[i] in the
		// adapter.
		int imageIds[] = RalneViaApp.getResId(country_code, this, R.drawable.class);

		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		spinner_country.setAdapter(adapter);

		// Date Picker
		btn_DOB = (Button) findViewById(R.id.btn_birth_date);
		btn_DOB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}

		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// set date picker as current date
			Calendar c = Calendar.getInstance();
			// Opens the picker at today's date by overwriting the shared year, month and day
			// fields.
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when a date has been picked; formats it as dd-MM-yyyy
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// Pads day and month to two digits and adds one to the zero-based month: picking 5
			// March 2001 arrives as day 5, month 2 and gives 05-03-2001.
			strBirthDate = (day > 9 ? day : "0" + day)
					+ "-"
					+ ((month + 1) > 9 ? (month + 1) : "0" + (month + 1))
					+ "-" + year + "";

			btn_DOB.setText(strBirthDate);

		}
	};

	/**
	 * Pulls one column out of each row into an array of the same length, keeping row order; rows
	 * {A, a} and {B, b} with position 1 give {a, b}. A null list yields the single entry "-", so
	 * the spinner still has an item.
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

	@Override
	public void onClick(View view) {
		// Fields are refreshed from the views first so the helper and popup see the current text;
		// nothing is prepared or confirmed while check_validation returns true.
		collectValuesEnteredByUser();
		if (!check_validation()) {
			RegisterUserHelper regUserHelper = new RegisterUserHelper(
					firstName, lastName, stateOrRegionOrCountry, cityOrTown,
					address, zipOrPostalCode, selectedIdType, idNum,
					strBirthDate, referredBy, passportCountry, password,
					emailAddress, gender, this);

			// Country and mobile number go to this call rather than to the constructor.
			regUserHelper.prepareRegistrationRequest(selectedCountry,
					mobileNum);

			showConfirmationPopup();

		}
	}

	/**
	 * Reads only the views this step shows; the country is taken as the toString form of the
	 * spinner's selected item.
	 */
	public void collectValuesEnteredByUser() {

		firstName = ((EditText) findViewById(R.id.edt_first_name)).getText()
				.toString();
		lastName = ((EditText) findViewById(R.id.edt_last_name)).getText()
				.toString();
		mobileNum = ((EditText) findViewById(R.id.editCustomerMobileNum)).getText()
				.toString();
		emailAddress = ((EditText) findViewById(R.id.edt_email_id)).getText().toString();
		MySpinner selCountry = (MySpinner) findViewById(R.id.spinner_country);
		selectedCountry = selCountry.getSelectedItem().toString();
		zipOrPostalCode = ((EditText) findViewById(R.id.edt_zip_postal_code))
				.getText().toString();
		password = ((EditText) findViewById(R.id.edt_password)).getText()
				.toString();

	}

	// Returns true when any input is invalid
	private boolean check_validation() {
		boolean result = false;

		// Checks are chained with ||, so evaluation stops at the first failing one. The order is
		// required fields, email format, matching confirmations, special characters, then minimum
		// lengths: 10 for the mobile number and 8 for the password.
		if (!RalneViaApp
				.validateForNull((EditText) findViewById(R.id.edt_first_name),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_last_name),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_zip_postal_code),
										getString(R.string.mandatory_msg))
				|| !RalneViaApp
				.validateForNull(
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateEmail(
								(EditText) findViewById(R.id.edt_email_id),
								getString(R.string.mandatory_msg),
								getString(R.string.invalid_email_msg))
				|| !RalneViaApp.isequal(
						(EditText) findViewById(R.id.editCustomerMobileNum),
						(EditText) findViewById(R.id.editConCustomerMobileNum),
						getString(R.string.unequal_mob_msg))
				|| !RalneViaApp
						.isequal(
								(EditText) findViewById(R.id.edt_email_id),
								(EditText) findViewById(R.id.edt_con_email_id),
								getString(R.string.unequal_email_msg))
				|| !RalneViaApp
						.isNotSpecial(
								(EditText) findViewById(R.id.edt_first_name),
								getString(R.string.special_char_msg))
				|| !RalneViaApp
						.isNotSpecial(
								(EditText) findViewById(R.id.edt_last_name),
								getString(R.string.special_char_msg))
				|| !RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.min_len_msg) + " 10 digits",
								10)
				||	!RalneViaApp
				.isMinLength(
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.min_len_msg) + " 8 characters",
						8)
				
		) {
			result = true;
			return result;
		}
		// Reached only after every field check passes; an unset birth date is reported with a long
		// toast.
		if(strBirthDate.trim().equals("")){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_date), Toast.LENGTH_LONG).show();
			result = true;
			return result;
		}

		return result;
	}
	
	private void showConfirmationPopup() {
		// Labels and values are matched by position, so both arrays must keep the same order and
		// length, seven each.
		String MenuPrintOut[] = { "First Name","Last name","Country", 
				"Zip/Postal Code", 
				"Birth Date",
				"Password",
				"Email Address",
				};
		
		String MenuEntry[] = {firstName,lastName,selectedCountry,
				zipOrPostalCode, 
				strBirthDate,
				password,
				emailAddress,
				};

		ConfirmationHelper confirmation = new ConfirmationHelper(
				RegisterUserActivity.this);

		confirmation.ConfirmEntries(MenuPrintOut, MenuEntry);

	}

}
