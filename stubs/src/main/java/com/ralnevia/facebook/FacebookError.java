package com.ralnevia.facebook;

/** Stand-in for the Facebook SDK's FacebookError. */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
