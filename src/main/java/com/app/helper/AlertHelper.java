/*
 * Shows a message in a dialog built with AlertDialog.Builder, with an optional title; the OK
 * button has no listener, so tapping it only closes the dialog.
 */
package com.app.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a plain message dialog with an OK button.
 */
public class AlertHelper {

	public static void Alert(String msg, Context context) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public static void Alert(String title, String msg, Context context) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
