package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The project's spinner, used in layouts by its full class name.
 */
public class MySpinner extends Spinner {

	/**
	 * Only the two-argument constructor exists, which is the one layout inflation calls.
	 */
	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
