/*
 * Shows an animated splash and picks the first screen in a background task. CheckUserTask calls
 * doGCMRelatedProcess if the persisted GCM_REG_CHECK value is not GCM_SUCCESS, then waits
 * _splashTime. It then checks whether the Register table has rows, and when it does, loads the
 * saved user data and login status onto RalneViaApp. onPostExecute opens the matching screen and
 * finishes the splash.
 */
package com.ralnevia.banking.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.GifMovieView;

public class SplashActivity extends Activity {

	// Splash screen timer
	protected int _splashTime = 3000;

	private Thread splashTread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		((GifMovieView) findViewById(R.id.splash))
				.setMovieResource(R.drawable.splash_background);
		// An intent carrying the Exit me extra closes the splash at once without starting the
		// task, so no next screen opens.
		if (this.getIntent().getBooleanExtra("Exit me", false)) {
			finish();
		} else {
			new CheckUserTask(this).execute();
		}

	}

	private class CheckUserTask extends AsyncTask<Void, Void, Boolean> {

		private boolean userStatus = false;
		private Context ctx;

		public CheckUserTask(Context context) {
			ctx = context;
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			// Handling of GCM related handling. If the device already GCM
			// registered then nothing to do, Otherwise it will
			// register the device in GCM.
			String GCMCheckStatus = RalneViaApp.getMyapp()
					.getPersistedData("GCM_REG_CHECK");
			if (!GCMCheckStatus.equalsIgnoreCase("GCM_SUCCESS")) {
				RalneViaApp.getMyapp().doGCMRelatedProcess(
						SplashActivity.this, false);
			}

			try {
				// The 3000 ms pause runs on the background thread, so the animation keeps playing;
				// an interrupt only ends the wait early.
				Thread.sleep(_splashTime);
			} catch (InterruptedException e) {
			}
			DBHelper db = new DBHelper(ctx);
			userStatus = db.isNotEmpty("Register");
			db.close();
			if (userStatus) {
				RalneViaApp.getMyapp().registerData
						.retrieveUserData(ctx);
				RalneViaApp.getMyapp().loginStatus = db
						.getLoginStatus(ctx);
			}

			return userStatus;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			Intent openView;
			// Registered users with loginStatus true go to LoginActivity. Other registered users
			// go to one of two menus chosen by the menu-type preference, and unregistered users go
			// to PIN sign-in.
			if (result) {
				if (RalneViaApp.getMyapp().loginStatus) {
					openView = new Intent(SplashActivity.this,
							LoginActivity.class);
				} else {

					if (RalneViaApp.getMyapp().getisMenuTypePreferences()) {
						openView = new Intent(SplashActivity.this,
								MainMenuActivity.class);
					} else {
						openView = new Intent(SplashActivity.this,
								ExtendedMainMenuActivity.class);

					}
				}
			} else {
				openView = new Intent(SplashActivity.this,
						SignInWithPinActivity.class);
			}
			// Finishing keeps the splash off the back stack.
			startActivity(openView);
			finish();
		}
	}

}
