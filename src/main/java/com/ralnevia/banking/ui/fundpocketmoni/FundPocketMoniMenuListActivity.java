/*
 * Shows the fund menu from a string-array resource under a fixed heading and opens one activity
 * for each tapped row.
 */
package com.ralnevia.banking.ui.fundpocketmoni;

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

public class FundPocketMoniMenuListActivity extends ListActivity {

	private ArrayAdapter<String> adapter;
	private String[] fundPocketMoniMenu;
	private HeaderComponent head;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_fund_pocketmoni);

		fundPocketMoniMenu = getResources().getStringArray(
				R.array.menu_fund_pocketmoni);
		adapter = new CustomListAdapter(this, R.id.txtMenu, fundPocketMoniMenu);
		setListAdapter(adapter);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions map to activities by index, so they must stay in step with the order of
		// menu_fund_pocketmoni. Positions outside 0 to 4 do nothing.
		switch (position) {

		case 0:
			// A registered country of NIGERIA or GHANA, compared ignoring case, opens the
			// linked-bank-account screen. Every other country opens the card-type screen.
			// getCountry must not return null here.
			if (RalneViaApp.getMyapp().registerData.getCountry()
					.equalsIgnoreCase("NIGERIA")
					|| RalneViaApp.getMyapp().registerData
							.getCountry().equalsIgnoreCase("GHANA")) {
				Intent intent = new Intent(this,
						FundPockeMoniBankAccountActivity.class);
				startActivity(intent);
			} else {
				Intent i = new Intent(this,
						FundPocketMoniBankSecondActivity.class);
				startActivity(i);
			}

			break;
		case 1:

			Intent j = new Intent(this, FundPocketMoniToCardSecondActivity.class);
			startActivity(j);
			break;
		case 2:

			Intent k = new Intent(this, ReceiveWesternUnionTransActivity.class);
			startActivity(k);
			break;
		case 3:

			Intent l2 = new Intent(this,
					ReceiveMoneyGramTransActivity.class);
			startActivity(l2);
			break;
		case 4:

			Intent m = new Intent(this,
					ReceiveOtherTransActivity.class);
			startActivity(m);
			break;

		default:
			break;
		}

	}

}
