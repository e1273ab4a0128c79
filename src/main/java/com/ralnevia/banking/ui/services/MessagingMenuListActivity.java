/*
 * Second-level messaging menu that lists the MessagingMenus string array through CustomListAdapter
 * and, on a tap, opens the push-message inbox or the send-message screen depending on the entry's
 * position.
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

/**
 * This contains menus for incoming messages and send message
 */
public class MessagingMenuListActivity extends ListActivity {

    private HeaderComponent head;
    private String[] messagesMenu;
    private ArrayAdapter<String> adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        head = ((HeaderComponent)findViewById(R.id.dynamicHeadingTxt));
        head.setHeadingText(R.string.messaging_heading);
        messagesMenu = getResources().getStringArray(R.array.MessagingMenus);
        adapter = new CustomListAdapter(this, R.id.txtMenu, messagesMenu);
        setListAdapter(adapter);
        // initTabContent runs last, after the heading and list adapter are in place.
        RalneViaApp.getMyapp().initTabContent(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Position 0 opens PushMsgInboxActivity and position 1 opens SendMessageActivity, so the
        // order of MessagingMenus must match these cases; any other position does nothing.
        switch(position) {
            case 0: {
                Intent intent = new Intent(this, PushMsgInboxActivity.class);
                startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(this, SendMessageActivity.class);
                startActivity(intent);
                break;
            }
            default:
        }
    }
}
