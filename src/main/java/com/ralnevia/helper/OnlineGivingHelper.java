/*
 * Prepares an online giving payment as either a direct bill request or an exchange rate request.
 * isExchangeNeeded compares a country number code, derived from the card type, with the target
 * country and calls preparetransferRequest or prepareExchangeRequest. Both fill the app-wide
 * message token, request hash and XML payload, then show labelled entries through
 * ConfirmationHelper. The direct path also sets up the webconnect object for the listed card and
 * bank account types. getSelectedCard and getfilteredCountryCode map the card type to the card
 * value and base country used in the payload.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class OnlineGivingHelper {

	String selected_country;
	String sel_organisation;
	String sel_organisation_alias;
	String type_of_giving;
	String amount;
	String cardType;
	String pin;
	Country country;
	
	/**
	 * Marks that the exchange rate path was taken; isExchangeNeeded sets it on the app-wide
	 * online_giving_helper instance.
	 */
	private boolean OnlineGivingExchage = false;

	boolean visaMasterCardCheck;


	public OnlineGivingHelper(){}

	/**
	 * sel_organisation and country stay unset here; the alias is what the direct payload sends as
	 * provider.
	 */
	public OnlineGivingHelper(String selected_country, String sel_organisation_alias,
			String type_of_giving, String amount, String cardType, String pin) {
		super();
		this.selected_country = selected_country;
		this.sel_organisation_alias = sel_organisation_alias;
		this.type_of_giving = type_of_giving;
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

	public String getSel_organisation() {
		return sel_organisation;
	}

	public void setSel_organisation(String sel_organisation) {
		this.sel_organisation = sel_organisation;
	}

	public String getSel_organisation_alias() {
		return sel_organisation_alias;
	}

	public void setSel_organisation_alias(String sel_organisation_alias) {
		this.sel_organisation_alias = sel_organisation_alias;
	}

	public String getType_of_giving() {
		return type_of_giving;
	}

	public void setType_of_giving(String type_of_giving) {
		this.type_of_giving = type_of_giving;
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

	

	public boolean isOnlineGivingExchage() {
		return OnlineGivingExchage;
	}

	public void setOnlineGivingExchage(boolean onlineGivingExchage) {
		OnlineGivingExchage = onlineGivingExchage;
	}

	
	/**
	 * Follows the same order as the direct request, but the header uses the card-based variant
	 * with the mapped card value and base country. The body adds basecountry and txntype P in
	 * place of provider and serviceid. A missing country row, or a missing card row for unlisted
	 * card types, makes get(0) throw; that is caught and skips the confirmation.
	 */
	public void prepareExchangeRequest( Country country , String tokenName  , Context context) {

		try {

			this.country = country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			String mobilePinHash = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(mobilePinHash);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
			
			//-------------------------selecting count txt code for payload-----------------------------------
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_txt =  dbh.select("country", 
					new String[]{"country_code_text"}, 
					"country_code_number = ? ", 
					new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, 
					null, null, null);
			String count_txt_code = coun_data_txt.get(0)[0];
			
			// getfilteredCountryCode is called twice with the same arguments; for unlisted card
			// types each call queries the card table.
			RalneViaApp.getMyapp().payLoad = new StringBuilder(String.valueOf(RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(token, checkDigit, getSelectedCard(cardType),getfilteredCountryCode(count_txt_code, cardType))))
					.append("<acctype>")
					.append(accountType)
					.append("</acctype>")
					.append("<cardtype>")
					.append(RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)))
					.append("</cardtype>")
					.append("<country>")
					.append(country.getCountryTxtCode())
					.append("</country>")
					.append("<basecountry>")
					.append(getfilteredCountryCode(count_txt_code, cardType))
					.append("</basecountry>")
					.append("<amount>")
					.append(amount)
					.append("</amount>")

					.append("<txntype>")
					.append("P")
					.append("</txntype>")

					.append("</request>")
					.append("</mobilegate>")
					.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Only country and amount are confirmed on this path.
		String[] selectedMenu = { "Country", "Amount"};

		String[] selectedValue = { selected_country, amount };
		
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);

	}

	
	/**
	 * Direct bill path. After the payload is built, the listed card types also configure
	 * webconnect, and social sharing is enabled once the confirmation has been started.
	 */
	public void preparetransferRequest(Country country , String tokenName  , Context context) {
		try {

			this.country = country;
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			String mobilePinHash = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(mobilePinHash);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
			
			// selecting country txt code of the selected country
						DBHelper dbh = new DBHelper(RalneViaApp.getContext());
						List<String[]> coun_data_txt =  dbh.select("country", 
								new String[]{"country_code_text"}, 
								"country_code_number = ? ", 
								new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, 
								null, null, null);
						String count_txt_code = coun_data_txt.get(0)[0];
			
			// The plain header takes the mapped card value, so a type such as "VISA" is sent as
			// "International".
			RalneViaApp.getMyapp().payLoad = new StringBuilder(String.valueOf(RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, getSelectedCard(cardType)
					)))
					.append("<acctype>")
					.append(accountType)
					.append("</acctype>")
					.append("<cardtype>")
					.append(RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)))
					.append("</cardtype>")
					.append("<country>")
					.append(country.getCountryTxtCode())
					.append("</country>")
					.append("<provider>")
					.append(sel_organisation_alias)
					.append("</provider>")
					.append("<amount>")
					.append(amount)
					.append("</amount>")

					.append("<serviceid>")
					.append(type_of_giving)
					.append("</serviceid>")

					.append("</request>")
					.append("</mobilegate>")
					.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		
		// The match ignores case. "Visa/Master Card" and "PocketMoni" are not in this list, so
		// they skip the webconnect setup.
		if ((cardType.equalsIgnoreCase("VISA"))||(cardType.equalsIgnoreCase("MasterCard"))||(cardType.equalsIgnoreCase("Genesis"))||(cardType.equalsIgnoreCase("American Express"))||(cardType.equalsIgnoreCase("Verve"))||(cardType.equalsIgnoreCase("Sofort"))||(cardType.equalsIgnoreCase("My UK Bank Account"))||(cardType.equalsIgnoreCase("My EURO Bank Account"))||(cardType.equalsIgnoreCase("Others")))
		{
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			
			//----------------- op for email
			DBHelper dbh = new DBHelper(context);
			// This lookup is outside the try, so an empty Register table makes get(0) throw to the
			// caller and no confirmation is shown.
			List<String[]> account_data =  dbh.select("Register", 
					new String[]{"Emailid","OTP"}, null, 
					null,
					null, null, null);
			
			RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
			RalneViaApp.getMyapp().webconnect.setAmount(amount);
			RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
			// The email is the Emailid column of the first Register row.
			RalneViaApp.getMyapp().webconnect.setEmail(account_data.get(0)[0]);
			// Currency comes from the target country object, not from the base country.
			RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
			RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
			RalneViaApp.getMyapp().webconnect.setCardType(cardType); 
		}


		String[] selectedMenu = { "Country", "Amount", "Organisation" , "Type of Giving" , "Card type"};

		String[] selectedValue = { selected_country, amount, sel_organisation_alias , type_of_giving, cardType};
		
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
		// Runs only on this direct path after ConfirmEntries returns; the exchange path leaves
		// sharing untouched.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
	}


	/**
	 * Maps names ignoring case: each of the ten listed names, for example "Verve", yields
	 * "International", while any other name, such as "PocketMoni", is returned unchanged. A null
	 * card_Type throws on the first comparison.
	 */
	public String getSelectedCard(String card_Type) {

		String cardSelected ;
		if (card_Type.equalsIgnoreCase("Visa/Master Card"))//visa_Master
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("VISA"))//VISA
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("MasterCard"))//MASTER
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("Genesis"))//Genesis
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("American Express"))//AE
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("Verve"))//VERVE
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("Sofort"))//SOFORT
		{
			cardSelected = "International";
		}
		
		else if (card_Type.equalsIgnoreCase("My UK Bank Account"))//My UK Bank Account
		{
			cardSelected = "International";
		}

		else if (card_Type.equalsIgnoreCase("My EURO Bank Account"))//My EURO Bank Account
		{
			cardSelected = "International";
		}

		else if (card_Type.equalsIgnoreCase("Others"))//Others
		{
			cardSelected = "International";
		}

		else
		{
			cardSelected = card_Type;
		}
		return cardSelected;
	}


	/**
	 * Picks the base country sent with a card. The passed code is returned for the nine listed
	 * types, "GB" for "My UK Bank Account" and "EU" for "My EURO Bank Account". Any other type
	 * gets the country_code of the first card row whose card_name equals cardType.
	 */
	public String getfilteredCountryCode(String countryCode ,String cardType) {


		String countrySel;

		if((cardType.equalsIgnoreCase("Visa/Master Card"))||(cardType.equalsIgnoreCase("PocketMoni"))||(cardType.equalsIgnoreCase("VISA"))||(cardType.equalsIgnoreCase("MasterCard"))||(cardType.equalsIgnoreCase("Genesis"))||(cardType.equalsIgnoreCase("American Express"))||(cardType.equalsIgnoreCase("Verve"))||(cardType.equalsIgnoreCase("Sofort"))||(cardType.equalsIgnoreCase("Others")))//Visa__Master//Pocketmoni
		{
			countrySel=countryCode;
		}
		else if (cardType.equalsIgnoreCase("My UK Bank Account"))//My UK Bank Account
		{
			countrySel="GB";
		}
		else if (cardType.equalsIgnoreCase("My EURO Bank Account"))//My EURO Bank Account
		{
			countrySel="EU";
		}
		else
		{
			// country code of the selected card
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list =  dbh.select("card", 
					new String[]{"country_code"}, 
					"card_name = ? ", 
					new String[]{cardType}, 
					null, null, null);
			// With no matching card row, get(0) throws; the shown caller runs this inside its try,
			// so the confirmation is skipped.
			countrySel = coun_data_list.get(0)[0];
		}
		return countrySel;
	}

	/**
	 * Chooses which request to build. The two bank account types use the fixed number codes "44"
	 * and "39", and every other type uses the app's selectedCountryNumCode. For example, "My UK
	 * Bank Account" with a country whose number code is "44" takes the BILL path, and any other
	 * code takes EXCHANGE_RATE.
	 */
	public void isExchangeNeeded( Country country ,  Context context) {

		String sel_country_num_code;
		
		if (cardType.equalsIgnoreCase("My UK Bank Account"))//My UK Bank Account
		{
			sel_country_num_code = "44";
		}
		else if (cardType.equalsIgnoreCase("My EURO Bank Account"))//My EURO Bank Account
		{
			sel_country_num_code = "39";
		}
		else
		{
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
			
		}
		
		String tokenName;
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())) {// if same country not needed to go to exchange rate
			tokenName = "BILL"; 
			preparetransferRequest(country , tokenName , context);
		} else {
		
			tokenName = "EXCHANGE_RATE";
			// The flag is set on the app-wide instance, which need not be this object.
			RalneViaApp.getMyapp().online_giving_helper.setOnlineGivingExchage(true);
			prepareExchangeRequest(country , tokenName , context);
		}

	}
}
