package com.ralnevia.banking;

import android.app.Activity;
import android.widget.TextView;

import gateway.Bank;

/**
 * Base of the tests that start from the classic main menu, logged in as Ada (2348031234567, PIN
 * 1234, password secret1): opens menu rows as a user taps them and confirms requests.
 */
public abstract class SignedInTest extends GatewayTest {

	protected static final String ADA = "2348031234567";

	protected Bank.User ada() {
		return gateway.gate.bank.users.get(ADA);
	}

	/** Logs Ada in with her PIN and password to the classic main menu. */
	protected static Activity logIn() throws Exception {
		// The number is typed in local form; the bank keys the user as ADA.
		return AppRunner.logIn("08031234567", "1234", "secret1");
	}

	/** Logs Ada in, then taps this main menu item, then the listed rows of the menus it opens. */
	protected Activity open(int mainMenu, int... rows) throws Exception {
		return open(logIn(), mainMenu, rows);
	}

	/** From the main menu, opens a screen that asks only for the PIN, sends it, and returns the answer shown. */
	protected static String withPin(Activity main, int mainMenu, int row, String pin) throws Exception {
		// Only the PIN is typed, so this suits screens with no other required field.
		Activity activity = open(main, mainMenu, row);
		AppRunner.type(activity, R.id.edt_pin, pin);
		sendAndConfirm(activity);
		return AppRunner.dialogText();
	}

	/** From the main menu on screen, taps this item, then the listed rows of the menus it opens. */
	protected static Activity open(Activity main, int mainMenu, int... rows) throws Exception {
		// The inner call taps the main menu item, and the outer one taps each row in turn.
		return AppRunner.menu(AppRunner.menu(main, mainMenu), rows);
	}

	/** Taps the screen's send button, confirms the entries, and returns the screen then showing. */
	protected static Activity sendAndConfirm(Activity activity) throws Exception {
		return AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
	}

	/** The error a screen's own check set on a field, or null. */
	protected static String fieldError(Activity activity, int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		// Null stays null, so callers can assert that there is no error.
		return error == null ? null : error.toString();
	}
}
