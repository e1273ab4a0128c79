/*
 * Callback interface through which one string response reaches its implementer.
 */
package com.ralnevia.banking.ui.helper;

public interface PayBillsVerifyListener {
	
	public void onResponse(String oResponse);

}
