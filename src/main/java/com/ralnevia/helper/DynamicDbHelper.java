/*
 * Requests the country list from the server and stores the reply rows in the local country table.
 * prepareTransferRequest builds a token, an encrypted OTP and a "countries" payload in shared app
 * state, then hands off to TransmissionMode with "country". insertDynamicDbData later writes each
 * result map as one row, renaming reply keys to table columns. Both constructors fill the
 * key-to-column map in the same way.
 */
package com.ralnevia.helper;

import android.content.ContentValues;
import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.security.DESede_BC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bouncycastle.java.security.Encryptor;

public class DynamicDbHelper {
	boolean dynaDbCheck;
	String cardType;
	String pin;
	/** maps response keys to country table columns */
	Map<String, String> tb_country_colmns = new HashMap<String, String>();
	

	/**
	 * Fills the key-to-column map that insertRespectiveTableRow relies on. The two-argument
	 * constructor does the same.
	 */
	public DynamicDbHelper (){
		tb_country_colmns.put("id", "country_id");
		tb_country_colmns.put("country", "country_name");
		tb_country_colmns.put("countryCode", "country_code_number");
		tb_country_colmns.put("currency", "country_currency");
		tb_country_colmns.put("isoCode", "country_code_text");
		tb_country_colmns.put("currencyCode", "country_currency_code");		
	}
	
	
	/**
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * @param cardType
	 *            the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * @param pin
	 *            the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * @return the dynaDbCheck
	 */
	public boolean isDynaDbCheck() {
		return dynaDbCheck;
	}

	/**
	 * @param dynaDbCheck
	 *            the dynaDbCheck to set
	 */
	public void setDynaDbCheck(boolean dynaDbCheck) {
		this.dynaDbCheck = dynaDbCheck;
	}

	public DynamicDbHelper(String cardType, String pin) {
		this.cardType = cardType;
		this.pin = pin;
		tb_country_colmns.put("id", "country_id");
		tb_country_colmns.put("country", "country_name");
		tb_country_colmns.put("countryCode", "country_code_number");
		tb_country_colmns.put("currency", "country_currency");
		tb_country_colmns.put("isoCode", "country_code_text");
		tb_country_colmns.put("currencyCode", "country_currency_code");
	}

	/**
	 * <tt><b> prepareTransferRequest(tokenName, context) </b></tt> method will
	 * encrypt otp,token for transfer request
	 * 
	 * @param tokenName
	 * @param context
	 */
	public void prepareTransferRequest(String tokenName, Context context) {
		try {
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			// The account code goes both to the shared saved-biller helper and to the request
			// hash.
			RalneViaApp.getMyapp().pay_saved_biller_helper.setAccount_type(accountCode);

			String otpPin = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");

			// The encryption key comes from passing a generated OTP through the country helper's
			// get24DigitMobileNumber.
			Encryptor crypt = new Encryptor(RalneViaApp.getMyapp().country.get24DigitMobileNumber(DESede_BC.generateOtp("2348000000000")));
			String newToken = crypt.encrypt(otpPin);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);

			// The payload asks for the countries list, and the common part gets an empty card
			// argument.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp()
					.getXMLStartCommonPartInDynamicDbRequest(token, newToken,
							"")
					+ "<get>" + "countries" + "</get>" + "</request></mobilegate>";

		} catch (Exception e) {
			// On any failure no request is sent.
			e.printStackTrace();
			return;
		}
		// Reached only when the payload was built. selectMode gets no mobile number and the
		// "country" argument.
		new TransmissionMode(context).selectMode(null, "country");
	}

	public String getSelectedCard(String card_Type) {

		String cardSelected;

		// The match ignores case, so "visa/master card" becomes "International" and other names
		// are returned unchanged.
		if (card_Type.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";

		} else
			cardSelected = card_Type;

		return cardSelected;

	}
	
	/**
	 * Inserts one row per map in result, in list order, so an empty list inserts nothing. A new
	 * DBHelper is created for each row.
	 */
	public void insertDynamicDbData(Context context,String tableRef, ArrayList<HashMap<String, String>> result){
		for (int i = 0; i < result.size(); i++) {
			HashMap<String, String> data = result.get(i);
			Iterator<String> myVeryOwnIterator = data.keySet().iterator();
			insertRespectiveTableRow(tableRef,myVeryOwnIterator, data, context);
		}
	}
	
	private void insertRespectiveTableRow(String tableRef,Iterator myVeryOwnIterator, HashMap<String, String> data, Context context) {
		DBHelper dbh = new DBHelper(context);
		// Only "country", in any letter case, is handled. Any other table name inserts nothing.
		if (tableRef.equalsIgnoreCase("country")) {
			ContentValues values = new ContentValues();
			while (myVeryOwnIterator.hasNext()) {
				String key = (String) myVeryOwnIterator.next();
				// For example, {"country": "X", "isoCode": "Y"} becomes country_name = X and
				// country_code_text = Y.
				String columnReal = tb_country_colmns.get(key);
				String value = data.get(key);
				values.put(columnReal, value);
			}
			// Each result map becomes one row holding only the columns named by its keys.
			dbh.getSQLiteDatabase().insert("country", null, values);
		}
		
		
	}

}
