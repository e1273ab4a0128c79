/*
 * Shows the bill-payment menu and sends each choice either straight to a payment screen or through
 * a network fetch that refreshes a local table first. Rows come from a string-array resource, and
 * the clicked position picks the action. For two rows the request address is put in the shared app
 * object's payLoad and TransmissionMode is started with a mode code. The reply comes back through
 * onResponse with that same code, is parsed into entries, replaces the matching table's rows, and
 * then opens the next screen.
 */
package com.ralnevia.banking.ui.billpayment;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.LTMABillerDataEntry;
import com.ralnevia.banking.model.SchoolDataEntry;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomListAdapter;
import com.ralnevia.banking.ui.helper.SchoolDataEntryListener;
import com.ralnevia.helper.LTMABillerEntryHelper;
import com.ralnevia.helper.SchoolDataEntryHelper;
import com.ralnevia.helper.TransmissionMode;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Implementing SchoolDataEntryListener lets the TransmissionMode instances built in
 * onListItemClick hand their replies back to onResponse.
 */
public class BillPaymentMenuListActivity extends ListActivity implements SchoolDataEntryListener{

	private String[] billPaymentMenu;
	private HeaderComponent head;
	private ArrayAdapter<String> adapter;

	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.list_layout);
		 head = (HeaderComponent)findViewById(R.id.dynamicHeadingTxt);
		 head.setHeadingText(R.string.heading_bill_payment);
		 billPaymentMenu=getResources().getStringArray(R.array.menu_bill_payment);
	     // Menu positions map one-to-one onto the cases in onListItemClick, so reordering the
	     // resource array changes which screen each row opens.
	     adapter = new CustomListAdapter(this,R.id.txtMenu,billPaymentMenu);
		 setListAdapter(adapter);
		 RalneViaApp.getMyapp().initTabContent(BillPaymentMenuListActivity.this);
	}
	 
	 @Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			
		 
		 Intent intent = null;
			
		 // Rows 0, 2, 3 and 5 open a screen at once; rows 1 and 4 only start a fetch and leave
		 // intent null, so their screen is opened later from onResponse.
		 switch(position){
			 case 0:
				 intent = new Intent(this, PayCableTVActivity.class);
				 break;
				 
			 case 1:
				 // The address is handed over through the shared app field rather than as an
				 // argument, so it is assigned before selectWebMode is called.
				 RalneViaApp.getMyapp().payLoad = "http://demo.billing.example/apps/ltmabills.xml";
				 // 6: LTMA biller list
 				 new TransmissionMode(this,this).selectWebMode(6);
				 break;
			 case 2:
				 intent = new Intent(this, PayBillsMerchantActivity.class);
				 break;
			 case 3:
				 intent = new Intent(this, PayElectricityActivity.class);
				 break;
			 case 4:
				 RalneViaApp.getMyapp().payLoad = "http://demo.billing.example/apps/bills.xml";
				 // 4: school list
				 new TransmissionMode(this,this).selectWebMode(4);
				 break;
			 case 5:
				 intent = new Intent(this, PaySavedBillersActivity.class);
				 break;
			 default:
				 break;
		 }
		 
		 if(intent!=null){
			 startActivity(intent);
			 
		 }
		 		 
		 
		}

	@Override
	public void onResponse(int dataFrom,String resp) {
		
	  DBHelper dbh = new DBHelper(this);
		    
      // dataFrom echoes the mode given to selectWebMode, so 4 comes from menu row 4 and 6 from
      // menu row 1; any other code does nothing.
      switch(dataFrom){         
        	
          case 4: {
          	
          	SchoolDataEntryHelper school_data_helper = new SchoolDataEntryHelper();
  		  
          		try{
          			  List<?> data = school_data_helper.parse(new ByteArrayInputStream(resp.getBytes()));
          			  		// A null or empty parse result leaves the existing table untouched
          			  		// rather than clearing it.
          			  		if ( data!=null && data.size() !=0) {
          			  			  //clear the table
          			  			  if(dbh.delete("school", null, null)){
  				                	
  				                  //Insert the schools into the database.
  				                	for(int i=0;i < data.size() ; i++){
  				                		
  				                		  // Rows are inserted only after the delete reports
  				                		  // success, each with bound parameters: name, UNI_ID,
  				                		  // type and merchant code fill school_name, school_code,
  				                		  // countryid and school_alias.
  				                		  StringBuilder sbQuery = new StringBuilder();
  				                		  sbQuery.append("INSERT INTO  ")
  									        		  .append("school")							                			
  									        		  .append("(school_name ,school_code ,countryid ,school_alias ) VALUES(?, ?, ?, ?)");
									        	dbh.insert(sbQuery.toString(), new String [] { ((SchoolDataEntry)data.get(i)).getName(),((SchoolDataEntry)data.get(i)).getUNI_ID(),
  				    							  ((SchoolDataEntry)data.get(i)).getType(),((SchoolDataEntry)data.get(i)).getMerchant_code()});
  				                	}
  			               }
  			          }
          			
          		}catch (Exception e) {
          			// A parse or insert failure is only printed, and execution still falls through
          			// to open the next screen.
          			e.printStackTrace();					 
          			
          		}              	

          	// The school screen opens whether or not the refresh worked and uses whatever the
          	// school table now holds.
          	Intent intent = new Intent(BillPaymentMenuListActivity.this,PaySchoolFeesActivity.class);
	    	startActivity(intent); 
	    	
          	break;
          }
       
        case 6: {
         	
         	 
         	 LTMABillerEntryHelper ltmabiller_entry_helper = new LTMABillerEntryHelper();
         	  
         		try{
         			  List<?> data = ltmabiller_entry_helper.parse(new ByteArrayInputStream(resp.getBytes()));
         			  		if ( data!=null && data.size() !=0) {
         			  			  //clear the table
         			  			  if(dbh.delete("ltma_biller", null, null)){
 				                	
 				                  //Insert the LTMA billers into the database.
 				                	for(int i=0;i < data.size() ; i++){
 				                		
 				                		  // Each biller's account number and merchant code become
 				                		  // one ltma_biller row, and PayBillsActivity reads these
 				                		  // rows back into its account-to-merchant map.
 				                		  StringBuilder sbQuery = new StringBuilder();
 				                		  sbQuery.append("INSERT INTO  ")
 									        		  .append("ltma_biller")							                			
 									        		  .append("(acc_number ,merchant_code ) VALUES(?, ?)");
									        	dbh.insert(sbQuery.toString(), new String [] { ((LTMABillerDataEntry)data.get(i)).getAcc_no(),((LTMABillerDataEntry)data.get(i)).getMerchant_code()});
 				                	}
 			               }
 			          }
         			
         		}catch (Exception e) {
         			e.printStackTrace();					 
         			
         		}              	

         	// PayBillsActivity is opened even after a failed refresh.
         	Intent intent = new Intent(BillPaymentMenuListActivity.this,PayBillsActivity.class);
	    	startActivity(intent); 
         	
         	break;
        }
      }
						
	}
	
}
