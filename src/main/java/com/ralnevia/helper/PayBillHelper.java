/*
 * Holds the details of one bill payment and builds the XML request the app sends for it. Each
 * request is written into the shared application object's payLoad, with the token and account type
 * also set on its requestHash. isExchangeNeeded chooses the path: if the country code derived from
 * the card type matches the biller country, it builds a transfer request under the "BILL" token;
 * otherwise it flags an exchange and builds an exchange-rate request. Each prepare method encrypts
 * a derived code to sign the request, appends the escaped fields and opens a confirmation dialog,
 * but returns early without the dialog if any step throws.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.security.DESede_BC;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class PayBillHelper {
	
	String selected_country;
	String companyName;
	String serviceId;
	String amount;
	String cardType;
	String pin;
	/**
	 * The exchange flag is set by isExchangeNeeded through the application's pay_bill_helper,
	 * which is not necessarily this instance, so read it from that shared helper.
	 */
	private boolean PayBillExchage=false, PayBillVerify=false;
	Country country;
	String accNo;
	String merchantCode;
	
	public PayBillHelper(){
		
	}

	/**
	 * Stores the payment details as given. cardType can later be overwritten by
	 * prepareVerificationRequest, and companyName must be non-null before preparetransferRequest
	 * runs.
	 */
	public PayBillHelper(String selected_country, String companyName,
			String serviceId, String amount, String cardType,String accNo, String merchantCode, String pin) {
		super();
		this.selected_country = selected_country;
		this.companyName = companyName;
		this.serviceId = serviceId;
		this.amount = amount;
		this.accNo=accNo;
		this.merchantCode=merchantCode;
		this.cardType = cardType;
		this.pin = pin;
	}



	public String getSelected_country() {
		return selected_country;
	}

	public void setSelected_country(String selected_country) {
		this.selected_country = selected_country;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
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

	public boolean isPayBillExchage() {
		return PayBillExchage;
	}
	public void setPayBillExchage(boolean payBillExchage) {
		PayBillExchage = payBillExchage;
	}
	public boolean isPayBillVerify() {
		return PayBillVerify;
	}
	public void setPayBillVerify(boolean payBillVerify) {
		PayBillVerify = payBillVerify;
	}
	
	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void prepareVerificationRequest(Country country, String tokenName) {
		// Exchange verification service
				try {
					// Overwrites the card type on this instance, so later calls to
					// getSelectedCard, getfilteredCountryCode and the transfer card check all see
					// this fixed value instead of the user's choice.
					cardType = "PocketMoni";
					this.country = country;
					// The looked-up token code is also stored on the shared msgToken, so later
					// steps read it from there.
					String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
					RalneViaApp.getMyapp().msgToken.token = token;
					String accountCode = RalneViaApp.getMyapp().account
							.getAccountCode("Current Account");

					// Password encryption and OTP customer unique key extraction
					String mobileNum24Digit = RalneViaApp.getMyapp().country
							.get24DigitMobileNumber(RalneViaApp.getMyapp().intNatPhnNum);
					// The OTP comes from the international phone number and is padded to 24 digits
					// through the country helper. It is then kept on the application object, where
					// prepareExchangeRequest and preparetransferRequest read it back as their
					// encryption key, so this method must run first for them to use this value.
					String OTP=DESede_BC.generateOtp(RalneViaApp.getMyapp().intNatPhnNum);
					RalneViaApp.getMyapp().otp24Digit = RalneViaApp
							.getMyapp().country.get24DigitMobileNumber(OTP);
					
					// The 24-digit mobile number is the key and the 24-digit OTP is the plaintext,
					// so the resulting checkDigit24 ties the request to this phone.
					Encryptor encryptor = new Encryptor(mobileNum24Digit);
					String checkDigit24 = encryptor.encrypt(RalneViaApp
							.getMyapp().otp24Digit);

					RalneViaApp.getMyapp().requestHash.setToken(token);
					// In a verification request, the card number slot of the request hash carries
					// the biller service id.
					RalneViaApp.getMyapp().requestHash.setCardno(serviceId);


					// Plain assignment resets payLoad, discarding any earlier request, before the
					// fields below are appended in order.
					RalneViaApp.getMyapp().payLoad = RalneViaApp
							.getMyapp().getXMLStartCommonPartInRequest(token,
									checkDigit24, getSelectedCard(cardType));
								// User-typed values are escaped; the account code and the card
								// label come from the app and are appended as they are.
								RalneViaApp.getMyapp().payLoad += "<serviceid>"+xmlEscape(serviceId)+"</serviceid>";
			RalneViaApp.getMyapp().payLoad += "<serviceprovider>"+xmlEscape(companyName)+"</serviceprovider>";
			RalneViaApp.getMyapp().payLoad += "<accounttype>"+accountCode+"</accounttype>";
			RalneViaApp.getMyapp().payLoad += "<cardtype>"+ RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) +"</cardtype>";
			// The closing tags must be appended last, because any field added after them would
			// fall outside the request element.
			RalneViaApp.getMyapp().payLoad += "</request></mobilegate>";
			


				} catch (Exception e) {
					// If anything above throws, the dialog is skipped, and payLoad may hold a
					// partly built request or the previous one.
					e.printStackTrace();
					return;
				}
				
				//Paybills Confirmation Dialog Box
				String[] selectedMenu = new String[] {"Country", "Biller name", "Biller ID"};
				// Labels and values are paired by index, so both arrays must keep the same length
				// and order.
				String[] selectedValue = new String[] { selected_country, companyName, serviceId};
				new ConfirmationHelper(RalneViaApp.getMyapp().pay_bills.getContext()).ConfirmEntries(selectedMenu, selectedValue);
				
	}

	public void prepareExchangeRequest(Country country, String tokenName, Context context) {
		// Exchange rate service
		try {
			this.country=country;
			String token = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountCode = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			// Assign the account type to the saved bill Object
			RalneViaApp.getMyapp().pay_saved_biller_helper
					.setAccount_type(accountCode);
			// Password encryption and OTP customer unique key extraction
			AccessEncoder accessEncoder = new AccessEncoder();
			// The ESA code is derived from the full mobile number and the PIN, then encrypted with
			// the stored 24-digit OTP as the key.
			String ESACode = accessEncoder.getESACode(RalneViaApp
					.getMyapp().registerData.getMobileNumWithCountryCode(),
					pin);

			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit24 = encryptor.encrypt(ESACode);


			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(accountCode);

			DBHelper dbh=new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_list = dbh.select(
					"country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }, null,
					null, null);

			// Takes the first matching row. If no country row has the selected numeric code,
			// get(0) throws, the catch returns and no dialog is shown.
			String count_txt_code = coun_list.get(0)[0];

			// Unlike the other two requests, this header also receives the card-filtered country
			// code; for a UK bank-account card type it is "GB", whatever the database row held.
			RalneViaApp.getMyapp().payLoad = RalneViaApp
					.getMyapp().getXMLStartCommonPartInCardBasedRequest(
							token, checkDigit24, getSelectedCard(cardType), getfilteredCountryCode(count_txt_code ,cardType));

			RalneViaApp.getMyapp().payLoad += "<acctype>" + accountCode
					+ "</acctype>";
		
			RalneViaApp.getMyapp().payLoad += "<cardtype>"+ RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) +"</cardtype>";
			RalneViaApp.getMyapp().payLoad += "<country>"+getfilteredCountryCode(count_txt_code, cardType)+ "</country>";
			// Here country holds the card-derived code while basecountry holds the biller
			// country's text code, which lets the server quote the rate between the two.
			RalneViaApp.getMyapp().payLoad += "<basecountry>"+country.getCountryTxtCode()+ "</basecountry>";
			RalneViaApp.getMyapp().payLoad += "<amount>"+xmlEscape(amount)+ "</amount>";
			RalneViaApp.getMyapp().payLoad += "<txntype>"+"P"+ "</txntype>"; 
			RalneViaApp.getMyapp().payLoad += "</request></mobilegate>";
							
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		//Paybills Confirmation Dialog Box
		String[] selectedMenu = new String[] { "Country", "Amount" };
		String[] selectedValue = new String[] { selected_country, amount};
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
		
	}

	public void preparetransferRequest(Country country, String tokenName, Context context) {
		// Money Transfer service

		try {
			this.country=country;
			
		String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
		
		// A null companyName throws here, and the catch returns before any request or dialog is
		// built.
		if(companyName.isEmpty())
		{
			// do nothing
		}
		else
		{
			// These three billers, matched case-insensitively, replace the looked-up token with
			// one fixed token, and that token is what the request hash and header receive.
			if (companyName.equalsIgnoreCase("LASTMA") || companyName.equalsIgnoreCase("LAGOSTAX") 
					|| companyName.equalsIgnoreCase("LAGOSWATER")) {
				token = "LTMABILL";
			}
		}

					RalneViaApp.getMyapp().msgToken.token = token;

					String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
					// Password encryption and OTP customer unique key extraction
					AccessEncoder accessEncoder = new AccessEncoder();
					String ESACode = accessEncoder.getESACode(RalneViaApp
							.getMyapp().registerData.getMobileNumWithCountryCode(),
							pin);

					Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
					String checkDigit24 = encryptor.encrypt(ESACode);

				RalneViaApp.getMyapp().requestHash.setToken(token);
				RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);

				DBHelper dbh=new DBHelper(RalneViaApp.getContext());
				List<String[]> coun_list = dbh.select(
						"country",
						new String[] { "country_code_text" },
						"country_code_number = ? ",
						new String[] { RalneViaApp.getMyapp().selectedCountryNumCode }, null,
						null, null);

				String count_txt_code = coun_list.get(0)[0];

				// The header uses only the card category, and the biller country is sent in its
				// own element below.
				RalneViaApp.getMyapp().payLoad = RalneViaApp
						.getMyapp().getXMLStartCommonPartInRequest(
								token, checkDigit24, getSelectedCard(cardType));

				RalneViaApp.getMyapp().payLoad += "<acctype>" + accountCode
						+ "</acctype>";
				RalneViaApp.getMyapp().payLoad += "<cardtype>"+ RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType)) +"</cardtype>";
				RalneViaApp.getMyapp().payLoad += "<country>" + country.getCountryTxtCode() + "</country>";
				RalneViaApp.getMyapp().payLoad += "<provider>"+ xmlEscape(companyName) + "</provider>";
				RalneViaApp.getMyapp().payLoad += "<amount>" + xmlEscape(amount) + "</amount>";
				RalneViaApp.getMyapp().payLoad += "<serviceid>"+ xmlEscape(serviceId) + "</serviceid>";
				// donullCheck drops the whole element when the value is null or blank, so optional
				// fields are left out of the request instead of being sent empty.
				RalneViaApp.getMyapp().payLoad += donullCheck("<accountno>"+ xmlEscape(accNo)+ "</accountno>", accNo);
				RalneViaApp.getMyapp().payLoad += donullCheck("<merchantCode>"+ xmlEscape(merchantCode)+ "</merchantCode>", merchantCode);
				RalneViaApp.getMyapp().payLoad += "</request></mobilegate>";

			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// These are the same names that getSelectedCard maps to "International", apart from the
		// combined Visa/Master Card label. This block runs only when the try above finished, and
		// it fills the webconnect card-payment settings.
		if (cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard")
				|| cardType.equalsIgnoreCase("Genesis")
				|| cardType.equalsIgnoreCase("American Express")
				|| cardType.equalsIgnoreCase("Verve")
				|| cardType.equalsIgnoreCase("Sofort")
				|| cardType.equalsIgnoreCase("My UK Bank Account")
				|| cardType.equalsIgnoreCase("My EURO Bank Account")
				|| cardType.equalsIgnoreCase("Others")) {
			
			RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
			
			DBHelper dbh=new DBHelper(context);
			
			// check the database for email
			List<String[]> mailList = dbh.select(
					"Register",
					new String[] {"Emailid", "OTP"},
					null,
					null, null, null, null);
			
			RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
			RalneViaApp.getMyapp().webconnect.setAmount(amount);
			RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
			
			// Uses the email of the first Register row. An empty table throws here, outside the
			// try, so neither the dialog nor sharing is reached.
			RalneViaApp.getMyapp().webconnect.setEmail(mailList.get(0)[0]);
			
			RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
			
			RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
			
			RalneViaApp.getMyapp().webconnect.setCardType(cardType);
		}
		
		//Paybills Confirmation Dialog Box
		String[] selectedMenu = new String[] { "Country", "Amount", "Biller name", "Biller ID", "Card type" };
		String[] selectedValue = new String[] { selected_country, amount, companyName, serviceId, cardType};
		// Sharing is enabled only after the dialog has been requested, so any failure before this
		// point leaves sharing unchanged.
		new ConfirmationHelper(context).ConfirmEntries(selectedMenu, selectedValue);
		
		//Share Functionality Enabled
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
	}
	

	/**
	 * Maps ten card names, compared case-insensitively, to the category "International" and
	 * returns any other name unchanged. For example, "verve" gives "International", while a name
	 * not in the list is returned as given. A null argument throws.
	 */
	public String getSelectedCard(String card_Type) {
		String cardSelected;
		if (card_Type.equalsIgnoreCase("Visa/Master Card"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("VISA"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("MasterCard"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("Genesis"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("American Express"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("Verve"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("Sofort"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("My UK Bank Account"))
			cardSelected = "International";
		else if (card_Type.equalsIgnoreCase("My EURO Bank Account"))
			cardSelected =  "International";
		else if (card_Type.equalsIgnoreCase("Others"))
			cardSelected =  "International";
		else
			cardSelected =  card_Type;
		
		return cardSelected;
	}
	
	/**
	 * Returns the given country code for the card names in the first two groups, "GB" and "EU" for
	 * the two bank-account types, and otherwise the country_code column of the card table row
	 * whose card_name equals cardType.
	 */
	public String getfilteredCountryCode(String countryCode, String cardType){
		String countrySel;
		if(cardType.equalsIgnoreCase("Visa/Master Card") ||
				cardType.equalsIgnoreCase("PocketMoni") || cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard") ||
				cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express") || cardType.equalsIgnoreCase("Verve"))
			countrySel = countryCode;
		else if (cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others"))
			countrySel = countryCode;
		else if(cardType.equalsIgnoreCase("My UK Bank Account"))
			countrySel = "GB";
		else if(cardType.equalsIgnoreCase("My EURO Bank Account"))
			countrySel = "EU";
		else {
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",
					new String[] { "country_code" },
					"card_name = ? ", new String[] { cardType },
					null, null, null);

			// An unknown card name with no row in the card table makes get(0) throw, and the
			// exception reaches the caller's try.
			countrySel = coun_data_list.get(0)[0];
		}
			return countrySel;
		
	}

	/**
	 * Chooses between a same-country bill transfer and a cross-currency exchange. The two
	 * bank-account types stand for fixed country codes, "44" and "39", while any other card uses
	 * the user's selected country code. For example, a UK bank account paying a biller whose
	 * numeric code is "44" goes straight to preparetransferRequest with the token "BILL".
	 */
	public void isExchangeNeeded(Country country, Context context) {
		String tokenName;
		String sel_country_num_code;
		
		if(cardType.equalsIgnoreCase("My UK Bank Account"))
			sel_country_num_code = "44";
		else if (cardType.equalsIgnoreCase("My EURO Bank Account"))
			sel_country_num_code = "39";
		else
			sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
		
					if (sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())) {
						//no exchange needed
						tokenName = "BILL";
						this.preparetransferRequest(country,tokenName,context);
					} else {
						tokenName = "EXCHANGE_RATE";
						// The flag is raised before the exchange request is built, so it stays set
						// even if prepareExchangeRequest fails.
						RalneViaApp.getMyapp().pay_bill_helper.setPayBillExchage(true);//to notify that exchange is initiated
						this.prepareExchangeRequest(country,tokenName,context);
						
					}
				
		
	}
	/**
	 * Escapes the five XML special characters so user-typed values cannot close or inject tags in
	 * the hand-built payload. A null value is returned as null, which string concatenation turns
	 * into the text "null". For example, "A&B" becomes "A&amp;B".
	 */
	private static String xmlEscape(String value)
	{
		if (value == null) return null;
		// The initial capacity is the unescaped length, and the builder grows as entity
		// replacements lengthen the text.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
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

	private String donullCheck(String CompleteString, String dataString)
	{
		// The complete element is built by the caller before this check, so xmlEscape(null) has
		// already produced "null" inside it, but that text is discarded here. For example, accNo "
		// " yields "" and accNo "12" yields the full accountno element.
		if(dataString==null||dataString.trim().equals("")) dataString="";  else dataString=CompleteString;
		return dataString;
	}

}
