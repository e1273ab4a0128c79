package com.ralnevia.banking;

import android.app.Activity;
import android.app.ListActivity;
import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import gateway.Bank;

import java.lang.reflect.Field;
import java.util.Collection;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that start from the classic main menu, logged in as Ada (2348031234567, PIN
 * 1234, password secret1): opens menu rows as a user taps them and confirms requests.
 */
public abstract class SignedInTest {

	protected static final String ADA = "2348031234567";

	protected GatewayServer gateway;

	@Before
	public void setUp() throws Exception {
		gateway = AppRunner.startGateway();
	}

	/** Lets the app's last requests finish before the stand-in stops, so none spills into the next test. */
	@After
	public void tearDown() throws Exception {
		try {
			for (long end = System.currentTimeMillis() + 20000; !serialIdle() && System.currentTimeMillis() < end;) {
				Thread.sleep(50);
			}
		} finally {
			gateway.stop();
		}
	}

	protected Bank.User ada() {
		return gateway.gate.bank.users.get(ADA);
	}

	/**
	 * Logs Ada in with her PIN and password, as AppRunner.logIn does, but settling after each
	 * request with {@link #settle} (a request handed to a new pool thread can look idle to AppRunner).
	 */
	protected static Activity logIn() throws Exception {
		Activity activity = settle(AppRunner.launch());
		AppRunner.pick(activity, R.id.spinner_country, "NIGERIA");
		AppRunner.type(activity, R.id.editCustomerMobileNum, "08031234567");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		activity = settle(AppRunner.click(activity, R.id.btn_submit));
		activity.findViewById(R.id.tglbtn_classic).performClick();
		AppRunner.type(activity, R.id.edt_login_pwd, "secret1");
		return settle(AppRunner.press(settle(AppRunner.click(activity, R.id.btn_login)), "OK"));
	}

	/** Logs Ada in, then taps this main menu item, then the listed rows of the menus it opens. */
	protected Activity open(int mainMenu, int... rows) throws Exception {
		return open(logIn(), mainMenu, rows);
	}

	/** From the main menu, opens a screen that asks only for the PIN, sends it, and returns the answer shown. */
	protected static String withPin(Activity main, int mainMenu, int row, String pin) throws Exception {
		Activity activity = open(main, mainMenu, row);
		AppRunner.type(activity, R.id.edt_pin, pin);
		sendAndConfirm(activity);
		return AppRunner.dialogText();
	}

	/** From the main menu on screen, taps this item, then the listed rows of the menus it opens. */
	protected static Activity open(Activity main, int mainMenu, int... rows) throws Exception {
		Activity activity = tap(main, (AdapterView<?>) main.findViewById(R.id.gridView_main_menu), mainMenu);
		for (int row : rows) {
			activity = tap(activity, ((ListActivity) activity).getListView(), row);
		}
		return activity;
	}

	/** Taps a row of a menu list or grid, and follows what it opens. */
	protected static Activity tap(Activity activity, AdapterView<?> list, int position) throws Exception {
		((AbsListView) list).performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return settle(activity);
	}

	/** Taps the screen's send button, confirms the entries, and returns the screen then showing. */
	protected static Activity sendAndConfirm(Activity activity) throws Exception {
		return settle(AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm"));
	}

	/**
	 * Settles like AppRunner, and also waits for the tasks queued behind another on AsyncTask's
	 * serial executor (a push registration of the menu may run first), which the pool does not show.
	 */
	protected static Activity settle(Activity activity) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			activity = AppRunner.settle(activity);
			if (serialIdle()) {
				return AppRunner.settle(activity);
			}
		}
		throw new AssertionError("the app's requests did not finish");
	}

	/** True when AsyncTask's serial executor runs and holds no task. */
	private static boolean serialIdle() throws Exception {
		Field active = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mActive");
		Field tasks = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mTasks");
		active.setAccessible(true);
		tasks.setAccessible(true);
		synchronized (AsyncTask.SERIAL_EXECUTOR) {
			return active.get(AsyncTask.SERIAL_EXECUTOR) == null && ((Collection<?>) tasks.get(AsyncTask.SERIAL_EXECUTOR)).isEmpty();
		}
	}

	/** The error a screen's own check set on a field, or null. */
	protected static String fieldError(Activity activity, int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}
}
