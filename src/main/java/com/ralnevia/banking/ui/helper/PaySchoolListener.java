/*
 * Callback that delivers a string response together with the int position it concerns.
 */
package com.ralnevia.banking.ui.helper;

public interface PaySchoolListener {
	
	public void onResponse(String oResponse, int Position);

}
