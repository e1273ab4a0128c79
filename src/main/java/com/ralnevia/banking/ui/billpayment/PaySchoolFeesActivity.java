/*
 * Runs the school-fee payment screen. The user picks a country, and that country's schools are
 * read from the local database. Picking a school sends a web request whose reply fills the
 * payment-type spinner and the parallel merchantCode array. Verify sends the payment id, school
 * code and payment type, and the reply fills the read-only student fields. Send gathers every
 * value into a PaySchoolFeesHelper kept on the app object. Every spinner is wrapped in
 * NothingSelectedSpinnerAdapter, so position 0 is a placeholder and a real row at position p maps
 * to index p - 1 of its data arrays.
 */
package com.ralnevia.banking.ui.billpayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.AlertHelper;
import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.PaySchoolListener;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.PaySchoolFeesHelper;
import com.ralnevia.helper.TransmissionMode;

import java.net.URLEncoder;
import java.util.List;

/**
 * Receives clicks from the Send and Verify buttons, and web replies through onResponse, where the
 * request code chooses how the reply is parsed.
 */
public class PaySchoolFeesActivity extends BaseActivity implements
		View.OnClickListener, PaySchoolListener {

	/**
	 * All of these except edt_payment_id are made keyboard-read-only in initWidgets and are filled
	 * only from the verify reply.
	 */
	private EditText edt_full_name, edt_matric_no, edt_session, edt_faculty,
			edt_department, edt_level, edt_semester, edt_programme_type,
			edt_study_type, edt_payment_status, editCustomerMobileNum,
			edt_email_id, edt_amount, edt_payment_id;
	private MySpinner spinner_payment_type, spnrCountry, spinner_school_name;
	private AccountComponent account;
	private Button btnSend, btnVerify;

	/**
	 * Snapshot of widget values taken by collectValuesEnteredByUser. country_name/country_id and
	 * school_name/school_code/school_alias are parallel arrays, so the same index is the same
	 * database row.
	 */
	String payment_id, full_name, matric_no, session, faculty, department,
			level, semister, programme_type, study_type, payment_status,
			mob_no, email, amount, card_type, pin ,country_name[] ,country_id[],
			selected_country, sel_school_name, selected_school_code = "", selected_school_alias = "",
			school_name[] , school_code[], school_alias[] , paymentType, tokenName;
	/**
	 * merchantCode runs parallel to the payment-type labels built in onResponse case 5.
	 */
	String[] arr_payment_type , merchantCode , country_code;

	PaySchoolFeesHelper helper;
	/**
	 * Kept as a field so the dialog's button handlers can reach the shown dialog's edit text and
	 * dismiss it.
	 */
	AlertDialog alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_school_fees);
		// Needs setContentView first, since the parent view is looked up in the inflated layout.
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		// Must run before the listeners are set, because btnSend comes from the account component
		// created here.
		initWidgets();
		btnSend.setOnClickListener(this);
		btnVerify.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}

	public void initWidgets() {
		edt_full_name = (EditText) findViewById(R.id.edt_full_name);
		edt_matric_no = (EditText) findViewById(R.id.edt_matric_no);
		edt_session = (EditText) findViewById(R.id.edt_session);
		edt_faculty = (EditText) findViewById(R.id.edt_faculty);
		edt_department = (EditText) findViewById(R.id.edt_department);
		edt_level = (EditText) findViewById(R.id.edt_level);
		edt_semester = (EditText) findViewById(R.id.edt_semester);
		edt_programme_type = (EditText) findViewById(R.id.edt_programme_type);
		edt_study_type = (EditText) findViewById(R.id.edt_study_type);
		edt_payment_status = (EditText) findViewById(R.id.edt_payment_status);
		editCustomerMobileNum = (EditText) findViewById(R.id.editCustomerMobileNum);
		edt_email_id = (EditText) findViewById(R.id.edt_email_id);
		edt_amount = (EditText) findViewById(R.id.edt_amount);
		edt_payment_id = (EditText) findViewById(R.id.edt_payment_id);

		spinner_payment_type = (MySpinner) findViewById(R.id.spinner_payment_type);
		spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
		spinner_school_name = (MySpinner) findViewById(R.id.spinner_school_name);

		account = (AccountComponent) findViewById(R.id.reusable_account);
		// Hides the account component's name, type and amount views; its account-type spinner is
		// still passed to addRefinedCard.
		account.setAccountNameVisibility(false);
		account.setAccountTypeVisibility(false);
		account.setAmountVisibility(false);
		MySpinner acctype=account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype,this );

		btnSend = account.getButtonSend();
		btnVerify = (Button) findViewById(R.id.btn_verify);
		
		
		// Declared final so the country listener can reuse it for the school query.
		final DBHelper dbh = new DBHelper(this);
		// Countries are sorted by name, and the three columns are split into parallel arrays; for
		// example, index 2 holds the third country's name, id and code text.
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name", "country_id",
						"country_code_text" }, null, null, null, null,
				"country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_id = getDataFromList(country_name_list, 1);
		country_code = getDataFromList(country_name_list, 2);
		
		// One drawable id per country code, in the same order as country_name, for the adapter's
		// flag images.
		int[] imageIds = RalneViaApp.getResId(country_code, PaySchoolFeesActivity.this,
				R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, 
				imageIds );
		// The wrapper adds the placeholder row at position 0, which is why the listeners subtract
		// 1.
		spnrCountry.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected,
				PaySchoolFeesActivity.this));
		
		spnrCountry.setSelection(RalneViaApp.getdefaultSelection(country_name,
				RalneViaApp.getMyapp().registerData.getCountry()));
		
		spnrCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// A null item is the placeholder row, so nothing loads. Position 3, for example,
				// reads country_id[2].
				if (parentView.getItemAtPosition(position) != null) {
					parentView.getItemAtPosition(position).toString();
					String selected_country_id = country_id[position - 1];

					// Filters schools by the country id. The CASE gives the 'Enter School Name'
					// row 1 and every other row 0, so that row sorts last and the rest are
					// alphabetical.
					List<String[]> school_name_list = dbh.select("school",
							new String[] { "school_name", "school_code", "school_alias" },
							"countryid = ? ", new String[] { selected_country_id },
							null, null, "CASE WHEN school_name = 'Enter School Name'  THEN 1 ELSE 0 END ASC, school_name ASC");

					school_name = getDataFromList(school_name_list, 0);
					school_code = getDataFromList(school_name_list, 1);
					school_alias = getDataFromList(school_name_list, 2);

					ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
							PaySchoolFeesActivity.this,
							android.R.layout.simple_spinner_item,
							school_name);

					spinner_school_name.setAdapter(new NothingSelectedSpinnerAdapter(
							adapter1, R.layout.contact_spinner_row_nothing_selected,
							PaySchoolFeesActivity.this));
					// Replaced on each country change, so it always closes over the school arrays
					// just loaded.
					spinner_school_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							if (parent.getItemAtPosition(position) != null) {
								String selected_school = "SCHOOL";
								selected_school_code = school_code[position - 1];
								selected_school_alias = school_alias[position - 1];
								String clientId = "SCH0001",
								providerName = "SCH";
								try {
									// Builds the query: providerid is the fixed "SCHOOL" with
									// spaces as %20, then the client id, then xmlinfo as UTF-8
									// URL-encoded XML whose accountNumber is the school alias.
									String payload_data = "providerid="+selected_school.replaceAll(" ", "%20") + "&clientid="+clientId+"&" +
											"xmlinfo="+URLEncoder.encode(getxmlData(clientId,selected_school,providerName,selected_school_alias), "UTF-8");
									// payLoad is set before selectWebMode is called, and the reply
									// is parsed in onResponse case 5.
									RalneViaApp.getMyapp().payLoad = "http://demo.billing-gateway.example/ThirdPartyAppProcessor/invoke.jsp?"+payload_data;
									TransmissionMode t = new TransmissionMode(PaySchoolFeesActivity.this, PaySchoolFeesActivity.this);
									// 5: load the payment types of the selected school
									t.selectWebMode(5);
								} catch (Exception e) {

								}
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spnrCountry.setFocusable(true);
		spnrCountry.setFocusableInTouchMode(true);
		// Gives the country spinner the initial focus.
		spnrCountry.requestFocus();



		// A null key listener blocks typing, so these fields can change only through setText from
		// the verify reply.
		edt_full_name.setKeyListener(null);
		edt_faculty.setKeyListener(null);
		edt_department.setKeyListener(null);
		edt_level.setKeyListener(null);
		edt_programme_type.setKeyListener(null);
		edt_study_type.setKeyListener(null);
		edt_session.setKeyListener(null);
		edt_amount.setKeyListener(null);
		edt_payment_status.setKeyListener(null);
		edt_semester.setKeyListener(null);
		edt_matric_no.setKeyListener(null);
		edt_email_id.setKeyListener(null);
		editCustomerMobileNum.setKeyListener(null);
	}

	@Override
	public void onClick(View v) {
		// Refreshes the field snapshot before any button is handled, because the verify checks and
		// URL read those fields.
		collectValuesEnteredByUser();

		switch (v.getId()) {

		case R.id.btn_send:
			collectValuesEnteredByUser();
			if(this.check_validation()){

			}else{
				// Looks up country data by the selected name. The helper is stored on the app
				// object before isExchangeNeeded runs, so it is available from that point on.
				Country country=RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, PaySchoolFeesActivity.this);
				helper = new PaySchoolFeesHelper(selected_country, sel_school_name,
						selected_school_code, selected_school_alias, paymentType, 
						payment_id, full_name, matric_no, session,
						faculty, department, level, semister,
						programme_type, study_type, mob_no, email,
						amount, card_type,pin);
				RalneViaApp.getMyapp().pay_schoolfees_helper=helper;
				helper.isExchangeNeeded(country, PaySchoolFeesActivity.this);

			}
			break;

		case R.id.btn_verify:
			if(this.check_verify_validation()){

			}else{
				// Spaces in the school code and payment type become %20, so "Tuition Fee" is sent
				// as "Tuition%20Fee". The payment id is inserted as typed.
				RalneViaApp.getMyapp().payLoad = "http://www.billing-gateway.example/MerchantVerification/index.jsp?UNI_ID="+selected_school_code.replaceAll(" ", "%20")
						+"&PAYEE_ID="+payment_id+"&PAYMENT_TYPE="+paymentType.replaceAll(" ", "%20");
				// 1: verify the student's payment details
				new TransmissionMode(this, this).selectWebMode(1);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Returns true when the input is unusable, after showing a message, and false only when every
	 * check passes. Checks run in order: payment id present, then country, then a real school (not
	 * the placeholder or the enter-school-name entry), then a real payment type.
	 */
	private boolean check_verify_validation() {

		if(RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_payment_id), getString(R.string.mandatory_msg))){
			if(selected_country == null || selected_country.trim().length() == 0){
				Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
				return true;
			}else if(sel_school_name == null || sel_school_name.trim().length() == 0 || sel_school_name.equalsIgnoreCase(getResources().getString(R.string.enter_school_name)) 
					||sel_school_name.equalsIgnoreCase(getResources().getString(R.string.lbl_dropdown_select))){
				Toast.makeText(this, getResources().getString(R.string.select_school_name_msg), Toast.LENGTH_LONG).show();
				return true;
			}else if(paymentType == null || paymentType.trim().length() == 0 || paymentType.equalsIgnoreCase(getResources().getString(R.string.other_payment_type))
					|| paymentType.equalsIgnoreCase(getResources().getString(R.string.lbl_dropdown_select))){
				Toast.makeText(this, getResources().getString(R.string.select_payment_type_msg), Toast.LENGTH_LONG).show();
				return true;
			}else
				return false;
		}else
			return true;
	}

	private boolean check_validation() {
		return false;
	}

	/**
	 * School and payment type are read from the selected view's text, not the adapter item. A
	 * value typed into the otherPOPUP dialog is written into that view, so it is captured here
	 * too.
	 */
	private void collectValuesEnteredByUser() {

		selected_country = (String) spnrCountry.getSelectedItem();
		sel_school_name = (spinner_school_name.getSelectedView() == null ? ""
						: ((TextView) spinner_school_name.getSelectedView())
								.getText().toString());
		paymentType = (spinner_payment_type.getSelectedView() == null ? "" : ((TextView)spinner_payment_type.getSelectedView()).getText().toString()) ;
		// position 0 is the "nothing selected" row
		int paymentTypePosition = spinner_payment_type.getSelectedItemPosition();
		// Once a payment type is chosen, its merchant code replaces the school alias; position 2,
		// for example, takes merchantCode[1]. The null check covers the time before any payment
		// types have loaded.
		if (merchantCode != null && paymentTypePosition > 0)
			selected_school_alias = merchantCode[paymentTypePosition - 1];
		int schoolPosition = spinner_school_name.getSelectedItemPosition();
		// Re-reads the school code from the current spinner position, with position 0 skipped as
		// the placeholder.
		if (school_code != null && schoolPosition > 0)
			selected_school_code = school_code[schoolPosition - 1];
		payment_id = edt_payment_id.getText().toString();
		full_name = edt_full_name.getText().toString();
		matric_no = edt_matric_no.getText().toString();
		session = edt_session.getText().toString();
		faculty = edt_faculty.getText().toString();
		department = edt_department.getText().toString();
		level = edt_level.getText().toString();
		semister = edt_semester.getText().toString();
		programme_type = edt_programme_type.getText().toString();
		study_type = edt_study_type.getText().toString();
		payment_status = edt_payment_status.getText().toString();
		mob_no = editCustomerMobileNum.getText().toString();
		amount = edt_amount.getText().toString();
		email = edt_email_id.getText().toString();
		card_type = "PocketMoni";
		pin = account.getEnteredPin();
	}

	/**
	 * Copies one column from every row into an array of the same length; an empty list gives an
	 * empty array. A null list yields the single entry "-".
	 */
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {
		if (data_list != null) {
			String[] data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i++] = objArray[positionInList];
			}
			return data;
		} else {
			return new String[] { "-" };
		}

	}

	/**
	 * Returns a listener that opens an entry dialog titled textTitle when the chosen label equals
	 * dataChecker, ignoring case. OK writes the typed text into the selected row's view only,
	 * leaving the adapter's data unchanged.
	 */
	public AdapterView.OnItemSelectedListener otherPOPUP(final String textTitle,
			final String data[], final String dataChecker) {
		AdapterView.OnItemSelectedListener spnrListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					final View selectedItemView, int position, long id) {

				if (parentView.getItemAtPosition(position) != null) {
					// data has no placeholder entry, so the spinner position is shifted down by
					// one.
					String data_txt = (String) data[position - 1];

					if (data_txt.equalsIgnoreCase(dataChecker)) {
						if (selectedItemView instanceof TextView) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									PaySchoolFeesActivity.this);
							View v = PaySchoolFeesActivity.this
									.getLayoutInflater().inflate(
											R.layout.otherlayout, null);

							TextView tv = (TextView) v
									.findViewById(R.id.txtOtherTopupValue);
							tv.setText(textTitle);
							builder.setView(v);
							builder.setPositiveButton(
									getResources()
											.getString(R.string.btnOkayLabel),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// alert is assigned at create time, before show, so it
											// refers to this dialog by the time OK can be pressed.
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
										public void onClick(
												DialogInterface dialog,
												int which) {
											alert.dismiss();
										}
									});
							alert = builder.create();
							alert.show();
						}
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		};
		return spnrListener;
	}

	@Override
	public void onResponse(String resp, int requestFrom) {
		switch (requestFrom) {
		case 1:
			// Fields are cleared first, so data from an earlier verification does not stay visible
			// if this reply cannot be parsed.
			edt_full_name.setText("");
		edt_faculty.setText("");
		edt_department.setText("");
		edt_level.setText("");
		edt_programme_type.setText("");
		edt_study_type.setText("");
		edt_session.setText("");
		edt_amount.setText("");
		edt_payment_status.setText("");
		edt_semester.setText("");
		edt_matric_no.setText("");
		edt_email_id.setText("");
		editCustomerMobileNum.setText("");

			try {
				// The reply is "~"-separated key=value pairs read by fixed position;
				// "k=Ann~f=Sci", for example, gives datasplit[0] = {"k","Ann"}. Positions 7 and 11
				// are not displayed.
				if (resp.contains("~")) {
					String data[] = resp.split("~");
					String datasplit[][] = new String[data.length][];
					for (int i = 0; i < data.length; i++) {
						if (data[i].contains("=")) {
							datasplit[i] = data[i].split("=");
						}
					}
					edt_full_name.setText(datasplit[0][1]);
					edt_faculty.setText(datasplit[1][1]);
					edt_department.setText(datasplit[2][1]);
					edt_level.setText(datasplit[3][1]);
					edt_programme_type.setText(datasplit[4][1]);
					edt_study_type.setText(datasplit[5][1]);
					edt_session.setText(datasplit[6][1]);
					edt_amount.setText(datasplit[8][1]);
					edt_payment_status.setText(datasplit[9][1]);
					edt_semester.setText(datasplit[10][1]);
					edt_matric_no.setText(datasplit[12][1]);
					edt_email_id.setText(datasplit[13][1]);
					editCustomerMobileNum.setText(datasplit[14][1]);
				}

			} catch (Exception e) {
				Log.e("RalneVia", "Exception onResponse for Constants.PAY_SCHOOL_BILL_VERIFY_WEBCONNECT " + e);
				AlertHelper.Alert(getResources().getString(R.string.plz_check_input),PaySchoolFeesActivity.this);
			}
			break;

		case 5:
			// otherInfo holds "|"-separated entries. Each entry is split on "," into a label part
			// and a code part, and the text after ":::" is kept, so "n:::Fees,c:::M1" gives label
			// Fees and merchant code M1.
			String productInfo = RalneViaApp.getMyapp().getResponseMsg(resp, "otherInfo", "com.etz.app3d.core.Response");
			String pay_type_Data[], data[] = productInfo.split("\\|");
			// An empty list leaves one enter-payment-type entry with an empty merchant code, so
			// the user can type a type in the dialog.
			if(data == null || data.length == 0 || data[0].length() == 0){
				pay_type_Data =new String[] {getResources().getString(R.string.enter_payment_type)};
				merchantCode = new String[1];
				merchantCode[0] = "";
			}else{
				pay_type_Data = new String[data.length];
				merchantCode = new String[data.length];
				for(int i = 0;i<data.length;i++){
					if(data[i].length()>0){
						String data_split[] = data[i].split(",");
						pay_type_Data[i] = data_split[0].split(":::")[1];
						merchantCode[i] = data_split[1].split(":::")[1];
					}
				}
			}
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, pay_type_Data);
			spinner_payment_type.setAdapter(new NothingSelectedSpinnerAdapter(
					adapter1, R.layout.contact_spinner_row_nothing_selected,
					PaySchoolFeesActivity.this));
			// Choosing the enter-payment-type row opens the dialog for typing a custom payment
			// type.
			spinner_payment_type.setOnItemSelectedListener(otherPOPUP(
					getResources().getString(R.string.enter_payment_type),
					pay_type_Data, getResources().getString(R.string.enter_payment_type)));

			break;

		}

	}

	/**
	 * Spaces in the provider id and name become %20, while the client id and account number are
	 * inserted unchanged. otherInfo is always sent empty.
	 */
	private String getxmlData(String clientId, String provider_id,
			String providerName, String accountNumber) {
		String xmlData = "<Request><clientID>" + clientId + "</clientID><providerID>"
				+ provider_id.replaceAll(" ", "%20") + "</providerID><providerName>"
				+ providerName.replaceAll(" ", "%20") + "</providerName><accountNumber>"
				+ accountNumber + "</accountNumber><otherInfo></otherInfo></Request>";
		return xmlData;
	}

	
}
