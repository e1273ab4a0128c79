package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralnevia.banking.R;

/**
 * Menu list adapter: one row (R.layout.menu_list_row) per menu entry, the text in the given
 * TextView id.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

	public CustomListAdapter(Context context, int textViewResourceId, String[] objects) {
		// Every row inflates menu_list_row. textViewResourceId must name a TextView inside that
		// layout.
		super(context, R.layout.menu_list_row, textViewResourceId, objects);
	}
}
