package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralnevia.banking.ui.LoginActivity;
import com.ralnevia.banking.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, and sign in with country, mobile and PIN. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends GatewayTest {

	@Test
	public void registeredUserOfAnotherCountrySignsInLogsInAndTheLauncherThenLeadsToLogin() throws Exception {
		Activity activity = AppRunner.logIn("GHANA", "0241234567", "1357", "secret4");

		assertEquals(MainMenuActivity.class, activity.getClass());
		// The local number loses its leading zero and gains the country's dialling prefix, so
		// 0241234567 becomes 233241234567.
		assertEquals("233241234567", RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode());
		// The app keeps the same request key that the gateway stored for this user.
		assertEquals(gateway.gate.bank.users.get("233241234567").otp24, RalneViaApp.getMyapp().registerData.getOTP24Digit());
		// Once the device is registered, a fresh launch skips PIN sign-in.
		assertEquals(LoginActivity.class, AppRunner.launch().getClass());
	}

	@Test
	public void wrongPinIsRefused() throws Exception {
		Activity activity = AppRunner.signIn("08031234567", "9999");

		assertEquals("Invalid PIN", AppRunner.dialogText());
		assertTrue(activity.getClass().getSimpleName().startsWith("SignInWithPin"));
	}
}
