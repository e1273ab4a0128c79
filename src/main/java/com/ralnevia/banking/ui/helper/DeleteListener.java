/*
 * Callback that receives the int position of an entry to delete.
 */
package com.ralnevia.banking.ui.helper;

public interface DeleteListener {
	
	public void initDelData(final int position);
}
