/*
 * Holds the details of a send-money-to-card request and turns them into one of three XML request
 * payloads, stored on the application object from RalneViaApp.getMyapp(). isExchangeNeeded
 * compares the sending and destination country codes: a match leads to a full transfer request,
 * and a mismatch leads to an exchange-rate request. Each prepare method fetches a message token
 * and builds a check digit by encrypting an ESA code with otp24Digit. It then writes shared state
 * (msgToken.token, requestHash, payLoad) and finally opens a ConfirmationHelper dialog. If
 * building fails, the method returns before any confirmation is shown.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class SendMoneyToCardHelper {
	
	/**
	 * Set only by the twelve-argument constructor, plus setCardType for cardType; the no-argument
	 * constructor leaves every field null. A null cardType makes getSelectedCard throw. Inside the
	 * prepare methods that is caught, but in isExchangeNeeded it is not.
	 */
	String  selected_country,card_number,first_name,last_name,amount,address,city_town,state_region_county,
	zip_postal_code,description,cardType,pin;
	
	public boolean isSendMoniCardVerify() {
		return sendMoniCardVerify;
	}

	public void setSendMoniCardVerify(boolean sendMoniCardVerify) {
		this.sendMoniCardVerify = sendMoniCardVerify;
	}

	public boolean isSendMoniCardExchage() {
		return sendMoniCardExchage;
	}

	public void setSendMoniCardExchage(boolean sendMoniCardExchage) {
		this.sendMoniCardExchage = sendMoniCardExchage;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * Replaced on every prepare call; it later supplies the country text code, the numeric code
	 * for phone formatting and the currency code.
	 */
	Country country;
	
	/**
	 * Both flags start false. Nothing here resets them, so a true value lasts until a setter
	 * clears it.
	 */
	private boolean sendMoniCardVerify = false;
	private boolean sendMoniCardExchage = false;


	public SendMoneyToCardHelper() {
	}

	public SendMoneyToCardHelper(String selected_country, String card_number, String first_name, String last_name,
			String amount, String address, String city_town, String state_region_county, String zip_postal_code,
			String description, String cardType,String pin) {
		super();
		this.selected_country = selected_country;
		this.card_number = card_number;
		this.first_name = first_name;
		this.last_name = last_name;
		this.amount = amount;
		this.address = address;
		this.city_town = city_town;
		this.state_region_county = state_region_county;
		this.zip_postal_code = zip_postal_code;
		this.description = description;
		this.cardType=cardType;
		this.pin=pin;
	}
	
	/**
	 * Compares card names case-insensitively and returns "International" for each listed
	 * international card or bank-account type. Any other name comes back unchanged, so
	 * "PocketMoni" stays "PocketMoni" while "visa" becomes "International". A null argument throws
	 * NullPointerException.
	 */
	public String getSelectedCard(String card_Type) {
		String cardSelected="";
		if(card_Type.equalsIgnoreCase("Visa/Master Card"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("VISA"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("MasterCard"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("Genesis"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("American Express"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("Verve"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("Sofort"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("My UK Bank Account"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("My EURO Bank Account"))
		{
			cardSelected="International";
		}
		else if(card_Type.equalsIgnoreCase("Others"))
		{
			cardSelected="International";
		}
		else
		{
			cardSelected=card_Type;
		}
		return cardSelected;
	}
	
	/**
	 * Chooses the base country for a card type. The listed international types and PocketMoni pass
	 * countryCode through unchanged. The UK and EURO account types are fixed to "GB" and "EU". Any
	 * other name is looked up in the card table, and an empty result makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public String getfilteredCountryCode(String countryCode,String cardType) {
		String countrySel="";
		
		
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni") ||cardType.equalsIgnoreCase("VISA") 
		|| cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis") 
		|| cardType.equalsIgnoreCase("American Express") || cardType.equalsIgnoreCase("Verve") 
		|| cardType.equalsIgnoreCase("Sofort") 
		|| cardType.equalsIgnoreCase("Others"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			countrySel="GB";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			countrySel="EU";
		}
		else
		{
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			// Looks up the country_code column of the card row whose card_name equals the card
			// type; only the first matching row is used.
			List<String[]> coun_data_list = dbh.select("card",  new String[] { "country_code"}, "card_name = ? ",
					(new String[] { cardType }), null, null, null);
			
			countrySel=coun_data_list.get(0)[0];
		}
		return countrySel;
	}
	
	/**
	 * Builds the profile-lookup payload. Unlike the other two requests, the ESA code is built from
	 * the fixed PIN "0" rather than the pin field. Here card_number is treated as a mobile number.
	 */
	public void prepareVerificationRequest(Country country,String tokenName){
		
		// Declared outside the try so the confirmation call below can still pass the formatted
		// number.
		String mob = null;
		try
		{
		this.country = country;
		// The token is both returned and stored on msgToken so later steps can read it from the
		// shared object.
		String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
		RalneViaApp.getMyapp().msgToken.token = token;
		String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
		AccessEncoder emapEncode = new AccessEncoder();
		String esaCode = emapEncode.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
		Encryptor enc = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
		// The check digit is the ESA code encrypted with otp24Digit. The prefix builder receives
		// it alongside the token.
		String checkDigit = enc.encrypt(esaCode);

		RalneViaApp.getMyapp().requestHash.setToken(token);
		RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
		RalneViaApp.getMyapp().requestHash.setCardno(card_number);
		
		 // Formats card_number as an international phone number using the destination country's
		 // numeric code. The same value is escaped into the mobileno element and shown in the
		 // confirmation.
		 mob = this.country.getInterNationalizedPhoneNumber(this.country
				.getCountryNumCode(), card_number);
		RalneViaApp.getMyapp().payLoad = RalneViaApp
				.getMyapp()
				.getXMLStartCommonPartInRequestGetProfileThrMobNo(
						token,
						checkDigit,
						getSelectedCard(cardType),
						mob,
						country.getCountryTxtCode())+"<mobileno>"+xmlText(mob)+"</mobileno>"
				+ "</request></mobilegate>";
		}catch (Exception e) {
			// Because payLoad is assigned last, a failure after the token or requestHash setters
			// leaves those updated while payLoad keeps its earlier value.
			e.printStackTrace();
			return;
		}

		String Data_selected[] = new String[] { "Country", "Card no" };
		String[] selectedValue = new String[] { selected_country, card_number };
		// This dialog uses the context of the app's send_moni_card screen, whereas the other two
		// requests use the caller's context.
		ConfirmationHelper confirmation_helper = new ConfirmationHelper(
				RalneViaApp.getMyapp().send_moni_card.getContext());

		confirmation_helper.ConfirmEntries(Data_selected, selectedValue,
				mob);

	}
	
	/**
	 * Builds the exchange-rate payload. It uses the pin field in the ESA code and does not set
	 * requestHash's card number. The base country comes from the app-wide selectedCountryNumCode,
	 * not from the country argument.
	 */
	public void prepareExchangeRequest(Country country,String tokenName, Context context){
		
		try
		{
		this.country = country;
		String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
		RalneViaApp.getMyapp().msgToken.token = token;
		String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
		AccessEncoder emapEncode = new AccessEncoder();
		String esaCode = emapEncode.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
		Encryptor enc = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
		String checkDigit = enc.encrypt(esaCode);

		RalneViaApp.getMyapp().requestHash.setToken(token);
		RalneViaApp.getMyapp().requestHash.setAccountType(accountType);

		
    	DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		// Converts the app's selected numeric country code into its text code; only the first row
		// is read.
		List<String[]> data = dbh.select("country",  new String[] { "country_code_text"}, "country_code_number = ? ",
				(new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }), null, null, null);

		// An empty lookup result throws here. The exception is caught below, and nothing is
		// confirmed or sent.
		String count_txt_code=data.get(0)[0];
			
		// getfilteredCountryCode runs twice with the same arguments, once for the prefix and once
		// for basecountry. For a "My UK Bank Account" card both give "GB", whatever the lookup
		// returned, while country carries the destination's text code.
		RalneViaApp.getMyapp().payLoad = RalneViaApp
				.getMyapp()
				.getXMLStartCommonPartInCardBasedRequest(
						token,
						checkDigit,
						getSelectedCard(cardType),
						getfilteredCountryCode(count_txt_code,cardType))+"<acctype>"+accountType+"</acctype>"
				       +"<country>"+ country.getCountryTxtCode()+"</country>"
			        +"<basecountry>"+getfilteredCountryCode(count_txt_code,cardType)+"</basecountry>"
			        +"<amount>"+xmlText(amount)+"</amount>"
			        +"<txntype>"+"T"+"</txntype>"
		        	+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
		        	+ "</request></mobilegate>";
		}catch (Exception e) {
			e.printStackTrace();
			return;
		}

		String Data_selected[] = new String[] { "Country", "Amount" };
		String[] selectedValue = new String[] { selected_country, amount };
		ConfirmationHelper confirmation_helper = new ConfirmationHelper(context);

		confirmation_helper.ConfirmEntries(Data_selected, selectedValue);
		
	}
	
	/**
	 * Builds the full transfer payload with recipient details, each escaped with xmlText.
	 * city_town fills both the city and street elements.
	 */
	public void preparetransferRequest(Country country,String tokenName,Context context){
		
		try
		{
		this.country = country;
		String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
		RalneViaApp.getMyapp().msgToken.token = token;
		String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
		AccessEncoder emapEncode = new AccessEncoder();
		String esaCode = emapEncode.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
		Encryptor enc = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
		String checkDigit = enc.encrypt(esaCode);

		RalneViaApp.getMyapp().requestHash.setToken(token);
		RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
		RalneViaApp.getMyapp().requestHash.setCardno(card_number);
		
    	DBHelper dbh = new DBHelper(RalneViaApp.getContext());
		List<String[]> data = dbh.select("country",  new String[] { "country_code_text"}, "country_code_number = ? ",
				(new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }), null, null, null);

		// An empty country lookup throws here as well, which ends the method before any
		// confirmation or payment setup.
		String count_txt_code=data.get(0)[0];
			
		RalneViaApp.getMyapp().payLoad = RalneViaApp
				.getMyapp()
				.getXMLStartCommonPartInRequest(
						token,
						checkDigit,
						getSelectedCard(cardType))+"<acctype>"+accountType+"</acctype>"
				       +"<country>"+ country.getCountryTxtCode()+"</country>"
			           +"<amount>"+xmlText(amount)+"</amount>"
			        	+"<cardno>"+xmlText(card_number)+"</cardno>"
			        	+"<firstname>"+xmlText(first_name)+"</firstname>"
			        	+"<lastname>"+xmlText(last_name)+"</lastname>"
			        	+"<address>"+xmlText(address)+"</address>"
			        	+"<city>"+xmlText(city_town)+"</city>"
			        	+"<state>"+xmlText(state_region_county)+"</state>"
			        	+"<street>"+xmlText(city_town)+"</street>"
			        	+"<postcode>"+xmlText(zip_postal_code)+"</postcode>"
			        	+"<description>"+xmlText(description)+"</description>"
		        	+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
		        	+ "</request></mobilegate>";
		}catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// These card types also configure the webconnect payment object. "Visa/Master Card" and
		// PocketMoni are not in this list, so they skip that setup.
		if (cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis")
				|| cardType.equalsIgnoreCase("American Express") || cardType.equalsIgnoreCase("Verve")
				|| cardType.equalsIgnoreCase("Sofort")
				|| cardType.equalsIgnoreCase("My UK Bank Account") || cardType.equalsIgnoreCase("My EURO Bank Account")
				|| cardType.equalsIgnoreCase("Others"))
			
		{
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			DBHelper dbhelper = new DBHelper(context);
			// Only the first Register row is used, for its Emailid. An empty table throws at
			// registerData.get(0), outside the try, so the exception reaches the caller.
			List<String[]> registerData = dbhelper.select("Register", new String[] { "Emailid", "OTP" }, null, null,
							null, null, null);
			
		RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
        // The raw, unescaped amount string is passed on, and the currency code comes from the
        // destination country.
        RalneViaApp.getMyapp().webconnect.setAmount(this.amount);
        
        RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
        RalneViaApp.getMyapp().webconnect.setEmail(registerData.get(0)[0]);
        RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
        RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
        RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}

		// Labels pair with values by index, so both arrays must keep the same length and order.
		// card_number is shown under "Mobile no.".
		String Data_selected[] = new String[] { "Country", "Amount", "Mobile no.",
				"First name", "Last name", "Address", "City/Town",
				"State/region/country", "Zip/postal code", "Description" };
		String[] selectedValue = new String[] { selected_country, amount,
				card_number, first_name, last_name, address, city_town,
				state_region_county, zip_postal_code, description };
		ConfirmationHelper confirmation_helper = new ConfirmationHelper(context);

		confirmation_helper.ConfirmEntries(Data_selected, selectedValue);
		// Sharing is enabled right after the dialog is requested. Unlike the payload steps, this
		// runs whatever the confirmation outcome.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);

	}
	
	/**
	 * Escapes the five XML special characters so user-entered text cannot break the hand-built
	 * request XML. Returns null for null input, which then concatenates as the text "null". For
	 * example, "A&B <x>" becomes "A&amp;B &lt;x&gt;".
	 */
	private static String xmlText(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Picks the sending country's numeric code: "44" for the UK account type, "39" for the EURO
	 * account type, or otherwise the app's selectedCountryNumCode. A case-insensitive match with
	 * the destination's numeric code sends a TRANSFER_MONEY request, and anything else sends an
	 * EXCHANGE_RATE request. For example, a UK-account card going to a country coded "44" is a
	 * direct transfer, while one going to a country coded "39" needs an exchange.
	 */
	public void isExchangeNeeded(Country country,Context context){
		 String sel_country_num_code="";
		if (cardType.equalsIgnoreCase("My UK Bank Account")) {
			sel_country_num_code = "44";
		} else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
			sel_country_num_code = "39";
		} else {
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())){
			String	tokenName = "TRANSFER_MONEY";
			preparetransferRequest(country, tokenName,context);
		}
		else
		{
			String	tokenName = "EXCHANGE_RATE";
			// The exchange flag is set on the app's send_moni_card_helper, which may be a
			// different instance from this one.
			RalneViaApp.getMyapp().send_moni_card_helper.setSendMoniCardExchage(true);
			prepareExchangeRequest(country, tokenName,context);
		}
	}

}
