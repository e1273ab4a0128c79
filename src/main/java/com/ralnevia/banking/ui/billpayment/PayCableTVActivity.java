/*
 * Builds the cable-TV bill-payment form, where the provider list depends on the chosen country,
 * and on Send turns the inputs into payment and saved-biller helpers held on the application
 * object. initWidgets loads countries from the local table and installs a country listener that
 * re-queries the provider table and rebuilds the provider spinner on each pick. The provider
 * spinner's listener, made by otherPOPUP, opens a dialog when the enter-provider row is chosen and
 * writes the typed name into that row's view. onClick reads and validates the inputs and stores a
 * PayCableTvHelper and a PaySavedBillersHelper on RalneViaApp. It then flags the biller when no
 * saved match exists and passes the selected Country to the payment helper.
 */
package com.ralnevia.banking.ui.billpayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.PayCableTvHelper;
import com.ralnevia.helper.PaySavedBillersHelper;

import java.util.List;

/***************************************************************
 * Class Name: PayCableTVActivity This activity is UI screen for paying cable
 * TV bills. Features : 
 * 
 * 	1. Country 
 * 	2. Provider 
 * 	3. Smart card number 
 * 	4. Amount 
 * 	5. PIN
 **************************************************************/
public class PayCableTVActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The provider spinner gets its adapter and listener only from the country listener, and both
	 * are replaced on every country selection.
	 */
	private MySpinner spnrCountry, spnrProvider;
	private Button btnSend;
	private EditText edtSmartCardNumber;
	private String[] country_code;
	String card_type, sel_provider, selected_country,
			amount, tokenName, pin, smartCardNo;
	private AccountComponent account;
	/**
	 * Parallel arrays from getDataFromList: index i of country_id and country_name describe the
	 * same row, as do provider_id and provider_name.
	 */
	String[] country_id, provider_id;
	String[] country_name, provider_name;
	/**
	 * Dialog shown by otherPOPUP. Its OK handler finds the input field through this field, so the
	 * field must hold the current dialog before a button is pressed.
	 */
	AlertDialog alert;
	PayCableTvHelper helper;
	/**
	 * Rows of the latest provider query, replaced on each country selection.
	 */
	List<String[]> provider_name_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_cable_tv);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(PayCableTVActivity.this, "fonts/GOTHIC.ttf"));

		initWidgets();

		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	/**
	 * Method to initialize Widgets 
	 * 
	 */
	public void initWidgets() {
		spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
		spnrProvider = (MySpinner) findViewById(R.id.spinner_provider);
		edtSmartCardNumber = (EditText) findViewById(R.id.edt_smart_card_num);

		account = (AccountComponent) findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		MySpinner acctype = account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype, PayCableTVActivity.this);
		btnSend = account.getButtonSend();

		// Declared final so the country listener below can run provider queries with the same
		// helper.
		final DBHelper dbh = new DBHelper(PayCableTVActivity.this);

		// Rows hold the columns in the requested order (0 name, 1 id, 2 text code), sorted by
		// country name.
		List<String[]> country_name_list = dbh
				.select("country", new String[] { "country_name",
						"country_id", "country_code_text" }, null, null, null,
						null, "country_name ASC");
		country_name = getDataFromList(country_name_list, 0);

		country_id = getDataFromList(country_name_list, 1);
		country_code = getDataFromList(country_name_list, 2);

		int[] imageIds = RalneViaApp.getResId(country_code,
				PayCableTVActivity.this, R.drawable.class);

		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(
				PayCableTVActivity.this, android.R.layout.simple_spinner_item,
				country_name, imageIds);

		spnrCountry.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected,
				PayCableTVActivity.this));
		spnrCountry.setSelection(RalneViaApp.getdefaultSelection(
				country_name,
				RalneViaApp.getMyapp().registerData.getCountry()));

		spnrCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				// A null item is skipped. Otherwise the position is one ahead of the arrays, so
				// position 1 reads country_id[0].
				if (parentView.getItemAtPosition(position) != null) {
					String selected_country_id = country_id[position - 1];
					// The CASE gives the row named 'Enter Provider' sort key 1 and every other row
					// 0, so that row lands last and the rest sort by name.
					provider_name_list = dbh
							.select("provider", new String[] { "provider_id",
									"provider_name" }, " country_id = ? ",
									new String[] { selected_country_id }, null,
									null,
									"CASE WHEN provider_name = 'Enter Provider'  THEN 1 ELSE 0 END ASC, provider_name ASC");
					provider_id = getDataFromList(provider_name_list, 0);
					provider_name = getDataFromList(provider_name_list, 1);

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							PayCableTVActivity.this,
							android.R.layout.simple_spinner_item,
							provider_name);
					spnrProvider
							.setAdapter(new NothingSelectedSpinnerAdapter(
									adapter,
									R.layout.contact_spinner_row_nothing_selected,
									PayCableTVActivity.this));

					// The same label string serves as the dialog title and as the value the chosen
					// provider name is compared with.
					spnrProvider
							.setOnItemSelectedListener(otherPOPUP(
									getResources()
											.getString(
													R.string.lbl_small_enter_provider),
									provider_name,
									getResources()
											.getString(
													R.string.lbl_small_enter_provider)));

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// select_country_msg is given to the provider spinner's empty-state listener, which is
		// registered once here.
		RalneViaApp.getMyapp().setEmptySpinnerListener(spnrProvider,
				getResources().getString(R.string.select_country_msg), PayCableTVActivity.this);

		spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spnrCountry.setFocusable(true);
		spnrCountry.setFocusableInTouchMode(true);
		spnrCountry.requestFocus();

	}

	/**
	 * Method to get data from the List
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		// Same column extraction as used for countries: rows {"7","X"} and {"8","Y"} with position
		// 1 give {"X","Y"}. A null list gives {"-"}.
		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i] = objArray[positionInList];
				i++;
			}
		} else  {
			data  =  new String[]{"-"};
		}
		return data;
	}
	
	/**
	 * Method to check user entered values
	 * 
	 */
	private boolean check_validation() {

		boolean status = false;

		// The chain stops at the first failing check: smart card number present, then at least 11
		// long, then amount present, then PIN at fixed length 4. The length message is min_len_msg
		// followed by " 11 digits".
		if (!RalneViaApp
				.validateForNull(
						(EditText) findViewById(R.id.edt_smart_card_num),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.isMinLength(
								(EditText) findViewById(R.id.edt_smart_card_num),
								new StringBuilder(getString(R.string.min_len_msg)).append(" 11 digits").toString(), 11)
				|| !RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_amount),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp.isFixLength(
						account.getEdt_EnteredPin(),
						getString(R.string.pin_len_msg), 4)) {
			status = true;
		} else {

			// Country is checked first, then provider, then card type. A provider equal to the
			// enter-provider label, ignoring case, counts as none chosen, so that row fails unless
			// the dialog replaced its text.
			if (selected_country == null
					|| selected_country.trim().length() == 0) {
				Toast.makeText(PayCableTVActivity.this,
						getResources().getString(R.string.select_country_msg),
						1).show();
				status = true;
			} else if (sel_provider == null
					|| sel_provider.trim().length() == 0
					|| sel_provider
							.equalsIgnoreCase(getResources()
									.getString(
											R.string.lbl_small_enter_provider))) {
				Toast.makeText(PayCableTVActivity.this,
						getResources().getString(R.string.select_provider_msg),
						1).show();
				status = true;
			} else if (card_type == null || card_type.trim().length() == 0) {
				Toast.makeText(PayCableTVActivity.this,
						getResources()
								.getString(R.string.select_card_type_msg), 1)
						.show();
				status = true;
			}

		}

		return status;
	}

	@Override
	public void onClick(View v) {
		collectValuesEnteredByUser();
		// true from check_validation means a check failed, so nothing below runs then.
		if (!check_validation()) {

			Country country = RalneViaApp.getMyapp().country
					.getSelectedCountryData(
							selected_country, PayCableTVActivity.this);
			helper = new PayCableTvHelper(selected_country,
					sel_provider, smartCardNo, amount, card_type, pin);

			RalneViaApp.getMyapp().pay_cable_tv_helper = helper;
			
			// The new helper is stored first because the count query below runs through it.
			RalneViaApp.getMyapp().pay_saved_biller_helper = new PaySavedBillersHelper(200,
					selected_country, country.getCountryTxtCode(), sel_provider, null, smartCardNo, null, card_type, null, null, null);
			
			// Quotes are doubled so the user's text stays a literal in the where clause
			if (RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(200,
					new StringBuilder("provider ").append(" = '").append(sel_provider.replace("'", "''")).append("' AND ").append("service_id")
							.append(" = '").append(smartCardNo.replace("'", "''")).append("'").toString()) == 0){
				// Only a zero count sets the flag. Provider O'Neil with card 123 gives provider  =
				// 'O''Neil' AND service_id = '123'.
				RalneViaApp.getMyapp().pay_saved_biller_helper.setSavedBillerFlag(true);
			}

			// The final step gives the payment helper the selected Country and this activity.
			helper.isExchangeNeeded(
					country, PayCableTVActivity.this);

		}
	}

	/**
	 * Method to Collect data enetered by User 
	 * 
	 */
	private void collectValuesEnteredByUser() {

		selected_country = (String) spnrCountry
				.getSelectedItem();
		// The provider is read from the selected row's text, not the adapter item, so a name typed
		// in the dialog is what gets used. With no selected view it becomes empty and fails
		// validation.
		sel_provider = ((TextView) spnrProvider.getSelectedView()) == null ? ""
				: ((TextView) spnrProvider.getSelectedView()).getText()
						.toString();
		smartCardNo = edtSmartCardNumber.getText().toString();
		amount = account.getSelectedAmount();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();
	}

	/**
	 * Method to display other option popup
	 */
	public AdapterView.OnItemSelectedListener otherPOPUP(final String textTitle, final String[] data,
			final String dataChecker) {
		AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					final View selectedItemView, final int position, long id) {

				if (parentView.getItemAtPosition(position) != null) {

					// position - 1 maps the spinner position onto data, as for countries, and the
					// comparison with dataChecker ignores case.
					String data_txt = data[position - 1];

					if (data_txt.equalsIgnoreCase(dataChecker)) {
						// The dialog opens only when the row is a TextView, since OK writes the
						// typed text into that view.
						if (selectedItemView instanceof TextView) {

							AlertDialog.Builder builder = new AlertDialog.Builder(
									PayCableTVActivity.this);
							View v = getLayoutInflater().inflate(
									R.layout.otherlayout, null);
							TextView tv = (TextView) v
									.findViewById(R.id.txtOtherTopupValue);
							tv.setText(textTitle);
							builder.setView(v);
							builder.setPositiveButton(
									getResources().getString(
											R.string.btnOkayLabel),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The field is looked up in the dialog built from
											// otherlayout through alert. The typed text replaces
											// the row's label but leaves provider_name unchanged.
											EditText edt = (EditText) alert
													.findViewById(R.id.editOtherTopupValue);
											((TextView) selectedItemView)
													.setText(edt.getText()
															.toString());

										}
									});
							builder.setNegativeButton(
									getResources().getString(
											R.string.btnCancelLabel),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											alert.dismiss();

										}
									});
							// Assigned before show so both button handlers, which read alert,
							// reach this dialog.
							alert = builder.create();
							alert.show();
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		};
		return listener;
	}
}
