/*
 * Builds an expandable list of saved billers, with one group for each title in the
 * menu_save_billers array and the provider names of that group's billers as children, taken from
 * the app-wide pay_saved_biller_helper for request codes 200 to 204. onCreate must call
 * createGroupList before createCollection, because createCollection matches group titles against
 * the array loaded there. benif_data gets one entry per matched group, in group order, so a child
 * click can map its positions back to a biller object. Tapping a real biller stores it on the app
 * object and starts confirmation through ConfirmationBenificiaryHelper.
 */
package com.ralnevia.banking.ui.billpayment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.ExpandableListAdapter;
import com.ralnevia.helper.ConfirmationBenificiaryHelper;
import com.ralnevia.helper.PaySavedBillersHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaySavedBillersActivity extends BaseActivity { 
    
    /**
     * Indexed by group position, then child position; a group with no records holds null here.
     */
    ArrayList<ArrayList<PaySavedBillersHelper>>     benif_data = new ArrayList<ArrayList<PaySavedBillersHelper>>();
	
	private String[] savePayedBillerMenu;
	List<String> groupList;
	List<String> childList;
	Map<String, List<String>> dataCollection;
	ExpandableListView expListView;
	private HeaderComponent head;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_layout);
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_send_beneficieries);
		createGroupList();
		createCollection();
		expListView = (ExpandableListView) findViewById(R.id.data_list);
	    final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this, groupList, dataCollection);
		expListView.setAdapter(expListAdapter);
		setGroupIndicatorToRight();
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			 
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
            	
            	// The null and bounds checks make a tap on a "No records found" placeholder do
            	// nothing, since that group's slot is null.
            	if (benif_data != null && 
            	    benif_data.size() > groupPosition &&
            	    benif_data.get(groupPosition) != null &&
            	    benif_data.get(groupPosition).size() > childPosition &&
            	    benif_data.get(groupPosition).get(childPosition) != null)
            	{
            		// Replaces the same app-wide field that addChildData queried for counts and
            		// biller lists.
            		RalneViaApp.getMyapp().pay_saved_biller_helper = benif_data.get(groupPosition).get(childPosition);
	            	ConfirmationBenificiaryHelper helper = new ConfirmationBenificiaryHelper(PaySavedBillersActivity.this);
	                helper.ConfirmEntries(RalneViaApp.getMyapp().pay_saved_biller_helper);
            	}
                // Returning true marks every child click as handled, including ignored placeholder
                // taps.
                return true;
            }
        });

		RalneViaApp.getMyapp().initTabContent(PaySavedBillersActivity.this);
	}

	
	 private void createCollection() {

	        dataCollection = new LinkedHashMap<String, List<String>>();

	        // each menu entry maps to a saved-biller request code (200..204)
	        for(String data : groupList){

	            // Titles are compared trimmed and case-insensitively, and the first match wins: a
	            // title equal to the third menu entry maps to code 202.
	            if (data.trim().equalsIgnoreCase(savePayedBillerMenu[0].trim())){
	                    addChildData(200);
	            } else if (data.trim().equalsIgnoreCase(savePayedBillerMenu[1].trim())){
	                    addChildData(201);
	            } else if (data.trim().equalsIgnoreCase(savePayedBillerMenu[2].trim())){
	                addChildData(202);
	            } else if (data.trim().equalsIgnoreCase(savePayedBillerMenu[3].trim())){
	                addChildData(203);
	            } else if (data.trim().equalsIgnoreCase(savePayedBillerMenu[4].trim())){
	                addChildData(204);
	            }


	            // childList is the list the last loadChild call built, so a matched group gets the
	            // list made just above.
	            dataCollection.put(data, childList);
	        }
	    }

	    private void addChildData(int benificiary_req) { 
	    	// A zero count still adds a placeholder child and a null slot, which keeps benif_data
	    	// aligned with the group positions.
	    	if (RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(benificiary_req) == 0) {
	    		loadChild(new String[] {"No records found"});
	    		benif_data.add(null);
	    	} else {
	    		ArrayList<PaySavedBillersHelper> collection = RalneViaApp.getMyapp().pay_saved_biller_helper.getRequestedBenificiaries(benificiary_req);
	    		String[] childData;
	    		PaySavedBillersHelper fundselfTransfer;
	    		
		    	// Every case fills childData in the same way, keeping collection order. With 3
		    	// billers, childData has length 3, and child j corresponds to collection.get(j).
		    	switch (benificiary_req) {
				case 200:
					childData = new String[collection.size()];
					for (int j = 0; j < collection.size(); j++) {
						fundselfTransfer = collection.get(j);
						childData[j] = fundselfTransfer.getProvider();
					}
					loadChild(childData);
					benif_data.add(collection);
					break;
				case 201:
					childData = new String[collection.size()];
					for (int j = 0; j < collection.size(); j++) {
						fundselfTransfer = collection.get(j);
						childData[j] = fundselfTransfer.getProvider();
					}
					loadChild(childData);
					benif_data.add(collection);
					break;
				case 202:
					childData = new String[collection.size()];
					for (int j = 0; j < collection.size(); j++) {
						fundselfTransfer = collection.get(j);
						childData[j] = fundselfTransfer.getProvider();
					}
					loadChild(childData);
					benif_data.add(collection);
					break;
				case 203:
					childData = new String[collection.size()];
					for (int j = 0; j < collection.size(); j++) {
						fundselfTransfer = collection.get(j);
						childData[j] = fundselfTransfer.getProvider();
					}
					loadChild(childData);
					benif_data.add(collection);
					break;
				case 204:
					childData = new String[collection.size()];
					for (int j = 0; j < collection.size(); j++) {
						fundselfTransfer = collection.get(j);
						childData[j] = fundselfTransfer.getProvider();
					}
					loadChild(childData);
					benif_data.add(collection);
					break;
		    	}
	    	}
	    }
	    
	    private void loadChild(String[] childModels) {
	        // A new list is built on each call, so groups never share one child list.
	        childList = new ArrayList<String>();
	        for (String model : childModels)
	            childList.add(model);
	    }
	    
	    private void setGroupIndicatorToRight() {
	        /* Get the screen width */
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int width = dm.widthPixels;

	        // Places the indicator between 35 and 5 density units from the right edge. At width
	        // 1080 and density 3, the bounds are 1080-105=975 and 1080-15=1065.
	        expListView.setIndicatorBounds(width - getDipsFromPixel(35), width
	                - getDipsFromPixel(5));
	    }
	    
	    /**
	     * Multiplies by the display density and adds 0.5 before the int cast, so the result is
	     * rounded: 35 at density 3 gives 105.5, which becomes 105.
	     */
	    public int getDipsFromPixel(float pixels) {
	        // Get the screen's density scale
	        final float scale = getResources().getDisplayMetrics().density;
	        // Convert the dps to pixels, based on density scale
	        return (int) (pixels * scale + 0.5f);
	    }
	    
	    private void createGroupList() {
	    	// The array order sets the group order and the index-to-code mapping that
	    	// createCollection uses.
	    	savePayedBillerMenu = getResources().getStringArray(R.array.menu_save_billers);
	        groupList = new ArrayList<String>();
	        for (int i = 0; i < savePayedBillerMenu.length; i++){
	        	groupList.add(savePayedBillerMenu[i]);
	        }
	    }
}
