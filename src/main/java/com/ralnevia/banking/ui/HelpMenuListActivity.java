/*
 * Shows the help menu as a list under a heading and opens either the FAQ screen or the helpline
 * screen, depending on which row is tapped.
 */
package com.ralnevia.banking.ui;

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

public class HelpMenuListActivity extends ListActivity {
	private String helpMenu[];
	private ArrayAdapter<String> adapter;
	private HeaderComponent head;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		head=(HeaderComponent)findViewById(R.id.dynamicHeadingTxt);
		
		head.setHeadingText(R.string.heading_get_help_here);
		
		helpMenu=getResources().getStringArray(R.array.menu_help);
		
		adapter=new CustomListAdapter(this, R.id.txtMenu, helpMenu);
		
		setListAdapter(adapter);
		RalneViaApp.getMyapp().initTabContent(this);
		
	}
	
@Override
protected void onListItemClick(ListView l, View v, int position, long id) {
	
	// Positions follow the order of R.array.menu_help. Row 0 opens FAQActivity, and row 1 opens
	// GetHelpActivity without extras, so it shows the country spinner; any other row does nothing.
	switch(position)
	{
	case 0:
		Intent faqIntent=new Intent(this,FAQActivity.class);
		startActivity(faqIntent);
		break;
	case 1:
		Intent getHelpIntent=new Intent(this,GetHelpActivity.class);
		startActivity(getHelpIntent);
	}
}
}
