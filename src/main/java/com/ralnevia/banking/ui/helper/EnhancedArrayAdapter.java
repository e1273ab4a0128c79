package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Array adapter whose rows show each label with its icon on the left. The icon array may be
 * null, and an icon id of 0 means no icon for that row.
 */
public class EnhancedArrayAdapter<T> extends ArrayAdapter<T> {

	private final int[] icons;

	/**
	 * When icons is not null, it needs an entry for every position, or iconAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public EnhancedArrayAdapter(Context context, int resource, T[] objects, int[] icons) {
		super(context, resource, objects);
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return withIcon(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return withIcon(super.getDropDownView(position, convertView, parent), position);
	}

	protected View withIcon(View view, int position) {
		// The row layout must be a bare TextView, as this cast requires.
		TextView text = (TextView) view;
		// The icon is set on every call because a recycled row still holds the previous row's
		// icon. An id of 0 clears it.
		text.setCompoundDrawablesWithIntrinsicBounds(iconAt(position), 0, 0, 0);
		// 8 dp between icon and text, e.g. 24 px at density 3.0.
		text.setCompoundDrawablePadding((int) (8 * getContext().getResources()
				.getDisplayMetrics().density));
		return view;
	}

	protected int iconAt(int position) {
		return icons != null ? icons[position] : 0;
	}
}
