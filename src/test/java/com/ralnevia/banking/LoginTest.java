/*
 * Checks what the login screen reached by signing in does: a password to the classic menu, a
 * password plus a PIN dialog to the extended menu, a wrong password and a forgotten one. Every
 * test starts from the launcher with 08031234567 and PIN 1234, whose account logs in with secret1.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.LoginActivity;
import com.ralnevia.banking.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with the password, to the classic or the extended menu; forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GatewayTest {

	@Test
	public void passwordOpensTheClassicMenu() throws Exception {
		Activity activity = AppRunner.logIn("08031234567", "1234", "secret1");

		assertEquals(MainMenuActivity.class, activity.getClass());
	}

	@Test
	public void pinOpensTheExtendedMenuWithBalanceAndRecentTransactions() throws Exception {
		Activity activity = AppRunner.signIn("08031234567", "1234");
		// The extended mode asks for the PIN in a dialog after the password, so the PIN is typed
		// into that dialog before OK.
		activity.findViewById(R.id.tglbtn_extended).performClick();
		AppRunner.type(activity, R.id.edt_login_pwd, "secret1");
		activity = AppRunner.click(activity, R.id.btn_login);
		((TextView) AppRunner.dialog().findViewById(R.id.editEnterPin)).setText("1234");
		activity = AppRunner.press(activity, "OK");

		assertEquals(ExtendedMainMenuActivity.class, activity.getClass());
		// The naira sign prefixes the balance, and the account info holds recent transactions as
		// pipe-separated fields, here one airtime debit of 10000.00.
		assertEquals("\u20A650000.00", ((TextView) activity.findViewById(R.id.tv_wallet_amount)).getText().toString());
		assertTrue(RalneViaApp.getMyapp().getAccountInfo().contains("|Airtime 08031234567|-10000.00"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Activity activity = AppRunner.signIn("08031234567", "1234");
		activity.findViewById(R.id.tglbtn_classic).performClick();
		AppRunner.type(activity, R.id.edt_login_pwd, "secret2");

		// Nothing opens on refusal, so settle returns the login screen itself.
		assertEquals(LoginActivity.class, AppRunner.click(activity, R.id.btn_login).getClass());
		// The refusal appears as a toast, not a dialog.
		assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() throws Exception {
		Activity activity = AppRunner.press(AppRunner.click(AppRunner.signIn("08031234567", "1234"), R.id.txt_forgot_pwd), "OK");
		String reply = AppRunner.dialogText();
		// The new password is taken as the last space-separated word of the reply.
		String password = reply.substring(reply.lastIndexOf(' ') + 1);
		AppRunner.press(activity, "OK");

		assertEquals(MainMenuActivity.class, AppRunner.logIn(activity, password).getClass());
	}
}
