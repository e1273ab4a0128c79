/*
 * Tests the screens of menu row 7 (security) and row 8 (settings), reached through SignedInTest's
 * logIn and open helpers with row indices. Each test makes a change through a screen, then checks
 * the dialog text and the gateway's stored user. It then looks at how a later balance query or a
 * fresh launch behaves. The gateway stores the password as SecurityUtil.md5 of the number followed
 * by the password, so expectations are built the same way.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.helper.DBHelper;
import com.ralnevia.banking.ui.MainMenuActivity;

import org.bouncycastle.java.security.SecurityUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Change PIN and password, validate an account (VHA, VBA), authorise a web transaction
 * (MCWA), the login switch in settings, push registration. Adding a PFA is in StatementTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends SignedInTest {

	@Test
	public void changedPinIsTheOneCheckedFromThenOn() throws Exception {
		Activity main = logIn();
		// Both PINs are then tried on the balance query, rows 1 then 0, which serves as the PIN
		// check.
		changePin(open(main, 7, 0), "1234", "5678");
		assertEquals("Your PIN has been changed", AppRunner.dialogText());
		AppRunner.press(main, "OK");

		assertEquals("Your PocketMoni balance is NGN50000.00", withPin(main, 1, 0, "5678"));
		assertEquals("Invalid PIN", withPin(main, 1, 0, "1234"));
	}

	@Test
	public void changedPasswordLogsInAtTheNextStart() throws Exception {
		changePassword(open(7, 1), "secret1", "newsecret9");
		assertEquals("Your password has been changed", AppRunner.dialogText());
		// The hash is taken over the number followed by the new password.
		assertEquals(SecurityUtil.md5(ADA + "newsecret9"), ada().password);

		assertEquals(MainMenuActivity.class, AppRunner.logIn(AppRunner.launch(), "newsecret9").getClass());
	}

	@Test
	public void passwordChangeRefusedByTheServerKeepsTheStoredPassword() throws Exception {
		Activity main = logIn();
		// Only the gateway's copy is replaced, so the server refuses a current password that the
		// app itself accepts.
		ada().password = SecurityUtil.md5(ADA + "elsewhere1");
		changePassword(open(main, 7, 1), "secret1", "newsecret9");
		assertEquals("Your current password is incorrect", AppRunner.dialogText());
		AppRunner.press(main, "OK");
		assertEquals("Your PocketMoni balance is NGN50000.00", withPin(main, 1, 0, "1234"));
		AppRunner.press(main, "OK");

		// The old password still opens the menu, so the refused change left the stored password as
		// it was.
		assertEquals(MainMenuActivity.class, AppRunner.logIn(AppRunner.launch(), "secret1").getClass());
	}

	@Test
	public void homeAddressAndBankAccountValidateWithTheCodeAndAmountSent() throws Exception {
		Activity main = logIn();
		// Rows 7, 2, 0 open validation, which by default checks the home address against a code.
		Activity activity = open(main, 7, 2, 0);
		AppRunner.type(activity, R.id.edt_code_amount, "HX4821");
		sendAndConfirm(activity);
		assertEquals("Home address validated", AppRunner.dialogText());
		AppRunner.press(main, "OK");

		activity = open(main, 7, 2, 0);
		// The bank toggle makes the same field take the amount sent, here 1.37.
		activity.findViewById(R.id.tglbtn_bank_address).performClick();
		AppRunner.type(activity, R.id.edt_code_amount, "1.37");
		sendAndConfirm(activity);
		assertEquals("Bank account validated", AppRunner.dialogText());
		assertEquals(0, ada().pending.size());
	}

	@Test
	public void authorisedWebTransactionShowsInTheBalance() throws Exception {
		Activity main = logIn();
		Activity activity = open(main, 7, 3);
		AppRunner.type(activity, R.id.edt_amount, "7500");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		sendAndConfirm(activity);
		assertEquals("Web transaction WEB7731 to Jumia Online of NGN7500.00 authorised", AppRunner.dialogText());
		AppRunner.press(main, "OK");

		// 50000.00 less the 7500 authorised gives 42500.00.
		assertEquals("Your PocketMoni balance is NGN42500.00", withPin(main, 1, 0, "1234"));
	}

	@Test
	public void loginSwitchedOffInSettingsOpensTheMenuAtTheNextStart() throws Exception {
		Activity activity = open(8);
		// Switching login off needs the current password and returns to the main menu.
		activity.findViewById(R.id.tglbtn_login).performClick();
		AppRunner.type(activity, R.id.edt_password, "secret1");
		assertEquals(MainMenuActivity.class, AppRunner.click(activity, R.id.btn_send).getClass());

		// With the switch off, a fresh launch skips the login screen.
		assertEquals(MainMenuActivity.class, AppRunner.launch().getClass());
	}

	@Test
	public void readingTheLoginSwitchLeavesTheDatabaseOpenForWrites() throws Exception {
		Activity main = logIn();
		DBHelper db = new DBHelper(main);
		assertTrue(db.getLoginStatus(main));
		// After getLoginStatus has read the database, an update through the same helper must still
		// succeed.
		assertTrue(db.update("Register", new String[] { "Memoword" }, new String[] { "secret1" }, null, null));
	}

	@Test
	public void pushRegistrationFromTheSecurityMenuReachesThePushServer() throws Exception {
		open(7, 7);

		assertEquals("Registered Successfully", AppRunner.dialogText());
		// The single registration the push endpoint received carries the user's number.
		assertEquals(ADA, gateway.registrations.values().iterator().next().get("mobile").getAsString());
	}

	@Test
	public void changePinWithAWrongOldPinIsRefused() throws Exception {
		// The server refuses the wrong old PIN, so the stored PIN stays 1234.
		changePin(open(7, 0), "9999", "5678");

		assertEquals("Invalid PIN", AppRunner.dialogText());
		assertEquals("1234", ada().pin);
	}

	@Test
	public void securityScreensCheckTheirFieldsBeforeAnyRequest() throws Exception {
		Activity main = logIn();
		Activity pin = open(main, 7, 0);
		AppRunner.type(pin, R.id.edt_old_pin, "1234");
		AppRunner.type(pin, R.id.edt_new_pin, "5678");
		AppRunner.type(pin, R.id.edt_confirm_new_pin, "5679");
		AppRunner.click(pin, R.id.btn_send);
		assertEquals("PINs do not match", fieldError(pin, R.id.edt_confirm_new_pin));

		Activity password = open(main, 7, 1);
		AppRunner.type(password, R.id.edt_current_password, "secret2");
		AppRunner.type(password, R.id.edt_new_password, "newsecret9");
		AppRunner.type(password, R.id.edt_confirm_new_password, "newsecret9");
		AppRunner.click(password, R.id.btn_send);
		assertEquals("Current password is incorrect", fieldError(password, R.id.edt_current_password));
		AppRunner.type(password, R.id.edt_current_password, "secret1");
		AppRunner.type(password, R.id.edt_new_password, "short");
		AppRunner.click(password, R.id.btn_send);
		assertEquals("Minimum length is 8 chars", fieldError(password, R.id.edt_new_password));

		Activity settings = open(main, 8);
		settings.findViewById(R.id.tglbtn_login).performClick();
		AppRunner.type(settings, R.id.edt_password, "secret2");
		AppRunner.click(settings, R.id.btn_send);
		assertEquals("Password is incorrect", fieldError(settings, R.id.edt_password));

		// Every field error was raised on the screen itself: no dialog, the PIN unchanged, and
		// login is still required at launch.
		assertNull(AppRunner.dialog());
		assertEquals("1234", ada().pin);
		assertEquals(com.ralnevia.banking.ui.LoginActivity.class, AppRunner.launch().getClass());
	}

	private static void changePin(Activity activity, String oldPin, String newPin) throws Exception {
		AppRunner.type(activity, R.id.edt_old_pin, oldPin);
		AppRunner.type(activity, R.id.edt_new_pin, newPin);
		AppRunner.type(activity, R.id.edt_confirm_new_pin, newPin);
		sendAndConfirm(activity);
	}

	/**
	 * Only the send is clicked, with no Confirm press as in changePin, so the dialog it raises
	 * stays open for the caller.
	 */
	private static void changePassword(Activity activity, String current, String next) throws Exception {
		AppRunner.type(activity, R.id.edt_current_password, current);
		AppRunner.type(activity, R.id.edt_new_password, next);
		AppRunner.type(activity, R.id.edt_confirm_new_password, next);
		AppRunner.click(activity, R.id.btn_send);
	}
}
