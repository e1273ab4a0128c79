/*
 * Registers a new card from a form with the cardholder name, card number, PIN, a country chosen
 * from the country table and an expiry month picked in a date dialog. The date fields mYear,
 * mMonth and mDay are shared: currentDate seeds them with today, the dialog opens on them, and its
 * listener overwrites them and writes a month-year label onto btnExpDate. On send,
 * collectValuesEnteredByUser reads the fields and processDate turns that label back into a numeric
 * month-year string. If check_validation passes, an AddCardHelper is built, stored on the
 * application object with its add-card flag set, and asked to prepare an "ADD_CARD" request.
 */
package com.ralnevia.banking.ui.services;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.ralnevia.helper.AddCardHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddCardactivity extends BaseActivity implements View.OnClickListener {
	private EditText editName, editCardNumber, editPIN;
	private Button  btnExpDate, btnSend;	
	private String selected_country, cardName, cardNum, expDate, pin;
	private String[] country_name, country_code;
	private MySpinner spinner_country ;
	
	 private int mYear;
    private int mMonth;
    private int mDay;
    AddCardHelper helper;
    String tokenName="";
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card);	
        
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup)findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
       
        initWidgets();
        // Seeds the date fields before the dialog can be opened, so the picker starts on today's
        // date.
        currentDate();
        btnExpDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Activity creates this managed dialog through onCreateDialog on first use and
                // reuses that instance on later calls.
                showDialog(DATE_DIALOG_ID);
            }
        });       
        btnSend.setOnClickListener(this);
        
        //Initialize tab content view		
	 	RalneViaApp.getMyapp().initTabContent(this);
	}
	
    public void initWidgets(){    	
    	editName= (EditText)findViewById(R.id.edt_name);
    	editCardNumber= (EditText)findViewById(R.id.edt_card_num);
    	editPIN= (EditText)findViewById(R.id.edt_pin);
    	btnExpDate = (Button) findViewById(R.id.btn_exp_date);
    	
      	DBHelper dbh = new DBHelper(this);
    	// Both columns come from the same rows sorted by country_name, so country_name and
    	// country_code stay index-aligned.
    	List<String[]> country_name_list = dbh.select("country", new String[]{"country_name","country_code_text"}, 
    			null, null, null, null, "country_name ASC");
    	country_name = getDataFromList(country_name_list, 0);
    	country_code = getDataFromList(country_name_list, 1);
    	
    	spinner_country = (MySpinner) findViewById(R.id.spinner_country);
    
    // Drawable ids are looked up by getResId from the country codes and passed to the adapter
    // alongside the country names.
    int[] imageIds=RalneViaApp.getResId(country_code, this, R.drawable.class);             
    EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
               android.R.layout.simple_spinner_item, country_name,imageIds);
    
    spinner_country.setAdapter(
            new NothingSelectedSpinnerAdapter(
                     adapter,
                     R.layout.contact_spinner_row_nothing_selected,
                    
                    this));
    // Starts on the position that getdefaultSelection returns for the country stored in the
    // registration data.
    spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
    spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
    spinner_country.setFocusable(true);
	spinner_country.setFocusableInTouchMode(true);
	spinner_country.requestFocus();
    
    btnSend = (Button) findViewById(R.id.btn_send); 
    }    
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

	/**
	  * Set current date*/
    
    public void currentDate(){
    final Calendar cal = Calendar.getInstance();
    mYear = cal.get(Calendar.YEAR);
    mMonth = cal.get(Calendar.MONTH);
    mDay = cal.get(Calendar.DAY_OF_MONTH);

    }
    
    /**
     * Left-pads to two digits: 7 gives "07", 12 gives "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
    
    // display the selected expiry date as month-year
    private void updateDisplay() {
    //set date to btn
    	btnExpDate.setText(
            new StringBuilder()
                    .append(Constants.MONTHS[mMonth]).append("-")
                    .append(mYear).append(""));
    }
    
    // Update the display each time a date is set
    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based, which is what updateDisplay expects when it indexes
            // Constants.MONTHS with mMonth; the day is stored but not shown.
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                
                updateDisplay();
            }
        };
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        // Any other dialog id gets no dialog.
        return null;
    }

		
	        private static final int DATE_DIALOG_ID = 0;
		@Override
	public void onClick(View v) {
		collectValuesEnteredByUser();			
		if(!check_validation()){	
	// The country is resolved from the spinner text read in collectValuesEnteredByUser.
	Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
							helper = new AddCardHelper(selected_country,  
	       							cardName, cardNum, expDate, pin);			
	       					RalneViaApp.getMyapp().add_card_helper = helper;
	       					// Marks the stored helper as an add-card transaction before the
	       					// request is prepared.
	       					RalneViaApp.getMyapp().add_card_helper.setAdd_cardTrans(true);
	       					tokenName = "ADD_CARD";
	       					helper.preparetransferRequest(country, tokenName, this);
}
		
	}
	
	
	private void collectValuesEnteredByUser(){
		// May be null or blank when no country is picked; check_validation reports that case.
		selected_country = (String)spinner_country.getSelectedItem();
		cardName = editName.getText().toString();
		cardNum = editCardNumber.getText().toString();		 
		 expDate = processDate(btnExpDate.getText().toString());
		 pin = editPIN.getText().toString();		
	}
	
	/**
	 * Turns the "Month-year" button label into "MM-year". For "March-Y", "March" is parsed as a
	 * US-English month name, Calendar.MONTH gives 2, adding one gives 3, and the result is "03-Y".
	 * A label without "-", such as the untouched default, is returned as is, and a month that
	 * fails to parse leaves retDate empty, so "" is returned.
	 */
	private String processDate(String date){
		String retDate = "";
		String[] dateSplit = date.split("-");
		int length = dateSplit.length;
		if(length > 1){
			try {
				Date dateFormat = new SimpleDateFormat("MMMM", Locale.US).parse(dateSplit[0]);
				Calendar cal = Calendar.getInstance();
				cal.setTime(dateFormat);
				// Calendar.MONTH counts from 0, hence the +1.
				int month = cal.get(Calendar.MONTH)+1;
				if(month<10){
					retDate = "0"+month+"-"+dateSplit[1];
				}else{
					retDate = month+"-"+dateSplit[1] ;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			date = retDate;
		}
		return date;
	}
		
	/**
	 * Returns true on any failure. The name and card number must be filled and the PIN must pass
	 * isFixLength with length 4. Only then are country and expiry checked, one at a time, each
	 * with its own toast.
	 */
	private boolean check_validation() {
		boolean flag = false;
		if(					
				!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_name), getString(R.string.mandatory_msg)) ||
				!RalneViaApp.validateForNull((EditText)findViewById(R.id.edt_card_num), getString(R.string.mandatory_msg)) ||
				!RalneViaApp.isFixLength((EditText)findViewById(R.id.edt_pin), getString(R.string.pin_len_msg), 4)
				) {
			flag = true;
		}else{
			if((selected_country == null) || (selected_country.trim().length() == 0)){
				Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
				flag = true;
			}else if(btnExpDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.btn_lbl_exp_date))){
				Toast.makeText(this, getResources().getString(R.string.select_expiration_date_msg), Toast.LENGTH_LONG).show();
				flag = true;
			}			
		}
		return flag;
	}
	}
