/*
 * Builds the XML payloads for receiving funds through a named company, in two forms. One is an
 * exchange-rate request with amount and transaction type "P"; the other is a transfer request with
 * company, reference and amount. Each method derives a PIN-based check digit and writes token,
 * request hash and payLoad into shared RalneViaApp state. Each then opens ConfirmationHelper with
 * its own set of fields. The last method called decides the payLoad the app holds.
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

public class ReceiveOtherTransHelper {

	String selected_country;
	String company;
	String referance;
	String amount;
	String cardType;
	String pin;
	private boolean ReceiveOtherExchage=false;
	Country country;

	public ReceiveOtherTransHelper(String selected_country, String company, String referance, String amount, String cardType,
			String pin) {
		this.selected_country = selected_country;
		this.company = company;
		this.referance = referance;
		this.amount = amount;
		this.cardType = cardType;
		this.pin = pin;
	}

	public ReceiveOtherTransHelper(){
		
	}


	public String getSelected_country() {
		return selected_country;
	}

	public void setSelected_country(String selected_country) {
		this.selected_country = selected_country;
	}

	
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getReferance() {
		return referance;
	}

	public void setReferance(String referance) {
		this.referance = referance;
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


	public boolean isReceiveOtherExchage() {
		return ReceiveOtherExchage;
	}

	public void setReceiveOtherExchage(boolean receiveOtherExchage) {
		ReceiveOtherExchage = receiveOtherExchage;
	}

	/**
	 * This variant stores an exchange-rate request, with the country tag taken from the chosen
	 * country and basecountry taken from the card or selected-country mapping. A failure is
	 * printed, and no confirmation appears.
	 */
	public void prepareExchangeRequest(Country country, String tokenName, Context context){
		try {
			// The payload tags below read the country argument directly; the field only keeps it
			// on the helper.
			this.country = country;
			String msgTokenCode = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			
			String token = msgTokenCode;
			RalneViaApp.getMyapp().msgToken.token=token;
			
			String accountCode;
			accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			
			//Encryption
			String mobileNumWithCountryCode=RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode();
			
			// The ESA code uses the PIN, so pin must be set before this call. Its result is
			// encrypted with the app's otp24Digit value to give the check digit.
			String esaCode = new AccessEncoder().getESACode(mobileNumWithCountryCode, pin);
			Encryptor encryptor=new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(esaCode);
			
			//request hash
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("country", new String[]{"country_code_text"}, "country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
			// Only the first match is used. With no row, get(0) throws, and payLoad keeps the
			// previous request.
			String count_txt_code= coun_data_list.get(0)[0];
			
			// The country tag is the chosen country, while basecountry comes from
			// getfilteredCountryCode. For "Visa/Master Card" or "PocketMoni" that is the selected
			// country's text code; otherwise it is the card table's country_code for the card
			// name.
			RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,checkDigit,getSelectedCard(cardType))
				+"<acctype>"+accountCode+"</acctype>"
				+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				+"<country>"+ country.getCountryTxtCode()+"</country>"
				+"<basecountry>"+ getfilteredCountryCode(count_txt_code,cardType) +"</basecountry>"
				+"<amount>"+ xmlText(amount)+"</amount>"
				+"<txntype>"+ "P" +"</txntype>"
				+"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Only country and amount are confirmed here, paired with their labels by index.
		String selectedMenu[]={"Country","Amount"};
		String selectedValue[]={selected_country,amount};
		ConfirmationHelper conf_cash_to_pm=new ConfirmationHelper(context);
		conf_cash_to_pm.ConfirmEntries(selectedMenu, selectedValue);
	}
	
	public void preparetransferRequest(Country country,String tokenName, Context context){
		try {
			this.country = country;
			String msgTokenCode = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			String token = msgTokenCode;
			RalneViaApp.getMyapp().msgToken.token=token;
			
			String accountCode;
			accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			
			//Encryption
			String mobileNumWithCountryCode=RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode();
			
			// Both methods overwrite the same token and request-hash fields, so whichever runs
			// last sets what the app holds.
			String esaCode = new AccessEncoder().getESACode(mobileNumWithCountryCode, pin);
			Encryptor encryptor=new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(esaCode);
			
			//request hash
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("country", new String[]{"country_code_text"}, "country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
			String count_txt_code= coun_data_list.get(0)[0];
			
			//The country tag carries the country text code
			RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,checkDigit,getSelectedCard(cardType))
				+"<acctype>"+accountCode+"</acctype>"
				+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				+"<country>"+ country.getCountryTxtCode()+"</country>"
				+"<company>"+ xmlText(company) +"</company>"
				+"<reference>"+ xmlText(referance) +"</reference>"
				+"<amount>"+ xmlText(amount) +"</amount>"
				+"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// All five user inputs are confirmed, and the label and value arrays must stay
		// index-aligned.
		String selectedMenu[]={"Country","Amount","Company","Reference","Card Type"};
		String selectedValue[]={selected_country,amount,company,referance,cardType};
		ConfirmationHelper conf_cash_to_pm=new ConfirmationHelper(context);
		conf_cash_to_pm.ConfirmEntries(selectedMenu, selectedValue);
	}
	/**
	 * Used for company, reference and amount. Characters such as & and < are escaped, and null is
	 * returned unchanged.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	/**
	 * Only "Visa/Master Card" becomes "International". Any other name, including "PocketMoni", is
	 * used as given for both the header card and the cardSpecific key.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected = "";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected="International";
		}else
		cardSelected=card_Type;
		return cardSelected;
	}
	/**
	 * For example, "PocketMoni" returns countryCode unchanged. Another name returns its card-table
	 * country_code, and a name with no row throws, which the caller's try catches.
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel="";
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni"))
			countrySel = countryCode;
		else
		{
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			
			List<String[]> coun_data_list = dbh.select("card", new String[]{"country_code"}, "card_name = ? ", new String[]{cardType}, null, null, null);
			 countrySel=coun_data_list.get(0)[0];
		}
		
		return countrySel;
	}
	
	/**
	 * This method makes no comparison. It always builds the transfer request with the
	 * RECEIVE_OTHER_TRANS token and passes the country through.
	 */
	public void isExchangeNeeded(Country country, Context context){
		String tokenName = "RECEIVE_OTHER_TRANS";
		preparetransferRequest(country,tokenName, context);
	}
}
