/*
 * Second step of a user sign-up form. It takes name, email, mobile number, country and gender from
 * the launching intent's extras. It then gathers address, password, PIN, referral and birth date
 * on this screen and validates them. Valid data goes to RegisterUserHelper to build the request,
 * and to ConfirmationHelper to show the entries for review. Address-type fields, referral and
 * birth date are restored from app-level persisted data on start and saved back on back press.
 * Focus listeners show a confirmed or error icon per field, while the send button reruns the full
 * validation chain.
 */
package com.ralnevia.banking.ui.services;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.helper.RegisterUserHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ConfirmationHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Only btnSend is registered with this activity as its click listener, so onClick below handles
 * the send action alone.
 */
public class Service_RegisterUserSecondActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * year, month and day hold the picker's date; onCreateDialog resets them to today and
	 * onDateSet overwrites them with the chosen date, month being zero-based as in Calendar.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Id passed to showDialog from the birth date button and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 999;
	Button btn_DOB;
	// UI Widgets
	private HeaderComponent head;
	private Button btnSend;

	private String selectedCountry;

	private String address;
	private String cityOrTown;
	private String stateOrRegionOrCountry;
	private String zipOrPostalCode;
	private String[] id_type;
	private String selectedIdType;
	private String idNum;
	/**
	 * Starts empty, and check_validation treats a blank value as a missing date, so the picker or
	 * restored data must set it before a send can pass.
	 */
	private String strBirthDate = "";
	private String referredBy;
	private String passportCountry;
	private String password;
	private String mobileNum;
	private String firstName;
	private String lastName;
	private String emailAddress;

	private String gender = "";

	private String createPin = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_register_user_second);

		RalneViaApp.getMyapp()
				.changeChildrenFont(
						(ViewGroup) findViewById(R.id.scrlVwRegisterUser),
						Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// With no extras, firstName, lastName, emailAddress, mobileNum and selectedCountry stay
		// null and are passed on as null; gender keeps its empty default.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			firstName = extras.getString("firstName");
			lastName = extras.getString("lastName");
			emailAddress = extras.getString("emailAddress");
			mobileNum = extras.getString("mobileNum");
			selectedCountry = extras.getString("selectedCountry");
			gender = extras.getString("gender");
		}

		// get the header and show its info button
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		Button butInfo = head.getHeaderButtonRightInfo();
		butInfo.setVisibility(View.VISIBLE);

		butInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Button butOK = new Button(
						Service_RegisterUserSecondActivity.this);
				butOK.setText(getResources().getString(R.string.btnOkayLabel));

				// The dialog gets the three instruction strings joined by blank lines and only the
				// OK button, with null for the other two button slots.
				final CustomDialog dialog = new CustomDialog(
						Service_RegisterUserSecondActivity.this, "PocketMoni.!",
						getResources().getString(R.string.regist_instruct_1)
								+ "\n\n"
								+ getResources().getString(
										R.string.regist_instruct_2) + "\n\n"
								+ getResources().getString(
										R.string.regist_instruct_3), butOK,
						null, null);

				// The dialog is declared final so this nested listener can dismiss it.
				butOK.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setFont(Service_RegisterUserSecondActivity.this);

				dialog.show();
			}

		});

		// initialize internal variables and UI components
		initWidgets();

		btnSend.setOnClickListener(this);

		RalneViaApp.getMyapp().initTabContent(this);

		// Rule 0 only needs non-blank text, so the length argument is ignored for the four address
		// fields.
		focusChangeValidationNormal((EditText) findViewById(R.id.edt_street_address), (ImageView) findViewById(R.id.iv_street_address), 0, 0);

		focusChangeValidationNormal((EditText) findViewById(R.id.edt_city_town), (ImageView) findViewById(R.id.iv_city_town), 0, 0);

		focusChangeValidationNormal((EditText) findViewById(R.id.edt_state_region_county),
				(ImageView) findViewById(R.id.iv_state_region_country), 0, 0);

		focusChangeValidationNormal((EditText) findViewById(R.id.edt_zip_postal_code),
				(ImageView) findViewById(R.id.iv_zip_postal_code), 0, 0);

		// Rule 3 with 8 needs non-blank text at least 8 characters long, for example "abc12345"
		// passes and "abc1234" fails, matching the isMinLength check in check_validation.
		focusChangeValidationNormal((EditText) findViewById(R.id.edt_password), (ImageView) findViewById(R.id.iv_password), 3, 8);

		// The confirm icon refreshes only when the confirm field loses focus, so editing the
		// password afterwards leaves its icon unchanged until the confirm field is left again.
		focusChangeValidationEquality((EditText) findViewById(R.id.edt_con_password), (EditText) findViewById(R.id.edt_password),
				(ImageView) findViewById(R.id.iv_con_password));

		// Rule 3 here accepts four or more characters, while check_validation demands exactly 4
		// through isFixLength, so the icon can show confirmed for a PIN that send rejects.
		focusChangeValidationNormal((EditText) findViewById(R.id.edt_create_pin), (ImageView) findViewById(R.id.iv_create_pin), 3, 4);

		focusChangeValidationEquality((EditText) findViewById(R.id.edt_confirm_create_pin),
				(EditText) findViewById(R.id.edt_create_pin), (ImageView) findViewById(R.id.iv_confirm_create_pin));
	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);

		// DOB
		btn_DOB = (Button) findViewById(R.id.btn_birth_date);

		btn_DOB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		// Runs after btn_DOB is assigned because restoring a birthday writes its text onto that
		// button.
		getPersistedDataIfAny();
	}

	/**
	 * Each saved value is applied only when it is non-null and non-blank after trimming. Restored
	 * address fields get the confirmed icon without running their validity rule, and referredBy
	 * has no icon. A restored birthday also fills strBirthDate, so check_validation sees it.
	 */
	private void getPersistedDataIfAny() {
		String persist_add = RalneViaApp.getMyapp().getPersistedData("address"); 
		String persist_cityTown = RalneViaApp.getMyapp().getPersistedData("cityOrTown"); 
		String persist_state_region = RalneViaApp.getMyapp().getPersistedData("stateOrRegionOrCountry"); 
		String persist_zip_postal = RalneViaApp.getMyapp().getPersistedData("zipOrPostalCode"); 
		String persist_referred = RalneViaApp.getMyapp().getPersistedData("referredBy");
		String persist_birthday = RalneViaApp.getMyapp().getPersistedData("strBirthDate");
		
		if(persist_add != null && !persist_add.trim().equals("")) {
			((EditText)findViewById(R.id.edt_street_address)).setText(persist_add);
			((ImageView) findViewById(R.id.iv_street_address)).setImageResource(R.drawable.ic_confirmed);
			((ImageView) findViewById(R.id.iv_street_address)).setVisibility(View.VISIBLE);
		}
		if(persist_cityTown != null && !persist_cityTown.trim().equals("")) {
			((EditText)findViewById(R.id.edt_city_town)).setText(persist_cityTown);
			((ImageView) findViewById(R.id.iv_city_town)).setImageResource(R.drawable.ic_confirmed);
			((ImageView) findViewById(R.id.iv_city_town)).setVisibility(View.VISIBLE);
		}
		if(persist_state_region != null && !persist_state_region.trim().equals("")) {
			((EditText)findViewById(R.id.edt_state_region_county)).setText(persist_state_region);
			((ImageView) findViewById(R.id.iv_state_region_country)).setImageResource(R.drawable.ic_confirmed);
			((ImageView) findViewById(R.id.iv_state_region_country)).setVisibility(View.VISIBLE);
		}
		if(persist_zip_postal != null && !persist_zip_postal.trim().equals("")) {
			((EditText)findViewById(R.id.edt_zip_postal_code)).setText(persist_zip_postal);
			((ImageView) findViewById(R.id.iv_zip_postal_code)).setImageResource(R.drawable.ic_confirmed);
			((ImageView) findViewById(R.id.iv_zip_postal_code)).setVisibility(View.VISIBLE);
		}
		if(persist_referred != null && !persist_referred.trim().equals("")) {
			((EditText)findViewById(R.id.edt_referred_by)).setText(persist_referred);
		}
		if(persist_birthday != null && !persist_birthday.trim().equals("")) {
			strBirthDate = persist_birthday;
			btn_DOB.setText(persist_birthday);
		}
	}

	/**
	 * Called on preparing dialog which will be shown when asked for Date
	 * Selection
	 */
	// DOB
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity.showDialog calls this only the first time an id is shown and reuses the dialog
		// after that, so the picker opens at the date of its first creation.
		switch (id) {
		case DATE_DIALOG_ID:

			// set date picker as current date
			final Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		// Ids other than DATE_DIALOG_ID create no dialog.
		return null;
	}

	/**
	 * Takes the user specified date and formats it for displaying
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// Builds dd-MM-yyyy with zero padding and month shifted from zero-based, for example
			// year 1990, month 2, day 5 gives "05-03-1990".
			strBirthDate = new StringBuilder()
					// Month is 0 based, just add 1
					.append(day > 9 ? day : "0" + day).append("-")
					.append((month + 1) > 9 ? (month + 1) : "0" + (month + 1))
					.append("-").append(year).append("").toString();

			Button myBtn = btn_DOB;
			myBtn.setText(strBirthDate);
		}
	};

	// simple converter utility
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		// Copies column positionInList from each row into a flat array, for example rows {"a","b"}
		// and {"c","d"} at position 1 give {"b","d"}. Every row must be longer than
		// positionInList, and a null list gives the single entry "-".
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
	 * check_validation returns true when something is invalid, so registration proceeds only on a
	 * false result.
	 */
	@Override
	public void onClick(View view) {
		// Validation
		collectValuesEnteredByUser();

		if (!check_validation()) {
			// Arguments are positional and must keep the order of the helper's constructor
			// parameters.
			RegisterUserHelper regUserHelper = new RegisterUserHelper(
					firstName, lastName, stateOrRegionOrCountry, cityOrTown,
					address, zipOrPostalCode, selectedIdType, idNum,
					strBirthDate, referredBy, passportCountry, password,
					emailAddress, gender, this);

			regUserHelper.prepareRegistrationRequest(selectedCountry,
					mobileNum, createPin);

			// Labels and values are parallel arrays, with label i shown beside value i, so adding
			// or removing a field means changing both at the same index.
			String[] selectedMenu = new String[] { "First Name", "Last name",
					"Country", "City/Town", "Street Address", "Zip/Postal Code",
					"Birth Date", "Reffered By", "Password", "Email Address"};
			String[] selectedValue = new String[] { firstName, lastName,
					selectedCountry, cityOrTown, address, zipOrPostalCode,
					strBirthDate, referredBy, password, emailAddress};

			// Sets the clear flag on the shared registration data before the confirmation step is
			// shown.
			RalneViaApp.getMyapp().registerData.setClearUserFlag(true);
			new ConfirmationHelper(this).ConfirmEntries(selectedMenu,
					selectedValue);
		}

	}

	/**
	 * Birth date is not read here because strBirthDate is already kept current by the picker and
	 * by restored data.
	 */
	public void collectValuesEnteredByUser() {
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
		
		referredBy = ((EditText) findViewById(R.id.edt_referred_by)).getText().toString();
		
		createPin = ((EditText) findViewById(R.id.edt_create_pin)).getText().toString();
	}

	/**
	 * Returns true on failure. The && chain stops at the first failing check, in the order
	 * address, city, region, zip, password present, password length 8, password confirmed, PIN
	 * present, PIN exactly 4, PIN confirmed.
	 */
	private boolean check_validation() {
		boolean flg = false;

		if (RalneViaApp.validateForNull(
				(EditText) findViewById(R.id.edt_street_address),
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
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.isMinLength(
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.min_len_msg)+" "+"8 characters", 8)
				&& RalneViaApp.isequal(
						(EditText) findViewById(R.id.edt_password),
						(EditText) findViewById(R.id.edt_con_password),
						getString(R.string.old_new_password_len_msg))
				&& RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_create_pin),
						getString(R.string.mandatory_msg))
				&& RalneViaApp.isFixLength(
						(EditText) findViewById(R.id.edt_create_pin),
						getString(R.string.pin_len_msg), 4)
				&& RalneViaApp.isequal(
						(EditText) findViewById(R.id.edt_create_pin),
						(EditText) findViewById(R.id.edt_confirm_create_pin),
						getString(R.string.old_new_password_len_msg))) {
			// Birth date is checked only after every field check passes, and only this case shows
			// a toast here.
			if (strBirthDate.trim().equals("")) {
				flg = true;
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.invalid_date),
						Toast.LENGTH_LONG).show();
			}
		} else {
			// Any field check in the chain failed.
			flg = true;
		}

		return flg;
	}

	/**
	 * On losing focus, edt_view1 is valid when its trimmed text is non-blank and its raw text
	 * exactly equals edt_view2's raw text.
	 */
	public void focusChangeValidationEquality(final EditText edt_view1, final EditText edt_view2,
			final ImageView img_val) {
		edt_view1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (validity_check(edt_view1, edt_view2) == true) {
						img_val.setImageResource(R.drawable.ic_confirmed);
						img_val.setVisibility(View.VISIBLE);
					} else {
						img_val.setImageResource(R.drawable.ic_error_cancel);
						img_val.setVisibility(View.VISIBLE);
					}
				}
			}

			private boolean validity_check(EditText edt_view1, EditText edt_view2) {
				// Equality uses untrimmed strings, so " 1234" against "1234" is marked invalid
				// even though both are non-blank.
				if ((!TextUtils.isEmpty(edt_view1.getText().toString().trim()))
						&& edt_view1.getText().toString()
								.equals(edt_view2.getText().toString())) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * check_param selects the rule and max_length_limit is a minimum length, where 0 skips the
	 * length test. The calls above use only rules 0 and 3.
	 */
	public void focusChangeValidationNormal(final EditText edt_view, final ImageView img_val,
			final int check_param, final int max_length_limit) {
		edt_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (validity_check(edt_view, check_param, max_length_limit) == true) {
						img_val.setImageResource(R.drawable.ic_confirmed);
						img_val.setVisibility(View.VISIBLE);
					} else {
						img_val.setImageResource(R.drawable.ic_error_cancel);
						img_val.setVisibility(View.VISIBLE);
					}
				}
			}

			private boolean validity_check(EditText edt_view, int check_param,
					int max_length_param) {
				switch (check_param) {
				case 0:
					if (!TextUtils.isEmpty(edt_view.getText().toString().trim()))
						return true;
					else
						return false;
				// Rule 1 needs non-blank text that passes RalneViaApp.isNotSpecial.
				case 1:
					if ((!TextUtils.isEmpty(edt_view.getText().toString().trim())
							&& RalneViaApp.isNotSpecial(edt_view))) {
						return true;
					} else
						return false;

				case 2:
					if (!TextUtils.isEmpty(edt_view.getText().toString().trim())
							&& (Patterns.EMAIL_ADDRESS).matcher(
									edt_view.getText().toString().trim()).matches()
							&& edt_view.getText().toString().trim().indexOf("@") >= 2) {
						return true;
					} else
						return false;

				// Minimum length check
				case 3:
					// Emptiness is judged on trimmed text but length on raw text, so "  ab" counts
					// as 4 characters.
					if (!TextUtils.isEmpty(edt_view.getText().toString().trim())
							&& (max_length_param == 0 || edt_view.getText()
									.toString().length() >= max_length_param)) {
						return true;
					} else
						return false;

				// Rule 4 adds to rule 3 that isNotSpecial must return false and the trimmed text
				// must contain a digit.
				case 4:
					if ((!TextUtils.isEmpty(edt_view.getText().toString().trim()))
							&& (max_length_param == 0 || edt_view.getText()
									.toString().length() >= max_length_param)
							&& (!RalneViaApp.isNotSpecial(edt_view))
							&& RalneViaApp.containsDigit(edt_view.getText()
									.toString().trim())) {
						return true;
					} else {
						return false;
					}
				}
				// Any rule number outside 0 to 4 counts as invalid.
				return false;
			}
		});
	}
	
	/**
	 * Views are still readable after super.onBackPressed, so the current text is saved for
	 * getPersistedDataIfAny to restore next time. Password and PIN are read into fields but not
	 * persisted, and an empty birth date is saved yet skipped on restore.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		address = ((EditText) findViewById(R.id.edt_street_address)).getText().toString();
		cityOrTown = ((EditText) findViewById(R.id.edt_city_town)).getText().toString();
		stateOrRegionOrCountry = ((EditText) findViewById(R.id.edt_state_region_county)).getText().toString();
		zipOrPostalCode = ((EditText) findViewById(R.id.edt_zip_postal_code)).getText().toString();
		password = ((EditText) findViewById(R.id.edt_password)).getText().toString();
		referredBy = ((EditText) findViewById(R.id.edt_referred_by)).getText().toString();
		createPin = ((EditText) findViewById(R.id.edt_create_pin)).getText().toString();
		
		RalneViaApp.getMyapp().savePersistedData("address", address); 
		RalneViaApp.getMyapp().savePersistedData("cityOrTown", cityOrTown); 
		RalneViaApp.getMyapp().savePersistedData("stateOrRegionOrCountry", stateOrRegionOrCountry); 
		RalneViaApp.getMyapp().savePersistedData("zipOrPostalCode", zipOrPostalCode); 
		RalneViaApp.getMyapp().savePersistedData("referredBy", referredBy);
		RalneViaApp.getMyapp().savePersistedData("strBirthDate", strBirthDate);
		
	}
}
