/*
 * Builds an account-info request from a card type and PIN. preparetransferRequest fetches a
 * message token and derives an access code from the registered mobile number and the PIN. It
 * encrypts that code with the app's 24-digit OTP key, records the token and account type on the
 * shared request hash, and writes the finished XML into the application's shared payLoad before
 * TransmissionMode sends it. cardType and pin must be set before that call.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class ExtendedMenuAccInfoHelper {
	
	/**
	 * Card label chosen by the user; it passes through getSelectedCard before reaching the XML, so
	 * it must be non-null when a request is built.
	 */
	String cardType;
	
	/**
	 * Combined with the registered mobile number to produce the access code.
	 */
	String pin;
	
	boolean isExtendedAccInfo;

	public ExtendedMenuAccInfoHelper() {
		super();
	}

	public ExtendedMenuAccInfoHelper(String cardType, String pin) {
		super();
		this.cardType = cardType;
		this.pin = pin;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public boolean isExtendedAccInfo() {
		return isExtendedAccInfo;
	}

	public void setExtendedAccInfo(boolean isExtendedAccInfo) {
		this.isExtendedAccInfo = isExtendedAccInfo;
	}
	/**
	 * Builds the request XML into the shared app payLoad and then hands off to
	 * TransmissionMode; when building fails nothing is handed off.
	 */
	public void preparetransferRequest(String mType, Context context) {
		try {
			// The token is also stored on the shared msgToken object, so later stages of the same
			// request read the same value.
			String msgToken = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mType );
			RalneViaApp.getMyapp().msgToken.token = msgToken;
			String acctype = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			//----------- Generate esa code-----------

			AccessEncoder enc = new AccessEncoder();
			String esaCode = enc.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(),  pin);

			//------------Generate encryption code------------
			String encCode = new Encryptor(RalneViaApp.getMyapp().otp24Digit).encrypt(esaCode);

			// Set required hash request data from server
			RalneViaApp.getMyapp().requestHash.setToken(msgToken);
			RalneViaApp.getMyapp().requestHash.setAccountType(acctype);

			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list= dbh.select("country",new String[]{"country_code_text"},"country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode},null,null,null);
			// Assumes at least one country row matches selectedCountryNumCode; an empty result
			// throws, which the catch prints before returning. The value read here is not used later.
			String selected_countryCode = coun_data_list.get(0)[0];
			// getSelectedCard runs twice: once for the common header and once through
			// getcardSpecific for the cardtype element. For example, the combined card label
			// becomes International in both places.
			RalneViaApp.getMyapp().payLoad =  RalneViaApp.getMyapp().getXMLStartCommonPartInRequest( msgToken, encCode,getSelectedCard(cardType))
					+ "<acctype>" + acctype + "</acctype>"+"<cardtype>" + RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) + "</cardtype>" + "</request>"+"</mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}	
		new TransmissionMode(context).selectMode();
	}
	/**
	 * Maps the combined card label, compared case-insensitively, to International and returns any
	 * other label unchanged; a null label throws.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected = "";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected = "International";
		}else {
			cardSelected = card_Type;
		}
		return cardSelected;
	}
	/**
	 * The combined card label and the fixed wallet type keep the given country code. Any other
	 * type is looked up in the card table by card name, and a name with no row throws from get(0).
	 */
	public String getfilteredCountryCode(String countryCode,String cardType){
		String countrySel = "";
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni")){
			countrySel = countryCode;
		}else{

			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",new String[]{"country_code"},"card_name = ? ", new String[]{cardType},null,null,null);
			countrySel = coun_data_list.get(0)[0];

		}

		return countrySel;
	}
}
