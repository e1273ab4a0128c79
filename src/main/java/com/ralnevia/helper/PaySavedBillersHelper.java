/*
 * Holds one saved bill-payment beneficiary and reads and writes the `UsersBillPaymentList` table
 * through `DBHelper`. `addToBenificiary` inserts this object's eleven column fields as one row.
 * The count methods and `getRequestedBenificiaries` issue `SELECT *` queries that filter by id
 * when the id is non-zero and cover every row when it is zero. Reading maps column positions 0 to
 * 10 onto the setters, so the table's column order must match the order of the inserted fields.
 * `savedBillerFlag` is kept only in memory and never stored.
 */
package com.ralnevia.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.ArrayList;

public class PaySavedBillersHelper {
	/**
	 * Zero has a special meaning in the query methods, where it selects all rows instead of
	 * filtering.
	 */
	int id;
	String country;
	String country_code;
	String provider; 
	String provider_alias;
	String service_id;
	String account_type;
	String card_type;
	String card_type_alias;
	String zone_name;
	String payment_for;
	/**
	 * Not written by `addToBenificiary` nor read back by `getRequestedBenificiaries`, so it exists
	 * only on the live object.
	 */
	boolean savedBillerFlag;
	
	public PaySavedBillersHelper() {
	}
	
	public PaySavedBillersHelper(int id,String country,String country_code,String provider,String provider_alias,String service_id,String account_type,String card_type,String card_type_alias,String zone_name,String payment_for){
		this.id=id;
		this.country=country;
		this.country_code=country_code;
		this.provider=provider;
		this.provider_alias=provider_alias;
		this.service_id=service_id;
		this.account_type=account_type;	
		this.card_type=card_type;	
		this.card_type_alias=card_type_alias;	
		this.zone_name=zone_name;	
		this.payment_for=payment_for;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getProvider_alias() {
		return provider_alias;
	}

	public void setProvider_alias(String provider_alias) {
		this.provider_alias = provider_alias;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getAccount_type() {
		return account_type;
	}

	public void setAccount_type(String account_type) {
		this.account_type = account_type;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}
	
	public String getCard_type_alias() {
		return card_type_alias;
	}

	public void setCard_type_alias(String card_type_alias) {
		this.card_type_alias = card_type_alias;
	}

	public String getZone_name() {
		return zone_name;
	}

	public void setZone_name(String zone_name) {
		this.zone_name = zone_name;
	}

	public String getPayment_for() {
		return payment_for;
	}

	public void setPayment_for(String payment_for) {
		this.payment_for = payment_for;
	}

	public boolean isSavedBillerFlag() {
		return savedBillerFlag;
	}
	public void setSavedBillerFlag(boolean savedBillerFlag) {
		this.savedBillerFlag = savedBillerFlag;
	}
	
	/**
	 * Copies every column field, id included, into one new row; getters are read at call time, so
	 * set all fields before calling.
	 */
	public void addToBenificiary() {
		DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		SQLiteDatabase db = dbh.getSQLiteDatabase();
		
		ContentValues values = new ContentValues();
        values.put("id", this.getId());
        values.put("country", this.getCountry());
        values.put("country_code", this.getCountry_code());
        values.put("provider", this.getProvider());
        values.put("provider_alias", this.getProvider_alias());
        values.put("service_id", this.getService_id());
        values.put("account_type", this.getAccount_type());
        values.put("card_type", this.getCard_type());
        values.put("card_type_alias", this.getCard_type_alias());
        values.put("zone_name", this.getZone_name());
        values.put("payment_for",this.getPayment_for());

        // Inserting Row
        db.insert("UsersBillPaymentList", null, values);
        db.close(); // Closing database connection
	}
	
	/**
	 * Counts rows by running the full query and reading the cursor size. Example: id 7 gives `...
	 * WHERE id = '7'`, and id 0 counts the whole table.
	 */
	public int getrequestedBenificiaryCount(int benificiary_request_id) {
        DBHelper dbh = new DBHelper(RalneViaApp.getContext());
        String countQuery = "SELECT  * FROM UsersBillPaymentList";
        if(benificiary_request_id!=0){
        	countQuery = countQuery + " WHERE id = "+"'"+benificiary_request_id+"'";
        }
        SQLiteDatabase db = dbh.getSQLiteDatabase();
        // The cursor is closed before returning, and the database handle is left open.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
	
	/**
	 * The extra condition is appended after AND when a non-zero id has already added the WHERE
	 * clause, and after WHERE otherwise; it is raw SQL and is not escaped.
	 */
	public int getrequestedBenificiaryCount(int benificiary_request_id,String additional_where_query) {
        DBHelper dbh = new DBHelper(RalneViaApp.getContext());
        String countQuery = "SELECT  * FROM UsersBillPaymentList";
        if(benificiary_request_id!=0){
        	countQuery = countQuery + " WHERE id = "+"'"+benificiary_request_id+"'";
        }
        // A null or empty condition adds nothing. Example: id 0 with "card_type='VISA'" gives `...
        // WHERE card_type='VISA'`, while id 5 gives `... WHERE id = '5' AND card_type='VISA'`.
        if(additional_where_query!=null && additional_where_query.length()!=0){
        	countQuery = countQuery +(benificiary_request_id!=0 ? " AND " : " WHERE ") +additional_where_query;
        }
        SQLiteDatabase db = dbh.getSQLiteDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
	
	/**
	 * Returns an empty list when no row matches, because `moveToFirst` is false and the loop never
	 * runs.
	 */
	public ArrayList<PaySavedBillersHelper> getRequestedBenificiaries(int benificiary_request_id) {
        DBHelper dbh = new DBHelper(RalneViaApp.getContext());
        ArrayList<PaySavedBillersHelper> benificiaryList = new ArrayList<PaySavedBillersHelper>();
        // Select All Query
        String selectQuery = "SELECT  * FROM UsersBillPaymentList";
        if(benificiary_request_id!=0){
        	selectQuery = selectQuery + " WHERE id = "+"'"+benificiary_request_id+"'";
        }
        SQLiteDatabase db = dbh.getSQLiteDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	// Builds a fresh object per row, so list entries share no state with this
            	// instance.
            	PaySavedBillersHelper benif_data = new PaySavedBillersHelper();
            	// Column 0 is read as text and parsed; a non-numeric value throws
            	// `NumberFormatException`.
            	benif_data.setId(Integer.parseInt(cursor.getString(0)));
            	benif_data.setCountry(cursor.getString(1));
            	benif_data.setCountry_code(cursor.getString(2));
            	benif_data.setProvider(cursor.getString(3));
            	benif_data.setProvider_alias(cursor.getString(4));
            	benif_data.setService_id(cursor.getString(5));
            	benif_data.setAccount_type(cursor.getString(6));
            	benif_data.setCard_type(cursor.getString(7));
            	benif_data.setCard_type_alias(cursor.getString(8));
            	benif_data.setZone_name(cursor.getString(9));
            	benif_data.setPayment_for(cursor.getString(10));
                // Adding beneficiary to list
            	benificiaryList.add(benif_data);
            } while (cursor.moveToNext());
        }

        // return beneficiary list
        return benificiaryList;
    }
	
	
}
