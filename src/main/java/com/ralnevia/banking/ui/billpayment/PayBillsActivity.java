/*
 * Collects a bill payment: a country, a biller, a service id and the account details, then runs a
 * verify-then-pay sequence. Countries come from the country table, and billers are filtered by the
 * chosen country from the biller table. Verify sends the service id either as a URL-encoded XML
 * gateway request for two named billers, or as a BILL_QUERY through PayBillHelper. The reply
 * reaches onResponse, which fills the amount and accountNo and looks up merchantCode in a map
 * built from ltma_biller rows. Send is refused while accountNo is empty, so a successful verify
 * must come first. Either button then stores a PaySavedBillersHelper and flags it when no saved
 * biller matches.
 */
package com.ralnevia.banking.ui.billpayment;

import android.app.AlertDialog;
import android.content.Context;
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
import com.ralnevia.banking.ui.helper.PayBillsVerifyListener;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.PayBillHelper;
import com.ralnevia.helper.PaySavedBillersHelper;
import com.ralnevia.helper.TransmissionMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PayBillsActivity extends BaseActivity implements View.OnClickListener, PayBillsVerifyListener {
	
	private EditText edtServiceId;
	private AccountComponent account;
	private Button btnSend,btn_verify;
	private MySpinner spnrCountry,spinner_biller_name;
	String []  country_name ;
	String [] country_id;
	String [] country_code;
	String [] biller_name ;
	String amount;
	AlertDialog alert;
	/**
	 * Keyed by the second value of each ltma_biller row, holding the third; onResponse looks up
	 * the part of the credit account after "-" here.
	 */
	HashMap<String, String> accNoMerchantMap;
	
	String pin ;
	String msg;
	String serviceId ;
	/**
	 * accountNo is cleared at the start of each onResponse and is set only by a verify reply;
	 * check_validation blocks sending while it is empty.
	 */
	String accountNo="",merchantCode="";
	String card_type;
	/**
	 * Starts with the value from the launching intent, if any, and is overwritten from the spinner
	 * on every click.
	 */
	String selected_country; //country selected by user
	String company_name;
	String tokenName;
	PayBillHelper helper;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_bills);
		RalneViaApp.getMyapp().changeChildrenFont( ((ViewGroup)findViewById(R.id.main_parent_body)), Typefaces.get(PayBillsActivity.this, "fonts/GOTHIC.ttf"));			
		
		// Extras are read only on a fresh start; on a restore only msg is taken back from the
		// saved state.
		if (savedInstanceState == null) {
		    Bundle extras = getIntent().getExtras();
		    if(extras == null) {
		    	msg= "";
		    	serviceId = "";
		    } else {
		    	msg = extras.getString("msg");
		    	serviceId = extras.getString("serviceId");
		    	selected_country = extras.getString("selected_country");
		    	company_name = extras.getString("company_name");
		    }
		} else {
		    msg = (String) savedInstanceState.getSerializable("msg");
		}
			
		initWidgets();
		
		if(msg != null) {
			msg.indexOf("~");
		}
		
		
		//set the values got from the previous screen
		edtServiceId.setText(serviceId);
		
		
		btnSend.setOnClickListener(this);		
		btn_verify.setOnClickListener(this);
		
		
		// Stores this instance on the shared app object so code outside this class can reach the
		// current screen.
		RalneViaApp.getMyapp().pay_bills = this;
		
		RalneViaApp.getMyapp().initTabContent(PayBillsActivity.this);
	}



	@SuppressWarnings("unchecked")
	public void initWidgets() {
		
		
		accNoMerchantMap = new HashMap<String, String>();
		DBHelper dbh = new DBHelper(this);
		int ltmaBillerCount = dbh.getDataCount("ltma_biller", null);
		
		
		// The map is filled only when the table has rows; with none, every merchantCode lookup in
		// onResponse yields null.
		if(ltmaBillerCount !=0){
	    	 List<String[]> ltma_bller_data = dbh.select("ltma_biller");

	    	 for(int i=0;i<ltma_bller_data.size();i++){
	    		
	    		 accNoMerchantMap.put(ltma_bller_data.get(i)[1], ltma_bller_data.get(i)[2]);
	    	 }
		}
		
		
		spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
		spinner_biller_name = (MySpinner) findViewById(R.id.spinner_biller_name);
		
		edtServiceId = (EditText) findViewById(R.id.edt_service_id);		

		account = (AccountComponent)findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		

		MySpinner acctype = account.getSpinnerAccountTypeObject();
		RalneViaApp.getMyapp().addRefinedCard(acctype, this);
		
		btnSend = account.getButtonSend();
		btn_verify = (Button)findViewById(R.id.btn_verify);
		
		
		
		//get the list of country names
		 List<String[]> country_name_list = dbh.select("country", new String[]{"country_name","country_id","country_code_text"} , null,
	                null, null, null, "country_name ASC");    
	    
		
		
		// The three arrays are cut from the same name-sorted result, so index i in each describes
		// the same country.
		country_name = getDataFromList(country_name_list,0);	
		 country_id = getDataFromList(country_name_list,1);
		 country_code = getDataFromList(country_name_list,2);
		int [] imageIds =  RalneViaApp.getResId(country_code,this,R.drawable.class);

		EnhancedArrayAdapter  adapter_country = new EnhancedArrayAdapter(this,android.R.layout.simple_spinner_item,country_name,imageIds);
		
		// The wrapping adapter puts a placeholder row at position 0, so spinner positions are one
		// ahead of the array indexes, hence the position-1 here and in otherPOPUP.
		spnrCountry.setAdapter(new NothingSelectedSpinnerAdapter(adapter_country,R.layout.contact_spinner_row_nothing_selected,PayBillsActivity.this));

		// The preselected country is the one passed in by the caller, or else the registered
		// user's country.
		if(selected_country!=null && selected_country.length()!=0){
			spnrCountry.setSelection(RalneViaApp.getdefaultSelection(country_name, selected_country));
		}else{
			spnrCountry.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
		}
		
		spnrCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parentView, android.view.View selectedItemView,int position, long id) {
					
					if(parentView.getItemAtPosition(position)!=null){
						
						@SuppressWarnings("unused")
						String str_country_name = parentView.getItemAtPosition(position).toString();
						String selected_country_id =  country_id[position-1]; //position 0 is the nothing-selected row
						
						// Billers are filtered by country id, and 'Enter Biller Name' sorts last:
						// Water, Enter Biller Name, Cable becomes Cable, Water, Enter Biller Name.
						List<String[]> biller_name_list = dbh.select("biller", new String[]{"biller_name"} , "country_id = ? ",
								new String[]{selected_country_id}, null, null, "CASE WHEN biller_name = 'Enter Biller Name'  THEN 1 ELSE 0 END ASC, biller_name ASC");
						
						biller_name = getDataFromList(biller_name_list,0);
						
						ArrayAdapter<String> adapter_biller_name = new ArrayAdapter<String>(PayBillsActivity.this,android.R.layout.simple_spinner_item,biller_name);
						
						spinner_biller_name.setAdapter(new NothingSelectedSpinnerAdapter(adapter_biller_name,R.layout.contact_spinner_row_nothing_selected,PayBillsActivity.this));

						// company_name keeps the last biller shown, so changing country tries to
						// reselect the same biller name in the new list.
						if(company_name!=null && company_name.length()!=0){						
							spinner_biller_name.setSelection(RalneViaApp.getdefaultSelection(biller_name, company_name));
						}
						
						// A new listener is attached on each country change so the popup checks
						// against the freshly loaded biller array.
						spinner_biller_name.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.enter_biller_name),biller_name,getResources().getString(R.string.enter_biller_name)));	

					}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			
		});

		
		spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
		spnrCountry.setFocusable(true);
		spnrCountry.setFocusableInTouchMode(true);
		spnrCountry.requestFocus();
		
	}
	
	public void onClick(View v) {
		
		// Widgets are read first so validation, the helpers and the saved-biller query all see the
		// current entries.
		collectValuesEnteredByUser();		 
			 
		//get the country object selected by user
		Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country,this);
    	// The same helper is stored on the app object so the verify flag set below and later steps
    	// work on this instance.
    	helper = new PayBillHelper(selected_country,company_name,serviceId,amount,card_type,accountNo,merchantCode,pin);
    	RalneViaApp.getMyapp().pay_bill_helper = helper;
        
		switch (v.getId()) {
	          case R.id.btn_send:

	        	  // The check methods return true on failure, so the negation means the entries
	        	  // passed.
	        	  if(!check_validation()){           
		        	
        		    /* decision is made here when payment is initiated */
		    	   helper.isExchangeNeeded(country, this);	
		    
	              }else{
	            	  // Returning here also skips the saved-biller block at the end.
	            	  return;
	              }
				  break;   
	        	  
	        	  
			case R.id.btn_verify:
				
				if(!check_Verify_validation()){
					//Check if its a LASTMA or LAGOSTAX payment
					if(company_name.equalsIgnoreCase("lastma") || company_name.equalsIgnoreCase("lagostax")){
						RalneViaApp.getMyapp().payLoad = "http://gateway.billing.example/3DApp/invoke.jsp?providerid=YOUR_PROVIDER_ID&clientid=YOUR_CLIENT_ID&xmlinfo=" +getxmlDataPart(serviceId);	
						new TransmissionMode(this,this).selectWebMode(3);
					}else{
						tokenName = "BILL_QUERY";
						// The verify flag is set on the shared helper before the request is
						// prepared.
						RalneViaApp.getMyapp().pay_bill_helper.setPayBillVerify(true);
						helper.prepareVerificationRequest(country, tokenName);
					}
				}else{
					return;
				}
				break; 	        	  

		}
		
		/*COMMON Services START HERE*/		
		RalneViaApp.getMyapp().pay_saved_biller_helper =		
					new PaySavedBillersHelper(201,selected_country,country.getCountryTxtCode(),company_name,
							null ,serviceId,null,card_type,null,accountNo,merchantCode);

		
		// single quotes are doubled so the values stay inside the SQL literals
		if(RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(200,
				"provider" + "  = '"+company_name.replace("'", "''") +"' AND " +"service_id" + " = '"+serviceId.replace("'", "''") +"'")== 0){
			// The flag is set only when no row matches the provider and service id. For example, a
			// biller named O'Hara becomes O''Hara in the query.
			RalneViaApp.getMyapp().pay_saved_biller_helper.setSavedBillerFlag(true);
		}
		
		
		
		/*COMMON Services END HERE*/
		
		
	}

		
	/**
	 * Wraps ref_id as the accountNumber in a fixed XML request and URL-encodes it as UTF-8 for use
	 * as the xmlinfo query value. If encoding throws, the unencoded XML assigned just before is
	 * returned.
	 */
	private String getxmlDataPart(String ref_id){
		String retString = "";
		
		try{
			
			retString = "<Request><clientID>YOUR_CLIENT_ID</clientID><providerID>YOUR_PROVIDER_ID</providerID><providerName>YOUR_PROVIDER_NAME</providerName><accountNumber>"+ref_id+"</accountNumber><otherInfo>1</otherInfo></Request>";
			retString =  URLEncoder.encode(retString,"UTF-8");
			
		}catch(Exception e){}
	
		
		return retString;
		
	}
	
	/**
	 * Returns true on failure: the service id must be filled, and only then is the biller checked,
	 * where the placeholder texts count as no biller.
	 */
	private boolean check_Verify_validation(){
		
		boolean _isValidationFailed = false;
		
	
		_isValidationFailed =! RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_service_id),getString(R.string.mandatory_msg));

		if(!_isValidationFailed){		
		       if (company_name ==null || company_name.trim().length()==0 
		    		   || company_name.equalsIgnoreCase(getResources().getString(R.string.enter_biller_name))
		    		   || company_name.equalsIgnoreCase(getResources().getString(R.string.lbl_dropdown_select)) ) { 
		    			Toast.makeText(this, getResources().getString(R.string.select_biller_msg), Toast.LENGTH_LONG).show();			
		    			_isValidationFailed = true;
		           } 
			
		}
		return _isValidationFailed;
	}

	private boolean check_validation(){

			// The checks stop at the first failure: service id, amount, then a PIN of exactly 4
			// characters.
			boolean _isValidationFailed =! RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_service_id),getString(R.string.mandatory_msg)) 
					|| !RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_amount),getString(R.string.mandatory_msg)) ||
					!RalneViaApp.isFixLength(account.getEdt_EnteredPin(), getString(R.string.pin_len_msg), 4); 
					
					// The spinner checks follow in order: country, biller, card type, then the
					// accountNo set by a verify reply, each with its own toast.
					if(!_isValidationFailed){

						if (selected_country ==null || selected_country.trim().length()==0 ) { 
			    			Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();			
			    			_isValidationFailed = true;
			           } else if (company_name ==null || company_name.trim().length()==0
			        		   || company_name.equalsIgnoreCase(getResources().getString(R.string.enter_biller_name))
			        		   || company_name.equalsIgnoreCase(getResources().getString(R.string.lbl_dropdown_select))) { 
			        			Toast.makeText(this, getResources().getString(R.string.select_biller_msg), Toast.LENGTH_LONG).show();			
			        			_isValidationFailed = true;
			               } else if (card_type ==null || card_type.trim().length()==0 ) { 
			        			Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();			
			        			_isValidationFailed = true;
			               }  else if ((accountNo ==null || accountNo.trim().length()==0)){ 
				        			Toast.makeText(this, getResources().getString(R.string.select_verify), Toast.LENGTH_LONG).show();			
				        			_isValidationFailed = true;
				           }
					}
		return _isValidationFailed;
		
	}
	
	private void collectValuesEnteredByUser() {
			
		selected_country = (String) spnrCountry.getSelectedItem();
		// The biller is read from the shown view's text, not the array, so a name typed in the
		// otherPOPUP dialog, which overwrites that text, is used.
		company_name = spinner_biller_name.getSelectedView() == null ? "" : ((TextView)spinner_biller_name.getSelectedView()).getText().toString();
			
		serviceId = edtServiceId.getText().toString();
		
		amount = account.getSelectedAmount();
		card_type = account.getSelectedAccountType();
		pin = account.getEnteredPin();		

	
		 
}
	/**
	 * Takes one column from each row into an array. A null list yields the single entry "-", so
	 * the spinner still gets an item.
	 */
	private String [] getDataFromList(List<String[]> data_list , int positionInList){
		 
		 ArrayList<String> data = new ArrayList<String>();
		 
		 if(data_list!=null){		

			 Iterator iterator = data_list.iterator();		 
			 
			 for (int i = 0,listSize =data_list.size();(i<listSize || iterator.hasNext());i++) {
		          String[]  ob = (String[])iterator.next();		           
		          data.add( ob[positionInList]);							      		         
		      }
		      
		      return (String[]) data.toArray(new String[data.size()]);
		 }else{
			 return new String[]{"-"};
		 }
		
	}
	
	/**
	 * Opens an input dialog when the chosen row's text equals dataChecker. OK copies the typed
	 * text onto the selected row's view.
	 */
	public AdapterView.OnItemSelectedListener otherPOPUP(final String textTitle, final String[] data, final String dataChecker) {
		
		AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener(){
			
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				
				if(parentView.getItemAtPosition(position)!=null){
					
					String data_txt = data[position-1];
			    	if(data_txt.equalsIgnoreCase(dataChecker) && selectedItemView instanceof TextView){
			    			    		
						AlertDialog.Builder builder = new AlertDialog.Builder(PayBillsActivity.this);					
						View v = getLayoutInflater().inflate(R.layout.otherlayout, null);
						TextView tv = (TextView)v.findViewById(R.id.txtOtherTopupValue);
						tv.setText(textTitle);
				    	
						builder.setView(v);							
											
						builder.setPositiveButton(getResources().getString(R.string.btnOkayLabel),new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int which) {
								
								// The alert field holds the dialog created below, so the EditText
								// is looked up in the dialog that is showing.
								EditText edt=(EditText)alert.findViewById(R.id.editOtherTopupValue);		
							  	((TextView)selectedItemView).setText(edt.getText()
										.toString());															
							}

						});
											
						builder.setNegativeButton(getResources().getString(R.string.btnCancelLabel),new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int which) {							
																	
								alert.dismiss();										
							}
						});		
											
						// alert is replaced each time the popup opens, and both buttons act on the
						// latest dialog.
						alert = builder.create();									
						alert.show();
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			
			}			
			
		};
		
		return listener;
		
	}	
	
	public Context getContext(){
		return this;
	}


	
	public void onResponse(String resp) {
		
		accountNo = "";
				
		// Only the otherInfo value of the reply is examined.
		String responseMsg = RalneViaApp.getMyapp().getResponseMsg(resp, "otherInfo","com.etz.app3d.core.Response");

		try{
			// The reply must mention "amount" and contain "~"; otherwise the invalid-reference
			// alert is shown and nothing is set.
			if(responseMsg.toLowerCase(Locale.ENGLISH).contains("amount")){
	
				if(responseMsg.contains("~")){
					
					String [] dataSplit = responseMsg.split("~");
										
					/*Comes in the format
					 Name=...~CreditAccout=...~Amount=...~paymentCode=...~AvailableBalance=...~ChargeAmount=...*/
	
					for(int i=0;i<dataSplit.length;i++){
					
						// For "Name=A~CreditAccout=123-M1~Amount=500", the Amount part sets 500 on
						// the account component, and the CreditAccout part sets accountNo to
						// 123-M1 and merchantCode to the map value for M1.
						if(dataSplit[i].toLowerCase(Locale.ENGLISH).contains("amount")){
							
							String amount = dataSplit[i].split("=")[1];
							
							// "not available" stops the parsing, and accountNo stays empty unless
							// an earlier part already set it.
							if(amount.trim().equalsIgnoreCase("not available")){
									AlertHelper.Alert("", getResources().getString(R.string.alert_data_unavailable), this);
									return;
							}else{
								account.setAmount(amount);
							}
								
							
						}else if(dataSplit[i].toLowerCase(Locale.ENGLISH).contains("creditaccout")){
							
							String accountNoData = dataSplit[i].split("=")[1];	
							
							
							if(accountNoData.trim().equalsIgnoreCase("not available")){
								AlertHelper.Alert("", getResources().getString(R.string.alert_data_unavailable), this);
								return;
							}else{
								
								accountNo = accountNoData;
								
								// Without a "-", merchantCode keeps whatever value it had before.
								if(accountNo.contains("-")){
									merchantCode = accNoMerchantMap.get(accountNo.split("-")[1]);
								}
							}
							
						}
					}	
				}else{
					AlertHelper.Alert("", getResources().getString(R.string.alert_invalid_ref_id), this);
					return;
				}
			}else{
				AlertHelper.Alert("", getResources().getString(R.string.alert_invalid_ref_id), this);
				return;
			}
			

		}catch(Exception e){
			// Any exception, such as a part with no "=" value, ends with the invalid-reference
			// alert.
			AlertHelper.Alert("", getResources().getString(R.string.alert_invalid_ref_id), this);
			return;
		}
		
	}


}
