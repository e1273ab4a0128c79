/*
 * Returns the pfa rows linked to one country through the country_pfa join table, each row as
 * pfa_id, pfa_type, pfa_code in that order. A null context raises ModelException before any query;
 * otherwise the method opens its own DBHelper and closes it after the cursor is turned into a
 * list.
 */
package com.ralnevia.banking.model;

import android.content.Context;
import android.database.Cursor;

import com.app.helper.DBHelper;

import java.util.List;

/**
 * Reads the PFAs offered in a country.
 */
public class PfaModel {

	private Context context;

	public PfaModel(Context context) {
		this.context = context;
	}

	public List<String[]> getByCountry(String countryId) throws ModelException {

		if (this.context == null)
			throw new ModelException("Application context found null");

		DBHelper db = new DBHelper(this.context);
		String sql = "SELECT pfa_id , pfa_type , pfa_code " +
				"From pfa JOIN country_pfa ON pfa" +
				".pfa_id = country_pfa.country_pfa_pfa_id " +
				"WHERE country_pfa.country_pfa_country_id = ?";

		Cursor ilist = db.getSQLiteDatabase().rawQuery(sql, new String[] { countryId });
		List<String[]> lst = db.parseCursorToList(ilist);
		db.close();
		return lst;
	}
}
