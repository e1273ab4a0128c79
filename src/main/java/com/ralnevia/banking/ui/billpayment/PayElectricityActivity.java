/*
 * Drives an electricity bill payment screen: country, provider and zone spinners are filled from a
 * local database, and the user picks a prepaid (meter) or postpaid (account) line. Choosing a
 * country reloads the provider and zone lists for that country, and each of those lists can open a
 * dialog to type a custom value. On send, the screen reads the form into fields, validates them,
 * and stores a payment helper and a saved-biller helper on the shared application object. Prepaid
 * payments may first offer to save an unknown meter number before the helper's exchange check
 * runs. One shared alert field holds whichever dialog is open, and its button handlers read from
 * it.
 */
package com.ralnevia.banking.ui.billpayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MyAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.PayElectricityHelper;
import com.ralnevia.helper.PaySavedBillersHelper;

import java.util.List;

public class PayElectricityActivity extends BaseActivity implements View.OnClickListener{

	private MySpinner spnrCountry;
	private MySpinner spnrProvider;
	private MySpinner spnrZoneName;

	/**
	 * Parallel arrays built from the same country query rows, so index i in each refers to the
	 * same country, in name order.
	 */
	String[] country_name;
	String[] country_id;
	private String[] country_code;

	/**
	 * Rows of the last provider query, reloaded on each country selection; provider_id and
	 * provider_name are its columns, kept aligned by index.
	 */
	List<String[]> provider_name_list;
	String[] provider_name;
	String[] provider_id;

	private LinearLayout postpaidLayout, prepaidLayout;

	private ToggleButton tglbtnPostpaid, tglbtnPrepaid;
	/**
	 * Holds the text of whichever toggle is active; validation and onClick compare it with the
	 * button texts and with the literal "prepaid".
	 */
	private String lineType = "";

	String[] zone_name;

	PayElectricityHelper helper;
	private AccountComponent account;
	/**
	 * Form snapshot filled by collectValuesEnteredByUser on each send; validation and the helpers
	 * read these fields, not the widgets.
	 */
	String selected_country, sel_provider, zoneName, meterNo,accountNo,amount, card_type,pin;
	EditText edt_accountNo,edt_meterNo;
	String zonealias, tokenName;
	private Button btnSend;
	/**
	 * Shared by every dialog this screen opens; positive-button handlers look up their EditText
	 * through it, so it must be assigned before the dialog is shown.
	 */
	AlertDialog alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_electricity);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.scrlvw_buy_airtime),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		// Widgets must be looked up before the toggle listeners and default selection, which
		// dereference the fields set here.
		initWidgets();
		processToggleButtonClick();
		setDefaultSelection();
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);
	}

	/**********************************************************************
	 * This method initializes all the widgets and helpers
	 **********************************************************************/
	public void initWidgets() {
		spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
		spnrProvider = (MySpinner) findViewById(R.id.spinner_provider);
		spnrZoneName = (MySpinner) findViewById(R.id.spinner_zone_name);
		tglbtnPrepaid = (ToggleButton) findViewById(R.id.tglbtn_prepaid);
		tglbtnPostpaid = (ToggleButton) findViewById(R.id.tglbtn_postpaid);
		edt_accountNo=(EditText)findViewById(R.id.edt_account_no);
		edt_meterNo=(EditText)findViewById(R.id.edt_meter_no);

		prepaidLayout = (LinearLayout) findViewById(R.id.linlay_prepaid);
		postpaidLayout = (LinearLayout) findViewById(R.id.linlay_postpaid);

		//account component reusable widgets
		account = (AccountComponent )findViewById(R.id.reusable_account);
		// Country, provider and zone columns are read by index, so this query's column order is
		// what the three getDataFromList calls depend on.
		account.setAccountNameVisibility(false);
		MySpinner acctype = account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype,this);

		btnSend=account.getButtonSend();

		//getting the countryname for spinner
		final  DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country",
				new String[] { "country_name","country_id","country_code_text" }, null, null, null, null, "country_name ASC");
		country_name = getDataFromList(country_name_list, 0);
		country_id=getDataFromList(country_name_list, 1);
		country_code=getDataFromList(country_name_list, 2);
		// Flag drawables are found from the country codes, so ResId lines up with country_name by
		// index for the adapter.
		int ResId[] = RalneViaApp.getResId(country_code, this,R.drawable.class);
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,android.R.layout.simple_spinner_item, country_name,ResId);
		spnrCountry.setAdapter(new NothingSelectedSpinnerAdapter(
				adapter, R.layout.contact_spinner_row_nothing_selected,this));
		spnrCountry.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));

		/**************************************************************************
		 * Code for country spinner on Item Selected
		/**************************************************************************/
		spnrCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The code treats spinner position as one past the array index, assuming the
				// nothing-selected wrapper's extra row is at position 0; for example, position 3
				// maps to country_id[2].
				String selected_country_id = country_id[position-1];

				//provider details
				provider_name_list = dbh.select(
						"electricity_provider",
						new String[] { "provider_id", "provider_name" },
						" country_id = ? ", new String[] { selected_country_id},
						null, null, null);
				provider_id = getDataFromList(provider_name_list, 0);
				provider_name = getDataFromList(provider_name_list, 1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						PayElectricityActivity.this,
						android.R.layout.simple_spinner_item, provider_name);
				spnrProvider.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
						R.layout.contact_spinner_row_nothing_selected,
						PayElectricityActivity.this));
				// Each reload replaces both the adapter and the popup listener, so the listener's
				// data array always matches the provider list it serves.
				spnrProvider.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.enter_provider),provider_name,getResources().getString(R.string.enter_provider)));

				//zone name details
				List<String[]> zone_name_list = dbh.select("Zonelist",new String[]{"name","alias"} ," country_id = ? ",new String[] { selected_country_id},null, null, null);
				zone_name = getDataFromList(zone_name_list, 0);
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
						PayElectricityActivity.this,
						android.R.layout.simple_spinner_item, zone_name);
				spnrZoneName.setAdapter(new NothingSelectedSpinnerAdapter(adapter1,
						R.layout.contact_spinner_row_nothing_selected,
						PayElectricityActivity.this));
				spnrZoneName.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.enter_zone),zone_name,getResources().getString(R.string.enter_zone)));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
			// Focus is requested on the country spinner so the screen opens with it focused.
			spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
			spnrCountry.setFocusable(true);
			spnrCountry.setFocusableInTouchMode(true);
			spnrCountry.requestFocus();

			ImageView imgV = (ImageView)findViewById(R.id.add_meter_no);
			imgV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showMeterDialog();	
				}
			});
	}

	/**********************************************************************
	 * This method is to setDefaultSelection
	 **********************************************************************/
	private void setDefaultSelection() {
		// Prepaid starts checked and unclickable, so tapping it cannot uncheck it; lineType must
		// be seeded here because no toggle click has happened yet.
		tglbtnPrepaid.setChecked(true);
		tglbtnPrepaid.setClickable(false);
		postpaidLayout.setVisibility(View.GONE);
		lineType=tglbtnPrepaid.getText().toString();
	}

	/**********************************************************************
	 * This method handles the click events of toggle buttons and changes the
	 * layout accordingly
	 **********************************************************************/
	public void processToggleButtonClick() {
		// Each button, when tapped, makes itself unclickable and its partner clickable and
		// unchecked, so the active line type can only change by tapping the other button.
		tglbtnPrepaid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lineType=tglbtnPrepaid.getText().toString();
				tglbtnPrepaid.setClickable(false);
				tglbtnPostpaid.setChecked(false);
				tglbtnPostpaid.setClickable(true);
				prepaidLayout.setVisibility(View.VISIBLE);
				postpaidLayout.setVisibility(View.GONE);
			}
		});

		tglbtnPostpaid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lineType=tglbtnPostpaid.getText().toString();
				tglbtnPostpaid.setClickable(false);
				tglbtnPrepaid.setChecked(false);
				tglbtnPrepaid.setClickable(true);
				prepaidLayout.setVisibility(View.GONE);
				postpaidLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		// Values must be collected first because check_validation reads the fields this call
		// fills.
		collectValuesEnteredByUser();
		// check_validation returns true when a check failed, so the payment only proceeds on
		// false.
		if(!check_validation()){
			Country country=RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
			helper = new PayElectricityHelper(
					selected_country, sel_provider, lineType,accountNo,
					zoneName,zonealias,meterNo, amount,card_type,pin);

			RalneViaApp.getMyapp().pay_electricity_helper=helper;
			// Prepaid billers are keyed by the zone alias and meter number, postpaid ones by
			// provider and account number; the id is 203 or 204 by line type.
			int SaveBillerId=lineType.equalsIgnoreCase("prepaid")?203:204;
			String SaveBillerProvider=lineType.equalsIgnoreCase("prepaid")?zonealias:sel_provider;
			String SaveBillerServiceId=lineType.equalsIgnoreCase("prepaid")?meterNo:accountNo;

			RalneViaApp.getMyapp().pay_saved_biller_helper=new PaySavedBillersHelper(SaveBillerId,
					selected_country,country.getCountryTxtCode(),SaveBillerProvider,null,SaveBillerServiceId,null, card_type, null, null, null);
			// single quotes are doubled so user input cannot break out of the SQL literals
			if(RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(SaveBillerId,"provider  = '"+SaveBillerProvider.replace("'", "''")+"' AND service_id = '"+SaveBillerServiceId.replace("'", "''")+"'")==0)RalneViaApp.getMyapp().pay_saved_biller_helper.setSavedBillerFlag(true);
			
			
			// A prepaid meter number not yet in the meterno table triggers the save prompt, which
			// then continues the payment itself; known meters and postpaid payments go straight to
			// the exchange check.
			if(lineType.equalsIgnoreCase(tglbtnPrepaid.getText().toString())){
				DBHelper dbh = new DBHelper(this);
				int dataCount = dbh.getDataCount("meterno", "MNO = '"+meterNo.replace("'", "''")+"'");
				if(dataCount == 0){
					showMeterSaveDialog(country);
				}else{
					helper.isExchangeNeeded(country,this);
				}
			}
			else{
				helper.isExchangeNeeded(country,this);
			}
		}
	}

	/**********************************************************************
	 * This method is to validate the user entered values
	 **********************************************************************/
	private boolean check_validation() {
		// The PIN must be exactly 4 characters; every failing check below shows a message and
		// returns true, and the first failure stops the rest.
		if(!RalneViaApp.isFixLength(account.getEdt_EnteredPin(), getString(R.string.pin_len_msg),4)){
			return true;
		}
		else{
			// Prepaid needs meter number, matching confirmation and amount; provider and zone are
			// also rejected when they still hold the "enter" text used to trigger the custom-value
			// popup.
			if(lineType.equalsIgnoreCase(tglbtnPrepaid.getText().toString())){
				if(!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_meter_no), getString(R.string.mandatory_msg))){
					return true;
				}
				if(!RalneViaApp.isequal((EditText)findViewById(R.id.edt_meter_no), (EditText)findViewById(R.id.edt_con_meter_no), getResources().getString(R.string.unequal_meter_no))){
					return true;
				}
				if(!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_amount), getString(R.string.mandatory_msg))){
					return true;
				}
				//Country Name
				if(selected_country == null
						|| selected_country.trim().length() == 0){
					Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
					return true;
				}
				//provider name
				if (sel_provider == null
						|| sel_provider.trim().length() == 0
						|| sel_provider.equalsIgnoreCase(getResources().getString(R.string.enter_provider))) {
					Toast.makeText(this, getResources().getString(R.string.select_provider_msg),
							Toast.LENGTH_LONG).show();
					return true;
				}
				//zone name
				if (zoneName == null
						|| zoneName.trim().length() == 0
						|| zoneName.equalsIgnoreCase(getResources().getString(R.string.enter_zone))) {
					Toast.makeText(this, getResources().getString(R.string.select_zone_msg),
							Toast.LENGTH_LONG).show();
					return true;
				}
				//card type
				if(card_type == null
						|| card_type.trim().length() == 0){
					Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
					return true;
				}
			}
			else if(lineType.equalsIgnoreCase(tglbtnPostpaid.getText().toString())){

				// Postpaid checks the account number pair instead and has no zone check; its
				// provider check does not compare against the popup text.
				if(!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_account_no), getString(R.string.mandatory_msg))){
					return true;
				}
				if(!RalneViaApp.isequal((EditText)findViewById(R.id.edt_account_no), (EditText)findViewById(R.id.edt_con_account_no), getResources().getString(R.string.unequal_account_no))){
					return true;
				}
				if(!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_amount), getString(R.string.mandatory_msg))){
					return true;
				}
				//Country Name
				if(selected_country == null
						|| selected_country.trim().length() == 0){
					Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
					return true;
				}
				//provider name
				if (sel_provider == null
						|| sel_provider.trim().length() == 0) {
					Toast.makeText(this,getResources().getString(R.string.select_provider_msg),
							Toast.LENGTH_LONG).show();
					return true;
				}
				//card type
				if(card_type == null
						|| card_type.trim().length() == 0){
					Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
					return true;
				}
			}
		}
		return false;
	}

	/**********************************************************************
	 * This method is to collectValuesEnteredByUser
	 **********************************************************************/
	private void collectValuesEnteredByUser(){
		// Country comes from the adapter item, while provider and zone come from the displayed row
		// text, so text typed into the popup dialog is what gets submitted.
		selected_country = (String) spnrCountry.getSelectedItem();
		// With nothing displayed yet, provider and zone fall back to an empty string, which
		// validation then rejects.
		sel_provider = spnrProvider.getSelectedView() == null ? ""
				: ((TextView) spnrProvider.getSelectedView()).getText().toString();
		amount=account.getSelectedAmount();
		card_type=account.getSelectedAccountType();
		pin=account.getEnteredPin();
		accountNo=edt_accountNo.getText().toString();
		zoneName = spnrZoneName.getSelectedView() == null ? ""
				: ((TextView) spnrZoneName.getSelectedView()).getText()
				.toString();
		// Alias is plain concatenation, e.g. provider "Grid" and zone "North" give "GridNorth",
		// used as the prepaid saved-biller provider.
		zonealias=sel_provider+zoneName;
		meterNo=edt_meterNo.getText().toString();
	}

	/**********************************************************************
	 * This method is to getDataFromList
	 **********************************************************************/
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {
		// Picks one column from each row: rows {"A","1"} and {"B","2"} with column 1 give
		// {"1","2"}. A null list yields the single entry "-", while an empty list yields an empty
		// array.
		String[] data = null;

		if (data_list != null) {
			data= new String[data_list.size()];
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

	/**********************************************************************
	 * This method is to show showMeterSaveDialog
	 **********************************************************************/
	private void showMeterSaveDialog(final Country country) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		// Reuses the custom-value layout, whose EditText receives the name to store with the meter
		// number.
		View view = getLayoutInflater().inflate(R.layout.otherlayout, null);
		TextView tv = (TextView) view.findViewById(R.id.txtOtherTopupValue);
		tv.setText(getResources().getString(R.string.save_meter_no_msg));
		builder.setView(view);
		builder.setPositiveButton(getResources().getString(R.string.btnOkayLabel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The EditText is found through the shared alert, which by click time
						// refers to this dialog.
						EditText edt = (EditText) alert
								.findViewById(R.id.editOtherTopupValue);
						edt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
						
						final DBHelper dbh = new DBHelper(
								PayElectricityActivity.this);
						// Values are bound as parameters, so the meter number and name are stored
						// as typed.
						dbh.insert(
								"INSERT INTO meterno ( MNO , NAME  ) VALUES(?, ?)",
								new String[] { meterNo,
										edt.getText().toString() });
						
						// Saving the name and declining both continue to the exchange check, so
						// the payment goes on either way.
						helper.isExchangeNeeded(country,PayElectricityActivity.this);
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.btnCancelLabel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						alert.dismiss();
						helper.isExchangeNeeded(country,PayElectricityActivity.this);
					}
				});
		alert = builder.create();
		alert.show();
	}
	/**********************************************************************
	 * This method is to show showMeterDialog
	 **********************************************************************/
	private void showMeterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		View view = getLayoutInflater().inflate(
				R.layout.custom_list_dialog_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_name);
		tv.setText(getResources().getString(R.string.meter_name_msg));
		TextView tv1 = (TextView) view.findViewById(R.id.tv_val);
		tv1.setText(getResources().getString(R.string.meter_value_msg));
		ListView lv = (ListView) view.findViewById(R.id.cust_dialog_list);
		
		DBHelper dbh = new DBHelper(this);
		// Lists every saved meter with its stored name; when there are none, a simple message
		// dialog is shown instead of the list.
		final  List<String[]> meterdata = dbh.select("meterno", new String[] {
				"MNO", "NAME" }, null, null, null, null, null);
		if (!(meterdata == null || meterdata.size() == 0)) {
			lv.setAdapter(new MyAdapter(this, meterdata));
			builder.setView(view);
			builder.setNegativeButton(getResources().getString(R.string.btnCancelLabel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							alert.dismiss();
						}
					});
			alert = builder.create();
			alert.show();
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Picking a row copies that item into the meter field and closes the list,
					// leaving the confirmation field for the user to fill.
					edt_meterNo.setText((CharSequence) parent.getItemAtPosition(position));
					alert.dismiss();
				}
			});
		}
		else{
			// This path uses CustomDialog with its own OK button, so the shared alert field is
			// left untouched.
			final Button butOK = new Button(this);
			butOK.setText(getResources().getString(R.string.btnOkayLabel));
			final CustomDialog dialog = new CustomDialog(this, "PocketMoni", "No meter exists", butOK, null, null);
			butOK.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialog.setFont(this);
			dialog.show();
		}
	}
	/**********************************************************************
	 * This method is to show otherPOPUP
	 **********************************************************************/
	
	public AdapterView.OnItemSelectedListener otherPOPUP(final String textTitle, final String[] data, final String dataChecker) {
		// Builds a listener bound to one data array: when the chosen entry equals dataChecker, a
		// dialog asks for free text and writes it into the selected row's TextView.
		AdapterView.OnItemSelectedListener listen=new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					final View selectedItemView, int position, long id) {
				Object object = parentView.getItemAtPosition(position);
				if (object != null) {
					// Same one-based mapping as the country spinner: position 2 reads data[1].
					String data_txt = data[position - 1];
					// The TextView check guards the cast in the OK handler, which overwrites the
					// shown text rather than the adapter data.
					if (data_txt.equalsIgnoreCase(dataChecker)
							&& selectedItemView instanceof TextView) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								PayElectricityActivity.this);
						View v = getLayoutInflater().inflate(
								R.layout.otherlayout, null);
						TextView tv = (TextView) v
								.findViewById(R.id.txtOtherTopupValue);
						tv.setText(textTitle);
						builder.setView(v);
						builder.setPositiveButton(getResources().getString(R.string.btnOkayLabel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Only the displayed text changes, so
										// collectValuesEnteredByUser picks it up but reselecting
										// the row shows the original entry again.
										EditText edt = (EditText) alert
												.findViewById(R.id.editOtherTopupValue);
										((TextView) selectedItemView)
										.setText(edt.getText().toString());
									}
								});
						builder.setNegativeButton(getResources().getString(R.string.btnCancelLabel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										// Cancelling leaves the "enter" text in place, which
										// prepaid validation later rejects for provider and zone.
										alert.dismiss();
									}
								});
						alert = builder.create();
						alert.show();
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		};
		return listen;
	}

}
