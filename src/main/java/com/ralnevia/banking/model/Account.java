package com.ralnevia.banking.model;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

/**
 * Looks up account type codes in the account_type table.
 */
public class Account {

	/**
	 * Returns acc_type_id of the first account_type row whose acc_type_val equals accountName.
	 * Only that first match is used.
	 */
	public String getAccountCode(String accountName) {
		String[] colmn = { "acc_type_id" };
		String[] whereArg = { accountName };
		DBHelper db = new DBHelper(RalneViaApp.getContext());
		List<String[]> lst = db.select("account_type", colmn, "acc_type_val=?", whereArg,
				null, null, null);
		// No close: the database handle is shared, and the caller's own DBHelper may still use it.
		return lst.get(0)[0];
	}
}
