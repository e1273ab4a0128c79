package com.ralnevia.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.ArrayList;

/**
 * One saved beneficiary, stored as a row of UsersBeneficiaryList; the class also reads and counts
 * those rows. The id is the transfer type (100 to 103).
 */
public class SendMoneyToBeneficiaryHelper {
	int id;
	String country;
	String country_code;
	String first_name;
	String last_name;
	String address;
	String city;
	String state;
	String zipcode;
	String description;
	String mobile_number;
	String account_number;
	String bank_name;
	String bank_code;
	String transfer_to;
	String account_type;
	String card_number;
	String card_type;
	/**
	 * Not stored in the table. Neither addToBenificiary nor the list reader sets it, so it stays
	 * false unless set later.
	 */
	boolean beficiaryFlag;

	public SendMoneyToBeneficiaryHelper() {
	}

	/**
	 * Parameters follow the table's column order, which getRequestedBenificiaries relies on when
	 * it reads columns by index.
	 */
	public SendMoneyToBeneficiaryHelper(int id,String country,String country_code,String first_name,String last_name,String address,String city,String state,String zipcode,String description,String mobile_number,String account_number,String bank_name,String bank_code,String transfer_to,String account_type,String card_number,String card_type){
		this.id=id;
		this.country=country;
		this.country_code=country_code;
		this.first_name=first_name;
		this.last_name=last_name;
		this.address=address;
		this.city=city;
		this.state=state;
		this.zipcode=zipcode;
		this.description=description;
		this.mobile_number=mobile_number;
		this.account_number=account_number;
		this.bank_name=bank_name;
		this.bank_code=bank_code;
		this.transfer_to=transfer_to;
		this.account_type=account_type;
		this.card_number=card_number;
		this.card_type=card_type;
	}

	public int getId() {
		return id;
	}

	public String getCountry() {
		return country;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getMobile_number() {
		return mobile_number;
	}

	public String getAccount_number() {
		return account_number;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_code() {
		return bank_code;
	}

	public String getCard_number() {
		return card_number;
	}

	public boolean isBeficiaryFlag() {
		return beficiaryFlag;
	}
	public void setBeficiaryFlag(boolean beficiaryFlag) {
		this.beficiaryFlag = beficiaryFlag;
	}

	/**
	 * Writes this beneficiary as a new row, including its id.
	 */
	public void addToBenificiary() {
		DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		SQLiteDatabase db = dbh.getSQLiteDatabase();

		ContentValues values = new ContentValues();
		// id holds the transfer type, not a row key. The count and list methods select rows by it.
		values.put("id", this.id);
		values.put("country", this.country);
		values.put("country_code", this.country_code);
		values.put("first_name", this.first_name);
		values.put("last_name", this.last_name);
		values.put("address", this.address);
		values.put("city", this.city);
		values.put("state", this.state);
		values.put("zipcode", this.zipcode);
		values.put("description", this.description);
		values.put("mobile_number", this.mobile_number);
		values.put("account_number", this.account_number);
		values.put("bank_name", this.bank_name);
		values.put("bank_code", this.bank_code);
		values.put("transfer_to", this.transfer_to);
		values.put("account_type", this.account_type);
		values.put("card_number", this.card_number);
		values.put("card_type", this.card_type);

		// Inserting Row
		db.insert("UsersBeneficiaryList", null, values);
		db.close(); // Closing database connection
	}

	/**
	 * An id of 0 means every row is counted; any other id selects the rows of that id.
	 */
	public int getrequestedBenificiaryCount(int benificiary_request_id) {
		// Passing null means no extra condition.
		return getrequestedBenificiaryCount(benificiary_request_id, null);
	}

	/**
	 * The extra condition is raw SQL appended after AND, so it only forms valid SQL when a non-zero
	 * id has already added the WHERE clause.
	 */
	public int getrequestedBenificiaryCount(int benificiary_request_id,String additional_where_query) {
		DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		// The result is the cursor's row count, not a COUNT(*) value.
		String countQuery = "SELECT  * FROM UsersBeneficiaryList";
		String[] args = null;
		if(benificiary_request_id!=0){
			countQuery = countQuery + " WHERE id = ?";
			// The id is bound as a parameter, e.g. 101 gives "WHERE id = ?" with args {"101"}.
			args = new String[] { String.valueOf(benificiary_request_id) };
		}
		if(additional_where_query!=null && additional_where_query.length()!=0){
			// For example, id 101 with "city = 'X'" gives "... WHERE id = ? AND city = 'X'".
			countQuery = countQuery +" AND " +additional_where_query;
		}
		SQLiteDatabase db = dbh.getSQLiteDatabase();
		Cursor cursor = db.rawQuery(countQuery, args);
		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}

	/**
	 * An id of 0 returns every saved beneficiary; otherwise only the rows with that id are
	 * returned. An empty table gives an empty list.
	 */
	public ArrayList<SendMoneyToBeneficiaryHelper> getRequestedBenificiaries(int benificiary_request_id) {
		DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		ArrayList<SendMoneyToBeneficiaryHelper> benificiaryList = new ArrayList<SendMoneyToBeneficiaryHelper>();
		// Select All Query
		String selectQuery = "SELECT  * FROM UsersBeneficiaryList";
		String[] args = null;
		// Same filter as the count: 0 means no WHERE clause at all.
		if(benificiary_request_id!=0){
			selectQuery = selectQuery + " WHERE id = ?";
			args = new String[] { String.valueOf(benificiary_request_id) };
		}
		SQLiteDatabase db = dbh.getSQLiteDatabase();

		Cursor cursor = db.rawQuery(selectQuery, args);

		// looping through all rows and adding to list; columns are read in table order
		if (cursor.moveToFirst()) {
			do {
				// Column 0 must hold a number. Integer.parseInt throws NumberFormatException on
				// anything else, including null.
				SendMoneyToBeneficiaryHelper benif_data = new SendMoneyToBeneficiaryHelper(
						Integer.parseInt(cursor.getString(0)), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6), cursor.getString(7),
						cursor.getString(8), cursor.getString(9), cursor.getString(10),
						cursor.getString(11), cursor.getString(12), cursor.getString(13),
						cursor.getString(14), cursor.getString(15), cursor.getString(16),
						cursor.getString(17));
				// Adding beneficiary to list
				benificiaryList.add(benif_data);
			} while (cursor.moveToNext());
		}
		// Closed after every row has been copied. The objects in the list do not depend on the
		// cursor.
		cursor.close();

		// return beneficiary list
		return benificiaryList;
	}
}
