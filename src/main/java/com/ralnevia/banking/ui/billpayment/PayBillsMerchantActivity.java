/*
 * Builds the merchant bill-payment form and, on Send, turns its inputs into payment and
 * saved-biller helpers held on the application object. initWidgets fills the country spinner from
 * the local country table, sorted by name. It also takes the account-type spinner, amount, PIN and
 * Send button from the shared AccountComponent. onClick reads every input and validates it. It
 * then stores a PayBillMerchantHelper and a PaySavedBillersHelper on RalneViaApp, counts saved
 * billers with the same provider and service id, and passes the selected Country to the payment
 * helper.
 */
package com.ralnevia.banking.ui.billpayment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralnevia.helper.PayBillMerchantHelper;
import com.ralnevia.helper.PaySavedBillersHelper;

import java.util.List;

/***************************************************************
 * Class Name: PayBillsMerchantActivity This activity is UI screen for paying
 * bills through merchant. Features: 1. Country 2. Company name 3. Service Id
 * 4. Amount 5. PIN
 **************************************************************/
public class PayBillsMerchantActivity extends BaseActivity implements
		View.OnClickListener {
	private MySpinner spnrCountry;
	private EditText edtCompanyName, edtServiceId;
	private Button btnSend;
	/**
	 * Third column of the country query, one code per country name in the same order, turned into
	 * flag drawable ids for the spinner.
	 */
	private String[] country_code;
	/**
	 * Snapshot of the form, refreshed by collectValuesEnteredByUser on each click before
	 * check_validation reads selected_country and card_type.
	 */
	String card_type, selected_country, company_name,
			serviceId, amount, pin, tokenName;
	private AccountComponent account;
	String[] country_id;
	String[] country_name;
	PayBillMerchantHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_bills_merchant);

		// The font change runs after setContentView so the views under the main body already
		// exist.
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(PayBillsMerchantActivity.this,
						"fonts/GOTHIC.ttf"));

		// initWidgets assigns btnSend, so it has to run before the click listener is attached
		// below.
		initWidgets();

		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {
		spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
		edtCompanyName = (EditText) findViewById(R.id.edt_company_name);
		edtServiceId = (EditText) findViewById(R.id.edt_service_id);

		account = (AccountComponent) findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		MySpinner acctype = account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype,
				PayBillsMerchantActivity.this);
		btnSend = account.getButtonSend();

		DBHelper dbh = new DBHelper(PayBillsMerchantActivity.this);

		// Each row holds the three columns in the order requested: index 0 is the name, 1 the id
		// and 2 the text code. getDataFromList splits them into parallel arrays that share
		// positions.
		List<String[]> country_name_list = dbh
				.select("country", new String[] { "country_name",
						"country_id", "country_code_text" }, null, null, null,
						null, "country_name ASC");
		country_name = getDataFromList(country_name_list, 0);

		country_id = getDataFromList(country_name_list, 1);
		country_code = getDataFromList(country_name_list, 2);

		// One image id per country code, passed with the names so each spinner row can carry its
		// flag.
		int[] imageIds = RalneViaApp.getResId(country_code,
				PayBillsMerchantActivity.this, R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(
				this, android.R.layout.simple_spinner_item, country_name,
				imageIds);
		spnrCountry
				.setAdapter(new NothingSelectedSpinnerAdapter(
						adapter,
						R.layout.contact_spinner_row_nothing_selected,
						PayBillsMerchantActivity.this));
		// The position returned by getdefaultSelection for the registered user's country becomes
		// the initial selection.
		spnrCountry.setSelection(RalneViaApp.getdefaultSelection(
				country_name,
				RalneViaApp.getMyapp().registerData.getCountry()));
		spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spnrCountry.setFocusable(true);
		spnrCountry.setFocusableInTouchMode(true);
		spnrCountry.requestFocus();

	}

	@Override
	public void onClick(View v) {
		collectValuesEnteredByUser();
		// check_validation returns true on failure, so the payment path runs only when every check
		// passed.
		if (!check_validation()) {
			Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
					selected_country,
					PayBillsMerchantActivity.this);
			helper = new PayBillMerchantHelper(selected_country, company_name,
					serviceId, amount, card_type, pin);

			RalneViaApp.getMyapp().pay_bill_merchant_helper = helper;
			
			
			RalneViaApp.getMyapp().pay_saved_biller_helper = new PaySavedBillersHelper(202,
					selected_country, country.getCountryTxtCode(), company_name, null, serviceId, null, card_type, null, null, null);
			
			// Quotes are doubled so the user's text stays a literal in the where clause
			if (RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(200,
					new StringBuilder("provider ").append(" = '").append(company_name.replace("'", "''")).append("' AND ").append("service_id")
							.append(" = '").append(serviceId.replace("'", "''")).append("'").toString()) == 0){
				// Only a zero count sets the flag. For company O'Neil and service id 77, the
				// clause reads provider  = 'O''Neil' AND service_id = '77'.
				RalneViaApp.getMyapp().pay_saved_biller_helper.setSavedBillerFlag(true);
			}
			
			
			helper.isExchangeNeeded(country,
					PayBillsMerchantActivity.this);

		}

	}

	
	/**
	 * Method to check user entered values
	 * 
	 */
	private boolean check_validation() {

		boolean status = false;

		// The || chain stops at the first failing check, in form order: company name, service id,
		// amount, then a fixed-length PIN check with length 4. Any failure makes the method return
		// true.
		if (!RalneViaApp
				.validateForNull((EditText) findViewById(R.id.edt_company_name),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp
						.validateForNull(
								(EditText) findViewById(R.id.edt_service_id),
								getString(R.string.mandatory_msg))
				|| !RalneViaApp.validateForNull(
						(EditText) findViewById(R.id.edt_amount),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp.isFixLength(
						account.getEdt_EnteredPin(),
						getString(R.string.pin_len_msg), 4)) {
			status = true;
		} else {

			// Spinner choices are checked only after the text fields pass. Country comes before
			// card type, so at most one toast shows; duration 1 is Toast.LENGTH_LONG.
			if (selected_country == null
					|| selected_country.trim().length() == 0) {
				Toast.makeText(PayBillsMerchantActivity.this,
						getResources().getString(R.string.select_country_msg),
						1).show();
				status = true;
			} else if (card_type == null || card_type.trim().length() == 0) {
				Toast.makeText(PayBillsMerchantActivity.this,
						getResources()
								.getString(R.string.select_card_type_msg), 1)
						.show();
				status = true;
			}

		}

		return status;
	}

	/**
	 * Method to Collect data enetered by User 
	 * 
	 */
	private void collectValuesEnteredByUser() {

		// If getSelectedItem returns null, check_validation treats it the same as an empty
		// country.
		selected_country = (String) spnrCountry
				.getSelectedItem();
		company_name = edtCompanyName.getText().toString();
		serviceId = edtServiceId.getText().toString();
		amount = account.getSelectedAmount();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();
	}

	/**
	 * Method to get data from the List
	 * 
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		// Copies column positionInList of each row into an array of the same length. Rows
		// {"A","1","a"} and {"B","2","b"} with position 1 give {"1","2"}. A null list gives the
		// one-element {"-"}, and an empty list gives an empty array.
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

}
