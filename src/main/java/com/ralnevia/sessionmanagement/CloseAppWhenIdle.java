/*
 * Background thread that polls idle time and, once it exceeds period, sends the user back to
 * LoginActivity in a fresh task if the database reports a login. Callers call touch on each
 * interaction to reset the clock, and setPeriod changes the limit while the thread runs.
 * stopThread ends the loop only after the current sleep. Because the check runs every 20 seconds,
 * logout can lag up to 20 seconds past period.
 */
package com.ralnevia.sessionmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.ui.LoginActivity;

public class CloseAppWhenIdle extends Thread {

	private static final String TAG = CloseAppWhenIdle.class.getName();
	private long lastUsed;
	private long period;
	private boolean stop;
	private RalneViaApp app;
	private Context context;
	private Activity activity;

	public CloseAppWhenIdle(long period, Context context) {
		this.period = period;
		this.context = context;
		app = RalneViaApp.getMyapp();
		stop = false;
	}

	public CloseAppWhenIdle(long period, Context context, Activity activity) {
		this(period, context);
		this.activity = activity;
	}

	public void run() {
		touch();
		// Idle time is checked before sleeping, so the first check happens at once. After firing,
		// stop is set and the loop exits after one more sleep.
		do {
			long idle = System.currentTimeMillis() - lastUsed;
			if (idle > period) {
				stopThread();
				// Database and activity work is posted to the UI thread of the supplied activity.
				// context is cast to Activity to finish it, so it must be an Activity.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DBHelper dbh = new DBHelper(context);
						if (dbh.getLoginStatus(context)) {
							((Activity) context).finish();
							Intent i = (new Intent(context, LoginActivity.class));
							// NEW_TASK together with CLEAR_TASK drops the existing back stack, so
							// Back cannot return to the screens left behind.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(i);

						}
					}

				});

			}
			try {
				// An interrupt, for example from forceInterrupt, only cuts this sleep short; the
				// loop continues unless stop was set.
				sleep(20000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (!stop);
	}

	public synchronized void touch() {
		lastUsed = System.currentTimeMillis();
	}

	public synchronized void forceInterrupt() {
		interrupt();
	}

	public synchronized void stopThread() {
		stop = true;

	}

	public synchronized void setPeriod(long period) {
		this.period = period;
	}
}
