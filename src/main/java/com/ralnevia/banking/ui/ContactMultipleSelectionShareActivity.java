/*
 * Shows the passed contacts as a multiple-choice list. Pressing send texts the share message to
 * each ticked row, then replaces this screen with one of the two main menus.
 */
package com.ralnevia.banking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.app.helper.SendSmsHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.R;
import com.ralnevia.banking.RalneViaApp;

/**
 * Lists the contacts passed in "data_array" (rows "Name\nNumber"), sends each ticked contact an
 * invitation SMS, then opens the main menu the user's preference names.
 */
public class ContactMultipleSelectionShareActivity extends BaseActivity {

	private ListView contactList;
	private String[] contacts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_multiple_selection);

		// contacts must be non-null, because both the adapter and the loop in sendInvitations
		// index it.
		contacts = getIntent().getStringArrayExtra("data_array");

		contactList = (ListView) findViewById(R.id.contact_list);
		contactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		contactList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, contacts));

		Button send = (Button) findViewById(R.id.btn_send_invite);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInvitations();
				openMenu();
			}
		});
	}

	private void sendInvitations() {
		String text = getResources().getString(R.string.share_with_friends_msg);
		SendSmsHelper smsHelper = new SendSmsHelper(this);
		// Checked positions are list positions, which match contacts indexes because the adapter
		// shows the array in order; an untouched position reads false.
		SparseBooleanArray checked = contactList.getCheckedItemPositions();
		for (int i = 0; i < contacts.length; i++) {
			// For "Ann\n5550100" the number is "5550100"; a row with no line break gives indexOf
			// -1, so the whole row text is sent as the number.
			if (checked.get(i)) {
				// The number is the part after the line break.
				String number = contacts[i].substring(contacts[i].indexOf('\n') + 1);
				smsHelper.sendSMS(number, text);
			}
		}
	}

	private void openMenu() {
		Intent intent;
		if (RalneViaApp.getMyapp().getisMenuTypePreferences()) {
			intent = new Intent(this, MainMenuActivity.class);
		} else {
			intent = new Intent(this, ExtendedMainMenuActivity.class);
		}
		// CLEAR_TOP reuses a menu already in the back stack and drops the screens above it; finish
		// removes this screen too.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
