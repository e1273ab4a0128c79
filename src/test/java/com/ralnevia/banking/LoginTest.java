package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralnevia.banking.ui.MainMenuActivity;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: log in with the password, to the classic or the extended menu; forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private GatewayServer gateway;

	@Before
	public void setUp() throws Exception {
		gateway = AppRunner.startGateway();
	}

	@After
	public void tearDown() {
		gateway.stop();
	}

	@Test
	public void passwordOpensTheClassicMenu() throws Exception {
		Activity activity = AppRunner.logIn("08031234567", "1234", "secret1");

		assertEquals(MainMenuActivity.class, activity.getClass());
	}
}
