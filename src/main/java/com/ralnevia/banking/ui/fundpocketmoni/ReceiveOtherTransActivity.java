/*
 * Gathers a money-transfer receipt request from a form. On creation it loads country names and
 * codes from the local database into a spinner that shows an image beside each name, preselects
 * the registered country and hooks up the send button. On each click it copies the entered values
 * into fields, wraps them in a ReceiveOtherTransHelper that it stores on the application object,
 * and, if validation passes, calls the helper's isExchangeNeeded with the chosen country's data.
 * The fields are state shared between onClick and check_validation, so collectValuesEnteredByUser
 * must run first.
 */
package com.ralnevia.banking.ui.fundpocketmoni;

import android.content.Context;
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
import com.ralnevia.helper.ReceiveOtherTransHelper;

import java.util.List;

public class ReceiveOtherTransActivity extends BaseActivity implements View.OnClickListener
{
	private Button btnSend;
	private MySpinner spinner_country;
	private String[] country_name;
	private String[] country_code;
	private EditText edt_rem_company_name, edt_referance, edt_exp_amount;
	private AccountComponent account;
	/**
	 * Snapshot of the form, rewritten by collectValuesEnteredByUser on every click; validation and
	 * the helper read these strings, not the widgets.
	 */
	String selected_country, rem_company_name, referance, amount, card_type, pin;
	String tokenName;
	ReceiveOtherTransHelper helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_other_transfer);
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.scrlVwReceiveOtherTrans), Typefaces.get(this, "fonts/GOTHIC.ttf"));
        initWidgets();
        btnSend.setOnClickListener(this);
        RalneViaApp.getMyapp().initTabContent(this);
	}
	
	public void initWidgets()
	{
		account = (AccountComponent) findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		account.setAmountVisibility(false);		
		btnSend = (Button) findViewById(R.id.btn_send);
		
		DBHelper dbh = new DBHelper(this);
		// Rows come back sorted by name, each as {country_name, country_code_text}, so columns 0
		// and 1 below line up index by index.
		List<String[]> country_name_list = dbh.select("country", new String[] {"country_name", "country_code_text"}, null,  null,null,null,"country_name ASC");
		
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		// One drawable id per country code, in the same order as country_name, so the adapter can
		// pair each name with its image.
		int[] imageIds = RalneViaApp.getResId(country_code, this, R.drawable.class);
	    EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this, android.R.layout.simple_spinner_item, country_name, imageIds);	    	    
	    spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected,	this));
	    // Preselects the entry whose name matches the country stored in the registration data.
	    spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
	    spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
	    spinner_country.setFocusable(true);
	    spinner_country.setFocusableInTouchMode(true);
	    spinner_country.requestFocus();
	    
		edt_rem_company_name = (EditText) findViewById(R.id.edt_remittance_comp_name);
		edt_referance = (EditText) findViewById(R.id.edt_referance);
		edt_exp_amount = (EditText) findViewById(R.id.edt_exp_amount);
	}
	
	/**
	 * Pulls one column out of each row, keeping query order: with three rows and positionInList 1
	 * it returns the three codes. A null list gives the single placeholder "-", and an empty list
	 * gives an empty array.
	 */
	private String[] getDataFromList (List<String[]> data_list, int positionInList)
	{
		String[] data;
		if(data_list != null)
		{
			int i = 0;
			data = new String[data_list.size()];
			for(String[] objArray : data_list)
			{
				data[i] = objArray[positionInList];
				i++;
			}
		}
		else
			data = new String[]{"-"};
		return data;
	}
	
	/**
	 * Returns false only when every check passes, so callers go ahead on !check_validation(). The
	 * && chain stops at the first field that fails. The PIN is checked against a fixed length of
	 * 4. Country and card type are checked only after all the fields pass, and each shows its own
	 * toast when blank.
	 */
	private boolean check_validation() 
	{
		boolean return_value=true;
		
		if(  RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_remittance_comp_name), getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_referance), getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_exp_amount), getString(R.string.mandatory_msg))
				&& RalneViaApp.isFixLength(account.getEdt_EnteredPin(), getString(R.string.pin_len_msg), 4)
			)
		{
			if(selected_country == null || selected_country.trim().length() == 0)
			{
				Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
			}
			else if(card_type == null || card_type.trim().length() == 0)
			{
				Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
			}
			else
			{
				return_value=false;
			}
		}
		return return_value;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Must come before building the helper and before check_validation, which reads
		// selected_country and card_type from the fields.
		collectValuesEnteredByUser();
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, ReceiveOtherTransActivity.this);
		helper = new ReceiveOtherTransHelper(selected_country, rem_company_name, referance, amount, card_type, pin);
		// The helper is stored before validation runs, so each click replaces it, including clicks
		// that then fail the checks.
		RalneViaApp.getMyapp().receive_other_trans_helper = helper;
		
		switch (v.getId())
		{
			case R.id.btn_send:
				if(!check_validation())
				{
					helper.isExchangeNeeded(country, ReceiveOtherTransActivity.this);
				}
				break;
		}	
	}

	private void collectValuesEnteredByUser()
    {
		// A null or blank selection is caught by check_validation, which shows the select-country
		// toast.
		selected_country = (String) spinner_country.getSelectedItem();
		rem_company_name = edt_rem_company_name.getText().toString();
		referance = edt_referance.getText().toString();
		amount = edt_exp_amount.getText().toString();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();
    } 

	public Context getContext()
	{
		return this;
	}
}
