package com.ralnevia.facebook;

/** Stand-in for the Facebook SDK's DialogError. */
public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
