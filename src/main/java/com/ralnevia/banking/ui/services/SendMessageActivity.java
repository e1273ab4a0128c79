/*
 * Lets the user enter a recipient mobile number, either by typing it or by picking it from the
 * device contacts, and then requests that user's details from the server. The country spinner is
 * filled from the local country table, sorted by name, with an image for each entry, and is
 * preselected to the registered country. The two contact buttons share request code 1, so the
 * isUser and isAnyMobile flags record which field should receive the picked number. Submit reads
 * editMobileNo, validates it, and sends a UserDetailsRequestParams through TransmissionMode.
 */
package com.ralnevia.banking.ui.services;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.UserDetailsRequestParams;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.DeleteCardHelper;
import com.ralnevia.helper.TransmissionMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener{
	
	private HeaderComponent head;
	
	private ImageView imgContactUserBtn;
	private ImageView imgContactAnyMobBtn;
	private EditText editMessage;
	private EditText editAnyMobileNo;
	private EditText editUserMobileNo;
	private TextView txtUserNumber;
	private Button btnSend;
	private Button btnUserSend;
	String userMobileNo;
	private MySpinner spinner_country;
    /**
     * country_name, country_code and country_code_number are parallel arrays in the sorted query
     * order.
     */
    private String[] country_name;
	private String[] country_code;
	private String[] country_code_number;
	
	DeleteCardHelper helper;
	boolean isUser = false;
	boolean isAnyMobile = false;
	
	/**
	 * Holds the same value as the literal request code 1 used by both pickers and matched in
	 * onActivityResult.
	 */
	private final int PICK = 1;
	
	private String userName = "";
	private String mobNo = "";
	private String msg = "";
	private String testMobNo = "";
	
	
	String tokenName = "";
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);
		
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body), 
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		
		imgContactUserBtn.setOnClickListener(this);
		imgContactAnyMobBtn.setOnClickListener(this);
		btnUserSend.setOnClickListener(this);
		
		RalneViaApp.getMyapp().initTabContent(this);		
	 }
	
	public void initWidgets() {
		imgContactUserBtn = (ImageView)findViewById(R.id.imgVwAddButton);
		imgContactAnyMobBtn = (ImageView)findViewById(R.id.imgVwAddContactButton);
		editUserMobileNo = (EditText)findViewById(R.id.editMobileNo);
		editAnyMobileNo = (EditText)findViewById(R.id.editMobNum);
		btnUserSend = (Button)findViewById(R.id.btnUserSubmit);
		
		DBHelper dbh = new DBHelper(this);
		List<String[]> country_name_list = dbh.select("country", 
                new String[]{"country_name","country_code_text", "country_code_number"}, null, null, null, null, "country_name ASC");

		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);
		
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		
		// Maps each country code text to a drawable id, giving an image array parallel to
		// country_name.
		int[] imageIds = RalneViaApp.getResId(country_code, this, R.drawable.class);
		
		EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this, android.R.layout.simple_spinner_item, country_name, imageIds);

		spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter,
                R.layout.contact_spinner_row_nothing_selected,
                this));
		int position = RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry());
		spinner_country.setSelection(position);
		
	}
	
	/**
	 * Pulls one column out of the query rows. For example, rows {"A","a","1"} and {"B","b","2"}
	 * with positionInList 2 give {"1","2"}. A null list gives {"-"}, and an empty list gives an
	 * empty array.
	 */
	private String[] getDataFromList(List<String[]> data_list, int positionInList) {
		String[] data;
		if(data_list !=null) {
			data = new String[data_list.size()];
			int i=0;
			for(String[] string : data_list) {
				data[i] = string[positionInList]; 
				i++;
			}
		} else {
			data = new String[]{"-"};
		}
		return data;
	}
	
	@Override
	public void onClick(View v) {
		// Both picker buttons launch with the same request code, so the flag set here is the only
		// thing that tells onActivityResult which field to fill.
		if(v.equals(imgContactUserBtn)) {
			isUser = true;
			
			Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
		} else if(v.equals(imgContactAnyMobBtn)) {
			isAnyMobile = true;
			
			Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
		} else if(v.equals(btnUserSend)) {
			
			collectValuesEnteredByUser();
			
			// Sends only when validateForNull on editMobileNo returns true, because
			// check_validation negates it.
			if(!check_validation()){
				getUserData(userMobileNo);
			}
		}
	}
	
	
	private void getUserData(String userMobileNo) {
		// The params are kept on the application object rather than in a local variable, next to
		// the payLoad that TransmissionMode is started on.
		RalneViaApp.getMyapp().userdetailsrequest_params = new UserDetailsRequestParams(
				"PocketMoni",
				"4",
				userMobileNo,
				"1");
		String jsonString = RalneViaApp.getMyapp().xmlReqResp.prepareUserDataRequest(RalneViaApp.getMyapp().userdetailsrequest_params);
		try {
			RalneViaApp.getMyapp().payLoad = "https://www.payments-host.example/Push/getUserDetails?json="+URLEncoder.encode(jsonString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		TransmissionMode pocketMoniTask = new TransmissionMode(this);
		pocketMoniTask.selectWebMode(100);
		
	}

	private void collectValuesEnteredByUser() {
		userMobileNo = editUserMobileNo.getText().toString();
	}
	
	
	
	private boolean check_validation() {
		return !RalneViaApp.validateForNull((EditText) findViewById(R.id.editMobileNo), getString(R.string.mandatory_msg));
	}
	
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
	
		super.onActivityResult(reqCode, resultCode, data);
	
		switch (reqCode) {
		case (1):
			// Results that are not RESULT_OK leave both fields untouched.
			if (resultCode == RESULT_OK) {
			
				Uri contactData = data.getData();
				ContentResolver cr = this.getContentResolver();
				// managedQuery ties this cursor to the activity's lifecycle, so only pCur is
				// closed by hand below.
				Cursor cur = managedQuery(contactData, null, null, null, null);
				if (cur.getCount() > 0) {										 
					       while (cur.moveToNext())
					       {
					         String id = cur.getString( cur.getColumnIndex( ContactsContract.Contacts._ID ) );
					         // HAS_PHONE_NUMBER is read as a string and parsed; a contact's phone
					         // rows are looked up only when the value is greater than zero.
					         if (Integer.parseInt(cur.getString( cur.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) )) > 0) 
					         {
					             Cursor pCur = cr.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, 
					                                     ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?", 
					                                     new String[]{ id }, null);
					             while (pCur.moveToNext()) 
					             {
					                 String number = 
					pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					                 int type = 
					pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					            	 // Only TYPE_MOBILE rows are used. The first one found clears
					            	 // the active flag, so when only one flag is set, later mobile
					            	 // numbers of the same contact are not written. For example,
					            	 // with a home number and two mobiles, only the first mobile
					            	 // lands in the field.
					            	 switch (type)  
					                 {
								          case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
					                
								        	  if(isUser) {
													editUserMobileNo.setText(number);
													isUser = false;
												} else if(isAnyMobile) {
													editAnyMobileNo.setText(number);
													isAnyMobile = false;
												}
										break;
					                }
					            }
					            pCur.close();
					        }
					    }
					}
					       
			}
			break;
		}
	}
	
	

}
