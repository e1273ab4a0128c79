/*
 * Callback that takes an int position and then a string response, in that order.
 */
package com.ralnevia.banking.ui.helper;

public interface SchoolDataEntryListener {
	public void onResponse(int Position, String oResponse);
}
