/*
 * Collects the amount, description and PIN for a money transfer to a beneficiary whose details
 * already sit in the application's send_moni_benificiary_helper. It hands them to one of four
 * send-money helpers, chosen by the integer "id" extra. initWidgets fills the card spinner from
 * the card table and decides whether the spinner is shown at all. Each click first snapshots the
 * fields. The matching process method then resolves the beneficiary's country, builds its helper
 * and stores it on the application object, and only when check_validation finds no error does it
 * ask that helper whether a currency exchange is needed.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.SendMoneyToAnyMobileHelper;
import com.ralnevia.helper.SendMoneyToBankAccountHelper;
import com.ralnevia.helper.SendMoneyToCardHelper;
import com.ralnevia.helper.SendMoneyToPocketMoniHelper;

import java.util.List;

public class TransferToBenificiaryActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText edt_amount, edt_description, edt_pin;
	private Button btnSend;	
	private MySpinner spin_acc_type;
	/**
	 * Card type sent with the transfer: "PocketMoni" when the spinner is hidden, "International"
	 * for the "Visa/Master Card" entry, otherwise the spinner's own text.
	 */
	private String cardSelected;
	String amount , description , pin;
	/**
	 * True only when the card table holds more than two rows; it decides whether
	 * collectValuesEnteredByUser reads the spinner.
	 */
	private boolean cardfield=false;
	private String[] acc_type;
	/**
	 * Transfer type taken from the intent; 100, 101, 102 or 103 selects the helper in onClick.
	 */
	int id;
	SendMoneyToPocketMoniHelper pocketMoniHelper;
	SendMoneyToAnyMobileHelper anyMobileHelper;
	SendMoneyToBankAccountHelper bankhelper;
	SendMoneyToCardHelper cardHelper;
	String tokenName;
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benificiary_transfer_layout);
        
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup)findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
       
    	//get the transfer type id passed by the calling activity, also after a recreation.
        // With no extras id is 0, which matches no case in onClick, so the send button does
        // nothing.
        id= getIntent().getIntExtra("id", 0);
       
        initWidgets();
        // btnSend is only assigned inside initWidgets, so the listener has to be attached after
        // that call.
        btnSend.setOnClickListener(this);
        
        //Initialize tab content view		
	 	RalneViaApp.getMyapp().initTabContent(this);
	}
	
    public void initWidgets(){    	
    	btnSend = (Button) findViewById(R.id.btn_send);
    	edt_amount = (EditText)findViewById(R.id.edt_amount);
    	edt_description = (EditText)findViewById(R.id.edt_description);
    	edt_pin = (EditText)findViewById(R.id.edt_pin);  
    	DBHelper dbh = new DBHelper(this);
        
        spin_acc_type=(MySpinner) findViewById(R.id.spinner_account_type);
       	// Returns one row per stored card; getDataFromList keeps column 0, so acc_type holds the
       	// card names in the order the query returns them.
       	List<String[]> acc_type_list = dbh.select("card", new String[]{"card_name"}, 
    			null, null, null, null, null);
       	acc_type = getDataFromList(acc_type_list, 0);
       	 ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                 android.R.layout.simple_spinner_item, acc_type);
        
        spin_acc_type.setAdapter(adapter1);
               
        // The spinner is only offered with at least three cards: with exactly two rows cardfield
        // stays false, the label and spinner are hidden, and every transfer is sent as
        // "PocketMoni".
        if(dbh.getDataCount("card", null)>2){
        	cardfield=true;
            
        }else{
        	TextView txt_account_type=(TextView)findViewById(R.id.txt_account_type);
        	txt_account_type.setVisibility(View.GONE);
        	spin_acc_type.setVisibility(View.GONE);
        }
    }    
    /**
     * Copies column positionInList of every row into a new array in list order; a null list yields
     * the single entry "-", an empty list yields an empty array, and a row shorter than
     * positionInList throws ArrayIndexOutOfBoundsException.
     */
    private  String[] getDataFromList(List<String[]> data_list, int positionInList){
		String data[];
		if(data_list != null){
			data = new String[data_list.size()];
			int i=0;
			for(String[] objArray : data_list) {				
				data[i] = objArray[positionInList];
				i++;
			}
		}else{
			data = new String[]{"-"};
		}
		return data;
	}
	
	@Override
	public void onClick(View v) {
		// Must run before the switch, because the process methods read amount, description, pin
		// and cardSelected from the fields it fills.
		collectValuesEnteredByUser();
		

		// Any id outside 100 to 103, including the default 0, falls through with no action.
		switch(id) {
    	case 100:
    		processPocketMoniData();
    		
    		break;
    	case 101:
    		processBankData();
    		break;
    	case 102:
    		processCardData();
    		break;
    	case 103:
    		processAnyMobileData();
    		break;
    }
    	
	}

	private void processPocketMoniData() {
		// The country is looked up from the stored beneficiary data, not from anything entered on
		// this screen.
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
                RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), this);
		pocketMoniHelper = new SendMoneyToPocketMoniHelper(RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getMobile_number(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getFirst_name(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getLast_name(), amount, RalneViaApp.getMyapp().send_moni_benificiary_helper.getAddress(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getCity(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getState(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getZipcode() , description, cardSelected, pin);
	    // Stored on the application object before validation runs, so a click with invalid input
	    // still replaces the previously stored helper.
	    RalneViaApp.getMyapp().send_moni_picketMoni_helper = pocketMoniHelper;
	    
	    // check_validation returns true when a check fails, hence the negation.
	    if(!check_validation()){
        	RalneViaApp.getMyapp().send_moni_picketMoni_helper.isExchangeNeeded(country, this);
        }
	}

	private void processAnyMobileData() {
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
                RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), this);
		anyMobileHelper = new SendMoneyToAnyMobileHelper(RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getMobile_number(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getFirst_name(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getLast_name(), amount, RalneViaApp.getMyapp().send_moni_benificiary_helper.getAddress(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getCity(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getState(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getZipcode() , description, cardSelected, pin);
	    RalneViaApp.getMyapp().send_money_to_any_mobile_helper = anyMobileHelper;
	    
	    if(!check_validation()){
        	RalneViaApp.getMyapp().send_money_to_any_mobile_helper.isExchangeNeeded(country, this);
        }
	}

	private void processBankData() {
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
                RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), this);
		// The bank variant adds the beneficiary's bank code and account number ahead of the mobile
		// number; the remaining arguments match the pocket-money call.
		bankhelper = new SendMoneyToBankAccountHelper(RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getBank_code(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getAccount_number(), 
	                RalneViaApp.getMyapp().send_moni_benificiary_helper.getMobile_number(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getFirst_name(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getLast_name(), amount, 
					RalneViaApp.getMyapp().send_moni_benificiary_helper.getAddress(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getCity(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getState(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getZipcode() , 
					description, cardSelected, pin);
	    RalneViaApp.getMyapp().send_moni_bank_helper = bankhelper;
	    
	    if(!check_validation()){
        	RalneViaApp.getMyapp().send_moni_bank_helper.isExchangeNeeded(country, this);
        }
	}
  private void processCardData() {
	  Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
              RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), this);
	  // The card variant passes the beneficiary's card number where the other helpers take the
	  // mobile number.
	  cardHelper = new SendMoneyToCardHelper(RalneViaApp.getMyapp().send_moni_benificiary_helper.getCountry(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getCard_number(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getFirst_name(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getLast_name(), amount, RalneViaApp.getMyapp().send_moni_benificiary_helper.getAddress(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getCity(), RalneViaApp.getMyapp().send_moni_benificiary_helper.getState(), 
				RalneViaApp.getMyapp().send_moni_benificiary_helper.getZipcode() , description, cardSelected, pin);
        RalneViaApp.getMyapp().send_moni_card_helper = cardHelper;
        
        if(!check_validation()){
        	RalneViaApp.getMyapp().send_moni_card_helper.isExchangeNeeded(country, this);
        	}
	}
	private void collectValuesEnteredByUser(){
		amount = edt_amount.getText().toString();
		description = edt_description.getText().toString();
		pin=edt_pin.getText().toString();
		if(cardfield){
			getSelectedCard();
		}else{
			cardSelected = "PocketMoni";
		}
	}	
	public void getSelectedCard(){	
		// The "Visa/Master Card" entry, matched ignoring case, is sent as "International"; any
		// other card name goes through unchanged.
		if(spin_acc_type.getSelectedItem().toString().equalsIgnoreCase("Visa/Master Card")){
			cardSelected = "International";
		}else{
			cardSelected = spin_acc_type.getSelectedItem().toString();
		}
		
	}

		
	/**
	 * Returns true if any check fails and false when all pass. The || chain stops at the first
	 * failing check, so later fields are not checked on that click. The PIN is first checked for
	 * presence and then with isFixLength against length 4.
	 */
	private boolean check_validation() {
		boolean flag = false;
		if(!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_amount), getString(R.string.mandatory_msg)) ||
				!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_description), getString(R.string.mandatory_msg)) ||
				!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_pin), getString(R.string.mandatory_msg)) 
				||!RalneViaApp.isFixLength((EditText)findViewById(R.id.edt_pin), getString(R.string.pin_len_msg), 4)
				) {
			return true;
			}
		return flag;
	}
	
	
	/**
	 * Exposes the activity itself as its Context.
	 */
	public Context getContext() {
		return this;
	}	
	}
