/*
 * Builds the XML request payloads for sending money to a mobile number and passes the entered
 * values to a confirmation dialog. isExchangeNeeded chooses between a direct transfer and an
 * exchange-rate request by comparing a dialing code derived from the card type with the
 * destination country's code, while prepareVerificationRequest builds a separate payload for the
 * destination number. Each builder derives a message token, account code and check digit, stores
 * token and account type on the app's requestHash and writes the result into the app-wide payLoad
 * field. Exceptions while building are printed and the method returns before confirmation, leaving
 * payLoad as it was.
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

public class SendMoneyToAnyMobileHelper {
	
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
	String cardType;
	/**
	 * Encoded with the registered mobile number into the check digit for the exchange and transfer
	 * requests; verification uses the fixed value 0 instead.
	 */
	String pin;

	Country country;
	
	private boolean sendMoniAnyMobileVerify = false;
	/**
	 * isExchangeNeeded sets this flag on the helper held by the app object, not through the this
	 * reference.
	 */
	private boolean sendMoniAnyMobileExchage = false;
	
	public SendMoneyToAnyMobileHelper(){
		
	}
	
	public SendMoneyToAnyMobileHelper(String selected_country,
			String mobile_number, String first_name, String last_name,
			String amount, String address, String city_town,
			String state_region_county, String zip_postal_code,
			String description, String cardType, String pin) {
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
		this.pin = pin;
	}


	public boolean isSendMoniAnyMobileVerify() {
		return sendMoniAnyMobileVerify;
	}


	public void setSendMoniAnyMobileVerify(boolean sendMoniAnyMobileVerify) {
		this.sendMoniAnyMobileVerify = sendMoniAnyMobileVerify;
	}


	public boolean isSendMoniAnyMobileExchage() {
		return sendMoniAnyMobileExchage;
	}


	public void setSendMoniAnyMobileExchage(boolean sendMoniAnyMobileExchage) {
		this.sendMoniAnyMobileExchage = sendMoniAnyMobileExchage;
	}

	

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void prepareVerificationRequest(Country country, String mesage_code){
		
		try {
			this.country = country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mesage_code);
			RalneViaApp.getMyapp().msgToken.token = token;
			String acc_type =  RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			
			AccessEncoder encoder = new AccessEncoder();
			// The literal 0 replaces the PIN here, so this check digit does not depend on the pin
			// field.
			String enc_data = encoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
			Encryptor encryptorInitObj = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			
			String checkDigit = encryptorInitObj.encrypt(enc_data);
			
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(acc_type);
		
			// The cardno value is the mobile number internationalized with the destination
			// country's numeric code, then escaped.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, getSelectedCard(cardType))
				      + "<country>"
				      + country.getCountryTxtCode()
				      + "</country>"
				       +"<cardno>"+xmlText(country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mobile_number))+"</cardno>"
				      + "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				      +"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		
		}
		String key[] ={"Country","Mobile no"};
		String value[] ={selected_country,mobile_number};
		// The dialog context comes from the app's send_moni_any_mobile object, since this method
		// takes no Context.
		ConfirmationHelper cnf = new ConfirmationHelper(RalneViaApp.getMyapp().send_moni_any_mobile.getContext());
		cnf.ConfirmEntries(key, value);

		
	}
	
	
	public void prepareExchangeRequest(Country country, String mesage_code, Context context){
		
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
			
			
			// Uses the card-based header, which also receives the filtered country code, and
			// repeats that code as basecountry; getfilteredCountryCode runs twice, so for card
			// types outside its lists the card table is queried twice. The payload ends with
			// txntype T followed by cardtype.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(token, checkDigit, getSelectedCard(cardType), getfilteredCountryCode(count_txt_code, cardType))
				      + "<acctype>"
				      + acc_type
				      + "</acctype>"
				      + "<country>"
				      + country.getCountryTxtCode()
				      + "</country>"
				      + "<basecountry>"
				      + getfilteredCountryCode(count_txt_code, cardType)
				      + "</basecountry>"
				      + "<amount>"
				      + xmlText(amount)
				      + "</amount>" + "<txntype>T</txntype><cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype></request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		
		}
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
		
			// The transfer payload carries the recipient's escaped name and address fields; cardno
			// is built as in the verification request.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, getSelectedCard(cardType))
				      + "<acctype>" + acc_type + "</acctype>"
				      + "<country>" + country.getCountryTxtCode() + "</country>"
				      + "<amount>" + xmlText(amount) + "</amount>"
				      + "<cardno>" + xmlText(country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mobile_number)) + "</cardno>"
				      + "<firstname>" + xmlText(first_name) + "</firstname>"
				      + "<lastname>" + xmlText(last_name) + "</lastname>"
				      + "<address>" + xmlText(address) + "</address>"
				      + "<city>" + xmlText(city_town) + "</city>"
				      
				      + "<state>" + xmlText(state_region_county) + "</state>"
				      + "<street>" + xmlText(city_town) + "</street>"
				      
				      + "<postcode>" + xmlText(zip_postal_code) + "</postcode>"
				      + "<description>" + xmlText(description) + "</description>"
				      +"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				      +"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// For these nine card types the webconnect object is prepared for a card checkout after
		// the payload is built; the list matches the types getSelectedCard maps to International,
		// apart from Visa/Master Card.
		if(cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") ||
				cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") ||
				cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") ||
				cardType.equalsIgnoreCase("My UK Bank Account") ||
				cardType.equalsIgnoreCase("My EURO Bank Account") ||
				cardType.equalsIgnoreCase("Others")){
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			DBHelper dbh = new DBHelper(context);
	    	// This lookup sits outside the try block, so a Register table with no rows throws out
	    	// of the method instead of being caught; only the first row's Emailid column is used.
	    	List<String[]> regiDetList = dbh.select("Register",
					new String[] { "Emailid", "OTP"}, null, null,
					null, null, null);
			RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
			RalneViaApp.getMyapp().webconnect.setAmount(amount);
			
			RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
			RalneViaApp.getMyapp().webconnect.setEmail(regiDetList.get(0)[0]);
			// Currency comes from the destination country passed in, while the amount is the
			// amount field string as entered.
			RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
			RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
			RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}
		
		String key[] ={"Country","Amount",
					   "Mobile no.","First name",
					   "Last name","Address",
					   "City/Town","State/region/country",
					   "Zip/postal code","Description"};
		// Ten labels pair by position with these ten values; the order of the two arrays must
		// match.
		String value[] ={selected_country,amount,mobile_number, first_name, last_name, address, city_town, state_region_county, zip_postal_code, description};
		ConfirmationHelper cnf = new ConfirmationHelper(context);
		cnf.ConfirmEntries(key, value);
		
		// Sharing is switched on after confirmation is requested.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
		
	}
	
	
	
	/**
	 * Visa/Master Card and the nine card types listed in preparetransferRequest, compared ignoring
	 * case, map to International; every other value is returned as given, and null throws
	 * NullPointerException.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected="";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected =  "International";
		}else if(card_Type.equalsIgnoreCase("VISA")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("MasterCard")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("Genesis")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("American Express")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("Verve")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("Sofort")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("My UK Bank Account")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("My EURO Bank Account")){
			cardSelected = "International";
		}else if(card_Type.equalsIgnoreCase("Others")){
			cardSelected = "International";
		}else{
			cardSelected = card_Type;
		}
		return cardSelected;
		
	}
	
	/**
	 * Returns the given country text code for the generic card types, the fixed codes GB and EU
	 * for the two bank-account types, and otherwise the country_code of the first card row named
	 * cardType. For example, My UK Bank Account yields GB with no database access, while a name
	 * with no card row throws at get(0).
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel="";
		if(cardType.equalsIgnoreCase("Visa/Master Card") ||
				cardType.equalsIgnoreCase("PocketMoni") ||
				cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") ||
				cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") ||
				cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") ||
				cardType.equalsIgnoreCase("Others")){
			countrySel = countryCode;
		}else if(cardType.equalsIgnoreCase("My UK Bank Account")){
			countrySel = "GB";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			countrySel = "EU";
		}else{
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card", new String[] {
					"country_code" }, "card_name = ? ", new String[] {cardType}, null, null, null);
			countrySel = coun_data_list.get(0)[0];
			
		}
		return countrySel;

		
	}
	
	
	
	/**
	 * Same escaping as in the receive helper: markup characters become entities, and null stays
	 * null, which concatenation writes as null.
	 */
	private static String xmlText(String value){
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * cardType must be set before this call; a null cardType throws here, outside any try block.
	 */
	public void isExchangeNeeded(Country country, Context context){
		
		// Bank-account card types use a fixed dialing code instead of the selected country's
		String sel_country_num_code="";
		if(cardType.equalsIgnoreCase("My UK Bank Account")){
			sel_country_num_code = "44";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			sel_country_num_code = "39";
		}else{
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		
		// Equal codes lead straight to the transfer request: for example, My UK Bank Account gives
		// 44, so a destination whose code is 44 uses TRANSFER_MONEY, while the same card to a
		// destination coded 234 uses EXCHANGE_RATE.
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())){
			String message_code = "TRANSFER_MONEY";
			preparetransferRequest(country, message_code, context);
		}
		
		else {
			String message_code = "EXCHANGE_RATE";
			// The flag is set before the request is built, so it stays set even when building then
			// fails.
			RalneViaApp.getMyapp().send_money_to_any_mobile_helper.setSendMoniAnyMobileExchage(true);
			prepareExchangeRequest(country, message_code,context);
		}
	}

}
