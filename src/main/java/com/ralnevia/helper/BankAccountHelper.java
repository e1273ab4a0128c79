/*
 * Holds an account name, amount and PIN, builds the bank-account request from them, and asks the
 * user to confirm it. preparetransferRequest follows the same path as the other request helpers:
 * message token, ESA code, request-hash updates and country lookup. The ESA code comes from the
 * mobile number and PIN and is encrypted with the otp24Digit key. It then writes the XML payLoad
 * with the account type, a fixed PocketMoni alias, the amount and the account name.
 * getfilteredCountryCode returns a country code for a card name.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class BankAccountHelper {

	String account;
	String cardType;
	String pin;
	String amount;

	/**
	 * 
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * 
	 * @param cardType
	 *            the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * 
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * @param pin the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	public BankAccountHelper() {
	}

	/**
	 * Parameters come in the order account, amount, pin, and each is stored in the field of the
	 * same name.
	 */
	public BankAccountHelper(String account, String amount, String pin) {
		this.amount = amount;
		this.account = account;
		this.pin = pin;
	}

	public void preparetransferRequest(String selectedMsgCode, Context context) {
		try {
			String msgCode = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(selectedMsgCode);
			RalneViaApp.getMyapp().msgToken.token = msgCode;
			String accountType = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			String esaCodeStr = new AccessEncoder().getESACode(
					RalneViaApp.getMyapp().registerData
							.getMobileNumWithCountryCode(), pin);
			Encryptor encryptor = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String esaCode = encryptor.encrypt(esaCodeStr);
			RalneViaApp.getMyapp().requestHash.setToken(msgCode);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(accountType);
			
			DBHelper db = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = db.select(
					"country",
					new String[] { "country_code_text" },
					"country_code_number" + " = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode },
					null, null, null);
			String[] ccode_data = coun_data_list.get(0);
			String cardNo = ccode_data[0];
			
			// The header's card-type argument is an empty string, and the card name appears only
			// as the fixed alias element.
			RalneViaApp.getMyapp().payLoad = RalneViaApp
					.getMyapp()
					.getXMLStartCommonPartInRequest(
							msgCode,
							esaCode,
							"")
					+ "<acctype>"
					+ accountType
					+ "</acctype>"
					+ "<alias>"
					+ "PocketMoni"
					+ "</alias>"
					+ "<amount>"
					+ amount
					+ "</amount>"
					+ "<accountname>"
					+ account
					+ "</accountname>"
					+ "</request></mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here skips the dialog and sharing, and leaves payLoad unchanged, since it
			// is assigned last.
			return;
		}
	
		
		/* Confirmation dialog */
		String[] keys = { "Account", "Amount" };
		// The confirmation shows the account and amount but not the PIN.
		String[] values = { account, amount };
		new ConfirmationHelper(context).ConfirmEntries(keys, values);
		
		/* share social--*/
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
	}

	public String getSelectedCard(String selectedCard) {
		String cardSelected;
		if (selectedCard.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = selectedCard;
		}
		return cardSelected;
	}
	
	public String getfilteredCountryCode(String cardCurCode, String selCard){
		String cardNo;
		// Both named card types, in any letter case, return cardCurCode unchanged without touching
		// the database.
		if(selCard.equalsIgnoreCase("Visa/Master Card") || selCard.equalsIgnoreCase("PocketMoni")){
			cardNo = cardCurCode;
		}else{
			DBHelper db = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = db.select(
					"card",
					new String[] { "country_code" },
					"card_name" + " = ? ",
					new String[] { selCard },
					null, null, null);
			// Takes the first matching card's country_code. With no matching row get(0) throws,
			// and this method does not catch it.
			String[] ccode_data = coun_data_list.get(0);
			cardNo = ccode_data[0];
		}
		return cardNo;
	}
	
}
