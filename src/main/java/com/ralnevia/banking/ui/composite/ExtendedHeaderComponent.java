/*
 * Inflates the extended_head_bar layout into this RelativeLayout and hands its settings and
 * submenu buttons to the host screen, which attaches its own listeners.
 */
package com.ralnevia.banking.ui.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralnevia.banking.R;

public class ExtendedHeaderComponent extends RelativeLayout {

	private LayoutInflater layoutInflater = null;

	private Button butSetting = null;
	private Button butSubmenu = null;

	private View view;

	public ExtendedHeaderComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, inflate returns this view, so the lookups below search the
		// inflated children.
		view = layoutInflater.inflate(R.layout.extended_head_bar, this);

		butSetting = (Button) view.findViewById(R.id.but_head_setting);
		butSubmenu = (Button) view.findViewById(R.id.but_head_submenu);
	}

	public Button getHeaderSettingButton() {
		return butSetting;
	}

	public Button getHeaderSubmenuButton() {
		return butSubmenu;
	}
}
