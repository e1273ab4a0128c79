package com.ralnevia.banking.ui.helper;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.Constants;

import java.util.List;

/**
 * Inbox messages: a group row shows the title (bold while unread), its date and time when given,
 * and a delete control that hands the group position to the DeleteListener; the children are the
 * message texts. dateTimes and readStatus may be null.
 */
public class InboxExpandableListAdapter extends ExpandableListAdapter {

	private final List<String> dateTimes;
	private final List<String> readStatus;
	private final DeleteListener deleteListener;

	/**
	 * titles, children, and dateTimes and readStatus when not null, are all indexed by the same
	 * group position.
	 */
	public InboxExpandableListAdapter(Activity context, List<String> titles,
			List<String> dateTimes, List<String> readStatus,
			List<List<String>> children, DeleteListener deleteListener) {
		super(context, titles, children);
		this.dateTimes = dateTimes;
		this.readStatus = readStatus;
		this.deleteListener = deleteListener;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// The list only recycles rows this method built, so the cast holds.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Leaves room for the group indicator, which the inbox screens put at the right edge.
			row.setPadding(0, 0, (int) (40 * context.getResources().getDisplayMetrics().density), 0);
			View text = LayoutInflater.from(context).inflate(
					android.R.layout.simple_expandable_list_item_2, row, false);
			// Width 0 with weight 1 lets the text fill the space left of the delete button.
			row.addView(text, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			ImageButton delete = new ImageButton(context);
			delete.setImageResource(android.R.drawable.ic_menu_delete);
			delete.setBackgroundDrawable(null);
			// A focusable control would take the clicks of the whole group row.
			delete.setFocusable(false);
			row.addView(delete, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		TextView title = (TextView) row.findViewById(android.R.id.text1);
		title.setText((String) getGroup(groupPosition));
		// Any status other than STATUS_UNREAD (compared ignoring case) shows as read. A null
		// readStatus shows every row as read.
		boolean unread = readStatus != null
				&& Constants.STATUS_UNREAD.equalsIgnoreCase(readStatus.get(groupPosition));
		// The typeface is set on both branches because a recycled row may still be bold.
		title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
		TextView dateTime = (TextView) row.findViewById(android.R.id.text2);
		// The date is hidden when there are no dates, because a recycled row could still show an
		// old one.
		if (dateTimes != null) {
			dateTime.setText(dateTimes.get(groupPosition));
			dateTime.setVisibility(View.VISIBLE);
		} else {
			dateTime.setVisibility(View.GONE);
		}
		// Child 1 is the delete button. A new listener is set on each call, so a recycled row
		// reports its current position.
		row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteListener.initDelData(groupPosition);
			}
		});
		return row;
	}
}
