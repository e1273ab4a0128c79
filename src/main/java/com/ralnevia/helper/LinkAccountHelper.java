/*
 * Builds the request for linking a bank account and keeps a local record of linked accounts.
 * preparetransferRequest first stores the message token and account type in the app-wide objects.
 * It then writes the XML payload from this helper's bank name, account number and code. Only if
 * all of that succeeds does it hand labelled values to ConfirmationHelper.
 * insertlinkedBankAcntData is separate: it inserts the bank name and account number pair into
 * linked_bank_account, or updates it if a matching row already exists.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class LinkAccountHelper {

	
	String selected_country;
	Country country;
	String bankCode;
	String bankName;
	String accountNo;

	/**
	 * Status flag read and written only through its accessors; nothing in this class sets it.
	 */
	boolean LinkBankAcntStatus;
	
	/**
	 * The country object is not set here; preparetransferRequest stores it before the payload
	 * reads its text code.
	 */
	public LinkAccountHelper(String selected_country, String bankCode, String bankName, String accountNo) {
		super();
		this.selected_country = selected_country;
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.accountNo = accountNo;
	}
	
	public LinkAccountHelper() {}

	public boolean isLinkBankAcntStatus() {
		return LinkBankAcntStatus;
	}

	public void setLinkBankAcntStatus(boolean linkBankAcntStatus) {
		LinkBankAcntStatus = linkBankAcntStatus;
	}

	/**
	 * The token and account type go into the shared msgToken and requestHash before the payload is
	 * built. payLoad is assigned only after the whole string is built, so any exception leaves it
	 * unchanged and skips the confirmation.
	 */
	public void preparetransferRequest(Country country , String tokenName , Context context) {
		try {

			this.country = country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			// The literal "0" is passed where the other helpers pass the user's PIN.
			String mobilePinHash = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			// The hash is encrypted with a key from otp24Digit, giving the check digit for the
			// common XML header.
			String checkDigit = encryptor.encrypt(mobilePinHash);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
			
			// selecting country txt code of the selected country
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_txt =  dbh.select("country", 
					new String[]{"country_code_text"}, 
					"country_code_number = ? ", 
					new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, 
					null, null, null);
			// With no country row for selectedCountryNumCode, get(0) throws and the catch below
			// ends the method before the confirmation.
			String count_txt_code = coun_data_txt.get(0)[0];
			
			RalneViaApp.getMyapp().payLoad = new StringBuilder(String.valueOf(RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, "")))
					.append("<mobileno>")
					.append(RalneViaApp.getMyapp().intNatPhnNum)
					.append("</mobileno>")
					.append("<bankname>")
					.append(bankName)
					.append("</bankname>")
					.append("<accountno>")
					.append(accountNo)
					.append("</accountno>")
					.append("<bankcode>")
					.append(bankCode)
					.append("</bankcode>")
					.append("<country>")
					.append(country.getCountryTxtCode())
					.append("</country>")
					.append("</request>")
					.append("</mobilegate>")
					.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		String[] selectedMenu = { "Country", "Bank" , "Account no."};

		// Index-aligned with selectedMenu, so each label pairs with the value at the same
		// position.
		String[] selectedValue = { selected_country, bankName , accountNo};
		
		// Runs only when building the payload succeeded.
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
	}

	public void insertlinkedBankAcntData(Context context) {

		DBHelper db =  new DBHelper(context);
		// quotes are doubled so the values stay SQL string literals
		String safeBankName = String.valueOf(bankName).replace("'", "''");
		String safeAccountNo = String.valueOf(accountNo).replace("'", "''");
		// String.valueOf turns a null field into the text "null", so the count then looks for that
		// literal value.
		int data_count = db.getDataCount("linked_bank_account", "linked_bank_id = '"+safeBankName+"' AND linked_account_number = '"+safeAccountNo+"'");
		
		if(data_count == 0) {
			
			String sql = "INSERT INTO  " +
					"linked_bank_account (" +
					"linked_bank_id , " +
					"linked_account_number " +
					") " +
					"VALUES(?, ?)";  
			
			// The bank name, not the bank code, is stored in linked_bank_id; values are bound as
			// parameters here, so no quote doubling is needed.
			db.insert(sql, new String[]{bankName , accountNo});
			
		} else {
			
			// An existing pair is rewritten only in the rows holding that same pair.
			db.update("linked_bank_account",
					new String[]{"linked_bank_id" , "linked_account_number"}, 
					new String[]{bankName , accountNo}, 
					"linked_bank_id = ? AND linked_account_number = ?", 
					new String[]{bankName, accountNo});
			
		}
		db.close(); // close the database
	}
	
}
