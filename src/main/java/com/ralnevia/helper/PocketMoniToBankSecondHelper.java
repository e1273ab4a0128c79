/*
 * Builds the requests for moving wallet funds to a bank. isExchangeNeeded compares a country
 * number code chosen from the card type against the given country's code. On a match,
 * preparetransferRequest opens an external web page carrying phone, currency, amount and card id.
 * Otherwise prepareExchangeRequest writes an XML exchange-rate payload into RalneViaApp and opens
 * a confirmation dialog. cardType must be set through the constructor or setter before either path
 * runs, since every mapping calls equalsIgnoreCase on it.
 */
package com.ralnevia.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.model.WebConnectModel;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class PocketMoniToBankSecondHelper {
	String amount;
	String cardType;
	/**
	 * isExchangeNeeded sets this on the helper held by RalneViaApp, which need not be this
	 * instance.
	 */
	private boolean fundBankExchage=false;
	String url="";
	
	public PocketMoniToBankSecondHelper(){}
	
	public PocketMoniToBankSecondHelper(String amount, String cardType) {
	this.amount=amount;
	this.cardType=cardType;
	}

	
	
	
	
	public boolean isFundBankExchage() {
		return fundBankExchage;
	}

	public void setFundBankExchage(boolean fundBankExchage) {
		this.fundBankExchage = fundBankExchage;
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
	 * Stores an exchange-rate request in the app's payLoad and sets the app-wide token and request
	 * hash. The confirmation dialog is not shown if building the payload throws.
	 */
	public void prepareExchangeRequest(String tokenName, Context context) {
		try {
			// The same token goes into the app's message token, the request hash and the XML
			// header, so all three must stay in step.
			String msgTokenCode = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			
			String token = msgTokenCode;
			RalneViaApp.getMyapp().msgToken.token=token;
			
			String accountCode;
			accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			
			//Encryption
			String mobileNumWithCountryCode=RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode();
			String model = "0";
			// The ESA code comes from the registered phone number and a fixed model of "0". It is
			// then encrypted with the app's otp24Digit value to give the check digit.
			String esaCode = new AccessEncoder().getESACode(mobileNumWithCountryCode, model);
			
			Encryptor encryptor=new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(esaCode);
			
			//request hash
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
			
			//Look up the country text code for the selected country number code
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("country", new String[]{"country_code_text"}, "country_code_number = ? ", new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
			// Only the first matching row is used. With no row, get(0) throws, the catch returns
			// early, and payLoad keeps its previous content.
			String count_txt_code= coun_data_list.get(0)[0];
			
			// getfilteredCountryCode is called twice, for the header and for the country tag. For
			// unlisted card types each call repeats the card-table query.
			RalneViaApp.getMyapp().payLoad=RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(token,checkDigit,getSelectedCard(cardType), getfilteredCountryCode(count_txt_code,cardType))
				+"<acctype>"+accountCode+"</acctype>"
				+"<country>"+ getfilteredCountryCode(count_txt_code,cardType)+"</country>"
				+"<basecountry>"+ count_txt_code +"</basecountry>"
				+"<amount>"+ xmlText(amount)+"</amount>"
				+"<txntype>"+ "T" +"</txntype>"
				+"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
				+"</request></mobilegate>";
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Labels and values are paired by index, so both arrays must keep the same length and
		// order.
		String selectedMenu[]={"Card","Amount"};
		String selectedValue[]={cardType,amount};
		ConfirmationHelper conf_cash_to_pm=new ConfirmationHelper(context);
		conf_cash_to_pm.ConfirmEntries(selectedMenu, selectedValue);
	}

	public void preparetransferRequest(Context context) {
		// Reads row 0 of Register and passes columns 6 and 3 to the country lookup. An empty table
		// throws here, and this method has no catch.
		List<String[]> registerData = new DBHelper(context).select("Register");
		
		Country country = new Country();
		country = country.getSelectedCodeCountryData(registerData.get(0)[6], registerData.get(0)[3], context);
		String currencyCode="";
		// For example, "My EURO Bank Account" gives EUR whatever the registered country is. Card
		// types other than UK and EURO use the registered country's currency.
		if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			currencyCode = "GBP";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			currencyCode = "EUR";
		}
		else
		{
			currencyCode = country.getCountryCurrencyCode();
		}
		
		// The card type is sent as its WebConnectModel id, not its display name.
		url= "https://www.mobile-payments.example/WebConnectPlus/loadPM.jsp?phoneno="+ RalneViaApp.getMyapp().intNatPhnNum +"&curr="+ currencyCode +"&amount="+ amount +"&cardtype="+ WebConnectModel.getCardId(cardType);
		if(!url.trim().equals(""))
		{
			 ((Activity) context).finish();
			 Intent externalIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			 context.startActivity(externalIntent);
		}
	}
	
	
	/**
	 * Listed card types keep countryCode, while UK and EURO accounts give "GB" and "EU". Any other
	 * name is read from the card table, and get(0) throws if that name has no row.
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel = "";
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni") || cardType.equalsIgnoreCase("VISA") ||
				cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") ||
				cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others")){
			countrySel = countryCode;
		}
		else if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			countrySel ="GB";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			countrySel ="EU";
		}
		else {
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			
			List<String[]> coun_data_list = dbh.select("card", new String[]{"country_code"}, "card_name = ? ", new String[]{cardType}, null, null, null);
			 countrySel=coun_data_list.get(0)[0];
		}
		
		return countrySel;
	}
	
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Same mapping as getfilteredCountryCode but without the table fallback, so an unlisted card
	 * type returns "".
	 */
	public String getfilteredCurrencyCode(String countryCode, String cardType){
		String countrySel="";
		if(cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni") || cardType.equalsIgnoreCase("VISA") ||
				cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") ||
				cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others")){
			countrySel = countryCode;
		}else if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			countrySel ="GB";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			countrySel ="EU";
		}
		return countrySel;
	}
	
	/**
	 * For example, "Sofort" becomes "International", while "PocketMoni" is absent from this list
	 * and passes through unchanged.
	 */
	public String getSelectedCard(String card_Type){
		String cardSelected = "";
		if(card_Type.equalsIgnoreCase("Visa/Master Card")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("VISA")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("MasterCard")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("Genesis")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("American Express")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("Verve")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("Sofort")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("My UK Bank Account")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("My EURO Bank Account")){
			cardSelected="International";
		}else if(card_Type.equalsIgnoreCase("Others")){
			cardSelected="International";
		}else{
			cardSelected=card_Type;
		}
		return cardSelected;
	}
	
	/**
	 * For example, with "My EURO Bank Account" the code compared is "39". If
	 * country.getCountryNumCode() is also "39", the web transfer opens; otherwise the exchange
	 * request is built. Other card types compare the app's selectedCountryNumCode, which must be
	 * non-null.
	 */
	public void isExchangeNeeded(Country country, Context context){
		String sel_country_num_code;
		if(cardType.equalsIgnoreCase("My UK Bank Account")){
			sel_country_num_code = "44";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			sel_country_num_code = "39";
		}else	{
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())){
			preparetransferRequest(context);
		}else{
			String tokenName = "EXCHANGE_RATE";
			RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper.setFundBankExchage(true);
			prepareExchangeRequest(tokenName, context);
		}
	}
}
