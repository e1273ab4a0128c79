package com.ralnevia.banking.model;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

/**
 * Holds the current request token and looks up token codes in the messege_token table.
 */
public class MessageToken {

	/**
	 * Public and separate from the lookup below. getMsgTokenCode neither reads nor sets it.
	 */
	public String token;

	/**
	 * Returns messege_token_code of the first row whose messege_token_type equals tokenType. Only
	 * that first match is used.
	 */
	public String getMsgTokenCode(String tokenType) {
		String[] colmn = { "messege_token_code" };
		String[] whereArg = { tokenType };
		DBHelper db = new DBHelper(RalneViaApp.getContext());
		List<String[]> lst = db.select("messege_token", colmn, "messege_token_type=?", whereArg,
				null, null, null);
		// No close: the database handle is shared, and the caller's own DBHelper may still use it.
		return lst.get(0)[0];
	}
}
