/*
 * Builds the XML payload for collecting a money transfer by reference, then asks the user to
 * confirm country, reference and card type. preparetransferRequest first writes the token, request
 * hash and payLoad into shared RalneViaApp state, and only then opens ConfirmationHelper. The
 * fields come from the four-argument constructor or the setters and must be set before that call.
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

public class ReceiveMoneyGramTransHelper {
	
	String selected_country;
	String referance;
	String cardType;
	String pin;
	private boolean ReceiveMoneyGramExchage=false;
	Country country;
	

	public ReceiveMoneyGramTransHelper(String selected_country, String referance, String cardType, String pin) {
		this.selected_country = selected_country;
		this.referance = referance;
		this.cardType = cardType;
		this.pin = pin;
		
	}

	public ReceiveMoneyGramTransHelper() {
	}

	

	public String getSelected_country() {
		return selected_country;
	}

	public void setSelected_country(String selected_country) {
		this.selected_country = selected_country;
	}

	
	public String getReferance() {
		return referance;
	}

	public void setReferance(String referance) {
		this.referance = referance;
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

	
	public boolean isReceiveMoneyGramExchage() {
		return ReceiveMoneyGramExchage;
	}

	public void setReceiveMoneyGramExchage(boolean receiveMoneyGramExchage) {
		ReceiveMoneyGramExchage = receiveMoneyGramExchage;
	}

	/**
	 * The ESA code here is derived from the user's PIN, unlike the fixed model value used in the
	 * bank exchange flow. The confirmation is shown only when the payload is built.
	 */
	public void preparetransferRequest(Country country, String tokenName, Context context){		
		 try {
			 // The country tag below reads the argument directly; the field just keeps it on the
			 // helper.
			 this.country = country;
				String msgTokenCode = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
				String token =  msgTokenCode;
				// The token must match across the message token, the request hash and the XML
				// header.
				RalneViaApp.getMyapp().msgToken.token=token;
				
				String accountCode;
				accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
				
				//Encryption
				String mobileNumWithCountryCode=RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode();
				
				String esaCode = new AccessEncoder().getESACode(mobileNumWithCountryCode, pin);
				Encryptor encryptor=new Encryptor(RalneViaApp.getMyapp().otp24Digit);
				String checkDigit = encryptor.encrypt(esaCode);
				
				//request hash
				RalneViaApp.getMyapp().requestHash.setToken(token);
				RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
				
				DBHelper dbh = new DBHelper(RalneViaApp.getContext());
				List<String[]> coun_data_list = dbh.select("country", new String[]{"country_code_text"}, "country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
				// With no country row for the selected number code, this throws inside the try, so
				// the method returns without a dialog.
				String count_txt_code= coun_data_list.get(0)[0];
				
				// Only the reference is escaped. getSelectedCard maps just "Visa/Master Card", so
				// other names reach the header and the cardSpecific lookup unchanged.
				RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,getSelectedCard(cardType))
				+"<acctype>"+accountCode+"</acctype>"
				+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				+"<reference>"+ xmlText(referance) +"</reference>"
				+"<country>"+ country.getCountryTxtCode()+"</country>"
				+"</request></mobilegate>";

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		String selectedMenu[]={"Country","Reference","Card type"};
		String selectedValue[]={selected_country,referance,cardType};
		ConfirmationHelper conf_cash_to_pm=new ConfirmationHelper(context);
		conf_cash_to_pm.ConfirmEntries(selectedMenu, selectedValue);
	}
	/**
	 * Escapes characters such as & and < through TextUtils.htmlEncode, and returns null for null.
	 * For example, "A&B" becomes "A&amp;B".
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	public String getSelectedCard(String card_Type){
		String cardSelected = "";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected="International";
		}else
		cardSelected=card_Type;
		return cardSelected;
	}
	/**
	 * This mapping is narrower than the bank-flow version. Only "Visa/Master Card" and
	 * "PocketMoni" keep countryCode; every other name, including UK and EURO accounts, needs a
	 * card-table row or get(0) throws.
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

	
}
