/*
 * Gathers the details needed to receive a Western Union transfer. On creation it fills a country
 * spinner from the local database, with names sorted and an image beside each, preselects the
 * registered country and hooks up the send button. On each click it copies the MCTN, the sender's
 * first and last name, the amount, the card type and the PIN into fields. It then builds a
 * ReceiveWesternUnionTransHelper from them and stores it on the application object. If validation
 * passes, it calls the helper's isExchangeNeeded with the chosen country's data.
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
import com.ralnevia.helper.ReceiveWesternUnionTransHelper;

import java.util.List;

public class ReceiveWesternUnionTransActivity extends BaseActivity implements View.OnClickListener
{
	private Button btnSend;
	private MySpinner spinner_country;
	private String[] country_name;
	private String[] country_code;
	private EditText edt_first_name, edt_last_name, edt_exp_amount, edt_mctn;
	private AccountComponent account;
	/**
	 * Rewritten from the widgets on every click; check_validation and the helper both depend on
	 * these values, not on the live views.
	 */
	String selected_country, first_name, last_name, amount, card_type, pin, mctn;
	String tokenName;
	ReceiveWesternUnionTransHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
        setContentView(R.layout.western_union_transfer);
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.scrlVwWesternUnionTrans), Typefaces.get(this, "fonts/GOTHIC.ttf"));

        initWidgets();
        btnSend.setOnClickListener(this);
        RalneViaApp.getMyapp().initTabContent(this);
	}
	
	public void  initWidgets()
	{
		account = (AccountComponent) findViewById(R.id.reusable_account);
        account.setAccountNameVisibility(false);
        account.setAmountVisibility(false);
		btnSend = (Button) findViewById(R.id.btn_send);
		
		DBHelper dbh = new DBHelper(this);
		// Each row is {country_name, country_code_text} in name order, so extracting columns 0 and
		// 1 gives name and code arrays that share indexes.
		List<String[]> country_name_list = dbh.select("country", new String[] {"country_name", "country_code_text"}, null,  null,null,null,"country_name ASC");
		
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		// Drawable ids are resolved from the codes in the same order as the names, which pairs
		// each image with the right country in the adapter.
		int[] imageIds = RalneViaApp.getResId(country_code, this, R.drawable.class);
	    EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this, android.R.layout.simple_spinner_item, country_name, imageIds);	    	    
	    spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected,	this));
	    // Starts on the entry whose name matches the country saved in the registration data.
	    spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
	    spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
	    spinner_country.setFocusable(true);
	    spinner_country.setFocusableInTouchMode(true);
	    spinner_country.requestFocus();
	    
		edt_first_name = (EditText) findViewById(R.id.edt_sender_first_name);
		edt_last_name = (EditText) findViewById(R.id.edt_sender_last_name);
		edt_exp_amount = (EditText) findViewById(R.id.edt_exp_amount);
		edt_mctn = (EditText) findViewById(R.id.edt_mctn);
	}
	
	/**
	 * Copies column positionInList from each row in order: three rows with position 0 yield three
	 * names. A null list becomes {"-"}, so the spinner still has one entry, and an empty list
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
	 * Returns true when something is missing and false only when every check passes. Fields are
	 * checked in the order MCTN, first name, last name and amount, stopping at the first failure,
	 * and then the PIN is checked against a fixed length of 4. Only after that are the country and
	 * card type checked, each with its own toast.
	 */
	private boolean check_validation() 
	{
		boolean return_value=true;
		
		if(  RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_mctn), getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_sender_first_name), getString(R.string.mandatory_msg))
				&& RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_sender_last_name), getString(R.string.mandatory_msg))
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
		// Has to run before the helper is built and before check_validation reads selected_country
		// and card_type.
		collectValuesEnteredByUser();
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, ReceiveWesternUnionTransActivity.this);
		helper = new ReceiveWesternUnionTransHelper(selected_country,mctn, first_name, last_name, amount, card_type, pin);
		// Published before validation, so even a click that fails the checks replaces the stored
		// helper.
		RalneViaApp.getMyapp().receive_western_union_trans_helper = helper;
		
		switch (v.getId())
		{
			case R.id.btn_send:	
				if(!check_validation())
				{
					// Reached only when check_validation returned false, meaning every field, the
					// PIN, the country and the card type passed.
					helper.isExchangeNeeded(country, ReceiveWesternUnionTransActivity.this);
				}
				break;
		}	
	}

	private void collectValuesEnteredByUser()
    {
		// A null or blank selection here is reported later by check_validation as a missing
		// country.
		selected_country = (String) spinner_country.getSelectedItem();
		mctn = edt_mctn.getText().toString();
		first_name = edt_first_name.getText().toString();
		last_name = edt_last_name.getText().toString();
		amount = edt_exp_amount.getText().toString();
		card_type =  account.getSelectedAccountType();
		pin = account.getEnteredPin();
    } 

	public Context getContext()
	{
		return this;
	}
}
