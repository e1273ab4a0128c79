package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Like EnhancedArrayAdapter, but the closed spinner shows only the icon (the flag); the open
 * list shows label and icon.
 */
public class EnhancedArrayTextInvisibleAdapter<T> extends EnhancedArrayAdapter<T> {

	public EnhancedArrayTextInvisibleAdapter(Context context, int resource, T[] objects,
			int[] icons) {
		super(context, resource, objects, icons);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// The text is cleared after the parent has set both text and icon, so only the icon
		// remains. Drop-down rows keep their text.
		view.setText("");
		return view;
	}
}
