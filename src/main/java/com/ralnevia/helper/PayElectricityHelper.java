/*
 * Turns an electricity bill payment's entries (country, provider, line type, account or meter
 * number, amount, card type, pin) into an XML payload stored in the app-wide `payLoad`, then asks
 * the user to confirm country and amount. `isExchangeNeeded` picks one of two paths by comparing a
 * number code derived from the card type with the target country's code. On a match it builds a
 * "BILL" transfer payload in `preparetransferRequest`. Otherwise it sets the exchange flag and
 * builds an "EXCHANGE_RATE" payload in `prepareExchangeRequest`. Both builders fetch a message
 * token, encode the pin with the registered mobile number, record token and account type in
 * `requestHash`, and read the country's text code from the local database. `cardType`, `pin` and
 * `amount` must be set first, since both paths use them.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class PayElectricityHelper {
	
	String selected_country;
	String amount;
	String cardType;
	String pin;
	String sel_provider;
	/**
	 * Compared case-insensitively with "prepaid" to choose between the meter/zone-alias pair and
	 * the account/provider pair in the payload; a null value throws.
	 */
	String lineType;
	String accountNo;
	String zoneName;
	String zonealias;
	String meterNo;
	/**
	 * Read through the getter; `isExchangeNeeded` raises it on the app-wide
	 * `pay_electricity_helper`, and nothing in this class sets it back to false.
	 */
	private boolean PayElectricityExchage=false;
	
	/**
	 * Target country of the payment, assigned at the start of both request builders and later read
	 * for text code and currency.
	 */
	Country country;
	
	public PayElectricityHelper() {
	}
	
	/**
	 * Leaves `country` and the exchange flag at their defaults; `country` is filled only by the
	 * request builders.
	 */
	public PayElectricityHelper(String selected_country,String sel_provider,String lineType,String accountNo,String zoneName,String zonealias,String meterNo,String amount,String cardType,String pin) {
		this.selected_country=selected_country;
		this.sel_provider=sel_provider;
		this.lineType=lineType;
		this.accountNo=accountNo;
		this.zoneName=zoneName;
		this.zonealias=zonealias;
		this.meterNo=meterNo;
		this.amount=amount;
		this.cardType=cardType;
		this.pin=pin;
	}

	public String getSelected_country() {
		return selected_country;
	}

	public void setSelected_country(String selected_country) {
		this.selected_country = selected_country;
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

	public String getSel_provider() {
		return sel_provider;
	}

	public void setSel_provider(String sel_provider) {
		this.sel_provider = sel_provider;
	}

	public String getLineType() {
		return lineType;
	}

	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getZonealias() {
		return zonealias;
	}

	public void setZonealias(String zonealias) {
		this.zonealias = zonealias;
	}

	public String getMeterNo() {
		return meterNo;
	}

	public void setMeterNo(String meterNo) {
		this.meterNo = meterNo;
	}

	public boolean isPayElectricityExchage() {
		return PayElectricityExchage;
	}

	public void setPayElectricityExchage(boolean payElectricityExchage) {
		PayElectricityExchage = payElectricityExchage;
	}

	
	/**
	 * Builds the exchange-rate payload and then shows the confirmation of country and amount; the
	 * confirmation is skipped if building the payload throws.
	 */
	public void prepareExchangeRequest(Country country,String tokenName,Context context){
		try {
			this.country=country;
			// Overwrites the shared token, which is then copied into `requestHash` so the payload
			// hash check uses the same value.
			RalneViaApp.getMyapp().msgToken.token = RalneViaApp
					.getMyapp().msgToken.getMsgTokenCode(tokenName);
			String acctype = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");// (currently taking only
														// current
														// account)
			RalneViaApp.getMyapp().pay_saved_biller_helper.setAccount_type(acctype);

			// Needs `pin` set; the code is derived from the registered mobile number including
			// country code.
			String esa = new AccessEncoder(
 					).getESACode(
							RalneViaApp.getMyapp().registerData
									.getMobileNumWithCountryCode(), pin);
			// Uses the app's stored `otp24Digit` value as the key for encrypting the access code.
			Encryptor olEnc = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String ol = olEnc.encrypt(esa);
			// store Token and acctype to use for Payload hash check
			RalneViaApp.getMyapp().requestHash
					.setToken(RalneViaApp.getMyapp().msgToken.token);
			RalneViaApp.getMyapp().requestHash.setAccountType(acctype);
			DBHelper dbh = new DBHelper(RalneViaApp
					.getContext());
			// Maps the app's selected country number code to its text code; `get(0)` throws when
			// no row matches, which lands in the catch below.
			List<String[]> coun_data_list = dbh.select("country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode
							}, null, null, null);
			String count_txt_code = coun_data_list.get(0)[0];

			// Uses the card-based header, which takes the filtered country code. Example: card
			// type "My UK Bank Account" gives card "International", country "GB", basecountry from
			// the target country and txntype "P".
			RalneViaApp								
					.getMyapp().payLoad = RalneViaApp
					.getMyapp()
					.getXMLStartCommonPartInCardBasedRequest(
							RalneViaApp.getMyapp().msgToken.token, ol,
							getSelectedCard(cardType), getfilteredCountryCode(count_txt_code,cardType)) + "<acctype>" + acctype + "</acctype>"
					+ "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>" + "<country>"+ getfilteredCountryCode(count_txt_code,cardType) + "</country>"+ "<basecountry>"
					+ country.getCountryTxtCode() + "</basecountry>"+"<amount>" + amount+"</amount>"+"<txntype>" + "P" + "</txntype>" + "</request></mobilegate>";
					
		} catch (Exception e) {
			// `payLoad` is assigned only at the end of the try, so on any failure it keeps its
			// earlier value and no confirmation is shown.
			e.printStackTrace();
			return;
		}
		
		// Labels pair by index with the values in `selectedValue`.
		String selectedMenu[] = { "Country", "Amount"};

		String selectedValue[] = { selected_country, amount};

		new ConfirmationHelper(
				context)
				.ConfirmEntries(selectedMenu, selectedValue);

	}
	
	public void preparetransferRequest(Country country,String tokenName,Context context){
		
		this.country=country;
		try {
			RalneViaApp.getMyapp().msgToken.token = RalneViaApp
					.getMyapp().msgToken.getMsgTokenCode(tokenName);
			String acctype = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			String esa = new AccessEncoder(
					).getESACode(
							RalneViaApp.getMyapp().registerData
									.getMobileNumWithCountryCode(), pin);
			Encryptor olEnc = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String ol = olEnc.encrypt(esa);
			// store Token and acctype to use for Payload hash check
			RalneViaApp.getMyapp().requestHash
			.setToken(RalneViaApp.getMyapp().msgToken.token);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(acctype);

			DBHelper dbh = new DBHelper(RalneViaApp
					.getContext());
			// The looked-up text code is not placed in this payload, but an empty result still
			// throws and ends the method before confirmation.
			List<String[]> coun_data_list = dbh.select("country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode
							}, null, null, null);
			String count_txt_code = coun_data_list.get(0)[0];							

			// Uses the plain header without a country argument. Example: with line type "prepaid",
			// provider is `zonealias` and serviceid is `meterNo`; otherwise they are
			// `sel_provider` and `accountNo`.
			RalneViaApp
					.getMyapp().payLoad =RalneViaApp
					.getMyapp().getXMLStartCommonPartInRequest(
							RalneViaApp.getMyapp().msgToken.token, ol,
							getSelectedCard(cardType))+"<acctype>"
					+ acctype + "</acctype>"
					+ "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))+"</cardtype>" +"<country>" + country.getCountryTxtCode()
					+ "</country>" + "<provider>" +getProviderData()
					+ "</provider>"+ "<amount>" +amount
					+ "</amount>" + "<serviceid>" +getServiceData()
					+ "</serviceid>" + "</request></mobilegate>";
				
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Same names that `getSelectedCard` maps to "International", except "Visa/Master Card",
		// which skips this gateway setup.
		if (cardType.equalsIgnoreCase("VISA")
				|| cardType.equalsIgnoreCase("MasterCard")
				|| cardType.equalsIgnoreCase("Genesis")
				|| cardType.equalsIgnoreCase("American Express")
				|| cardType.equalsIgnoreCase("Verve")
				|| cardType.equalsIgnoreCase("Sofort")
				|| cardType.equalsIgnoreCase("My UK Bank Account")
				|| cardType.equalsIgnoreCase("My EURO Bank Account")
				|| cardType.equalsIgnoreCase("Others")) {
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			// get the user's email from local Db and fill details
			DBHelper dbh = new DBHelper(
					context);
			// Reads the stored registration row; `get(0)` below throws if the table is empty, and
			// that exception is outside the try.
			List<String[]> select_data_list = dbh.select("Register",
					new String[] { "Emailid", "OTP" }, null, null, null, null,
					null);
			RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
			RalneViaApp.getMyapp().webconnect.setAmount(amount);
			RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444"+ ";"+ "08484874" + ";"+ "7763656");
			RalneViaApp.getMyapp().webconnect.setEmail(select_data_list.get(0)[0]);
			// Currency comes from the target country, not from the card type.
			RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
			RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
			RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}

		String selectedMenu[] = { "Country", "Amount"};

			String selectedValue[] = { selected_country, amount};

			new ConfirmationHelper(
					context).ConfirmEntries(
							selectedMenu, selectedValue);
			
			// Reached only when the payload was built, after the confirmation has been requested.
			RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
			
	}
	
	/**
	 * Prepaid lines identify the service by meter number; all other line types use the account
	 * number.
	 */
	private String getServiceData() {
		if(lineType.equalsIgnoreCase("prepaid")){
			return meterNo;
		}else{
			return accountNo;
		}
	}

	/**
	 * Prepaid lines send the zone alias as provider; all other line types send the selected
	 * provider.
	 */
	private String getProviderData() {
		if(lineType.equalsIgnoreCase("prepaid")){
			return zonealias;
		}else{
			return sel_provider;
		}
	}
	
	/**
	 * This method maps international card types (VISA, MASTER etc.) to "International"; other card types are returned unchanged
	 */
	public  String getSelectedCard(String card_Type) {
		String cardSelected=card_Type;
		// Matching ignores case, so "visa" also becomes "International"; a name like "PocketMoni"
		// is returned as given, and a null argument throws.
		if (card_Type.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("VISA")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("MasterCard")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("Genesis")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("American Express")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("Verve")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("Sofort")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("My UK Bank Account")) {
			cardSelected = "International";
		} 
		else if (card_Type.equalsIgnoreCase("My EURO Bank Account")) {
			cardSelected = "International";
		} else if (card_Type.equalsIgnoreCase("Others")) {
			cardSelected = "International";
		} 
		return cardSelected;

	}
	
	/**
	 * This method filters country code VISA,MASTER=customer country code,PocketMoni=customer country code
	 */
	public String getfilteredCountryCode(String countryCode,
			String cardType) {
		String countrySel;
		// "Visa/Master Card", "PocketMoni", the six card names and "Others" all pass the given
		// code through unchanged.
		if (cardType.equalsIgnoreCase("Visa/Master Card")
				|| cardType.equalsIgnoreCase("PocketMoni")) {
			countrySel = countryCode;
		} else if (cardType.equalsIgnoreCase("VISA")
				|| cardType.equalsIgnoreCase("MasterCard")
				|| cardType.equalsIgnoreCase("Genesis")
				|| cardType.equalsIgnoreCase("American Express")
				|| cardType.equalsIgnoreCase("Verve")
				|| cardType.equalsIgnoreCase("Sofort")) {
			countrySel = countryCode;

		} else if (cardType.equalsIgnoreCase("Others")) {
			countrySel = countryCode;
		}
		else if (cardType.equalsIgnoreCase("My UK Bank Account")) {
			// The two bank-account types get fixed region codes regardless of the customer's
			// country.
			countrySel = "GB";
		}
		else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
			countrySel = "EU";
		}else {
			// Any other card name is looked up in the card table by `card_name`; an unknown name
			// yields an empty list and `get(0)` throws.
			DBHelper dbh = new DBHelper(RalneViaApp
					.getContext());
			List<String[]> coun_data_list = dbh.select("card",
					new String[] { "country_code" },
					"card_name = ? ", new String[] { cardType },
					null, null, null);
			countrySel = coun_data_list.get(0)[0];
			
		}
		return countrySel;

	}
	
	public void isExchangeNeeded(Country country,Context context){
		
		//get cardtype and find country number
		String sel_country_num_code;
		
		// The two bank-account card types use fixed number codes; every other type uses the app's
		// selected country code.
		if (cardType.equalsIgnoreCase("My UK Bank Account")) {
			sel_country_num_code="44";
		}else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
			sel_country_num_code="39";
		}
		else{
			sel_country_num_code=RalneViaApp.getMyapp().selectedCountryNumCode;
		}
		
		//check if it matches with country selected or not
		String  tokenName;
		// A case-insensitive string comparison. Equal codes mean the payment needs no currency
		// exchange.
		if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())){
			// no exchange request
			tokenName="BILL";
			preparetransferRequest(country,tokenName,context);
		}else{
			//exchange request
			tokenName="EXCHANGE_RATE";
			// Sets the flag on the app-wide helper instance, which may differ from this one,
			// before the exchange payload is built.
			RalneViaApp.getMyapp().pay_electricity_helper.setPayElectricityExchage(true);
			prepareExchangeRequest(country,tokenName,context);
		}
		
	}

}
