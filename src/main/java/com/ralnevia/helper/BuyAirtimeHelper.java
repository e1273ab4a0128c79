/*
 * Holds the user's airtime top-up choices and turns them into an XML request payload stored on the
 * shared RalneViaApp instance. isExchangeNeeded is the entry point. It compares the source
 * country's numeric code with the destination country. If they match, it builds a direct top-up
 * through preparetransferRequest with the PINLESS_TOPUP token. If not, it builds an exchange-rate
 * request through prepareExchangeRequest with the EXCHANGE_RATE token. Both builders write the
 * message token, account type and payload into app-wide state, then pass a label/value summary to
 * ConfirmationHelper; getSelectedCard and getfilteredCountryCode map card type names to the values
 * placed in the payload.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.model.RechargeType;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class BuyAirtimeHelper {
	
	String selected_country;
	String selected_network;
	String selected_topup;
	String rechargeType;
	String mob_no;
	String quantity;
	String cardType;
	String pin;
	Country country;
	/**
	 * isExchangeNeeded sets this flag on the app-wide buy_airtime_helper instance, which need not
	 * be this object, when the source and destination countries differ.
	 */
	private boolean BuyAirtimeExchage=false;
	
	public BuyAirtimeHelper(){}
	
	/**
	 * Values are stored as given with no checks; cardType must be non-null before isExchangeNeeded
	 * or either prepare method runs, because they call equalsIgnoreCase on it.
	 */
	public BuyAirtimeHelper(String selected_country,String selected_network,String selected_topup,String rechargeType,String mob_no,String quantity,String cardType,String pin){
		this.selected_country=selected_country;
		this.selected_network=selected_network;
		this.selected_topup=selected_topup;
		this.rechargeType=rechargeType;
		this.mob_no=mob_no;
		this.quantity=quantity;
		this.cardType=cardType;
		this.pin=pin;
	}

	
	public String getSelected_country()
	{
		return(selected_country);
	}
	
	public void setSelected_country(String selected_country)
	{
		this.selected_country=selected_country;
	}
	
	public String getSelected_network()
	{
		return(selected_network);
	}
	
	public void setSelected_network(String selected_network)
	{
		this.selected_network=selected_network;
	}
	
	public String getSelected_topup()
	{
		return(selected_topup);
	}
	
	public void setSelected_topup(String selected_topup)
	{
		this.selected_topup=selected_topup;
	}
	
	public String getRechargeType()
	{
		return(rechargeType);
	}
	
	public void setRechargeType(String rechargeType)
	{
		this.rechargeType=rechargeType;
	}
	
	public String getMob_no()
	{
		return(mob_no);
	}
	
	public void setMob_no(String mob_no)
	{
		this.mob_no=mob_no;
	}
	
	public String getQuantity()
	{
		return(quantity);
	}
	
	public void setQuantity(String quantity)
	{
		this.quantity=quantity;
	}
	
	public String getCardType()
	{
		return(cardType);
	}
	
	public void setCardType(String cardType)
	{
		this.cardType=cardType;
	}

	public String getPin()
	{
		return(pin);
	}

	public void setPin(String pin)
	{
		this.pin=pin;
	}

	public boolean isBuyAirtimeExchage() {
		return BuyAirtimeExchage;
	}

	public void setBuyAirtimeExchage(boolean buyAirtimeExchage) {
		BuyAirtimeExchage = buyAirtimeExchage;
	}

	/**
	 * Uses the instance's pin, cardType and selected_topup, so the constructor or setters must
	 * have filled them first.
	 */
	public void prepareExchangeRequest(Country country,String tokenName,Context context){
		try {
			// get the country
			this.country=country;

			// get the message token
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			// The token is kept on msgToken and below on requestHash as well as inside the
			// payload, so later code reading either shared object sees the token of this request.
			RalneViaApp.getMyapp().msgToken.token = token;

			// get the account type
			String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			// encode the PIN.
			AccessEncoder ac = new AccessEncoder();
			// The PIN is combined with the registered mobile number by AccessEncoder, and the
			// result goes through an Encryptor built from otp24Digit to give the check digit
			// placed in the request header.
			String esaCode = ac.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor ey = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = ey.encrypt(esaCode);
			

			// set msg token and account type in request hash.
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> country_data_list = dbh.select("country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] {
							RalneViaApp.getMyapp().selectedCountryNumCode 
							}, null, null, null);
			// Maps the numeric code the user picked to its text code; if no row matches, get(0)
			// throws and the catch returns. The payload then carries only amount, card type and
			// countries, with basecountry set to the destination country and txntype fixed at P.
			String count_txt_code = country_data_list.get(0)[0];

			// frame the payload.
			RalneViaApp.getMyapp().payLoad = RalneViaApp
					.getMyapp().getXMLStartCommonPartInCardBasedRequest(token,
							checkDigit,getSelectedCard(cardType),getfilteredCountryCode(count_txt_code,cardType)) 
							+"<acctype>" + accountCode + "</acctype>"
							+ "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
							+ "<country>"+ getfilteredCountryCode(count_txt_code, cardType) +"</country>"
							+ "<basecountry>" +country.getCountryTxtCode()+ "</basecountry>"
							+ "<amount>"+ selected_topup +"</amount>"
							+ "<txntype>"+"P"+"</txntype>"
							+ "</request>" 
							+ "</mobilegate>";

		} catch (Exception ex) {

			// Because payLoad is assigned only at the end of the try block, a failure leaves it
			// holding its earlier value, and the return skips the confirmation step.
			ex.printStackTrace();
			return;
		}
		// Only country and amount are confirmed, as the exchange request carries no network or
		// mobile number.
		String selectedMenu[]=new String[]{"Country","Amount"};
		String selectedValue[]=new String[]{selected_country,selected_topup};
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu,selectedValue);

	}
	
	public void preparetransferRequest(Country country,String tokenName,Context context){
		try {
			// get the country
			this.country=country;				
			
			// get the message token
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;

			// get the account type
			String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			// encode the PIN.
			AccessEncoder ac = new AccessEncoder();
			String esaCode = ac.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor ey = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = ey.encrypt(esaCode);

			// set msg token and account type in request hash.
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
			
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> country_data_list = dbh.select("country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] {
							RalneViaApp.getMyapp().selectedCountryNumCode 
							}, null, null, null);
			// Unlike the exchange request, this payload adds network, the internationalized mobile
			// number and the recharge type alias, and its header takes no country code.
			String count_txt_code = country_data_list.get(0)[0];

			// frame the payload.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,getSelectedCard(cardType)) 
							+"<acctype>" + accountCode + "</acctype>"
							+ "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
							+ "<country>"+country.getCountryTxtCode()+"</country>"
							+ "<network>"+selected_network+"</network>"
							+ "<amount>"+ selected_topup +"</amount>"
							+ "<mobileno>"+country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mob_no)+"</mobileno>"
							+ "<rechargetype>"+new RechargeType(context).getRechargeTypeValueAlias(getRechargeType(), context)+"</rechargetype>"
							+ "</request>" 
							+ "</mobilegate>";

		} catch (Exception ex) {

			ex.printStackTrace();
			return;
		}
		
		
		// These are the names getSelectedCard maps to "International", except "Visa/Master Card";
		// for them the webconnect object is also filled with the payment details for a card
		// payment.
		if(cardType.equalsIgnoreCase("VISA")||cardType.equalsIgnoreCase("MasterCard") 
				||cardType.equalsIgnoreCase("Genesis")||cardType.equalsIgnoreCase("American Express")||cardType.equalsIgnoreCase("Verve") 
				||cardType.equalsIgnoreCase("Sofort")||cardType.equalsIgnoreCase("My UK Bank Account")||cardType.equalsIgnoreCase("My EURO Bank Account")
				||cardType.equalsIgnoreCase("Others"))
		{
			RalneViaApp.getMyapp().webconnect.setAccessPoint(100);
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			DBHelper dbHelper = new DBHelper(context);

			// This lookup runs outside the try block, so an empty Register table makes get(0)
			// below throw out of the method before confirmation.
			List<String[]> register_data = dbHelper.select("Register", new String[] { "Emailid","OTP"}, null, null, null, null, null);
			
			RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
			RalneViaApp.getMyapp().webconnect.setProviderId(selected_network);
			RalneViaApp.getMyapp().webconnect.setAmount(selected_topup);
			RalneViaApp.getMyapp().webconnect.setDescription("R:R:"+selected_network+" virtual for -"+country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mob_no));
			RalneViaApp.getMyapp().webconnect.setEmail(register_data.get(0)[0]);
			RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
			// Echo data is the internationalized number followed by a fixed marker text.
			RalneViaApp.getMyapp().webconnect.setEchoData(country.getInterNationalizedPhoneNumber(country.getCountryNumCode(), mob_no)+"XXXprepaidXXXJUSTTOPUP");
			RalneViaApp.getMyapp().webconnect.setSrc_currency(country.getCountryCurrencyCode());
			RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
			RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}
		
		String selectedMenu[]=new String[]{"Country","Network","Mobile no","Recharge type","Card type","Amount"};
		String selectedValue[]=new String[]{selected_country,selected_network,mob_no,getRechargeType(),cardType,selected_topup};
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu,selectedValue);
		// Sharing is enabled only on this direct top-up path, after confirmation has been
		// requested.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
		
	}
	
	/**
	 * Matching ignores case. For example, "VISA" or "sofort" gives "International", while
	 * "PocketMoni" is returned unchanged, as is any name not listed.
	 */
	public String getSelectedCard(String card_Type)
	{
		String cardSelected;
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
	 * The two bank account types get fixed codes: "My UK Bank Account" gives "GB". "Verve",
	 * "PocketMoni" and the other listed names return countryCode unchanged. Any other name is
	 * looked up in the card table by card_name, and a missing row makes get(0) throw.
	 */
	public String getfilteredCountryCode(String countryCode,String cardType)
	{
		String countrySel;
		if(cardType.equalsIgnoreCase("Visa/Master Card"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("PocketMoni"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("VISA"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("MasterCard"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("Genesis"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("American Express"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("Verve"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("Sofort"))
		{
			countrySel=countryCode;
		}
		else if(cardType.equalsIgnoreCase("Others"))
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
			DBHelper dbHelper = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbHelper.select("card", new String[] { "country_code"},
				"card_name = ? ", new String[] { cardType}, null, null, null);
			countrySel=coun_data_list.get(0)[0];
		}
		
		return countrySel;
	}
	
	/**
	 * The source code comes from the card type for the two bank accounts and from
	 * selectedCountryNumCode otherwise. For example, "My UK Bank Account" with a destination
	 * numeric code of "44" takes the PINLESS_TOPUP path; any other destination takes
	 * EXCHANGE_RATE.
	 */
	public void isExchangeNeeded(Country country,Context context)
	{
		String sel_country_num_code="";
		if(cardType.equalsIgnoreCase("My UK Bank Account"))
		{
			sel_country_num_code="44";
		}
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
		{
			sel_country_num_code="39";
		}
		else
		{
			sel_country_num_code=RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		
		String tokenName;
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode()))
		{
			 tokenName="PINLESS_TOPUP";
			 preparetransferRequest(country,tokenName,context);
		}
		else
		{
			 tokenName="EXCHANGE_RATE";
			 // The flag is set before the request is built, so it stays true even if
			 // prepareExchangeRequest fails.
			 RalneViaApp.getMyapp().buy_airtime_helper.setBuyAirtimeExchage(true);
			 prepareExchangeRequest(country,tokenName,context);
		}
	}

}
