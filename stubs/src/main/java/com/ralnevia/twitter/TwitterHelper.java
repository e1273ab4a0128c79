package com.ralnevia.twitter;

import android.app.Activity;

/**
 * Stand-in for the Twitter client. There is no Twitter sign-in here: it holds no token, and
 * authorize reports an error to the listener.
 */
public class TwitterHelper {

	private final TwitterApp.OnTwitterAuthListener listener;

	public TwitterHelper(Activity activity, TwitterApp.OnTwitterAuthListener listener) {
		this.listener = listener;
	}

	public boolean hasAccessToken() {
		return false;
	}

	public void authorize() {
		listener.onTwitterAuthError("Twitter sign-in is not available");
	}

	public void updateStatus(String status) throws Exception {
		throw new Exception("Twitter is not available");
	}
}
