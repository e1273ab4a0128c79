/*
 * Lists {number, name} rows in two columns of equal width, name left and number right. getItem
 * returns the number, and the item id is the position.
 */
package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Saved meters: rows {number, name}; a row shows name and number in the two columns of the
 * dialog's heading, and the item of a row is its meter number.
 */
public class MyAdapter extends BaseAdapter {

	private final Context context;
	private final List<String[]> rows;

	public MyAdapter(Context context, List<String[]> rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position)[0];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		// Rows are built once in code and reused; only the two texts change, so a convertView must
		// be a row this adapter made.
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			// 8 dp of padding; at density 2.0 this is 16 px.
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
			row.addView(new TextView(context), new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(new TextView(context), new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		((TextView) row.getChildAt(0)).setText(rows.get(position)[1]);
		((TextView) row.getChildAt(1)).setText(rows.get(position)[0]);
		return row;
	}
}
