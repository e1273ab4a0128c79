/*
 * Shows the security menu from the menu_securities string array and routes a tapped row by its
 * position. Rows 0 to 3 open the change-PIN, change-password, validation and
 * web-transaction-authorisation screens. Rows 4 to 6 show a not-activated alert, row 7 runs the
 * app's GCM process with true, and any other position does nothing.
 */
package com.ralnevia.banking.ui.security;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.helper.AlertHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomListAdapter;

public class SecurityMenuListActivity  extends ListActivity{

	private String[] securityMenu;
	private ArrayAdapter<String> adapter;
	private HeaderComponent head;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.list_layout);
	    
	    head=(HeaderComponent)findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_security);
		
	    /* Getting Array Resource */
	    securityMenu = getResources().getStringArray(R.array.menu_securities);
	    
	    // The adapter gets the txtMenu id and the menu strings; rows reach onListItemClick by
	    // their index in that array.
	    adapter = new CustomListAdapter(this, R.id.txtMenu, securityMenu);
	    setListAdapter(adapter);
	    
	    RalneViaApp.getMyapp().initTabContent(this);
		
	 }

	protected void onListItemClick (ListView l, View v, int position, long id) {
		// The cases depend on the order of menu_securities, so reordering that array changes which
		// action each row starts.
		switch(position){
			case 0:									// Change Card PIN
				Intent intent = new Intent(this, ChangePinActivity.class);
				startActivity(intent);
				break;
			
			case 1:									// Change Password
				Intent intent1 = new Intent(this, ChangePasswordActivity.class);
				startActivity(intent1);
				break;
			
			case 2:									// Validation
				Intent intent5 = new Intent(this, ValidateMenuListActivity.class);
				startActivity(intent5);
				break;
			
			case 3:									// Authorise Web Trans. Amount
				Intent intent2 = new Intent(this, AuthoriseWebTransActivity.class);
				startActivity(intent2);
				break;
			
			case 4:
				AlertHelper.Alert("This activity is not yet activated for this app.",this);
				break;
			
			case 5:
				AlertHelper.Alert("This activity is not yet activated for this app.",this);
				break;
			
			case 6:
				AlertHelper.Alert("This activity is not yet activated for this app.",this);
				break;
			
			case 7:
				RalneViaApp.getMyapp().doGCMRelatedProcess(this, true);
				break;
			
			default:
				break;
		}
	 }
}
