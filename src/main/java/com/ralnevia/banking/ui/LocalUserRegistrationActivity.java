/*
 * Collects address, birth date and password details for a user whose name, email and mobile number
 * arrive as intent extras. It then builds an existing-user registration request and hands a
 * summary to ConfirmationHelper. onCreate reads the extras before initWidgets, so the welcome note
 * and mobile field can use them, while the country comes from the app singleton. On Send, the form
 * is copied into fields and check_validation runs its chain of checks. Only when no check fails is
 * RegisterUserHelper prepared and the confirmation shown.
 */
package com.ralnevia.banking.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.RegisterUserHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.helper.ConfirmationHelper;

import java.util.Calendar;

public class LocalUserRegistrationActivity extends BaseActivity implements View.OnClickListener{

	private Button btnSend;

	/**
	 * These start as empty strings; selectedIdType, idNum, referredBy and passportCountry are
	 * never reassigned here, so RegisterUserHelper receives them empty.
	 */
	private String firstName = "";
	private String lastName = "";
	private String emailAddress = "";
	private String mobileNum;
	private String zipOrPostalCode = "";
	private String address = "";
	private String cityOrTown = "";
	private String stateOrRegionOrCountry = "";
	private String idNum = "";
	private String referredBy = "";
	private String password = "";
	private String selectedIdType = "";
	private String passportCountry = "";
	private String strBirthDate = "";
	private String gender = "";
	private String selectedCountry;
	private EditText edt_country;
	private EditText edt_mob_no;
	String gender_type[] = { "Male", "Female" };
	private String selectedCountryCodeTxt;

	Button btn_DOB;
	private int year;
	private int month;
	private int day;

	MySpinner spinner_gender;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.existing_user_register);

		// If Intent Data is not null
		Bundle extras = getIntent().getExtras();
		// When the bundle is absent, the names and email keep their empty defaults and mobileNum
		// stays null; when it is present, each field takes the extra's value.
		if (extras != null) {
			firstName = extras.getString("firstName");
			lastName = extras.getString("lastName");
			emailAddress=extras.getString("emailAddress");
			mobileNum =extras.getString("mobileNum");
		}

		// Initialize Widgets
		initWidgets();

		// On click Listener
		btnSend.setOnClickListener(this);
	}

	public void initWidgets() {
		// Fetch Country details from Singleton Class
		selectedCountry = RalneViaApp.getMyapp().sign_in_with_pin_helper
				.getSelectedCountryName();

		edt_country = (EditText) findViewById(R.id.edt_country);
		// The code text looked up for the selected country picks a flag drawable, and a null or
		// blank code leaves the field without a flag.
		selectedCountryCodeTxt = RalneViaApp.getMyapp().country.getSelectedCountryData(selectedCountry, this).getCountryTxtCode();

		if ((selectedCountryCodeTxt != null) && (!selectedCountryCodeTxt.trim().equals(""))) {
			edt_country.setCompoundDrawablesWithIntrinsicBounds(
					RalneViaApp.getResId(selectedCountryCodeTxt,
							this, R.drawable.class), 0, 0, 0);
		}
		edt_country.setText(selectedCountry);

		spinner_gender =	(MySpinner) findViewById(R.id.spinner_gender);

		//Textfields for Mobile Num
		edt_mob_no = (EditText) findViewById(R.id.edt_mobile_number);
		edt_mob_no.setText(mobileNum);

		// Button Send
		btnSend = (Button) findViewById(R.id.btn_send);
			
		//Date of Birth Picker
		btn_DOB = (Button) findViewById(R.id.btn_birth_date);
		btn_DOB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// DATE_DIALOG_ID routes this request to onCreateDialog, which builds the picker.
				showDialog(DATE_DIALOG_ID);

			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocalUserRegistrationActivity.this,
				android.R.layout.simple_spinner_item, gender_type);

		spinner_gender.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected,
				LocalUserRegistrationActivity.this));

		TextView welcome_note = (TextView)findViewById(R.id.tv_welcome_note);
		// The full name fills the format placeholder in lbl_welcome_note, and the result is parsed
		// as HTML.
		String str_welcome =  String.format(getString(R.string.lbl_welcome_note),firstName + ' ' + lastName);
		welcome_note.setText((Html
				.fromHtml(str_welcome)));

	}



	// Show dialog box to select the Date of Birth
	static final int DATE_DIALOG_ID = 999;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// The picker is seeded with the current date, which also overwrites year, month and day
		// until a date is chosen.
		case DATE_DIALOG_ID:
			// set date picker as current date
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when a date is set in the dialog, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// Builds DD-MM-YYYY with zero padding, shifting month by one because Calendar months
			// start at 0. Picking 5 March 1990 gives day 5, month 2 and the string "05-03-1990".
			strBirthDate = (day > 9 ? day : "0" + day) + "-"
					+ ((month) + 1 > 9 ? ((month) + 1) : "0" + ((month) + 1))
					+ "-" + year + "";
			btn_DOB.setText(strBirthDate);
		}
	};

	//Submit Button click event
	@Override
	public void onClick(View arg0) {
		// Collect all entered values
		collectValuesEnteredByUser();

		// Check all the validations
		boolean blnValid = check_validation();
		// check_validation returns true on failure, so this empty branch does nothing and the user
		// stays on the form.
		if (blnValid) {

		}

		// Prepare the existing-user registration request
		else {

			RegisterUserHelper regUserHelper = new RegisterUserHelper(
					firstName, lastName, stateOrRegionOrCountry, cityOrTown,
					address, zipOrPostalCode, selectedIdType, idNum,
					strBirthDate, referredBy, passportCountry, password,
					emailAddress, gender,this);
			// The request is prepared before the confirmation is shown, using the country from the
			// singleton and the mobile number from the intent.
			regUserHelper.prepareRegistrationExistingUserRequest(selectedCountry,mobileNum);

			// Navigate to Confirmation Helper Class to confirm and edit Details
			String str_menu[] = { "First Name", "Last name", "Country",
					"City/Town", "Street Address", "Zip/Postal Code",
					"Birth Date", "Password", "Email Address" };
			// Labels and values are matched by index, so both arrays must keep the same order and
			// length of nine entries.
			String str_value[] = { firstName, lastName, selectedCountry,
					cityOrTown, address, zipOrPostalCode, strBirthDate,
					password, emailAddress };
			RalneViaApp.getMyapp().registerData.setClearUserFlag(true);
			ConfirmationHelper confirmhelper = new ConfirmationHelper(
					this);
			confirmhelper.ConfirmEntries(str_menu, str_value);
		}
	}

	/**
	 * Copies the current text of each form field into its member for the request and the
	 * confirmation summary; the gender spinner's selected item is stored in its string form.
	 */
	public void collectValuesEnteredByUser() {
		// Get Textfields
		address = ((EditText) findViewById(R.id.edt_street_address)).getText()
				.toString();
		cityOrTown = ((EditText) findViewById(R.id.edt_city_town)).getText()
				.toString();
		stateOrRegionOrCountry = ((EditText) findViewById(R.id.edt_state_region_county))
				.getText().toString();
		zipOrPostalCode = ((EditText) findViewById(R.id.edt_zip_postal_code))
				.getText().toString();
		password = ((EditText) findViewById(R.id.edt_password)).getText()
				.toString();
		emailAddress = ((EditText) findViewById(R.id.edt_con_email_id)).getText()
				.toString();

		//get spinner values
		gender = ((MySpinner)findViewById(R.id.spinner_gender)).getSelectedItem()
				.toString();
	}

	// Returns true when validation fails
	private boolean check_validation()
	{
		// cancel starts true and becomes false only when every nested check passes, in this order:
		// street, city, state or region, zip, email, non-empty password, password of at least 8
		// characters, password matching its confirmation, then a chosen birth date. The first
		// failing check stops the chain.
		boolean cancel=true;
		//Check Field
		if (RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_street_address), getString(R.string.mandatory_msg))) {

			if (RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_city_town),
					getString(R.string.mandatory_msg))) {

				if (RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_state_region_county),
						getString(R.string.mandatory_msg))) {

					if (RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_zip_postal_code),
							getString(R.string.mandatory_msg))) {

						if(RalneViaApp.validateEmail((EditText)findViewById(R.id.edt_con_email_id), getString(R.string.mandatory_msg), getString(R.string.invalid_email_msg)))
						{
							if(RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_password), getString(R.string.mandatory_msg)))
							{
								if(RalneViaApp.isMinLength((EditText) findViewById(R.id.edt_password), getString(R.string.min_len_msg) + " 8 characters", 8))
								{


									if (RalneViaApp.isequal((EditText) findViewById(R.id.edt_password), (EditText) findViewById(R.id.edt_con_password),getString(R.string.old_new_password_len_msg))) {

								// The birth date is only set by the picker callback, so an empty
								// string means no date was chosen, and a toast is shown.
								if (strBirthDate.trim().equals(""))
									Toast.makeText(getApplicationContext(),
											getResources().getString(R.string.invalid_date),
											Toast.LENGTH_LONG).show();
								else {

									cancel=false;
								}//else
							}//if
									
							}//min len
							
							}///password		
						}//email	
					}//zip code
				}//state region
			}//city town
		}//street address
		return cancel;
	}
} // End of Class
