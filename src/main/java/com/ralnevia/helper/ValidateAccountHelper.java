/*
 * Builds an account-validation request whose amount or code is encrypted with the app's stored
 * 24-digit OTP, then asks the user to confirm it. preparetransferRequest reads the token and
 * account code from the shared RalneViaApp, sets them on requestHash and writes an XML payload
 * with account and card type to payLoad. ConfirmationHelper is shown only if all of that
 * succeeded. getSelectedCard maps the combined "Visa/Master Card" label to "International", and
 * getfilteredCountryCode resolves other cards' countries from the local card table.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class ValidateAccountHelper {

	String amount;
	String cardType;
	/**
	 * Only stored and read through its accessor pair here.
	 */
	private boolean PayBillExchage= false;
	
	
	
	public ValidateAccountHelper(){
		
	}
	
	
	public ValidateAccountHelper(String amount, String cardType) {
		this.amount = amount;
		this.cardType = cardType;
	}

	
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public boolean isPayBillExchage() {
		return PayBillExchage;
	}

	public void setPayBillExchage(boolean payBillExchage) {
		PayBillExchage = payBillExchage;
	}

	public void preparetransferRequest(String tokenName, Context context){
		
		String esaCode;
		String token;
		String account;
		try {
			
			token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			account = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			// The amount itself is what gets encrypted. The key is otp24Digit, so that value must
			// be set before this runs.
			esaCode = amount;

			Encryptor enc = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			esaCode = enc.encrypt(esaCode);

			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(account);
			
			
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			// Looks up the text code for the current numeric country code. An empty result throws
			// inside the try, so no confirmation is shown.
			List<String[]> country_data_list = dbh.select("country",new String[] {"country_code_text"},
					"country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
			String countryCodeTxt = country_data_list.get(0)[0];
		
			
		
			// getSelectedCard is applied to both the common header and getcardSpecific's argument,
			// so "Visa/Master Card" appears as "International" in both places.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, esaCode, getSelectedCard(cardType))
					+ "<acctype>"
					+ account
					+ "</acctype>"
					+ "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
					
					
					+"</request></mobilegate>";
						
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// Confirmation is shown only when payload building succeeded above.
		String[] selectedMenu = {"Code or amount"};
		// The confirmation shows the plain amount, not the encrypted one.
		String[] selectedValue = {amount};
		
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
				
	}
	
	public String getSelectedCard(String card_Type){
		String cardSelected;
		// Matching ignores case: "visa/master card" gives "International", while "PocketMoni" is
		// returned unchanged. A null card type throws NullPointerException.
		if(card_Type.equalsIgnoreCase("Visa/Master Card"))
			cardSelected="International";
		else
			cardSelected=card_Type;
		
		return cardSelected;
	}
	
	
	/**
	 * Returns the country code filtered by card type.
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel;
		// For these two types the caller's country code passes through. Any other type takes
		// country_code from the first card row whose name matches exactly.
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni"))
			countrySel=countryCode;
		else{
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",new String[] {"country_code"}, "card_name = ? ", new String[]{cardType}, null, null, null);
			 countrySel = coun_data_list.get(0)[0];
		}
		return countrySel;
		
	}
}
