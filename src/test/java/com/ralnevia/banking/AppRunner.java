package com.ralnevia.banking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import gateway.GatewayServer;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user starts it: the stand-in gateway up on loopback, then the manifest's
 * launcher activity, following each screen it opens until one stays.
 */
public class AppRunner {

	public static GatewayServer startGateway() throws Exception {
		// Each test is a fresh install. An earlier test's app must not reach into this one: its
		// idle timers are stopped, its requests finish, then the database helper it kept is dropped.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("com.ralnevia.sessionmanagement.CloseAppWhenIdle")) {
				thread.getClass().getMethod("stopThread").invoke(thread);
				thread.interrupt();
			}
		}
		for (long end = System.currentTimeMillis() + 10000; backgroundBusy() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		Field helper = Class.forName("com.app.helper.DBHelper$OpenHelper").getDeclaredField("mInstance");
		helper.setAccessible(true);
		helper.set(null, null);
		GatewayServer server = new GatewayServer();
		System.setProperty("ralnevia.gateway", "http://127.0.0.1:" + server.start(0));
		return server;
	}

	public static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return settle(open(launcher));
	}

	/**
	 * Follows the screens that activity opens, waiting for the app's requests, until one stays:
	 * no screen opened, nothing at work in the background and no progress shown, three looks in a
	 * row.
	 */
	public static Activity settle(Activity activity) throws Exception {
		int quiet = 0;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = open(next);
				quiet = 0;
			} else if (activity.isFinishing() || backgroundBusy() || ShadowDialog.getLatestDialog() instanceof ProgressDialog
					&& ShadowDialog.getLatestDialog().isShowing()) {
				Thread.sleep(50);
				quiet = 0;
			} else if (++quiet == 3) {
				return activity;
			} else {
				Thread.sleep(20);
			}
		}
		throw new AssertionError("the app did not settle on a screen");
	}

	/** Clicks the view with this id, as a user taps it, and follows what it opens. */
	public static Activity click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		return settle(activity);
	}

	/**
	 * Taps these rows in turn, from the menu on screen (the main menu's grid, then each list menu
	 * it opens), following what each opens.
	 */
	public static Activity menu(Activity activity, int... rows) throws Exception {
		for (int row : rows) {
			AbsListView list = activity instanceof ListActivity ? ((ListActivity) activity).getListView()
					: (AbsListView) activity.findViewById(R.id.gridView_main_menu);
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			activity = settle(activity);
		}
		return activity;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Picks the spinner row that shows this text. */
	public static void pick(Activity activity, int id, String text) {
		Spinner spinner = (Spinner) activity.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i) != null && text.equals(spinner.getItemAtPosition(i).toString())) {
				spinner.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The dialog on screen, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The message of the dialog on screen. */
	public static String dialogText() {
		Dialog dialog = dialog();
		if (dialog instanceof AlertDialog) {
			return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
		}
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	/** Taps the dialog's button that reads label, and follows what it opens from activity. */
	public static Activity press(Activity activity, String label) throws Exception {
		Dialog dialog = dialog();
		if (dialog instanceof AlertDialog) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && label.equalsIgnoreCase(button.getText().toString())) {
					button.performClick();
					return settle(activity);
				}
			}
		} else if (dialog != null && find(dialog.getWindow().getDecorView(), label) != null) {
			find(dialog.getWindow().getDecorView(), label).performClick();
			return settle(activity);
		}
		throw new AssertionError("no button " + label + " on " + dialogText());
	}

	private static View find(View view, String label) {
		if (view instanceof Button && label.equalsIgnoreCase(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** From the launcher, signs in with a Nigerian number and PIN; returns the screen it reaches. */
	public static Activity signIn(String mobile, String pin) throws Exception {
		return signIn("NIGERIA", mobile, pin);
	}

	/** From the launcher, signs in with a number of this country and its PIN; returns the screen it reaches. */
	public static Activity signIn(String country, String mobile, String pin) throws Exception {
		Activity activity = launch();
		pick(activity, R.id.spinner_country, country);
		type(activity, R.id.editCustomerMobileNum, mobile);
		type(activity, R.id.edt_pin, pin);
		return click(activity, R.id.btn_submit);
	}

	/** Signs in, then logs in with the password to the classic menu; returns the screen reached. */
	public static Activity logIn(String mobile, String pin, String password) throws Exception {
		return logIn("NIGERIA", mobile, pin, password);
	}

	/** Signs in with a number of this country, then logs in to the classic menu; returns the screen reached. */
	public static Activity logIn(String country, String mobile, String pin, String password) throws Exception {
		return logIn(signIn(country, mobile, pin), password);
	}

	/** On the login screen, logs in with the password to the classic menu; returns the screen reached. */
	public static Activity logIn(Activity login, String password) throws Exception {
		login.findViewById(R.id.tglbtn_classic).performClick();
		type(login, R.id.edt_login_pwd, password);
		return press(click(login, R.id.btn_login), "OK");
	}

	/**
	 * True while an AsyncTask of the app is at work in the background or waits on AsyncTask's
	 * serial executor behind another (which the pool does not show).
	 */
	private static boolean backgroundBusy() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Field active = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mActive");
		Field tasks = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mTasks");
		active.setAccessible(true);
		tasks.setAccessible(true);
		synchronized (AsyncTask.SERIAL_EXECUTOR) {
			if (active.get(AsyncTask.SERIAL_EXECUTOR) != null || !((Collection<?>) tasks.get(AsyncTask.SERIAL_EXECUTOR)).isEmpty()) {
				return true;
			}
		}
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
