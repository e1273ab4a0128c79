/*
 * Tests the Account Information menu, which is row 1 of the main menu, through the signed-in base
 * class's helpers. It checks the balance row with a right and a wrong PIN, and it opens My Profile
 * behind its password dialog and reads each detail from its section. It also checks that the
 * screens refuse a short PIN and a wrong password.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevia.banking.ui.accountinformation.AccountInfoMenuListActivity;
import com.ralnevia.banking.ui.accountinformation.MyProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account information, the balance (BALANCE) and my profile (password, QUERYPM). */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest extends SignedInTest {

	@Test
	public void balanceShowsTheWallet() throws Exception {
		// Row 1 is Account Information and row 0 within it is the balance, asked for with the
		// right PIN.
		assertEquals("Your PocketMoni balance is NGN50000.00", withPin(logIn(), 1, 0, "1234"));
	}

	@Test
	public void profileAfterThePasswordShowsTheUsersDetailsInTheirPlaces() throws Exception {
		// Bola's number, PIN and password are used here instead of the default sign-in, so the
		// profile shows Bola's details.
		Activity activity = open(AppRunner.logIn("08062223333", "2468", "secret2"), 1);
		activity = profile(activity, "secret2");

		assertEquals(MyProfileActivity.class, activity.getClass());
		assertEquals("Bola Ade", value(activity, R.id.parent_layout_pd, 0));
		// The number 08062223333 shows in its 234 form with only the first four and last three
		// digits kept, giving 2348******333.
		assertEquals("2348******333", value(activity, R.id.parent_layout_pd, 2));
		assertEquals("-", value(activity, R.id.parent_layout_pd, 3));
		assertEquals("Lagos Island", value(activity, R.id.parent_layout_ad, 0));
		assertEquals("Lagos", value(activity, R.id.parent_layout_ad, 1));
		assertEquals("4 Marina Road", value(activity, R.id.parent_layout_ad, 2));
		assertEquals("Driving License", value(activity, R.id.parent_layout_id, 0));
	}

	@Test
	public void balanceWithAWrongPinIsRefused() throws Exception {
		assertEquals("Invalid PIN", withPin(logIn(), 1, 0, "9999"));
	}

	@Test
	public void screensCheckThePinLengthAndTheProfilePasswordBeforeAnyRequest() throws Exception {
		Activity menu = open(1);
		Activity balance = AppRunner.menu(menu, 0);
		AppRunner.type(balance, R.id.edt_pin, "123");
		AppRunner.click(balance, R.id.btn_send);
		// Three digits fail the screen's own length check, so the field carries the error and no
		// dialog opens.
		assertEquals("PIN must be 4 digits", fieldError(balance, R.id.edt_pin));
		assertNull(AppRunner.dialog());

		Activity after = profile(menu, "wrong-password");
		// A wrong password leaves the user on the menu and shows a toast instead of the profile.
		assertEquals(AccountInfoMenuListActivity.class, after.getClass());
		assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
	}

	/** Taps My Profile and answers the password dialog. */
	private static Activity profile(Activity menu, String password) throws Exception {
		// Row 1 of the account menu opens a password dialog over the menu, so press follows on
		// from that activity.
		Activity activity = AppRunner.menu(menu, 1);
		((EditText) AppRunner.dialog().findViewById(R.id.editEnterPassword)).setText(password);
		return AppRunner.press(activity, "OK");
	}

	private static String value(Activity activity, int section, int row) {
		// Each section holds one LinearLayout per row, and child 1 of a row holds the value, so
		// the row index counts shown fields from 0.
		LinearLayout line = (LinearLayout) ((LinearLayout) activity.findViewById(section)).getChildAt(row);
		return ((TextView) line.getChildAt(1)).getText().toString();
	}
}
