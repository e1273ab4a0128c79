package com.ralnevia.banking.ui.security;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.RegisterUserSecondActivity;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.CustomListAdapter;

/**
 * Menu listing the account validation options.
 */
public class ValidateMenuListActivity extends ListActivity {
	private String[] securityMenu;
	private ArrayAdapter<String> adapter;
	private HeaderComponent head;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_layout);
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_validation_menu);
		
		securityMenu = getResources().getStringArray(R.array.menu_validation);
		adapter = new CustomListAdapter(this, R.id.txtMenu, securityMenu);
		setListAdapter(adapter);
		
		RalneViaApp.getMyapp().initTabContent(this);
		
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		Intent intent;
		
		// Positions follow the order of the menu_validation string array; reordering that array
		// changes which screen opens.
		switch(position) {
		case 0:
			intent = new Intent(ValidateMenuListActivity.this,ValidateAccountActivity.class);
			startActivity(intent);
			break;
		case 1:
			// Declaring the OK button of the dialog
			Button butOK = new Button(this);
			butOK.setText(getResources().getString(R.string.btnOkayLabel));

			// Dialog box which displays the alert messages with only OK button
			final CustomDialog dialog = new CustomDialog(ValidateMenuListActivity.this, getResources().getString(R.string.app_name),
					getResources().getString(R.string.lbl_one_time_registry_alert), butOK,null,null);

			// OnClickListener of the OK button
			butOK.setOnClickListener(new View.OnClickListener() {

				// Dismissing before starting the activity keeps the dialog from being left
				// attached to this window.
				@Override
				public void onClick(View v) {
					// Dismisses the dialog
					dialog.dismiss();
					//Start activity to enter the one-time registry
					Intent intent = new Intent(ValidateMenuListActivity.this, RegisterUserSecondActivity.class);						
					startActivity(intent);					
				}
			});

			//Set fonts to this window widgets and its children
			dialog.setFont(ValidateMenuListActivity.this);
			// Calling the show() method to show the Dialog on the screen.
			dialog.show();
			break;
		
		}
	}
}
