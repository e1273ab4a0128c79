/*
 * Callback interface that delivers a string of scan data to its implementer.
 */
package com.ralnevia.banking.ui.helper;

public abstract interface FingerPrintScanListener {

	public abstract void onScanReceived(String oScanData);
	
}
