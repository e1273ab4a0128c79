package com.ralnevia.twitter;

/** Stand-in for the Twitter client's TwitterApp: only its listener type is used. */
public class TwitterApp {

	public interface OnTwitterAuthListener {
		void onTwitterAuthComplete(String value);

		void onTwitterAuthError(String value);
	}
}
