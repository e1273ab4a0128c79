/*
 * Builds the mini statement request for a chosen card and PIN. preparetransferRequest stores the
 * message token and account type in the app-wide objects. It then writes the XML payload with the
 * account and card type and shows the chosen card for confirmation. Any exception ends the method
 * silently before that step.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import org.bouncycastle.java.security.Encryptor;

public class MiniStatementHelper {
	
	boolean isMiniStatementCheck;
	String cardPin;
	String cardSelected;
	
	public MiniStatementHelper() {
	}
	
	/**
	 * The card PIN set here feeds the mobile PIN hash, so it must be set before
	 * preparetransferRequest runs.
	 */
	public MiniStatementHelper(boolean isMiniStatementCheck, String cardPin,
			String cardSelected) {
		super();
		this.isMiniStatementCheck = isMiniStatementCheck;
		this.cardPin = cardPin;
		this.cardSelected = cardSelected;
	}
	public boolean isMiniStatementCheck() {
		return isMiniStatementCheck;
	}
	public void setMiniStatementCheck(boolean isMiniStatementCheck) {
		this.isMiniStatementCheck = isMiniStatementCheck;
	}
	public String getCardPin() {
		return cardPin;
	}
	public void setCardPin(String cardPin) {
		this.cardPin = cardPin;
	}
	public String getCardSelected() {
		return cardSelected;
	}
	public void setCardSelected(String cardSelected) {
		this.cardSelected = cardSelected;
	}
	
	public void preparetransferRequest(String tokenName , Context context) {
		try {

			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			// The entered card PIN is combined with the mobile number, so the check digit changes
			// with the PIN.
			String mobilePinHash = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), cardPin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(mobilePinHash);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
			// cardSelected goes both into the common header and, through getcardSpecific, into the
			// cardtype element.
			RalneViaApp.getMyapp().payLoad = new StringBuilder(String.valueOf(RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, cardSelected)))
					.append("<acctype>")
					.append(accountType)
					.append("</acctype>")
					.append("<cardtype>")
					.append(RalneViaApp.getMyapp().getcardSpecific(cardSelected))
					.append("</cardtype>")
					.append("</request>")
					.append("</mobilegate>")
					.toString();
		} catch (Exception e) {
			// The exception is neither logged nor shown, and the confirmation step is skipped.
			return;
		}

		String[] selectedMenu = { "Card" };

		String[] selectedValue = { cardSelected};
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
	}

}
