/*
 * Holds one row of the country table and offers lookups that fill a fresh Country from that table,
 * plus phone number formatting helpers. Each lookup opens its own DBHelper and runs a query. It
 * then copies cursor columns 1 to 5 into name, numeric code, currency, text code and currency
 * code, and returns the new object. When no row matches, the fields stay null. The instance
 * methods never read the fields of the object they are called on.
 */
package com.ralnevia.banking.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

/**
 * POJO class for Country table in database
 */
public class Country {

	private String countryName;
	private String countryNumCode;
	private String countryCurrency;
	private String countryTxtCode;
	private String countryCurrencyCode;
	
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	
	public String getCountryNumCode() {
		return countryNumCode;
	}
	public void setCountryNumCode(String countryNumCode) {
		this.countryNumCode = countryNumCode;
	}
	public String getCountryCurrency() {
		return countryCurrency;
	}
	public void setCountryCurrency(String countryCurrency) {
		this.countryCurrency = countryCurrency;
	}
	public String getCountryTxtCode() {
		return countryTxtCode;
	}
	public void setCountryTxtCode(String countryTxtCode) {
		this.countryTxtCode = countryTxtCode;
	}
	public String getCountryCurrencyCode() {
		return countryCurrencyCode;
	}
	public void setCountryCurrencyCode(String countryCurrencyCode){
		this.countryCurrencyCode = countryCurrencyCode;
	}
	/**
	 * Matches country_name case-insensitively; the name is embedded in the SQL text with each
	 * single quote doubled, so "Cote d'Ivoire" becomes 'Cote d''Ivoire'. A null name throws before
	 * the try block.
	 */
	public Country getSelectedCountryData(String countryName, Context cntx){
		
		Country selectedCountry = new Country();
		
		countryName = countryName.replaceAll("'", "''");
		
		try {
			String countQuery = "SELECT  * FROM country WHERE country_name = '" + countryName +"' COLLATE NOCASE";
			DBHelper db = new DBHelper(cntx);
	        SQLiteDatabase sql = db.getSQLiteDatabase();
	        Cursor cursor = sql.rawQuery(countQuery, null);
	        
	        if (cursor.moveToFirst()) {
	            // If several rows match, each overwrites the previous values, so the last row
	            // wins.
	            do {
	            	selectedCountry.setCountryName(cursor.getString(1));
	            	selectedCountry.setCountryNumCode(cursor.getString(2));
	            	selectedCountry.setCountryCurrency(cursor.getString(3));
	            	selectedCountry.setCountryTxtCode(cursor.getString(4));
	            	selectedCountry.setCountryCurrencyCode(cursor.getString(5));
	            	
	            } while (cursor.moveToNext());
	            
	            cursor.close();	 
	        }
		} catch (Exception e) {
			// Query failures are logged and the partly or wholly empty Country is still returned.
			e.printStackTrace();
		}
		
		
		return selectedCountry;
	}
	
	/**
	 * Looks up by country_code_number through a bound argument; any exception is ignored and the
	 * Country filled so far is returned.
	 */
	public Country getSelectedCodeCountryData(String countryCode, Context cntx){
		
		Country selectedCountry = new Country();
		try {
			String countQuery = "SELECT  * FROM country WHERE country_code_number = ?";
			DBHelper db = new DBHelper(cntx);
	        SQLiteDatabase sql = db.getSQLiteDatabase();
	        Cursor cursor = sql.rawQuery(countQuery, new String[]{countryCode});
	        
	        if (cursor.moveToFirst()) {
	            do {
	            	selectedCountry.setCountryName(cursor.getString(1));
	            	selectedCountry.setCountryNumCode(cursor.getString(2));
	            	selectedCountry.setCountryCurrency(cursor.getString(3));
	            	selectedCountry.setCountryTxtCode(cursor.getString(4));
	            	selectedCountry.setCountryCurrencyCode(cursor.getString(5));
	            	
	            } while (cursor.moveToNext());
	            
	            cursor.close();	 
	        }
		} catch (Exception e) {
		}
		
		
		return selectedCountry;
	}
	
	/**
	 * Requires both the numeric code and the exact country_name to match, with the same column
	 * mapping and error handling as the single-key version.
	 */
	public Country getSelectedCodeCountryData(String countryCode, String countryName, Context cntx){
		
		Country selectedCountry = new Country();
		try {
			String countQuery = "SELECT  * FROM country WHERE country_code_number = ? and country_name = ?";
			DBHelper db = new DBHelper(cntx);
	        SQLiteDatabase sql = db.getSQLiteDatabase();
	        Cursor cursor = sql.rawQuery(countQuery, new String[]{countryCode, countryName});
	        
	        if (cursor.moveToFirst()) {
	            do {
	            	selectedCountry.setCountryName(cursor.getString(1));
	            	selectedCountry.setCountryNumCode(cursor.getString(2));
	            	selectedCountry.setCountryCurrency(cursor.getString(3));
	            	selectedCountry.setCountryTxtCode(cursor.getString(4));
	            	selectedCountry.setCountryCurrencyCode(cursor.getString(5));
	            	
	            } while (cursor.moveToNext());
	            
	            cursor.close();	 
	        }
		} catch (Exception e) {
		}
		
		
		return selectedCountry;
	}
	
	/**
	 * Prefixes phoneNum with countryCode unless it already starts with it. A leading 0 is dropped,
	 * so "234" and "08031234567" give "2348031234567". The 0 is kept when countryCode ends with
	 * the numeric code of the "CI" row.
	 */
	public String getInterNationalizedPhoneNumber(String countryCode, String phoneNum){
		
		String intNatPhoneNum;
		DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		// get(0) throws when the table has no CI row.
		String counCode_data[] = dbh.select("country", new String[]{"country_code_number"}, "country_code_text = ? ", new String[]{"CI"}, null, null, null).get(0);
		
		String count_code;
		
		count_code = counCode_data[0];
		
		if (phoneNum.startsWith(countryCode)){
			intNatPhoneNum = phoneNum;
		}else{
			if (phoneNum.startsWith("0")){
				if (countryCode.endsWith(count_code)){
					intNatPhoneNum = countryCode + phoneNum;
				}else{
				intNatPhoneNum = countryCode + phoneNum.substring(1);
				}
			}else{
				intNatPhoneNum = countryCode + phoneNum;
			}
		}
		
		return intNatPhoneNum;
	}
	
	/**
	 * Cuts the number to its first 24 characters or left-pads it with zeros to 24, so
	 * "2348031234567" gets 11 leading zeros; a null argument throws.
	 */
	public String get24DigitMobileNumber(String mobileNum){
		
		if (mobileNum.length() > 24)
			mobileNum = mobileNum.substring(0, 24);
		
		while (mobileNum.length() < 24){
			mobileNum = "0" + mobileNum;
		}
		return mobileNum;
	}
}
