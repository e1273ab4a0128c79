/*
 * Launches the app on a fresh install and checks the first screen, the country list and push
 * registration.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.app.helper.DBHelper;
import com.ralnevia.banking.ui.SignInWithPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GatewayTest {

	@Test
	public void newUserReachesPinSignInWithCountriesAndDeviceIsRegisteredForPush() throws Exception {
		Activity activity = AppRunner.launch();

		assertEquals(SignInWithPinActivity.class, activity.getClass());
		Spinner countries = (Spinner) activity.findViewById(R.id.spinner_country);
		// The country table is read from the app's own database so the spinner can be compared
		// with what was stored. The helper is closed after its one query.
		DBHelper db = new DBHelper(activity);
		int stored = db.select("country").size();
		db.close();
		assertTrue(stored > 0);
		// Row 0 is the "select" prompt; every stored country follows it.
		assertEquals(stored + 1, countries.getCount());
		// Exactly one push registration reached the gateway.
		assertEquals(1, gateway.registrations.size());
		assertEquals("GCM_SUCCESS", RalneViaApp.getMyapp().getPersistedData("GCM_REG_CHECK"));
	}
}
