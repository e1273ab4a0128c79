/*
 * Inflates footer_layout into this RelativeLayout; it exposes no methods, so everything it shows
 * comes from that layout.
 */
package com.ralnevia.banking.ui.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnevia.banking.R;

public class FooterComponent extends RelativeLayout {

	private LayoutInflater layoutInflater = null;
	private ImageView imgVw;
	@SuppressWarnings("unused")
	private View view;

	public FooterComponent(Context context, AttributeSet attrs) {
		super(context, attrs);

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.footer_layout, this);
	}

}
