package com.ralnevia.gcm;

import java.util.UUID;

import com.ralnevia.banking.RalneViaApp;

/**
 * Stand-in for Google's push registration: hands out a new registration id for this install and
 * stores it as the app expects.
 */
public class GCMHelper {

	public void getRegId(RalneViaApp app) {
		app.savePersistedData("GCM_REG_ID", UUID.randomUUID().toString());
	}
}
