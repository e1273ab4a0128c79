/*
 * Builds an expandable FAQ list from the local FAQ table. Questions, ordered by id, become groups
 * and each question's answer rows become its children. Tapping the last group opens the help
 * screen instead of expanding it. createGroupList must run before createCollection, because the
 * collection walks groupList and listId by the same index.
 */
package com.ralnevia.banking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FAQActivity extends BaseActivity{

	ArrayList<List<String[]>> msg_faq_data = new ArrayList<List<String[]>>();
	private HeaderComponent head;			
	String[] listId;
	private String[] faq_questions;
	ExpandableListView expListView;
	List<String> groupList;
	List<String> childList;
	Map<String, List<String>> dataCollection;



	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_layout);
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_FAQ);
		initWidgets();
		/*
		 * Handle tab's header and footer 
		 */

		RalneViaApp.getMyapp().initTabContent(this);
	}

	/**
	 * Returning true for the last group consumes the click, so it launches GetHelpActivity and
	 * never expands.
	 */
	private void initWidgets() 
	{
		createGroupList();
		createCollection();
		expListView = (ExpandableListView) findViewById(R.id.data_list);
		final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this, groupList, dataCollection);
		expListView.setAdapter(expListAdapter);
		setGroupIndicatorToRight();
		expListView.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
			{
				if(groupPosition == groupList.size()-1)
				{
					Intent intent = new Intent(FAQActivity.this,GetHelpActivity.class);
					startActivity(intent);
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * LinkedHashMap keeps groups in question order. addChildData leaves its result in the
	 * childList field, which is read right after, so the two steps must stay in this order.
	 */
	private void createCollection() {
		dataCollection = new LinkedHashMap<String, List<String>>();

		for (int i = 0; i < groupList.size(); i++) {
			String data = groupList.get(i);
			addChildData(listId[i], i);
			dataCollection.put(data, childList);
		}
	}

	/**
	 * Looks up answers whose id equals the question's id. If the FAQ table has no rows at all, the
	 * child list is the single line "No records found". Because position rises from 0,
	 * add(position, …) appends in group order.
	 */
	private void addChildData(String id, int position) {
		DBHelper helper = new DBHelper(FAQActivity.this);
		if(helper.getDataCount("FAQ", null) != 0)
		{
			List<String[]> collection = helper.select("FAQ", new String[]{"answer"}, "id = ?", new String[]{id}, null, null, null);
			String[] childData = new String[collection.size()]; 

			for(int i = 0; i<collection.size(); i++)
			{
				childData[i] = collection.get(i)[0];
			}

			loadChild(childData);
			msg_faq_data.add(position, collection);
		}
		else
		{
			loadChild(new String[]{"No records found"});
		}
	}

	private void loadChild(String[] childModels) {
		childList = new ArrayList<String>();
		for (String model : childModels)
			childList.add(model);
	}

	private void setGroupIndicatorToRight() 
	{
		/* Get the screen width */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// Places the expand indicator between 35 and 5 units from the right edge. For example, at
		// density 2.0, 35 becomes (int)(70 + 0.5) = 70 pixels.
		expListView.setIndicatorBounds(width - getDipsFromPixel(35), width
				- getDipsFromPixel(5));
	}

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast to round to the nearest
	 * pixel.
	 */
	public int getDipsFromPixel(float pixels){
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Question and id are read from the same row, so listId[i] is the id of groupList's entry i.
	 */
	private void createGroupList() {

		DBHelper helper = new DBHelper(this);

		List<String[]> faq_list = helper.select("FAQ", new String[]{"question","id"}, null,
				null, null, null, "id");

		faq_questions = new String[faq_list.size()];
		listId = new String[faq_list.size()];
		for(int i = 0; i<faq_list.size(); i++)
		{
			faq_questions[i] = faq_list.get(i)[0];
			listId[i] = faq_list.get(i)[1];
		}
		groupList = new ArrayList<String>();
		for (int i = 0; i < faq_questions.length; i++) {
			groupList.add(faq_questions[i]);
		}
	}
}
