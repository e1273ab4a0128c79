/*
 * Shows the services menu from the menu_services string array, with a custom row adapter, under a
 * services heading. A tap opens a screen chosen by position: 0 opens card management, 1 opens link
 * account and 2 opens register user. Any other position does nothing.
 */
package com.ralnevia.banking.ui.services;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomListAdapter;

public class ServiceMenuListActivity extends ListActivity{
	private String reSyncOTP;
	private ArrayAdapter<String> adapter;
	private RalneViaApp app;
	
	private String[] servicesMenu;
	private HeaderComponent head;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		// The cast requires the application class to be RalneViaApp; otherwise it throws
		// ClassCastException.
		app = (RalneViaApp) getApplicationContext();

		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_services);

		servicesMenu = getResources().getStringArray(R.array.menu_services);

		adapter = new CustomListAdapter(this, R.id.txtMenu, servicesMenu);

		setListAdapter(adapter);

		RalneViaApp.getMyapp().initTabContent(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// The cases follow the entry order of the menu_services array, so reordering that array
		// changes which screen each row opens.
		switch (position) {
		case 0:
			Intent intent = new Intent(this, CardManagementMenuListActivity.class);
			startActivity(intent);
			break;
		case 1:
			Intent linkAccountIntent = new Intent(this, LinkAccountActivity.class);
			startActivity(linkAccountIntent);
			
			break;
		case 2:
			Intent regUserIntent = new Intent(this, Service_RegisterUserActivity.class);
			startActivity(regUserIntent);
			
			break;
		
		}
		
	}

}
