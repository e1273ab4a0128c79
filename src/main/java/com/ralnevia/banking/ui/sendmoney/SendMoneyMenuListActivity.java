/*
 * Shows the send-money menu as a list, with items taken from the menu_send_money string array.
 * Tapping an item opens the screen that matches its position.
 */
package com.ralnevia.banking.ui.sendmoney;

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

public class SendMoneyMenuListActivity extends ListActivity {

    /**
     * Screen header whose title is set to the send-money heading.
     */
    private HeaderComponent head;
    
    private String[] sendMoneyMenu;
    
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the user interface layout for this screen.
        setContentView(R.layout.list_layout);
        head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
        head.setHeadingText(R.string.heading_send_money);
        sendMoneyMenu = getResources().getStringArray(R.array.menu_send_money);
        // Each menu string is shown through CustomListAdapter, in txtMenu.
        adapter = new CustomListAdapter(this, R.id.txtMenu, sendMoneyMenu);
        setListAdapter(adapter);
        RalneViaApp.getMyapp().initTabContent(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = null;

        // Positions follow the order of the menu_send_money array, so that array and these cases
        // must stay in the same order. For example, the fifth entry (position 4) opens the online
        // giving screen.
        switch (position) {

            case 0:
                intent = new Intent(this, SendMoneyToPocketMoniActivity.class);
                break;

            case 1:
                intent = new Intent(this, SendMoneyToBankAccountActivity.class);
                break;

            case 2:
                intent = new Intent(this, SendMoneyToCardActivity.class);
                break;

            case 3:
                intent = new Intent(this, SendMoneyToAnyMobileActivity.class);
                break;

            case 4:
                intent = new Intent(this, OnlineGivingActivity.class);
                break;
            case 5:
                intent = new Intent(this, SendMoneyToBenficiariesActivity.class);
                break;
        }
        startActivity(intent);
    }
}
