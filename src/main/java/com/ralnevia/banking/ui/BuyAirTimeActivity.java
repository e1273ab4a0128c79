/*
 * Runs the buy-airtime screen: a country spinner filled from the local country table drives the
 * recharge-type and network spinners, and a network choice fills the topup spinner. A topup entry
 * of "Enter Amount" opens a dialog whose value replaces the shown spinner text. On send, the
 * chosen values and the account's card type and PIN are collected and validated. If they pass, a
 * BuyAirtimeHelper is built, stored on the application object and asked to check whether an
 * exchange is needed for the selected country. Country, network and topup arrays are fields that
 * later listeners index into, so each spinner must be filled before the next one is used.
 */
package com.ralnevia.banking.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.ralnevia.banking.model.ModelException;
import com.ralnevia.banking.model.Network;
import com.ralnevia.banking.model.RechargeType;
import com.ralnevia.banking.model.Topup;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.TextDrawable;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.BuyAirtimeHelper;

import java.util.List;

public class BuyAirTimeActivity extends BaseActivity implements OnClickListener{
	private Button btnSend;
	private EditText editMobNo;
	private MySpinner spnrNetwork, spinner_country, spnrTopup;
	TextView txtCustMobCode;
	private EditText editNetworkName,  editOtherTopupValue,
			editQuantity;
	private ArrayAdapter<String> dataAdapter;
	private MySpinner spnrRechargeType;
	private AccountComponent account;
	private String rechargeType = "";
	private String category = "";
	private String topupValue = "";
	private String network = "";
	private String mobileNum = "", qnty = "";
	private String[] networkName;
	private String[] topupValues;
	private List<Object[]> networklist;
	AlertDialog alert;
	LinearLayout ln_quantity;
	private TextView txtNetworkName;
	private TextView txtOtherTopupValue;

	String selected_country,  tokenName, card_type;
	String[] network_id, network_name, country_id, rechargeTypeArr;
	private String[] country_code, country_code_number;
	String[] topup_name, topup_val;
	private String[] country_name; 
	List<String[]> network_name_list;
	String pin;

	BuyAirtimeHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_airtime);

		/* Adding custom typeface */
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.scrlvw_buy_airtime), Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initComponents();
		btnSend.setOnClickListener(this);
		
		/*
		 * Handle tab's header and footer 
		 */

		RalneViaApp.getMyapp().initTabContent(this);
	}

	/**
	 * Looks up the views and reads all countries sorted by name. It splits the rows into four
	 * parallel arrays whose indexes line up with the country spinner's entries. It then wires the
	 * country/network/topup cascade, the contact picker and the empty-spinner messages.
	 */
	public void initComponents() {
		txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);
		editNetworkName = (EditText) findViewById(R.id.edittopupNetwork);
		editOtherTopupValue = (EditText) findViewById(R.id.editOtherTopupValue);
		editQuantity = (EditText)findViewById(R.id.edt_quantity);
		account = (AccountComponent) findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		account.setAmountVisibility(false);
		
		MySpinner acctype = account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype, BuyAirTimeActivity.this);
		editMobNo = (EditText) findViewById(R.id.editCustomerMobileNum);
		btnSend = account.getButtonSend();

		DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name",
						"country_id",
						"country_code_text",
						"country_code_number" }, null, null, null,
						null, "country_name ASC");

		// Each call takes one column from the same row list, so index i in all four arrays
		// describes the same country.
		country_name = getDataFromList(country_name_list, 0);
		this.country_id = getDataFromList(country_name_list, 1);
		this.country_code = getDataFromList(country_name_list, 2);
		this.country_code_number = getDataFromList(country_name_list, 3);

		this.spnrNetwork = (MySpinner) findViewById(R.id.spinner_network);
		this.spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		spinner_country.setPrompt(getResources().getString(R.string.lbl_select));
		spnrTopup = (MySpinner) findViewById(R.id.spinner_topup);
		spnrRechargeType = (MySpinner) findViewById(R.id.spinner_rechargeType);
		// One image id is resolved per country code text, in the same order as country_name, so
		// each name is shown with its matching image.
		int imageIds[] = RalneViaApp.getResId(country_code,
				BuyAirTimeActivity.this, R.drawable.class);

		@SuppressWarnings({ "rawtypes", "unchecked" })
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
				android.R.layout.simple_spinner_item, country_name, imageIds);

		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected,
				BuyAirTimeActivity.this));

		// Starts on the country saved in the registration data, so the cascade below fires for
		// that country without user input.
		spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
		spinner_country.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Rows whose item is null are skipped. For real entries, position minus one gives
				// the index into the arrays built from the query rows, so position 1 reads index
				// 0.
				if(parentView.getItemAtPosition(position) != null)
				{
					selected_country = parentView.getItemAtPosition(position).toString();
					String selected_country_id =  country_id[position-1];
					String code = country_code_number[position-1];
					new TextDrawable(code, editMobNo.getTextSize());
					txtCustMobCode.setVisibility(View.VISIBLE);
					txtCustMobCode.setText(code);
					
					try {
						// Recharge types and networks are both reloaded per country. Each
						// selection rebuilds both adapters and replaces any earlier choice.
						rechargeTypeArr = new RechargeType(BuyAirTimeActivity.this).getRechargeTyprByCountry(selected_country_id, BuyAirTimeActivity.this);
					} catch (ModelException e) {
					}
					ArrayAdapter<String> adapterRechargeType = new ArrayAdapter<String>(
							BuyAirTimeActivity.this,
							android.R.layout.simple_spinner_item, rechargeTypeArr);
					spnrRechargeType.setAdapter(new NothingSelectedSpinnerAdapter(
							adapterRechargeType,
							R.layout.contact_spinner_row_nothing_selected,
							BuyAirTimeActivity.this));
					try {
						network_name_list = new Network(BuyAirTimeActivity.this).getByCountry(selected_country_id);
					} 
					catch (ModelException e) {
					}
					
					// Networks come back as rows of id and name, split like the country rows so
					// network_id[i] belongs to network_name[i].
					network_id = getDataFromList(network_name_list, 0);
					network_name = getDataFromList(network_name_list, 1);

					ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
							BuyAirTimeActivity.this,
							android.R.layout.simple_spinner_item, network_name);
					spnrNetwork.setAdapter(new NothingSelectedSpinnerAdapter(
							adapter1,
							R.layout.contact_spinner_row_nothing_selected,
							BuyAirTimeActivity.this));
					// The network listener is attached again after each country change.
					// selected_country_id is captured here, so topups are always looked up for the
					// country chosen when this listener was made.
					spnrNetwork
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							if (parent.getItemAtPosition(pos) != null) {

								// Uses the same minus-one shift as the country list to find the
								// chosen network's id.
								String selected_network_id = network_id[pos-1];
								try {
									topup_name = new Topup(BuyAirTimeActivity.this).getTopupByCountryNetwork(selected_country_id, selected_network_id, BuyAirTimeActivity.this);
								} catch (ModelException e) {
								}
								

								ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
										BuyAirTimeActivity.this,
										android.R.layout.simple_spinner_item,
										topup_name);
								spnrTopup
								.setAdapter(new NothingSelectedSpinnerAdapter(
										adapter1,
										R.layout.contact_spinner_row_nothing_selected,
										BuyAirTimeActivity.this));
								// The topup spinner gets the amount-entry listener, which reacts
								// only when the chosen entry is "Enter Amount".
								spnrTopup.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.entertopupamount)));
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		ImageView imgV = (ImageView) findViewById(R.id.add_contact);
		imgV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						Contacts.CONTENT_URI);
				// The request code must match the case in onActivityResult.
				startActivityForResult(intent, Constants.PICK_CONTACT);    
			}
		});     
		// Network and recharge type get the select-country message and topup gets the
		// select-network message, matching the choice that fills each spinner.
		RalneViaApp
		.getMyapp()
		.setEmptySpinnerListener(
				spnrNetwork,
				getResources().getString(
						R.string.select_country_msg), BuyAirTimeActivity.this);
		RalneViaApp
		.getMyapp()
		.setEmptySpinnerListener(
				spnrRechargeType,
				getResources().getString(
						R.string.select_country_msg), BuyAirTimeActivity.this);
		RalneViaApp
		.getMyapp()
		.setEmptySpinnerListener(
				spnrTopup,
				getResources().getString(
						R.string.select_network_msg), BuyAirTimeActivity.this);
		
		// Focus is placed on the country spinner, the first choice in the cascade.
		spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spinner_country.setFocusable(true);
		spinner_country.setFocusableInTouchMode(true);
		spinner_country.requestFocus();

	}

	/**
	 * Handles the contact picker result for the contact request code and copies a phone number into the
	 * mobile number field.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// Only the contact-pick request code is handled here. Other codes fall through after the
		// superclass call.
		switch (reqCode) {
		case Constants.PICK_CONTACT:
			if (resultCode == Activity.RESULT_OK) {

				Uri contactData = data.getData();
				ContentResolver cr = getContentResolver();
				@SuppressWarnings("deprecation")
				Cursor c = managedQuery(contactData, null, null, null, null);
				// For each returned contact row, the id is used to query that contact's phone
				// rows. This happens only when HAS_PHONE_NUMBER parses to a value above zero.
				while (c.moveToNext()) {

					String id = c.getString(c
							.getColumnIndex(BaseColumns._ID));

					String hasPhone =
							c.getString(c
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

					if (Integer.parseInt(hasPhone) > 0) {

						Cursor pCur =
								cr.query(
										Phone.CONTENT_URI,null,
										Phone.CONTACT_ID + " = ?",
										new String[] { id }, null);
						// Every phone row overwrites the field, so a contact with several numbers
						// leaves the last one returned in editMobNo.
						while (pCur.moveToNext()) {
							String phn = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
							editMobNo.setText(phn);
						}

					}               
				}
			}
			break;
		}
	}

	/**
	 * Builds a listener for the topup spinner. When the chosen topup text equals "Enter Amount"
	 * (ignoring case) and the row view is a TextView, it shows a dialog titled with textTitle. OK
	 * writes the typed amount into that row view, and collectValuesEnteredByUser later reads the
	 * view's text instead of the adapter item.
	 */
	public OnItemSelectedListener otherPOPUP(final String textTitle)
	{
		OnItemSelectedListener listener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					final View selectedItemView, int position, long id) {
				// topup_name is indexed with position minus one, the same shift used for the
				// country and network arrays.
				if (parentView.getItemAtPosition(position) != null
						&& topup_name[position-1].equalsIgnoreCase("Enter Amount")
						&& selectedItemView instanceof TextView) {

					AlertDialog.Builder builder = new AlertDialog.Builder(BuyAirTimeActivity.this);
					View v = getLayoutInflater().inflate(R.layout.otherlayout, null);

					TextView tv = (TextView) v.findViewById(R.id.txtOtherTopupValue);

					tv.setText(textTitle);

					builder.setView(v);

					builder.setPositiveButton(
							getResources().getString(
									R.string.btnOkayLabel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											// The dialog is reached through the alert field, which
											// is assigned at the create call below before the
											// dialog is shown. The handler can run only after that
											// assignment.
											EditText edt = (EditText) alert
													.findViewById(R.id.editOtherTopupValue);
											edt.setInputType(InputType.TYPE_CLASS_NUMBER);
											((TextView) selectedItemView).setText(edt
													.getText().toString());
										}
									});

					builder.setNegativeButton(
							getResources().getString(
									R.string.btnCancelLabel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											alert.dismiss();
										}

									});

					// alert is shared across calls: each new amount dialog replaces the field, and
					// the cancel handler dismisses whatever dialog it holds.
					alert = builder.create();
					alert.show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		};
		return listener ;
	}

	/*
	 * Function to give the data to spinner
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

	/**
	 * Copies the current UI state into fields that check_validation and onClick read. It must run
	 * before both.
	 */
	public void collectValuesEnteredByUser() {
		network = (String) spnrNetwork.getSelectedItem(); 
		// Reads the text shown in the selected row rather than the adapter item, so an amount
		// typed in the dialog is picked up. With no selected view it reads an empty string.
		topupValue = spnrTopup.getSelectedView() == null? "": ((TextView)spnrTopup.getSelectedView()).getText().toString();
		selected_country = (String) spinner_country.getSelectedItem();
		rechargeType = (String) spnrRechargeType.getSelectedItem();
		mobileNum = editMobNo.getText().toString();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();
		qnty = editQuantity.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Acts only when check_validation returns false, which it does when every check passes.
		// The helper is also stored on the application object before the exchange check runs.
		collectValuesEnteredByUser();
		if(!check_validation())
		{
			Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
			helper = new BuyAirtimeHelper(selected_country, network, topupValue, rechargeType, mobileNum, qnty, card_type, pin);
			RalneViaApp.getMyapp().buy_airtime_helper = helper;
			helper.isExchangeNeeded(country, this);
		}
		
	
	}

	/**
	 * Returns false only if all three field checks pass and country, network, recharge type, topup
	 * and card type are all non-blank. Otherwise it returns true, after showing a toast for the
	 * first blank selection or whatever the field checks report.
	 */
	private boolean check_validation() {
		
		// The number must be non-empty and the PIN exactly 4 characters. The 10-digit minimum
		// applies only when mobileNoValidation returns false for the selected country.
		if (RalneViaApp.validateForNull(editMobNo, getString(R.string.mandatory_msg))
				&& RalneViaApp.isFixLength(account.getEdt_EnteredPin(), getString(R.string.pin_len_msg), 4)
				&& (RalneViaApp.mobileNoValidation(selected_country) || RalneViaApp.isMinLength(editMobNo, getString(R.string.min_len_msg)+" 10 digits",10) ))
		{
		
		if (selected_country == null || selected_country.trim().length() == 0)
		{
			Toast.makeText(BuyAirTimeActivity.this, getResources().getString(R.string.select_country_msg),
					Toast.LENGTH_LONG).show();
		}
		else if (network == null || network.trim().length() == 0) {
			Toast.makeText(BuyAirTimeActivity.this, getResources().getString(R.string.select_network_msg),
					Toast.LENGTH_LONG).show();
		} else if (rechargeType == null || rechargeType.trim().length() == 0) {
			Toast.makeText(BuyAirTimeActivity.this,
					getResources().getString(R.string.select_rechargeType_msg),
					Toast.LENGTH_LONG).show();
		} else if (topupValue == null
				|| topupValue.trim().length() == 0
				|| topupValue
				.equalsIgnoreCase(getResources().getString(
						R.string.lbl_select))
						|| topupValue.equalsIgnoreCase("Enter Amount")) {
			Toast.makeText(BuyAirTimeActivity.this, getResources().getString(R.string.select_topup_val_msg),
					Toast.LENGTH_LONG).show();
		} else if (card_type== null
				|| card_type.trim().length() == 0) {
			Toast.makeText(
					BuyAirTimeActivity.this,
					getResources().getString(R.string.select_card_type_msg),
					Toast.LENGTH_LONG).show();
		} else
			return false;
		}
		return true;
	}
}
