/*
 * Feeds a grid with one cell per menu label, each cell inflated from single_main_menu_layout and
 * showing the icon at the same position in a TypedArray. getView either inflates a new cell or
 * reuses the recycled one, binding the label and icon by position. The label is hidden in newly
 * inflated cells.
 */
package com.ralnevia.banking.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevia.banking.R;

public class ImageAdapter extends BaseAdapter {

	/**
	 * Indexed by position in parallel with mainMenu; getResourceId falls back to -1 when an entry
	 * holds no resource.
	 */
	private TypedArray mainMenuIcon = null;
	private Context context;
	private final String[] mainMenu;

	public ImageAdapter(Context context, String[] mainMenu) {
		this.context = context;
		this.mainMenu = mainMenu;
	}

	public ImageAdapter(Context context, String[] mainMenu,
			TypedArray mainMenuIcon) {
		this.context = context;
		this.mainMenu = mainMenu;
		this.mainMenuIcon = mainMenuIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;

		// A recycled view is rebound to the icon and label of the current position.
		if (convertView == null) {

			// get layout from single_main_menu_layout.xml
			gridView = layoutInflater.inflate(R.layout.single_main_menu_layout, null);

			// set value into textview
			TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
			textView.setText(mainMenu[position]);

			// set image from the icon array at this position
			ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

			imageView.setImageResource(mainMenuIcon.getResourceId(position, -1));

			textView.setText(mainMenu[position]);
			textView.setVisibility(View.GONE);

		} else {
			// Recycled cells keep whatever visibility the label already has, since only its text
			// and the icon are replaced here.
			gridView = convertView;
			((TextView) gridView.findViewById(R.id.grid_item_label)).setText(mainMenu[position]);
			((ImageView) gridView.findViewById(R.id.grid_item_image))
					.setImageResource(mainMenuIcon.getResourceId(position, -1));
		}

		return gridView;
	}

	@Override
	public int getCount() {
		return mainMenu.length;
	}

	/**
	 * getItem and getItemId return fixed values, so callers cannot look items up through the
	 * adapter; only getCount comes from mainMenu.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
