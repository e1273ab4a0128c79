/*
 * Handles funding a card or bank account from the wallet balance. isExchangeNeeded compares the
 * target country with the given country. When they match, preparetransferRequest builds a
 * web-payment address from the registered country, currency and amount, closes the current
 * activity and opens the address in a viewer. Otherwise it marks the shared helper as an exchange
 * flow, builds an exchange-rate request into the shared payLoad and shows a confirmation of card
 * and amount. amount and cardType must be set first, and several lookups need a matching database
 * row.
 */
package com.ralnevia.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.model.WebConnectModel;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class FundPocketMoniToCardHelper {
	
	/**
	 * Set to true by isExchangeNeeded on the application's shared instance, which need not be this
	 * object.
	 */
	private boolean fundCardExchage = false;
	String amount;
	String cardType;
	/**
	 * Holds the last web address built by preparetransferRequest.
	 */
	String url="";
	
	public boolean isFundCardExchage() {
		return fundCardExchage;
	}

	public void setFundCardExchage(boolean fundCardExchage) {
		this.fundCardExchage = fundCardExchage;
	}

	public FundPocketMoniToCardHelper() {
		super();
	}

	public FundPocketMoniToCardHelper(String amount, String cardType) {
		super();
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

	/**
	 * After building the payload this shows the confirmation screen with card and amount; if
	 * building threw, it shows nothing.
	 */
	public void prepareExchangeRequest(String mType, Context context) {
		try {
			String msgToken = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mType );
			RalneViaApp.getMyapp().msgToken.token = msgToken;
			String acctype = RalneViaApp.getMyapp().account.getAccountCode("Current Account");		
			//----------- Generate esa code-----------
			
			AccessEncoder enc = new AccessEncoder();
			// A fixed 0 takes the place of a PIN in the access code for this request.
			String esaCode = enc.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
			
			//------------Generate encryption code------------
			String encCode = new Encryptor(RalneViaApp.getMyapp().otp24Digit).encrypt(esaCode);
			
							
			// Set required hash request data from server
			RalneViaApp.getMyapp().requestHash.setToken(msgToken);
			RalneViaApp.getMyapp().requestHash.setAccountType(acctype);
				
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list= dbh.select("country",new String[]{"country_code_text"},"country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode},null,null,null);
			// Text country code for the session's numeric code; an empty result throws, and then
			// no confirmation is shown.
			String count_txt_code = coun_data_list.get(0)[0];
			// The country element is derived from the card type, while basecountry is always the
			// session's own code. For example, for My UK Bank Account, country is GB and
			// basecountry is the looked-up code.
			RalneViaApp.getMyapp().payLoad =  RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(msgToken, encCode, getSelectedCard(cardType),getfilteredCountryCode(count_txt_code, cardType))
				+ "<acctype>" + acctype + "</acctype>"+ "<country>" + getfilteredCountryCode(count_txt_code, cardType) + "</country>" +"<basecountry>" + count_txt_code + "</basecountry>"+"<amount>" + amount + "</amount>" + "<txntype>T</txntype>" +"<cardtype>" + RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) + "</cardtype>" + "</request>"+"</mobilegate>";			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}		
		
		String[] selectedMenu = new String[2];
		selectedMenu[0] = "Card";
		selectedMenu[1] = "Amount";
		
		String[] selectedValue = new String[2];
		selectedValue[0] = cardType;
		selectedValue[1] = amount;
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
	}
	
	public void preparetransferRequest(Context context) {
		// Reads row 0 of the Register table and uses columns 6 and 3 to look up the country. An
		// empty table throws here, and with no catch in this method the exception reaches the
		// caller.
		List<String[]> registerData = new DBHelper(context).select("Register");
		Country country = new Country();
		country = country.getSelectedCodeCountryData(registerData.get(0)[6],
				registerData.get(0)[3], context);
		String currencyCode;
		// The two bank-account types carry fixed currencies; every other type takes the registered
		// country's currency.
		if(cardType.equalsIgnoreCase("My UK Bank Account")){
			currencyCode = "GBP";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			currencyCode = "EUR";
		}else{
			currencyCode = country.getCountryCurrencyCode();
		}

		url =  "https://www.paygate.example/WebConnectPlus/loadPM.jsp?phoneno=" +
				RalneViaApp.getMyapp().intNatPhnNum +
				"&curr=" +currencyCode +
				"&amount=" + amount +
				"&cardtype=" + WebConnectModel.getCardId(cardType);
		
		// The cast needs an Activity context; the current screen is finished before the viewer
		// intent starts.
		if(!url.trim().equals("")){
			((Activity)context).finish();		
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(i);
		}
		
	}
	
	/**
	 * Generic card types keep the given code and the two bank-account types map to GB and EU. Any
	 * other name is looked up in the card table and throws if no row matches.
	 */
	public String getfilteredCountryCode(String countryCode,String cardType){
		String countrySel = "";
		if(cardType.equalsIgnoreCase("Visa/Master Card") ||  cardType.equalsIgnoreCase("PocketMoni") || cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") || cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others")){
			countrySel = countryCode;
		}else if(cardType.equalsIgnoreCase("My UK Bank Account")){
			countrySel = "GB";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			countrySel = "EU";
		}else{

			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",new String[]{"country_code"},"card_name = ? ", new String[]{cardType},null,null,null);
			countrySel = coun_data_list.get(0)[0];

		}

		return countrySel;
	}

	/**
	 * Uses the same mapping as getfilteredCountryCode without the table lookup, so an unlisted
	 * type yields an empty string.
	 */
	public String getfilteredCurrencyCode(String countryCode,String cardType){
		String countrySel = "";
		if(cardType.equalsIgnoreCase("Visa/Master Card") ||  cardType.equalsIgnoreCase("PocketMoni") || cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") || cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others")){
			countrySel = countryCode;
		}else if(cardType.equalsIgnoreCase("My UK Bank Account")){
			countrySel = "GB";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			countrySel = "EU";
		}

		return countrySel;
	}

	/**
	 * Each listed card or bank-account label, compared case-insensitively, becomes International;
	 * anything else passes through unchanged.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected = "";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected = "International";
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
		}else {
			cardSelected = card_Type;
		}
		return cardSelected;
	}



	public void isExchangeNeeded(Country country,Context ctx){
		String sel_country_num_code="";
		// The bank-account types compare fixed numeric codes, 44 and 39, with the country's code
		// instead of the session country. For example, a EURO account checked against a country
		// whose numeric code is 39 goes straight to the web payment.
		if(cardType.equalsIgnoreCase("My UK Bank Account")){
			sel_country_num_code = "44";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			sel_country_num_code = "39";
		}else{
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())){
			// Call Webconnect
			preparetransferRequest(ctx);
			
		} else {	
			//fetch exchange rate 
			String mType="EXCHANGE_RATE";
			// The flag is set on the app-wide helper, not on this object, so code reading the
			// app's instance sees the exchange flow.
			RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper.setFundCardExchage(true);
			prepareExchangeRequest(mType, ctx);
			
		}
	}
}
