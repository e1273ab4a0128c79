package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and puts a prompt row (the given layout) at position 0, shown while
 * nothing is chosen. Position 0 has a null item; position i + 1 is row i of the wrapped adapter.
 * An empty wrapped adapter gives an empty spinner.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter {

	private final SpinnerAdapter adapter;
	private final int nothingSelectedLayout;
	private final Context context;
	private final LayoutInflater inflater;

	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter,
			int nothingSelectedLayout, Context context) {
		this.adapter = spinnerAdapter;
		this.nothingSelectedLayout = nothingSelectedLayout;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int count = adapter.getCount();
		// For example, 3 wrapped rows give 4. An empty wrapped adapter stays at 0, so no prompt
		// shows.
		return count == 0 ? 0 : count + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : adapter.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The prompt row gets -1. Other ids come unchanged from the wrapped adapter.
		return position == 0 ? -1 : adapter.getItemId(position - 1);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			return inflater.inflate(nothingSelectedLayout, parent, false);
		}
		// null is passed instead of convertView because a recycled view may be the prompt row,
		// which the wrapped adapter cannot reuse.
		return adapter.getView(position - 1, null, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The prompt is not offered in the open list.
		if (position == 0) {
			return new View(context);
		}
		return adapter.getDropDownView(position - 1, null, parent);
	}

	@Override
	public int getItemViewType(int position) {
		// Views are never recycled, matching the null convertView passed on above.
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are registered on the wrapped adapter, so its changes reach the spinner.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
