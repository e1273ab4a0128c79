/*
 * Builds XML request payloads for sending money to a recipient identified by mobile number, stores
 * each one in the shared application object's payLoad, and then shows a confirmation table of the
 * entered values. isExchangeNeeded is the entry point that picks the path: it compares the
 * sender's country code with the recipient country's code and calls either preparetransferRequest
 * or prepareExchangeRequest. prepareVerificationRequest builds a separate profile lookup by mobile
 * number. Every prepare method follows the same steps: resolve a message token, record it and the
 * current account code on the shared request hash, then encrypt an ESA code of the registered
 * mobile number with the app's otp24Digit key to get the check digit. The form fields and cardType
 * must be set before any prepare call, because cardType is compared with equalsIgnoreCase and a
 * null value throws. If anything inside a try block fails, the stack trace is printed and the
 * method returns without showing the confirmation.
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

public class SendMoneyToPocketMoniHelper
{
	/**
	 * Shown as the "Country" row in every confirmation table; it is display text only and is not
	 * placed in any payload.
	 */
	String selected_country;
	String mobile_number;
	String first_name;
	String last_name;
	String amount;
	String address;
	String city_town;
	String state_region_county;
	String zip_postal_code;
	String description;
	/**
	 * Drives getSelectedCard, getfilteredCountryCode, the webconnect setup and the country-code
	 * choice in isExchangeNeeded, so it must be non-null before any of those run.
	 */
	String cardType;
	/**
	 * Fed into the ESA code for exchange and transfer requests; the verification request uses "0"
	 * in its place.
	 */
	String pin;
	
	public boolean isSendMoniPocketMoniExchage() {
		return sendMoniPocketMoniExchage;
	}


	public void setSendMoniPocketMoniExchage(boolean sendMoniPocketMoniExchage) {
		this.sendMoniPocketMoniExchage = sendMoniPocketMoniExchage;
	}


	public boolean isSendMoniPocketMoniVerify() {
		return sendMoniPocketMoniVerify;
	}


	public void setSendMoniPocketMoniVerify(boolean sendMoniPocketMoniVerify) {
		this.sendMoniPocketMoniVerify = sendMoniPocketMoniVerify;
	}


	/**
	 * isExchangeNeeded sets the exchange flag on the app's shared helper instance, so on any other
	 * instance these flags stay false unless set explicitly.
	 */
	private boolean sendMoniPocketMoniVerify=false;
	private boolean sendMoniPocketMoniExchage=false;
	/**
	 * Holds the last Country passed to a prepare method.
	 */
	Country country;


	public String getCardType() {
		return cardType;
	}


	public void setCardType(String cardType) {
		this.cardType = cardType;
	}


	public SendMoneyToPocketMoniHelper(String selected_country,
			String mobile_number, String first_name, String last_name,
			String amount, String address, String city_town,
			String state_region_county, String zip_postal_code,
			String description,String cardType,String pin) {
		super();
		this.selected_country = selected_country;
		this.mobile_number = mobile_number;
		this.first_name = first_name;
		this.last_name = last_name;
		this.amount = amount;
		this.address = address;
		this.city_town = city_town;
		this.state_region_county = state_region_county;
		this.zip_postal_code = zip_postal_code;
		this.description = description;
		this.cardType = cardType;
		this.pin=pin;
	}
	
	
	/**
	 * Leaves every field null, so setCardType and the form fields must be filled in before
	 * isExchangeNeeded or any prepare method is called.
	 */
	public SendMoneyToPocketMoniHelper() {
	}


	/**
	 * Uses "0" instead of the pin in the ESA code, and its payload wraps only the
	 * internationalised mobile number.
	 */
	public void prepareVerificationRequest(Country country,String mess_token) {
        // Declared outside the try so the same number can be passed to the confirmation dialog
        // after the payload is built.
        String inter_mob_num = null;
		try {
			this.country=country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mess_token);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accNo = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
			String rawData = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
			Encryptor encryptAMS = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptAMS.encrypt(rawData);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accNo);
			inter_mob_num=country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mobile_number);
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequestGetProfileThrMobNo(token,checkDigit,getSelectedCard(cardType),inter_mob_num,country.getCountryTxtCode()) 
					+ "<mobileno>" + inter_mob_num + "</mobileno>"
					+ "</request></mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			// If the failure happens before the payLoad assignment, the shared payLoad keeps its
			// earlier content and no confirmation is shown.
			return;
		}
		String[] tableFieldNames = { "Country", "Mobile no" };
        String[] tablefieldValues = { selected_country, mobile_number };
		// Takes its context from the app's send_moni_pocketMoni object rather than from a
		// parameter, unlike the other prepare methods.
		ConfirmationHelper confirm_helper=new ConfirmationHelper(RalneViaApp.getMyapp().send_moni_pocketMoni.getContext());
		confirm_helper.ConfirmEntries(tableFieldNames, tablefieldValues,inter_mob_num);
	}
	
	
	
	/**
	 * Builds a card-based exchange-rate request with transaction type "T" and shows only country
	 * and amount for confirmation.
	 */
	public void prepareExchangeRequest(Country country,String mess_token,Context cntx) {
		try {
			this.country=country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mess_token);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accNo = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
	        String rawData = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
	     	Encryptor encryptAMS = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
	        String checkDigit = encryptAMS.encrypt(rawData);
	        RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accNo);
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			// Looks up the text code of the sender's country using the app's
			// selectedCountryNumCode; if no row matches, get(0) throws and the catch block ends
			// the method.
			List<String[]> dbForCountryTxtCode = dbh.select(
					"country", new String[] { "country_code_text" },
					"country_code_number = ? ", new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }, null, null, null);
			String[] countryData = dbForCountryTxtCode.get(0);
			String count_txt_code=countryData[0];
			// The base country comes from getfilteredCountryCode and is computed once for the
			// common header and once for the basecountry element, so both always agree.
			RalneViaApp.getMyapp().payLoad =  RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(token,checkDigit,getSelectedCard(cardType),getfilteredCountryCode(count_txt_code,cardType)) + "<acctype>" + accNo+ "</acctype>" 
					+ "<country>" + country.getCountryTxtCode() + "</country>"
					+ "<basecountry>" + getfilteredCountryCode(count_txt_code,cardType) + "</basecountry>"
					+ "<amount>" + amount + "</amount>"
					+ "<txntype>" + "T" + "</txntype>"
					+ "<cardtype>" + RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+ "</cardtype>"
					+ "</request></mobilegate>";	
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		String[] tableFieldNames = { "Country", "Amount"};
        String[] tablefieldValues = { selected_country, amount };
		ConfirmationHelper confirm_helper=new ConfirmationHelper(cntx);
		confirm_helper.ConfirmEntries(tableFieldNames, tablefieldValues);
	}
	
	
	
	/**
	 * Builds the full transfer payload with the recipient's name and address. For the listed card
	 * types it also prepares the webconnect card payment, then shows all ten entered fields for
	 * confirmation.
	 */
	public void preparetransferRequest(Country country,String mess_token,Context cntx) {
		
		try {
			this.country=country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mess_token);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accNo = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
	        String rawData = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
	     	Encryptor encryptAMS = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
	        String checkDigit = encryptAMS.encrypt(rawData);
	        RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accNo);
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> dbForCountryTxtCode = dbh.select(
					"country", new String[] { "country_code_text" },
					"country_code_number = ? ", new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }, null, null, null);
			String[] countryData = dbForCountryTxtCode.get(0);
			String count_txt_code=countryData[0];
			// The recipient's name, address, city, state, postcode and description pass through
			// xmlText before they are placed between tags. The cardno element carries the
			// internationalised mobile number.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,checkDigit,getSelectedCard(cardType)) + "<acctype>" + accNo+ "</acctype>" 
					+ "<country>" + country.getCountryTxtCode() + "</country>"
					+ "<amount>" + amount + "</amount>"
					+ "<cardno>" + country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mobile_number) + "</cardno>"
					+ "<firstname>" + xmlText(first_name) + "</firstname>"
					+ "<lastname>" + xmlText(last_name)+ "</lastname>"
					+ "<address>" + xmlText(address)+ "</address>"
					+ "<city>" + xmlText(city_town)+ "</city>"
					+ "<state>" + xmlText(state_region_county)+ "</state>"
					+ "<street>" + xmlText(city_town) + "</street>"
					+ "<postcode>" + xmlText(zip_postal_code)+ "</postcode>"
					+ "<description>" + xmlText(description)+ "</description>"
					+ "<cardtype>" + RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) + "</cardtype>"
					+ "</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// These are the same names that getSelectedCard maps to "International", except
		// "Visa/Master Card", which is not listed here and so skips the webconnect setup.
		if(cardType.equalsIgnoreCase("VISA")||cardType.equalsIgnoreCase("MasterCard")||cardType.equalsIgnoreCase("Genesis")||cardType.equalsIgnoreCase("American Express")||cardType.equalsIgnoreCase("Verve")||cardType.equalsIgnoreCase("Sofort")||cardType.equalsIgnoreCase("My UK Bank Account")||cardType.equalsIgnoreCase("My EURO Bank Account")||cardType.equalsIgnoreCase("Others"))
		{
		 RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
		 DBHelper dbh = new DBHelper(cntx);
		 // This read sits outside the try, so an empty Register table makes reg_data.get(0) throw
		 // here without being caught.
		 List<String[]> reg_data = dbh.select("Register",new String[] {"Emailid","OTP"}, null, null, null, null, null);
		 RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
		 RalneViaApp.getMyapp().webconnect.setAmount(amount);
		 RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
		 RalneViaApp.getMyapp().webconnect.setEmail(reg_data.get(0)[0]);
		 // The currency comes from the recipient country, not from the sender's country.
		 RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
		 RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
		 RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}
		
				
		// The labels and values are matched by index, so both arrays must keep the same order and
		// length of ten.
		String[] tableFieldNames = { "Country", "Amount", "Mobile no.",
				"First name", "Last name", "Address", "City/Town", "State/region/country", "Zip/postal code", "Description" };
         String[] tablefieldValues = { selected_country, amount, mobile_number, first_name, last_name, address, city_town, state_region_county, zip_postal_code, description };
        	ConfirmationHelper confirm_helper=new ConfirmationHelper(cntx);
		confirm_helper.ConfirmEntries(tableFieldNames, tablefieldValues);
		// Sharing is switched on only after the transfer confirmation is shown; the exchange and
		// verification paths leave it as it was.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
	}
	
	
	
	/**
	 * Chooses the sender's country code: the two bank account card types use fixed codes, and
	 * every other type uses the app's selectedCountryNumCode. For example, with "My UK Bank
	 * Account" the code is "44"; a recipient country whose numeric code is "44" leads to a
	 * transfer, and any other code leads to an exchange-rate request.
	 */
	public void isExchangeNeeded(Country country,Context cntx){
		
		String sel_country_num_code;
		
		if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			sel_country_num_code="44";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			sel_country_num_code="39";
		}
		else {
			sel_country_num_code=RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		
		String mess_token;
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode()))
		{
			mess_token="TRANSFER_MONEY";
			preparetransferRequest(country,mess_token,cntx);
		}
		else {
			mess_token="EXCHANGE_RATE";
			// Sets the flag on the app's shared helper rather than on this instance, and the
			// transfer branch never clears it.
			RalneViaApp.getMyapp().send_moni_picketMoni_helper.setSendMoniPocketMoniExchage(true);
			prepareExchangeRequest(country,mess_token,cntx);
		}

	}

	/**
	 * Maps each listed card name, compared without regard to case, to "International" and returns
	 * any other name unchanged. For example, "verve" gives "International" and "PocketMoni" gives
	 * "PocketMoni". A null argument throws.
	 */
	public String getSelectedCard(String card_Type) {
		String cardSelected = null;
		if (card_Type.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		}else if (card_Type.equalsIgnoreCase("VISA"))
		{
			cardSelected="International";
		}else if (card_Type.equalsIgnoreCase("MasterCard"))
		{
			cardSelected="International";
		}else if (card_Type.equalsIgnoreCase("Genesis"))
		{
			cardSelected="International";
		}else if (card_Type.equalsIgnoreCase("American Express"))
		{
			cardSelected="International";
		}else if (card_Type.equalsIgnoreCase("Verve"))
		{
			cardSelected="International";
		}
		else if (card_Type.equalsIgnoreCase("Sofort"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("My UK Bank Account")){
			
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("My EURO Bank Account")){
			
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("Others")){
			
			cardSelected="International";
		}
		else {
			cardSelected = card_Type;
		}
		
		return cardSelected;
	}
	
	/**
	 * Escapes markup characters so a field value cannot close or open a tag in the payload, and
	 * passes null through unchanged.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Card names on the first list, including "PocketMoni", return the given country code. The two
	 * bank account types return fixed codes, for example "My EURO Bank Account" gives "EU". Any
	 * other name is looked up in the card table by card_name, and a missing row makes get(0)
	 * throw.
	 */
	public String getfilteredCountryCode(String countryCode,String cardType)
	{
		
		String countrySel="";
		
		if(cardType.equalsIgnoreCase("Visa/Master Card")||cardType.equalsIgnoreCase("PocketMoni")||cardType.equalsIgnoreCase("VISA")||cardType.equalsIgnoreCase("MasterCard")||cardType.equalsIgnoreCase("Genesis")||cardType.equalsIgnoreCase("American Express")||cardType.equalsIgnoreCase("Verve")||cardType.equalsIgnoreCase("Sofort")||cardType.equalsIgnoreCase("Others")){
			
			countrySel=countryCode;
		}
		else if (cardType.equalsIgnoreCase("My UK Bank Account")) {
			
			countrySel="GB";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account")) {
			countrySel="EU";
		}
		else {
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",new String[]{"country_code"}, "card_name = ? ", new String[]{cardType}, null, null, null);
			countrySel = coun_data_list.get(0)[0];
			
		}
		
		return countrySel;
	}

}
