package com.ralnevia.twitter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Activity;

/**
 * Stand-in for the Twitter client. There is no Twitter sign-in here: authorize grants a token at
 * once and tells the listener; updateStatus with a token keeps the status in {@link #timeline}.
 */
public class TwitterHelper {

	/** The statuses posted, oldest first. */
	public static final List<String> timeline = new CopyOnWriteArrayList<String>();

	private final TwitterApp.OnTwitterAuthListener listener;
	private String token;

	public TwitterHelper(Activity activity, TwitterApp.OnTwitterAuthListener listener) {
		this.listener = listener;
	}

	public boolean hasAccessToken() {
		return token != null;
	}

	public void authorize() {
		token = "local-token";
		listener.onTwitterAuthComplete(token);
	}

	public void updateStatus(String status) throws Exception {
		if (token == null) {
			throw new Exception("Not signed in to Twitter");
		}
		timeline.add(status);
	}
}
