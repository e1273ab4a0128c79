/*
 * Logs Ada in, opens rows under the main menu's second item and compares what the app shows with
 * the gateway's answers. Pension rows need a PFA added first from Settings, which is item 8.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevia.banking.ui.MainMenuActivity;
import com.ralnevia.banking.ui.statement.PensionMinistatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mini and full statements (STATEMENT, FULLSTATEMENT) and the pension ones after PENREG. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest extends SignedInTest {

	@Test
	public void miniStatementListsTheLastTransactionsAndTheBalance() throws Exception {
		// The gateway sends the last five wallet entries as date and amount pairs separated by
		// semicolons, and the app lays them out one per line. The balance is 60000.00 paid in
		// minus 10000.00 spent, which leaves 50000.00.
		assertEquals("Mini Statement : \n\n2026/12/01\t\tNGN\t60000.00\n2026/12/03\t\tNGN\t-10000.00\n"
				+ "Balance NGN50000.00", withPin(logIn(), 2, 0, "1234"));
	}

	@Test
	public void fullStatementListsEveryTransaction() throws Exception {
		assertEquals("Statement since 2024/02/01\n2026/12/01 09:30 Wallet funding 60000.00\n"
				+ "2026/12/03 14:05 Airtime 08031234567 -10000.00\nClosing balance NGN50000.00",
				withPin(logIn(), 2, 1, "1234"));
	}

	@Test
	public void pensionStatementsAfterAddingThePfaInSettings() throws Exception {
		Activity activity = addPfa(open(8), "rsa2468");
		assertEquals("Your pension account has been added", AppRunner.dialogText());
		// OK closes the result dialog, and Cancel leaves Settings for the main menu.
		activity = AppRunner.press(AppRunner.press(activity, "OK"), "Cancel");
		assertEquals(MainMenuActivity.class, activity.getClass());

		Activity menu = open(activity, 2);
		Activity mini = AppRunner.menu(menu, 2);
		assertEquals(PensionMinistatementActivity.class, mini.getClass());
		ViewGroup rows = (ViewGroup) mini.findViewById(R.id.linear_listview);
		// Three pension entries are listed. The app groups thousands, unlike the gateway's plain
		// two-decimal amounts.
		assertEquals(3, rows.getChildCount());
		assertEquals("Management fee", text(rows.getChildAt(2), R.id.textViewTransaction));
		assertEquals("1,200.00", text(rows.getChildAt(2), R.id.textViewAmount));

		AppRunner.menu(menu, 3);
		assertEquals("Your pension statement will be sent to your registered email address.", AppRunner.dialogText());
	}

	@Test
	public void pensionNeedsAnAddedPfaAndItsOwnPin() throws Exception {
		Activity main = logIn();
		open(main, 2, 2);
		// Without a PFA, the gateway refuses the pension mini statement with code 42.
		assertEquals("Pension details not available.  No PFA has been added to this account", AppRunner.dialogText());

		addPfa(open(main, 8), "wrong1");
		assertEquals("Invalid pension PIN", AppRunner.dialogText());
		// The gateway sets the user's PFA only after the pension PIN matches, so a refused PIN
		// leaves it null.
		assertNull(ada().pfa);
	}

	/** From Settings, opens Add PFA, picks LEADWAY, types the pension PIN and confirms. */
	private static Activity addPfa(Activity settings, String pensionPin) throws Exception {
		Activity activity = AppRunner.click(settings, R.id.txt_addPFA);
		// The PFA picked must match the one holding Ada's pension account, or the gateway answers
		// with code 43.
		AppRunner.pick(activity, R.id.spinner_pfa, "LEADWAY");
		AppRunner.type(activity, R.id.edt_password, pensionPin);
		return sendAndConfirm(activity);
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
