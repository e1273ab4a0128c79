/*
 * Runs the screen for sending money to a bank account: it fills a country spinner from the local
 * "country" table, reloads the bank spinner for each chosen country, and lets the user pick a
 * phone number from contacts. The send and verify buttons share one click path:
 * collectValuesEnteredByUser copies the form into fields, a SendMoneyToBankAccountHelper is built
 * from them and stored on the application object, and the matching validation runs. When
 * validation passes, the helper's send or verify step runs, then a SendMoneyToBeneficiaryHelper is
 * built and flagged when no stored beneficiary has the same account number.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.ralnevia.helper.SendMoneyToBankAccountHelper;
import com.ralnevia.helper.SendMoneyToBeneficiaryHelper;

import java.util.List;

/**
 * Activity which lets the user send money to a bank account.
 */
public class SendMoneyToBankAccountActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Form values copied from the widgets by collectValuesEnteredByUser on each click;
	 * selected_country, bankCode, account_no and msg may also be seeded from the launching
	 * intent's extras.
	 */
	String first_name, last_name, account_no, address, city_town,
			state_region_county, zip_postal_code, description, amount, pin,
			selected_country, bankCode, selected_bank, msg, tokenName,
			mobile_number;

	TextView txtCustMobCode;
	EditText edt_sortNo, edt_first_name, edt_last_name, edt_account_no,
			edt_address, edt_city_town, edt_state_region_county,
			edt_zip_postal_code, edt_description, edt_amount, edt_pin,editCustomerMobileNum;

	/**
	 * Parallel to country_name and country_id: index i of each array comes from the same "country"
	 * row, sorted by country name.
	 */
	private String[] country_code;
	private String[] country_code_number;
	/**
	 * The bank arrays are rebuilt on each country selection and are parallel to one another;
	 * spinner position p maps to array index p - 1 because of the placeholder row.
	 */
	String[] country_name, bank_name, bank_id, bank_code, bank_img,
			country_id;

	MySpinner spinner_country, spinner_bank;

	private MySpinner spin_acc_type;

	/**
	 * acc_type comes from resources, db_acc_type from the "card" table, and mod_acc_type is the
	 * list the account-type spinner actually shows.
	 */
	private String[] acc_type, mod_acc_type, db_acc_type;

	private Button btnSend;

	Button btn_verify;

	/**
	 * Card type sent onward: the spinner's text, except "Visa/Master Card", which becomes
	 * "International".
	 */
	private  String cardSelected;

	List<String[]> bank_name_list;

	SendMoneyToBankAccountHelper helper;

	 @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_money_to_bank_account);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		// A fresh launch reads the extras; a recreated activity restores only msg, so account_no,
		// selected_country and bankCode stay null.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				msg = "";
				account_no = "";
			} else {
				msg = extras.getString("msg");
				account_no = extras.getString("account_no");
				selected_country = extras.getString("selected_country");
				bankCode = extras.getString("bankCode");

			}
		} else {
			msg = (String) savedInstanceState.getSerializable("msg");

		}

		// initWidgets assigns btnSend and btn_verify, so it must run before the listeners below
		// are attached.
		initWidgets();
		btnSend.setOnClickListener(this);
		btn_verify.setOnClickListener(this);

		RalneViaApp.getMyapp().send_moni_bank = this;
		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);
		edt_first_name = (EditText) findViewById(R.id.edt_first_name);
		edt_last_name = (EditText) findViewById(R.id.edt_last_name);
		edt_account_no = (EditText) findViewById(R.id.edt_account_no);
		editCustomerMobileNum = (EditText) findViewById(R.id.editCustomerMobileNum);
		edt_amount = (EditText) findViewById(R.id.edt_amount);
		edt_address = (EditText) findViewById(R.id.edt_address);
		edt_city_town = (EditText) findViewById(R.id.edt_city_town);
		edt_state_region_county = (EditText) findViewById(R.id.edt_state_region_county);
		edt_zip_postal_code = (EditText) findViewById(R.id.edt_zip_postal_code);
		edt_description = (EditText) findViewById(R.id.edt_description);
		edt_pin = (EditText) findViewById(R.id.edt_pin);

		btnSend = (Button) findViewById(R.id.btn_send);

		btn_verify = (Button) findViewById(R.id.btn_verify);

		edt_sortNo = (EditText) findViewById(R.id.edt_sort_code);

		// Each row returned by select is a String[] in the order of the requested columns, which
		// is why getDataFromList takes column 0 for names, 1 for ids, and so on.
		DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country", new String[] {
				"country_name", "country_id", "country_code_text",
				"country_code_number" }, null, null, null, null,
				"country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_id = getDataFromList(country_name_list, 1);
		country_code = getDataFromList(country_name_list, 2);
		country_code_number = getDataFromList(country_name_list, 3);

		spinner_bank = (MySpinner) findViewById(R.id.spinner_bank);
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);

		int[] imageIds = RalneViaApp.getResId(country_code, this,
				R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);
		// The placeholder adapter puts a "nothing selected" row at position 0, shifting every real
		// country down by one position.
		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, this));

		// With no country passed in, the registered user's country is preselected; otherwise the
		// one from the extras is.
		if (selected_country == null || selected_country.length() == 0) {
			spinner_country.setSelection(RalneViaApp.getdefaultSelection(
					country_name, RalneViaApp.getMyapp().registerData
							.getCountry()));
		} else {
			spinner_country.setSelection(RalneViaApp.getdefaultSelection(
					country_name, selected_country));
		}

		spinner_country
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// Selecting position 3, for example, reads country_code_number[2] and
						// country_id[2], the third country in name order.
						if (parentView
								.getItemAtPosition(position) != null) {
							String selected_country = parentView
									.getItemAtPosition(position).toString();
							// Position 0 is the "nothing selected" row
							String selected_country_code_number = country_code_number[position - 1];
							txtCustMobCode.setVisibility(View.VISIBLE);
							txtCustMobCode.setText(selected_country_code_number);
							String selected_country_id = country_id[position - 1];
							// Banks are loaded only for the chosen country id, sorted by name, and
							// replace any list from an earlier selection.
							bank_name_list = dbh.select(
									"bank",
									new String[] { "bank_Id", "bank_name",
											"bank_code", "Bank_img" },
									" countryid = ? ",
									new String[] { selected_country_id },
									null, null, "bank_name ASC");

							bank_id = getDataFromList(bank_name_list, 0);
							bank_name = getDataFromList(bank_name_list, 1);
							bank_code = getDataFromList(bank_name_list, 2);
							bank_img = getDataFromList(bank_name_list, 3);

							int[] bankimageIds = RalneViaApp.getResId(
									bank_img, SendMoneyToBankAccountActivity.this,
									R.drawable.class);
							EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(
									SendMoneyToBankAccountActivity.this,
									android.R.layout.simple_spinner_item,
									bank_name, bankimageIds);
							spinner_bank
									.setAdapter(new NothingSelectedSpinnerAdapter(
											adapter,
											R.layout.contact_spinner_row_nothing_selected,
											SendMoneyToBankAccountActivity.this));
							// Preselects the bank whose code equals bankCode, which is the value
							// from the extras or from the last click.
							spinner_bank.setSelection(RalneViaApp.getdefaultSelection(
									bank_code, bankCode));

							// The verify button is shown only when the chosen country's name
							// matches, ignoring case, the name stored for code "NG".
							String count_ver_name = dbh.select("country",
									new String[] { "country_name" },
									"country_code_text = ? ",
									new String[] { "NG" }, null, null, null)
									.get(0)[0];
							if (count_ver_name
									.equalsIgnoreCase(selected_country)) {
								btn_verify.setVisibility(View.VISIBLE);
							} else {
								btn_verify.setVisibility(View.GONE);
							}

							// The sort code row is the parent of edt_sortNo, so the layout must
							// keep that field directly inside a LinearLayout; it is shown only for
							// the country stored under "GB".
							String count_ver_UK_name = dbh.select("country",
									new String[] { "country_name" },
									"country_code_text = ? ",
									new String[] { "GB" }, null, null, null)
									.get(0)[0];
							if (count_ver_UK_name
									.equalsIgnoreCase(selected_country)) {
								LinearLayout sortCodeLayout = (LinearLayout) edt_sortNo
										.getParent();
								sortCodeLayout.setVisibility(View.VISIBLE);
							} else {
								LinearLayout sortCodeLayout = (LinearLayout) edt_sortNo
										.getParent();
								sortCodeLayout.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// msg is expected as "first~last"; for example "Ada~Obi" fills Ada and Obi, and any
		// further parts are ignored.
		if (msg != null && msg.indexOf("~") != -1) {
			String[] msg_split_data = msg.split("~");
			edt_first_name.setText(msg_split_data[0]);
			edt_last_name.setText(msg_split_data[1]);
		}

		edt_account_no.setText(account_no);

		ImageView imgV = (ImageView) findViewById(R.id.add_contact);
		imgV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				// The request code must match the case in onActivityResult.
				startActivityForResult(intent, Constants.PICK_CONTACT);
			}
		});

		spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);

		// If select returns null, getDataFromList yields {"-"}, whose length is 1, so "-" would be
		// appended to the spinner list.
		acc_type = getResources().getStringArray(R.array.send_money_card_type);
		mod_acc_type = acc_type;
		dbh.getDataCount("card", null);

		List<String[]> acc_type_list = dbh.select("card",
				new String[] { "card_name" }, "card_id NOT IN ( 1 , 2)", null,
				null, null, null);

		db_acc_type = getDataFromList(acc_type_list, 0);

		if (db_acc_type != null && db_acc_type.length != 0) {
			mod_acc_type = RalneViaApp.getMyapp().concateArray(acc_type,
					db_acc_type);
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mod_acc_type);
		spin_acc_type.setAdapter(adapter1);

		RalneViaApp.getMyapp().setEmptySpinnerListener(spinner_bank,
				getResources().getString(R.string.select_country_msg), this);

		spinner_country
				.setBackgroundResource(R.drawable.ic_country_dropdown_bg);

		// Focus goes to the country spinner so it is the first field the user meets.
		spinner_country.setFocusable(true);
		spinner_country.setFocusableInTouchMode(true);
		spinner_country.requestFocus();

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    // The picked contact's URI is queried, and for each row with a phone number
                    // its Phone rows are read by contact id.
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    while (c.moveToNext()) {
                        String contactId = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts._ID));
                        c.getString(c
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String hasNumber = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER comes back as text, so it is parsed before comparing.
                        if (Integer.parseInt(hasNumber) > 0) {
                            Cursor phones = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            // Each phone row overwrites the field, so a contact with several
                            // numbers leaves the last one shown.
                            while (phones.moveToNext()) {
                                String number = phones
                                        .getString(phones
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                editCustomerMobileNum.setText(number);
                            }
                        }
                    }
                }
                break;
        }
    }
	
	/**
	 * Takes column positionInList from every row, keeping row order; rows
	 * [["Ghana","5"],["Kenya","7"]] with position 1 give ["5","7"]. A null list gives {"-"}, and
	 * an empty list gives an empty array.
	 */
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {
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
	public void onClick(View v) {
		// Fields must be refreshed first, since the helper, country lookup and validations below
		// all read them rather than the widgets.
		collectValuesEnteredByUser();

		Country country = RalneViaApp.getMyapp().country
				.getSelectedCountryData(selected_country, this);

		// A new helper is built on every click, so one made by an earlier click is replaced on the
		// application object.
		helper = new SendMoneyToBankAccountHelper(selected_country,
				bankCode, account_no, mobile_number,
				first_name, last_name, amount, address, city_town,
				state_region_county, zip_postal_code, description,
				cardSelected, pin);

		RalneViaApp.getMyapp().send_moni_bank_helper = helper;

		// A request that passes validation goes on to prepare the beneficiary
		switch (v.getId()) {
		// check_validation returns true on an error, so a failed check returns before the
		// beneficiary step, and a passed one breaks out of the switch to reach it.
		case R.id.btn_send:
			if (!check_validation()) {
				helper.isExchangeNeeded(country, this);
				break;
			}
			return;
		case R.id.btn_verify:
			// The verify path marks the stored helper as a verification and passes the token name
			// to prepareVerificationRequest.
			if (!check_Verify_validation()) {
				tokenName = "VERIFY_DATA_ACCOUNT";
				RalneViaApp.getMyapp().send_moni_bank_helper
						.setSendMoniBankVerify(true);
				helper.prepareVerificationRequest(country, tokenName);
				break;
			}
			return;

		}

		// The same request type goes to the beneficiary helper and to its count query, so both
		// refer to the same kind of request.
		int requestType = 101;

		RalneViaApp.getMyapp().send_moni_benificiary_helper = new SendMoneyToBeneficiaryHelper(
				requestType, selected_country, country.getCountryTxtCode(),
				first_name, last_name, address, city_town,
				state_region_county, zip_postal_code, description,
				mobile_number, account_no, spinner_bank.getSelectedItem()
						.toString(), bankCode, null, null, null, cardSelected);

		// Single quotes are doubled so the account number stays one SQL literal; O'12 becomes
		// 'O''12'.
		String whereClause = "account_number" + " = '" + account_no.replace("'", "''") + "'";
		int count = RalneViaApp.getMyapp().send_moni_benificiary_helper
				.getrequestedBenificiaryCount(requestType, whereClause);
		// A count of zero means no stored beneficiary has this account number, and only then is
		// the flag set.
		if (count == 0) {
			RalneViaApp.getMyapp().send_moni_benificiary_helper
					.setBeficiaryFlag(true);
		}
	}

	/**
	 * Returns true when there is an error. The checks run in order: account number present,
	 * country chosen, bank chosen, account length, card type; the first failure stops the rest.
	 */
	private boolean check_Verify_validation() {
		boolean errFlag;

		// validateForNull returns false when the account number is empty
		if (!RalneViaApp
				.validateForNull((EditText) findViewById(R.id.edt_account_no),
						getString(R.string.mandatory_msg))) {
			errFlag = true;
		} else if (selected_country == null
				|| selected_country.trim().length() == 0) {
			Toast.makeText(this,
					getResources().getString(R.string.select_country_msg),
					Toast.LENGTH_LONG).show();
			errFlag = true;
		} else if (bankCode == null
				|| bankCode.trim().length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.select_bank),
					Toast.LENGTH_LONG).show();
			errFlag = true;
		} else {
			errFlag = accountVal(selected_country);
			if (!errFlag) {
				if (cardSelected == null
						|| cardSelected.trim().length() == 0) {
					Toast.makeText(
							this,
							getResources().getString(
									R.string.select_card_type_msg),
							Toast.LENGTH_LONG).show();
					errFlag = true;
				}
			}
		}

		return errFlag;
	}

	/**
	 * Returns true on an error: numeric country code "44" needs an 8-digit account number, and
	 * every other country needs 10; a 10-digit number therefore fails for "44".
	 */
	private boolean accountVal(String selected_country) {
		boolean errFlag;
		Country country = RalneViaApp.getMyapp().country
				.getSelectedCountryData(selected_country, this);
		if (country.getCountryNumCode().equalsIgnoreCase("44")) {
			errFlag = !RalneViaApp.isFixLength((EditText) findViewById(R.id.edt_account_no),
					getString(R.string.invalid_sendMoneyBank_account_msg)
							+ " 8 digits", 8);
		} else {
			errFlag = !RalneViaApp.isFixLength((EditText) findViewById(R.id.edt_account_no),
					getString(R.string.invalid_sendMoneyBank_account_msg)
							+ " 10 digits", 10);
		}
		return errFlag;
	}

	private void collectValuesEnteredByUser() {
		selected_country = (String) spinner_country.getSelectedItem();
		// Position 0 is the placeholder, and bank_code is null until a country has been chosen;
		// both give an empty bankCode. Position 2 gives bank_code[1].
		if (bank_code != null
				&& spinner_bank.getSelectedItemPosition() != 0)
			bankCode = bank_code[spinner_bank.getSelectedItemPosition() - 1];
		else
			bankCode = "";

		mobile_number = editCustomerMobileNum.getText().toString();
		account_no = edt_account_no.getText().toString();
		first_name = edt_first_name.getText().toString();
		last_name = edt_last_name.getText().toString();
		amount = edt_amount.getText().toString();
		address = edt_address.getText().toString();
		city_town = edt_city_town.getText().toString();
		state_region_county = edt_state_region_county.getText().toString();
		zip_postal_code = edt_zip_postal_code.getText().toString();
		description = edt_description.getText().toString();
		pin = edt_pin.getText().toString();
		// Also refreshes cardSelected from the account-type spinner.
		getSelectedCard();
	}

	/**
	 * Returns true on an error. The || chain short-circuits, so only the first failing field is
	 * reported. The 10-digit minimum for the mobile number applies only when
	 * mobileNoValidation(selected_country) is false, and the PIN must be exactly 4 characters.
	 */
	private boolean check_validation() {
		boolean errFlag;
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

				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_account_no),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull((EditText) findViewById(R.id.edt_amount),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull((EditText) findViewById(R.id.edt_address),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_city_town),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_state_region_county),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_zip_postal_code),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_description),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_pin),
						getString(R.string.mandatory_msg))
				|| (!(RalneViaApp.mobileNoValidation(selected_country)) &&
						!RalneViaApp.isMinLength((EditText) findViewById(R.id.editCustomerMobileNum),
								getString(R.string.min_len_msg) + " 10 digits", 10))
				|| !RalneViaApp.isFixLength((EditText) findViewById(R.id.edt_pin),
								getString(R.string.pin_len_msg), 4)) {
			errFlag = true;
		} else if (selected_country == null
				|| selected_country.trim().length() == 0) {
			Toast.makeText(this,
					getResources().getString(R.string.select_country_msg),
					Toast.LENGTH_LONG).show();
			errFlag = true;
		} else if (bankCode == null
				|| bankCode.trim().length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.select_bank),
					Toast.LENGTH_LONG).show();
			errFlag = true;
		} else {
			errFlag = accountVal(selected_country);
		}

		return errFlag;
	}

	/**
	 * Reads the spinner's current text; only "Visa/Master Card", ignoring case, is renamed.
	 */
	public void getSelectedCard() {
		if (spin_acc_type.getSelectedItem().toString()
				.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = spin_acc_type.getSelectedItem().toString();
		}
	}

    /**
     * Returns the activity itself as a Context.
     */
    public Context getContext() {
        return this;
    }

}
