/*
 * Collects the second registration step: an ID type, an ID number and a password. For the passport
 * type it also takes a passport country from a spinner filled from the local country table with
 * flag images. A header info button opens a dialog with three instruction texts. Send reads the
 * views into fields and runs check_validation; only if that reports nothing wrong does it build a
 * RegisterUserHelper, call prepareRegistrationRequestPart2 and show the entries for confirmation.
 * The ID type spinner's selection listener shows or hides the passport country row.
 */
package com.ralnevia.banking.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.app.helper.RegisterUserHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.helper.ConfirmationHelper;

import java.util.List;

public class RegisterUserSecondActivity extends BaseActivity implements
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

	private String strBirthDate = "";
	private String gender = "";
	private HeaderComponent head;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_user_second);

		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		// The right header button is made visible here and opens the instruction dialog on each
		// press.
		Button rightHeaderButton = head.getHeaderButtonRightInfo();
		rightHeaderButton.setVisibility(View.VISIBLE);
		rightHeaderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The OK button is created first so it can be handed to the dialog; its listener
				// is attached afterwards because it needs the final dialog reference.
				Button butOK = new Button(RegisterUserSecondActivity.this);
				butOK.setText(RegisterUserSecondActivity.this.getResources().getString(R.string.btnOkayLabel));

				// Joins the three instruction strings with a blank line between each.
				final CustomDialog dialog = new CustomDialog(
						RegisterUserSecondActivity.this, "PocketMoni.!",
						RegisterUserSecondActivity.this.getResources().getString(
								R.string.regist_instruct_1)+"\n\n"+ RegisterUserSecondActivity.this.getResources().getString(
								R.string.regist_instruct_2)+"\n\n"+ RegisterUserSecondActivity.this.getResources().getString(
								R.string.regist_instruct_3), butOK, null, null);

				butOK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				dialog.setFont(RegisterUserSecondActivity.this);
				dialog.show();
			}
		});

		// initWidgets assigns btnSend, so it must run before the listener is attached.
		initWidgets();

		btnSend.setOnClickListener(this);

		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {
		btnSend = (Button) findViewById(R.id.btn_send);

		DBHelper dbh = new DBHelper(this);

		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name", "country_code_text" }, null,
				null, null, null, "country_name ASC");

		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);

		// imageIds[i] matches country_name[i], giving each passport country its image in the
		// adapter.
		int imageIds[] = RalneViaApp.getResId(country_code, this, R.drawable.class);

		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		final TextView tv_passport_country = (TextView) findViewById(R.id.txt_passport_country);
		final MySpinner spinner_passport_country = (MySpinner) findViewById(R.id.spinner_passport_country);

		spinner_passport_country.setAdapter(adapter);

		// The ID types are a fixed list, not read from the database.
		String[] id_typeData = new String[] {"Passport","Driving License","National ID"};
		MySpinner spinner_idType = (MySpinner) findViewById(R.id.spinner_id_type);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, id_typeData);
		spinner_idType.setAdapter(adapter1);

		// The passport country is only shown for the passport ID type
		spinner_idType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {

						// Compared case-insensitively, so the "Passport" entry shows the passport
						// country label and spinner; other types set both to GONE, so they take no
						// layout space.
						if (parent.getItemAtPosition(pos).toString()
								.equalsIgnoreCase("passport")) {
							tv_passport_country.setVisibility(View.VISIBLE);
							spinner_passport_country
									.setVisibility(View.VISIBLE);
						} else {
							tv_passport_country.setVisibility(View.GONE);
							spinner_passport_country.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		
		// Done after the adapter and listener are set; the passport spinner gets the dropdown
		// background and asks for focus.
		spinner_passport_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spinner_passport_country.setFocusable(true);
		spinner_passport_country.setFocusableInTouchMode(true);
		spinner_passport_country.requestFocus();

	}

	/**
	 * Same column extraction as in RegisterUserActivity: one entry per row in row order, or the
	 * single entry "-" when the list is null.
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
		// Values are read before validation so the helper and popup use the current input; nothing
		// is prepared while check_validation returns true.
		collectValuesEnteredByUser();
		if (!check_validation()) {
			RegisterUserHelper regUserHelper = new RegisterUserHelper(
					firstName, lastName, stateOrRegionOrCountry, cityOrTown,
					address, zipOrPostalCode, selectedIdType, idNum,
					strBirthDate, referredBy, passportCountry, password,
					emailAddress, gender, this);

			// Unlike the first step, this call takes no country or mobile number arguments.
			regUserHelper.prepareRegistrationRequestPart2();

			showConfirmationPopup();

		}
	}

	public void collectValuesEnteredByUser() {

		MySpinner lSpinner = (MySpinner) findViewById(R.id.spinner_id_type);

		selectedIdType = lSpinner.getSelectedItem().toString();
		idNum = ((EditText) findViewById(R.id.edt_id_num)).getText().toString();
		// No view supplies a referrer, so it is reset to an empty string on every click.
		referredBy = "";
		password = ((EditText) findViewById(R.id.edt_password)).getText()
				.toString();

		MySpinner lCounSpinner = (MySpinner) findViewById(R.id.spinner_passport_country);
		// Read even when the passport row is hidden, so passportCountry always holds the spinner's
		// current selection whatever ID type is chosen.
		passportCountry = lCounSpinner.getSelectedItem().toString();

	}

	// Returns true when any input is invalid
	private boolean check_validation() {
		boolean result = false;

		// The || chain stops at the first failing check: ID number present, then password present,
		// then password at least 8 characters, so a 7-character password fails only the last
		// check.
		if (!RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_id_num),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp
				.validateForNull(
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp.isMinLength(
						(EditText) findViewById(R.id.edt_password),
						getString(R.string.min_len_msg) + " 8 characters", 8))
		{
			result = true;
			return result;
		}

		return result;
	}

	private void showConfirmationPopup() {
		// Five labels line up by position with the five values below; keep both arrays in the same
		// order.
		String MenuPrintOut[] = { "Id Type","Id Num","Reffered By","Passport Country",
				"Password"};

		String MenuEntry[] = { selectedIdType,idNum,referredBy,passportCountry,password};

		ConfirmationHelper confirmation = new ConfirmationHelper(
				RegisterUserSecondActivity.this);

		confirmation.ConfirmEntries(MenuPrintOut, MenuEntry);

	}

}
