/*
 * Shows the card management menu, built from the menu_card_management string array through
 * CustomListAdapter, and opens the screen for the entry that is tapped.
 */
package com.ralnevia.banking.ui.services;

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

public class CardManagementMenuListActivity extends ListActivity {
	private String[] cardManagementMenu;
	private HeaderComponent head;
	private ArrayAdapter<String> adapter;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
               
   	 head =  (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
   	 head.setHeadingText(R.string.heading_card_management);
  	
        cardManagementMenu = getResources().getStringArray(R.array.menu_card_management);
        adapter = new CustomListAdapter(this,R.id.txtMenu,cardManagementMenu);
        setListAdapter(adapter);   
        
        //Initialize tab content view		
	 	RalneViaApp.getMyapp().initTabContent(this);     
        
    }
    
    @Override    
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	Intent intent = null;      
    	
    	// Positions follow the order of menu_card_management: 0 opens AddCardactivity, 1 opens
    	// DeleteCardActivity, and 2 only shows an alert, so reordering the array means changing
    	// these cases.
    	switch (position) {
    	case 0:
    		intent = new Intent(this, AddCardactivity.class);
    		break;
    	case 1:
    		intent = new Intent(this, DeleteCardActivity.class);
    		break;
    	case 2:
    		AlertHelper.Alert("This activity is not yet activated for this app.", this);
    		break;
    	}
    	
     	// Entry 2 and any position past it leave intent null, so no activity is started.
     	if(intent != null) {
     		startActivity(intent);
     	}
    	
    }
   
}
