/*
 * Top-level messages menu: a list whose entries come from the MessagesMenus string array, shown
 * through CustomListAdapter under the message heading. Taps are handled by position alone, so the
 * order of that array decides which screen each entry opens.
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

public class MessageMenuListActivity extends ListActivity {

    private HeaderComponent head;
    private String[] messagesMenu;
    private ArrayAdapter<String> adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        head = ((HeaderComponent)findViewById(R.id.dynamicHeadingTxt));
        head.setHeadingText(R.string.message_heading);
        messagesMenu = getResources().getStringArray(R.array.MessagesMenus);
        // CustomListAdapter is given R.id.txtMenu as the text view id used for each row.
        adapter = new CustomListAdapter(this, R.id.txtMenu, messagesMenu);
        setListAdapter(adapter);
        RalneViaApp.getMyapp().initTabContent(this);
    }

    /**
     * Opens the inbox, the messaging menu, or shows a not-activated alert for the third entry.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The cases must stay in step with the order of MessagesMenus; any position above 2 falls
        // to the empty default and does nothing.
        switch(position) {
            case 0: {
                Intent intent = new Intent(this, MessageInboxActivity.class);
                startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(this, MessagingMenuListActivity.class);
                startActivity(intent);
                break;
            }
            case 2: {
                AlertHelper.Alert("This activity is not yet activated for this app.", this);
                break;
            }
            default:
        }
    }
}
