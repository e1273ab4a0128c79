/*
 * Collects the fields of a Western Union receive (country, MTCN, recipient names, amount, card
 * type and PIN) and turns them into an XML request payload stored on the app-wide RalneViaApp
 * object, then passes the entered values to a confirmation dialog. Each prepare method derives a
 * message token, an account code and a check digit, writes token and account type into the app's
 * requestHash, looks up the text code of the app's selected country and assembles the payload.
 * isExchangeNeeded always routes to the transfer builder. A failure while building is printed and
 * the method returns before confirmation, leaving payLoad unchanged.
 */
package com.ralnevia.helper;

import android.content.Context;
import android.text.TextUtils;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class ReceiveWesternUnionTransHelper {
	
	String selected_country;
	String mtcn;
	String firstName;
	String lastName;
	String amount;
	String cardType;
	/**
	 * Used only as an input to the encoder that produces the check digit; it is never written into
	 * the payload itself.
	 */
	String pin;
	
	Country country;
	
	private boolean ReceiveWesternUnionExchage = false;
	
	public ReceiveWesternUnionTransHelper(){
		
	}
	
	public ReceiveWesternUnionTransHelper(String selected_country,
			String mtcn, String firstName, String lastName,
			String amount, String cardType, String pin) {
		super();
		this.selected_country = selected_country;
		this.mtcn = mtcn;
		this.firstName = firstName;
		this.lastName = lastName;
		this.amount = amount;
		this.cardType = cardType;
		this.pin = pin;
	}
	
	
	
	public String getSelected_country() {
		return selected_country;
	}

	public void setSelected_country(String selected_country) {
		this.selected_country = selected_country;
	}

	/**
	 * Reads and writes the same mtcn field as getMtcn and setMtcn, so setting one changes the
	 * other.
	 */
	public String getCompany() {
		return mtcn;
	}

	public void setCompany(String company) {
		mtcn = company;
	}

	public String getMtcn() {
		return mtcn;
	}

	public void setMtcn(String mtcn) {
		this.mtcn = mtcn;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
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

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
	
	

	public boolean isReceiveWesternUnionExchage() {
		return ReceiveWesternUnionExchage;
	}

	public void setReceiveWesternUnionExchage(boolean receiveWesternUnionExchage) {
		ReceiveWesternUnionExchage = receiveWesternUnionExchage;
	}

	/**
	 * Builds an exchange-rate payload with txntype P; any exception is printed and the method
	 * returns without showing the confirmation.
	 */
	public void prepareExchangeRequest(Country country,String mesage_code, Context context){
		
		try {
			this.country = country;
			// The token looked up from the message code is kept both on msgToken and, below, in
			// requestHash, so later code on the app object sees the same value.
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mesage_code);
			RalneViaApp.getMyapp().msgToken.token = token;
			String acc_type =  RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
			// The check digit is built in two steps: the encoder combines the registered mobile
			// number with the PIN, then an Encryptor keyed with the app's otp24Digit encrypts that
			// result.
			String enc_data = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor encryptorInitObj = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptorInitObj.encrypt(enc_data);
			
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(acc_type);
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("country", new String[] {
					"country_code_text" }, "country_code_number = ? ", new String[] {RalneViaApp.getMyapp().selectedCountryNumCode }, null, null, null);
			// Throws when the country table has no row for selectedCountryNumCode; the catch below
			// then returns without touching payLoad or showing the confirmation.
			String count_txt_code = coun_data_list.get(0)[0];
			
			
			// The exchange payload adds the base country from getfilteredCountryCode and ends with
			// txntype P; getSelectedCard feeds both the common header and the cardtype element.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, getSelectedCard(cardType))
				      + "<acctype>"
				      + acc_type
				      + "</acctype>"
				      + "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				      + "<country>"
				      + country.getCountryTxtCode()
				      + "</country>"
				      + "<basecountry>"
				      + getfilteredCountryCode(count_txt_code, cardType)
				      + "</basecountry>"
				      + "<amount>"
				      + xmlText(amount)

				      + "</amount>" + "<txntype>P</txntype></request></mobilegate>";
			
		} catch (Exception e) {
			// The confirmation screen is not shown when the payload was not rebuilt.
			e.printStackTrace();
			return;
		
		}
		// Keys and values pair by index, so both arrays must keep the same order and length.
		String key[] ={"Country","Amount"};
		String value[] ={selected_country,amount};
		ConfirmationHelper cnf = new ConfirmationHelper(context);
		cnf.ConfirmEntries(key, value);
	}
	
	public void preparetransferRequest(Country country,String mesage_code, Context context){
		
		try {
			this.country = country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mesage_code);
			RalneViaApp.getMyapp().msgToken.token = token;
			String acc_type =  RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
			String enc_data = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor encryptorInitObj = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptorInitObj.encrypt(enc_data);

			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(acc_type);	
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			
			List<String[]> coun_data_list = dbh.select("country", new String[] {
					"country_code_text" }, "country_code_number = ? ", new String[] {RalneViaApp.getMyapp().selectedCountryNumCode }, null, null, null);
			String count_txt_code = coun_data_list.get(0)[0];
		
			// Unlike the exchange payload, this one carries the escaped MTCN and names and has no
			// basecountry or txntype element.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, getSelectedCard(cardType))
				      + "<acctype>"
				      + acc_type
				      + "</acctype>"				     
				      + "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				      + "<country>"
				      + country.getCountryTxtCode()
				      + "</country>"
				       +"<mtcn>"+xmlText(mtcn)+"</mtcn>"
				      + "<firstname>"+xmlText(firstName)+"</firstname>"
				      + "<lastname>"+xmlText(lastName)+"</lastname>"
				      + "<amount>"
				      + xmlText(amount) + "</amount>"
				      +"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// Six labels pair by position with the six values below, including the card type that the
		// exchange confirmation leaves out.
		String key[] ={"Country","Amount","MTCN","First Name",
				"Last Name","Card type"};
		String value[] ={selected_country,amount,mtcn,firstName,lastName,cardType};
		ConfirmationHelper cnf = new ConfirmationHelper(context);
		cnf.ConfirmEntries(key, value);
		
		

	}
	
	
	/**
	 * Maps the combined label Visa/Master Card, compared ignoring case, to International and
	 * passes any other value through; a null argument throws NullPointerException, which the
	 * prepare methods catch.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected="";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected = "International";
		}
		else{
			cardSelected = card_Type;
		}
		return cardSelected;
		
	}
	
	/**
	 * For Visa/Master Card and PocketMoni the given country text code comes back unchanged; for
	 * other card types the first card row whose card_name matches supplies the code, and a lookup
	 * with no row throws.
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel="";
		if(cardType.equalsIgnoreCase("Visa/Master Card") ||
				cardType.equalsIgnoreCase("PocketMoni"))
		{
			countrySel = countryCode;
		}else{
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card", new String[] {
					"country_code" }, "card_name = ? ", new String[] {cardType}, null, null, null);
			countrySel = coun_data_list.get(0)[0];
			
		}
		return countrySel;

		
	}
	
	
	
	/**
	 * Escapes markup characters with TextUtils.htmlEncode, so A&B becomes A&amp;B; null stays
	 * null, which string concatenation then writes as the text null.
	 */
	private static String xmlText(String value){
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Always builds the transfer request with message code RECEIVE_WESTERN_UNION_TRANS; no
	 * exchange-rate step is taken here.
	 */
	public void isExchangeNeeded(Country country, Context context){
		
			String message_code = "RECEIVE_WESTERN_UNION_TRANS";
			preparetransferRequest(country, message_code, context);
	}


}
