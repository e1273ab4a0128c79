/*
 * Shows transaction messages from the local inbox table as an expandable list, with each message
 * title as a group and the msg text stored under that id as its children. createGroupList must run
 * before createCollection, since it fills groupList and the parallel listId array that
 * createCollection walks by index. addChildData hands its rows to createCollection through the
 * shared childList field, which loadChild replaces on each call. Deleting an item removes its
 * database row and rebuilds the whole list by calling initWidgets again.
 */
package com.ralnevia.banking.ui.services;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ExpandableListView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.DeleteListener;
import com.ralnevia.banking.ui.helper.InboxExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageInboxActivity extends BaseActivity implements DeleteListener {

    private HeaderComponent head;
    private String[] inboxMenu;
    String[] listId;
    List<String> groupList_secondary;
    List<String> groupList;
    List<String> childList;
    ExpandableListView expListView;
    List<List<String>> dataCollection;
    ArrayList<List<String[]>> msg_inbox_data = new ArrayList<List<String[]>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_list_layout);
        head = ((HeaderComponent) findViewById(R.id.dynamicHeadingTxt));
        head.setHeadingText(R.string.heading_message_inbox);
        initWidgets();
        RalneViaApp.getMyapp().initTabContent(this);
    }

    private void initWidgets() {
        createGroupList();
        createCollection();
        expListView = (ExpandableListView) findViewById(R.id.data_list);
        final InboxExpandableListAdapter expListAdapter = new InboxExpandableListAdapter(
                this, groupList, null, null, dataCollection, this);
        expListView.setAdapter(expListAdapter);
        setGroupIndicatorToRight();
    }

    private void createCollection() {
        dataCollection = new ArrayList<List<String>>();
        for (int i = 0; i < groupList.size(); i++) {
            String subItem = groupList.get(i);
            // addChildData sets childList as a side effect, so the add below stores the list built
            // for listId[i].
            addChildData(listId[i], i);
            dataCollection.add(childList);
        }
    }

    private void addChildData(String id, int position) {

        DBHelper dbh = new DBHelper(this);

        // The count covers the whole inbox table, not this id; when the table is empty the group
        // gets the single child "No records found".
        if (dbh.getDataCount("inbox", null) != 0) {
            List<String[]> collection = dbh.select("inbox",
                    new String[] { "msg" }, "id = ?", new String[] { id }, null,
                    null, null);
            String[] childData = new String[collection.size()];
            for (int i = 0; i < collection.size(); i++) {
                childData[i] = collection.get(i)[0];
            }
            loadChild(childData);
            // add(index) needs a position no larger than the list size; createCollection supplies
            // positions 0, 1, 2 and so on in order.
            msg_inbox_data.add(position, collection);
        } else {
            loadChild(new String[] { "No records found" });
        }

    }

    private void loadChild(String[] childModels) {
        childList = new ArrayList<String>();
        for (String model : childModels)
            childList.add(model);
    }

    /**
     * Places the expand indicator near the right edge: with a width of 1080 px and density 2.0 the
     * bounds run from 1010 to 1070.
     */
    private void setGroupIndicatorToRight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        expListView.setIndicatorBounds(width - getDipsFromPixel(35), width
                - getDipsFromPixel(5));

    }

    /**
     * Turns a dp value into pixels, rounding by adding 0.5 before the cast: 35 at density 1.5
     * gives 52.5 + 0.5 = 53.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private void createGroupList() {
        DBHelper dbh = new DBHelper(this);

        // get titles and ids of transaction messages
        List<String[]> inbox_list = dbh.select("inbox", new String[] {
                        "msg_title", "id" }, "inbox_type=?",
                new String[] { "TRANSACTION" }, null, null, "id DESC");

        // inboxMenu and listId are filled in the same order, so group position i matches
        // listId[i].
        inboxMenu = new String[inbox_list.size()];
        listId = new String[inbox_list.size()];
        for (int i = 0; i < inbox_list.size(); i++) {
            inboxMenu[i] = inbox_list.get(i)[0];
            listId[i] = inbox_list.get(i)[1];
        }

        groupList = new ArrayList<String>();
        groupList_secondary = new ArrayList<String>();

        for (int i = 0; i < inboxMenu.length; i++) {
            groupList.add(inboxMenu[i]);
        }
    }

    @Override
    public void initDelData(int position) {


        DBHelper dbh = new DBHelper(MessageInboxActivity.this);

        // listId still holds the ids in displayed order at this point, so position picks the row
        // shown at that group.
        dbh.delete("inbox", "id = ?", new String[] { listId[position] });

        groupList.remove(position);

        // Rebuilding reloads groups, ids and children from the database and recreates groupList.
        initWidgets();
    }
}
