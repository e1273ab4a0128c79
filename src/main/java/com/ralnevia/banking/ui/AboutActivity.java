/*
 * Shows the installed package's version name on the about screen, hides the bottom logo and lets
 * the shared application object set up the tab content.
 */
package com.ralnevia.banking.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;

/**
 * Shows the application's version.
 */

public class AboutActivity extends Activity {

	/**
	 * Stays empty if the package lookup throws, so the version label then shows blank text.
	 */
	String appVersion = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		ImageView bottom_etransact_logo = (ImageView) findViewById(R.id.bottom_etranzact_logo);

		bottom_etransact_logo.setVisibility(View.GONE);
		try {
			String versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			appVersion = "Version " + versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tv_version.setText(appVersion);

		RalneViaApp.getMyapp().initTabContent(AboutActivity.this);
	}

}
