/*
 * Resolves the recharge types offered for a country from the local database.
 * getRechargeTyprByCountry reads the country's id list from recharge_type. It maps each id to its
 * name in recharge_type_val through getRechargeTypeValueById. getRechargeTypeValueAlias maps a
 * name to its alias in the same table. Every lookup uses the Context argument, not the one stored
 * by the constructor.
 */
package com.ralnevia.banking.model;

import android.content.Context;

import com.app.helper.DBHelper;

import java.util.List;

/**
 * POJO class for Recharge type
 */
public class RechargeType {

	String id;
	String rechargeType;
	String countryId;
	Context context;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	
	public RechargeType(Context context){
		this.context = context;
	}

	/**
	 * With a null context this returns null. For a stored list "1,3" it runs two more queries and
	 * returns the two names in list order; a country without a row throws at get(0).
	 */
	public String[] getRechargeTyprByCountry(String countryId,Context cntx)throws ModelException{
		String[] rechargeTypeValues = null;
		if(cntx != null){
			
			String[] colmn = {"recharge_type"};
			String whereClause = "country_id = ? ";
			String[] whereArg = { countryId };
			DBHelper db = new DBHelper(cntx);
			List<String[]> lst  = db.select("recharge_type", colmn, whereClause, whereArg, null, null,null);
			db.close();
			
			// The stored value is a comma separated list of recharge type ids
			String[] strArray = lst.get(0)[0].split(",");
			
			rechargeTypeValues = new String[strArray.length];
			
			for(int i = 0 ; i < strArray.length ; i++){
				
				rechargeTypeValues[i] = this.getRechargeTypeValueById(strArray[i], cntx);
			}
			
		}
	
		return rechargeTypeValues;
	}
	
	/**
	 * A null context or an unknown id makes the return line throw; a null value returns "null".
	 */
	public String getRechargeTypeValueById(String rechargeTypeId,Context cntx){
		
		List<String[]> lst = null;
		if(cntx != null){ 
			String[] colmn = { "recharge_type" };
			String[] whereArg = { rechargeTypeId };
			DBHelper db = new DBHelper(cntx);
			lst = db.select("recharge_type_val", colmn, "id=?", whereArg,
					null, null, null);
			db.close();
		}
		return "" + lst.get(0)[0];
	}
	
	public String getRechargeTypeValueAlias(String rechargeTypeVal,Context cntx){
		
		List<String[]> lst = null;
		if(cntx != null){ 
			String[] colmn = { "recharge_alias" };
			String[] whereArg = { rechargeTypeVal };
			DBHelper db = new DBHelper(cntx);
			lst = db.select("recharge_type_val", colmn, "recharge_type=?", whereArg,
					null, null, null);
			db.close();
		}
		return "" + lst.get(0)[0];
	}
}
