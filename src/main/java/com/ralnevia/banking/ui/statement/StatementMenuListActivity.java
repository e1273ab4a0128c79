/*
 * Lists the statement menu entries from menu_statement_info and starts the matching statement flow
 * when one is tapped. Positions 0 and 1 open the mini and full statement screens. Positions 2 and
 * 3 each place a new PensionStatementHelper on the application singleton and ask it to prepare a
 * request under a pension token name, without opening a screen from this class.
 */
package com.ralnevia.banking.ui.statement;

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
import com.ralnevia.helper.PensionStatementHelper;

public class StatementMenuListActivity extends ListActivity {
	private HeaderComponent head;
	private String[] accInfoMenu;
	private ArrayAdapter<String> adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);

		// initialize heading text
		head.setHeadingText(R.string.heading_statement_info);

		accInfoMenu = this.getResources().getStringArray(
				R.array.menu_statement_info);

		// The order of entries in menu_statement_info must match the positions handled in
		// onListItemClick.
		adapter = new CustomListAdapter(this, R.id.txtMenu, accInfoMenu);
		setListAdapter(adapter);
		RalneViaApp.getMyapp().initTabContent(
				StatementMenuListActivity.this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions other than 0 to 3 match no case and do nothing.
		switch (position) {
		case 0:
			Intent intentMiniStat = new Intent(this, MinistatementActivity.class);
			startActivity(intentMiniStat);

			break;

		case 1:
			Intent intentFullStat = new Intent(this, FullstatementActivity.class);
			startActivity(intentFullStat);
			break;

		case 2:
			String tokenName = "PFA_MINI_STATEMENT";
			// Both pension entries pass the same "0" and "PocketMoni" arguments; only the token
			// name and the last argument differ, 1 here and 0 for the full statement.
			RalneViaApp.getMyapp().pension_statement_helper = new PensionStatementHelper(
					true, "0", "PocketMoni",1);
			RalneViaApp.getMyapp().pension_statement_helper
					.preparetransferRequest(tokenName, StatementMenuListActivity.this);
			break;

		case 3:
			String tokenName1 = "PFA_FULL_STATEMENT";
			RalneViaApp.getMyapp().pension_statement_helper = new PensionStatementHelper(
					true, "0", "PocketMoni", 0);
			RalneViaApp.getMyapp().pension_statement_helper
					.preparetransferRequest(tokenName1, StatementMenuListActivity.this);
			break;
		}

	}

}
