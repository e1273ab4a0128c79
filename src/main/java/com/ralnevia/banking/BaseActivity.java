/*
 * Base activity that marks every window secure against screenshots and, on each user interaction,
 * calls touch() on the application object from RalneViaApp.getMyapp().
 */
package com.ralnevia.banking;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	}
	
	@Override
	public void onUserInteraction() {
	    super.onUserInteraction();
	    RalneViaApp.getMyapp().touch();
	}
}
