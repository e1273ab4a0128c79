/*
 * Shows the PUSH-type rows of the local inbox table as an expandable list. Each group is a message
 * title with its date, time and read status, and each child is the message body, fetched by row
 * id. Tapping a child opens ReplyToMessageFinalActivity with a name and a number taken from the
 * group title. The adapter reports deletions through initDelData, which deletes the row and
 * rebuilds the list from the database. The arrays filled in createGroupList are parallel to
 * groupList by index, and later steps rely on that index match.
 */
package com.ralnevia.banking.ui.services;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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

public class PushMsgInboxActivity extends BaseActivity implements DeleteListener {
	
	
	private String[] inboxMenu;
	private HeaderComponent head;
	ExpandableListView expListView;
	List<String> groupList;
	List<String> groupList_secondary;
	List<String> groupList_read_status;
	List<String> childList;
	/**
	 * Row ids in the same order as groupList (newest id first). createCollection uses them to
	 * fetch children, and initDelData uses them to delete by list position.
	 */
	String[] listId;
	String[] msgDate;
	String[] msgTime;
	String[] read_status;
	/**
	 * Message rows for each group, indexed by group position. The child-click handler checks this
	 * list before it opens a reply, and the placeholder path in addChildData adds nothing to it.
	 */
	ArrayList<List<String[]>> msg_inbox_data = new ArrayList<List<String[]>>();
	List<List<String>> dataCollection;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_layout);
	
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_message_inbox);

		initWidgets();
		
		DBHelper dbh = new DBHelper(this);
		String[] col_name = {"read_status"};
		String[] col_val = {"READ"};
		String where_clause = "inbox_type = ?";
		String[] where_val = {"PUSH"};
		// This runs after initWidgets, so the list shows the read status from before this visit;
		// only afterwards are all PUSH rows set to READ.
		dbh.update("inbox", col_name, col_val, where_clause, where_val);
		
		
		
		RalneViaApp.getMyapp().initTabContent(this);		
		
	}

	private void initWidgets() {
		createGroupList();
		createCollection();
		expListView = (ExpandableListView) findViewById(R.id.data_list);
		final InboxExpandableListAdapter expListAdapter = new InboxExpandableListAdapter(this, groupList, groupList_secondary, groupList_read_status, dataCollection, this);
		expListView.setAdapter( expListAdapter );
		setGroupIndicatorToRight();
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        	
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) 
            {
            	// The click is consumed without navigating when no message row was stored for the
            	// tapped group and child position, for example when only the placeholder child
            	// exists.
            	if( msg_inbox_data==null ||
            		msg_inbox_data.size()<=groupPosition || 
            		msg_inbox_data.get(groupPosition)==null || 
            		msg_inbox_data.get(groupPosition).size()<=childPosition || 
            		msg_inbox_data.get(groupPosition).get(childPosition)==null) {
            		return true;
            	}
            	
            	String titleString = groupList.get(groupPosition);
            	String mobNo = "";
            	String name = "";
            	
            	// The title holds the sender's name followed by the mobile number as the last word
            	String[] titleSplit = titleString.split(" ");
            	// The last space-separated word becomes mobNo and the rest is joined back into
            	// name. For example, "first last 12345" gives name "first last" and mobNo "12345".
            	// A single-word title leaves both empty.
            	if(titleSplit.length>1) {
            		for(int i=0; i<titleSplit.length; i++) {
            			if(i==(titleSplit.length-1)) {
            				mobNo = titleSplit[i];
            			} else {
            				if(name.length()==0) {
            					name += titleSplit[i];
            				} else {
            					name = name + " " + titleSplit[i];
            				}
            			}
            		}
            	}
            	
    			// ReplyToMessageFinalActivity reads these same extra keys in its onCreate, so the
    			// keys must match on both sides.
    			Intent intent = new Intent(PushMsgInboxActivity.this, ReplyToMessageFinalActivity.class);
    			intent.putExtra("userName", name);
    	    	intent.putExtra("mobNo", mobNo);
    			startActivity(intent);
            	
    			return true;
            }

        });
		
		
        

	}
	
	/**
	 * Builds one child list per group, in group order, so dataCollection index i matches groupList
	 * index i. It needs createGroupList to have filled listId first.
	 */
	private void createCollection() {
        dataCollection = new ArrayList<List<String>>();
        for ( int i = 0; i < groupList.size(); i++ ) {
            String month = groupList.get(i);
            addChildData( listId[i], i);
            dataCollection.add(childList);
        }
    }
	
	/**
	 * Selects the msg column of the inbox row with this id, so usually one child per group. The
	 * result is passed back through the shared childList field, which createCollection reads
	 * straight after this call.
	 */
	private void addChildData( String id, int position ){
    	DBHelper dbh = new DBHelper(this);
    	if(dbh.getDataCount("inbox", null)!=0){
    		List<String[]> collection = dbh.select("inbox", new String[]{"msg"},"id = ?", new String[]{id}, null, null, null );
    		String[] childData = new String[collection.size()];
    		for( int i = 0; i < collection.size(); i++ ){
    			childData[i] = collection.get(i)[0];			
    		}
    		loadChild(childData);
    		msg_inbox_data.add(position, collection);
    	}else{
    		
    		// This branch is taken only when the inbox table holds no rows at all; the group then
    		// gets a single placeholder child.
    		loadChild(new String[]{"No records found"});
    	}		
    }
	
	/**
	 * Assigns a new list instead of clearing the old one, so lists already added to dataCollection
	 * stay unchanged.
	 */
	private void loadChild( String[] childModels ){
        childList = new ArrayList<String>();
        for ( String model : childModels )
            childList.add( model );
    }
	
	private void setGroupIndicatorToRight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Places the group indicator between 35 dp and 5 dp from the right edge. For example, at
        // 1080 px width and density 3, the bounds are 975 to 1065 px.
        expListView.setIndicatorBounds(width-getDipsFromPixel(35), width-getDipsFromPixel(5));
    }

    /**
     * Multiplies the value by the display density and adds 0.5 before the int cast, which rounds
     * to the nearest pixel. For example, 35 at density 1.5 gives 52.5 + 0.5 = 53.
     */
    public int getDipsFromPixel( float pixels ){
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
    
    private void createGroupList() {
		DBHelper dbh = new DBHelper(this);
		// The five selected columns are copied by index into the parallel arrays, in "id DESC"
		// order.
		List<String[]> inbox_list = dbh.select("inbox", new String[]{"msg_title", "id", "msgdate", "msgtime", "read_status"}, "inbox_type=?", new String[]{"PUSH"}, null, null, "id DESC");

		inboxMenu = new String[inbox_list.size()];
		listId = new String[inbox_list.size()];
		msgDate = new String[inbox_list.size()];
		msgTime = new String[inbox_list.size()];
		read_status = new String[inbox_list.size()];
		for(int i=0; i<inbox_list.size(); i++) {
			inboxMenu[i] = inbox_list.get(i)[0];
			listId[i] = inbox_list.get(i)[1];
			msgDate[i] = inbox_list.get(i)[2];
			msgTime[i] = inbox_list.get(i)[3];
			read_status[i] = inbox_list.get(i)[4];
		}
		groupList = new ArrayList<String>();
		groupList_secondary = new ArrayList<String>();
		groupList_read_status = new ArrayList<String>();
		for( int i = 0; i < inboxMenu.length; i++ ){
			groupList.add( inboxMenu[i] );
			// The secondary group line is built as "date, time".
			groupList_secondary.add(msgDate[i]+", "+msgTime[i]);
	        groupList_read_status.add(read_status[i]);
		}
	}

	@Override
	public void initDelData(int position) {
		DBHelper dbh = new DBHelper(this);
		String where_clause = "id = ?";
		String[] where_val = {listId[position]};
		dbh.delete("inbox", where_clause, where_val);
		groupList.remove(position);
		groupList_secondary.remove(position);
		initWidgets();
	}
	
}
