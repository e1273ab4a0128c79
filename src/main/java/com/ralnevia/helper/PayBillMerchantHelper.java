/*
 * Holds the inputs of a merchant bill payment and turns them into a request payload on the shared
 * app object returned by getMyapp(). isExchangeNeeded is the entry point. It compares the country
 * number code implied by the card type with the passed country, then calls either
 * preparetransferRequest with token "BILL" or prepareExchangeRequest with token "EXCHANGE_RATE".
 * Both builders write the message token, the request hash and the payLoad string on the app
 * object, then open a ConfirmationHelper dialog with the values. getSelectedCard and
 * getfilteredCountryCode turn the card type into the card category and country code written into
 * the payload.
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

public class PayBillMerchantHelper {
	/**
	 * Raw inputs as strings. cardType is compared with equalsIgnoreCase with no null check, so a
	 * null card type throws NullPointerException in isExchangeNeeded, outside any catch.
	 */
	String selected_country, companyName, serviceId, amount, cardType, pin;
	/**
	 * Set by each prepare method from its argument before the payload is built.
	 */
	Country country ;
	


	/**
	 * Stores the six inputs as given with no validation or trimming; amount stays a string and is
	 * XML-escaped only where it is written into the payload.
	 */
	public PayBillMerchantHelper(String selected_country, String companyName,
			String serviceId, String amount, String cardType, String pin) {
		super();
		this.selected_country = selected_country;
		this.companyName = companyName;
		this.serviceId = serviceId;
		this.amount = amount;
		this.cardType = cardType;
		this.pin = pin;
	}

	/**
	 * Leaves every input null, so setters must fill at least cardType, pin and amount before
	 * isExchangeNeeded runs, or the card-type checks throw.
	 */
	public PayBillMerchantHelper() {
		super();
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
	
	/**
	 * Marks that routing chose the exchange-rate path; isExchangeNeeded sets it to true, and
	 * nothing in this class sets it back to false.
	 */
	private boolean PayBillMerchantExchage = false;
	
	public boolean isPayBillMerchantExchage() {
		return PayBillMerchantExchage;
	}

	public void setPayBillMerchantExchage(boolean payBillMerchantExchage) {
		PayBillMerchantExchage = payBillMerchantExchage;
	}

	/**
	 * Builds the exchange-rate payload and stores it in the shared app payload. It then shows a
	 * two-field confirmation. Any exception while building is printed and the method returns
	 * without showing the confirmation.
	 */
	public void prepareExchangeRequest(Country country, String tokenName,
            Context context) {
        try {
            this.country = country ;

            // Get MessageToken
            String token = RalneViaApp.getMyapp().msgToken
                    .getMsgTokenCode(tokenName);
            // The looked-up token is also stored on msgToken, so later code that reads
            // msgToken.token sees the token carried by this payload.
            RalneViaApp.getMyapp().msgToken.token = token;

            // Get AccountType
            String accountCode = RalneViaApp.getMyapp().account
                    .getAccountCode("Current Account");

            // Only the exchange path also records the account code on the saved-biller helper; the
            // transfer path skips this step.
            RalneViaApp
                    .getMyapp()
                    .pay_saved_biller_helper
                    .setAccount_type(accountCode);

            AccessEncoder accessEncoder = new AccessEncoder();
            // ESA is derived from the registered mobile number with country code and the PIN. An
            // Encryptor built from otp24Digit then turns it into the value sent as checkDigit, so
            // otp24Digit must be loaded before this call.
            String ESA = accessEncoder.getESACode(
                    RalneViaApp.getMyapp().registerData
                            .getMobileNumWithCountryCode(), pin);
            String checkDigit = null;
            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp()
                    .otp24Digit);
            checkDigit = encryptor.encrypt(ESA);

            // The request hash gets the same token and account code that go into the payload, and
            // both are set before payLoad is assigned.
            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash
                    .setAccountType(accountCode);

            String CountryTypeTextCode = null;
            DBHelper dbh = new DBHelper(RalneViaApp.getContext());
            // Looks up the text country code for the app's selectedCountryNumCode, not for the
            // country argument. Only the first row's one column is used, and an empty result makes
            // get(0) throw into the catch below.
            List<String[]> coun_data_list = dbh.select("country",
                    new String[] { "country_code_text" },
                    "country_code_number = ? ",
                    new String[] { RalneViaApp.getMyapp()
                            .selectedCountryNumCode }, null, null, null);
            CountryTypeTextCode = coun_data_list.get(0)[0];

            // Payload order is the card-based common header, account type, card category, filtered
            // country, base country from the argument, escaped amount, transaction type P, then
            // the closing tags. Example with cardType "My UK Bank Account": getSelectedCard gives
            // "International" and getfilteredCountryCode gives "GB", so the country element holds
            // GB whatever the database returned.
            RalneViaApp.getMyapp().payLoad = RalneViaApp
                    .getMyapp()
                    .getXMLStartCommonPartInCardBasedRequest(
                            token,
                            checkDigit,
                            getSelectedCard(cardType),
                            getfilteredCountryCode(CountryTypeTextCode,
                                    cardType))
                    + "<acctype>"
                    + accountCode
                    + "</acctype>"
                    + "<cardtype>"
                    + RalneViaApp.getMyapp().getcardSpecific(
                            getSelectedCard(cardType))
                    + "</cardtype>"
                    + "<country>"
                    + getfilteredCountryCode(CountryTypeTextCode, cardType)
                    + "</country>"
                    + "<basecountry>"
                    + country.getCountryTxtCode()
                    + "</basecountry>"
                    + "<amount>"
                    + xmlText(amount)
                    + "</amount>"
                    + "<txntype>"
                    + "P"
                    + "</txntype>"


                    + "</request></mobilegate>";

        } catch (Exception ex) {
            // On failure no confirmation appears and the caller is not told; msgToken and
            // requestHash may already hold the new token while payLoad keeps its earlier value.
            ex.printStackTrace();
            return;
        }

        // Labels and values are paired by index, so both arrays must keep the same length and
        // order.
        String items[] = new String[] { "Country", "Amount" };
        String arrayCountryData_values[] = new String[] {
                                selected_country, amount };

        new ConfirmationHelper(context).ConfirmEntries(items,
                arrayCountryData_values);

    }
	
	/**
	 * Builds the direct bill-payment payload. For card and bank-account types it also fills the
	 * webconnect settings, then shows a five-field confirmation and enables sharing. Exceptions
	 * during payload building are printed and the method returns early.
	 */
	public void preparetransferRequest(Country country, String tokenName,
            Context context) {
        try {
            this.country = country ;

            // Get MessageToken
            String token = RalneViaApp.getMyapp().msgToken
                    .getMsgTokenCode(tokenName);
            RalneViaApp.getMyapp().msgToken.token = token;

            // Get AccountType
            String accountCode = RalneViaApp.getMyapp().account
                    .getAccountCode("Current Account");

            AccessEncoder accessEncoder = new AccessEncoder();
            String ESA = accessEncoder.getESACode(
                    RalneViaApp.getMyapp().registerData
                            .getMobileNumWithCountryCode(), pin);
            String checkDigit = null;
            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp()
                    .otp24Digit);
            checkDigit = encryptor.encrypt(ESA);

            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash
                    .setAccountType(accountCode);

            String CountryTypeTextCode = null;
            DBHelper dbh = new DBHelper(RalneViaApp.getContext());
            List<String[]> coun_data_list = dbh.select("country",
                    new String[] { "country_code_text" },
                    "country_code_number = ? ",
                    new String[] { RalneViaApp.getMyapp()
                            .selectedCountryNumCode }, null, null, null);
            CountryTypeTextCode = coun_data_list.get(0)[0];

            // The transfer payload uses the plain common header, which takes no country code, and
            // fills the country element straight from the country argument. Provider, amount and
            // service id are XML-escaped.
            RalneViaApp.getMyapp().payLoad = RalneViaApp
                    .getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,getSelectedCard(cardType))
                    + "<acctype>"
                    + accountCode
                    + "</acctype>"
                    + "<cardtype>"
                    + RalneViaApp.getMyapp()
                            .getcardSpecific(getSelectedCard(cardType))+"</cardtype>"
                    + "<country>"
                    + country.getCountryTxtCode()
                    + "</country>"
                    + "<provider>"
                    + xmlText(companyName)
                    + "</provider>"
                    + "<amount>" 
                    + xmlText(amount)
                    + "</amount>"
                    + "<serviceid>" 
                    + xmlText(serviceId) + "</serviceid>"
                    + "</request></mobilegate>";

        } catch (Exception ex) {
            // Returning here skips the webconnect setup, the confirmation and the enabling of
            // sharing.
            ex.printStackTrace();
            return;
        }

        // Card and bank-account types get webconnect set up. "Visa/Master Card" and "PocketMoni"
        // are not in this list, so they skip it, even though getSelectedCard maps "Visa/Master
        // Card" to International.
        if(cardType.equalsIgnoreCase("VISA") || 
        		cardType.equalsIgnoreCase("MasterCard") || 
        		cardType.equalsIgnoreCase("Genesis") || 
				cardType.equalsIgnoreCase("American Express") || 
				cardType.equalsIgnoreCase("Verve") ||
				cardType.equalsIgnoreCase("Sofort") ||
				cardType.equalsIgnoreCase("My UK Bank Account") ||
				cardType.equalsIgnoreCase("My EURO Bank Account") ||
				cardType.equalsIgnoreCase("Others")){
        	RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);
        	// getting registered user detail
        	DBHelper dbh = new DBHelper(context);
        	// Only the first Register row's Emailid is used as the webconnect email. This block is
        	// outside the try, so an empty table makes get(0) throw to the caller after payLoad
        	// has already been set.
        	List<String[]> data_list = dbh.select("Register",
        			new String[] { "Emailid", "OTP" }, null, null, null,
        			null, null);
        	
        	RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
        	RalneViaApp.getMyapp().webconnect.setAmount(amount);
        	RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
        	RalneViaApp.getMyapp().webconnect.setEmail(data_list.get(0)[0]);
        	// The currency code comes from the country argument, and webconnect gets the raw
        	// amount string without XML escaping.
        	RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
        	RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
        	RalneViaApp.getMyapp().webconnect.setCardType(cardType);
    		
        }
        // The five labels pair by index with the five values below.
        String items[] = new String[] { "Country", "Amount", "Company name",
				"Service Id", "Card type" };
		String arrayCountryData_values[] = new String[] {
				selected_country, amount, companyName,
				serviceId, cardType };

		new ConfirmationHelper(context).ConfirmEntries(items,
 				arrayCountryData_values);
		
		// Sharing is enabled only after the payload was built, because the catch above
		// returns.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);

    }
	
	/**
	 * Escapes XML-special characters with TextUtils.htmlEncode, so "A&B" becomes "A&amp;B". A null
	 * value stays null, and string concatenation then writes it as the text "null".
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Maps each listed card or bank-account type, ignoring case, to the category "International",
	 * and returns any other value unchanged. For example "visa" gives "International" and
	 * "PocketMoni" gives "PocketMoni". A null argument throws NullPointerException.
	 */
	public String getSelectedCard(String card_Type) {
		String cardSelected = "";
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

		} else if (card_Type.equalsIgnoreCase("My EURO Bank Account")) {
			cardSelected = "International";

		} else if (card_Type.equalsIgnoreCase("Others")) {
			cardSelected = "International";

		} else {
			cardSelected = card_Type;
		}

		return cardSelected;
	}
	
	/**
	 * Picks the payload country code. Listed card types keep the passed code, "My UK Bank Account"
	 * gives "GB", "My EURO Bank Account" gives "EU", and any other type is looked up by name in
	 * the card table. For example ("CC", "Verve") returns "CC".
	 */
	public String getfilteredCountryCode(String countryCode, String cardType) {
		String countrySel = "";
		if (cardType.equalsIgnoreCase("Visa/Master Card")
				|| cardType.equalsIgnoreCase("PocketMoni")
				|| cardType.equalsIgnoreCase("VISA")
				|| cardType.equalsIgnoreCase("MasterCard")
				|| cardType.equalsIgnoreCase("Genesis")
				|| cardType.equalsIgnoreCase("American Express")
				|| cardType.equalsIgnoreCase("Verve")
				|| cardType.equalsIgnoreCase("Sofort")
				|| cardType.equalsIgnoreCase("Others")) {
			countrySel = countryCode;

		} else if (cardType.equalsIgnoreCase("My UK Bank Account")) {
			countrySel = "GB";

		} else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
			countrySel = "EU";

		} else {
			// An unlisted card type needs a matching card table row. Without one, get(0) throws,
			// and inside the prepare methods that is caught and ends the build.
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",
					new String[] { "country_code" }, "card_name = ? ",
					new String[] { cardType }, null, null, null);
			countrySel = coun_data_list.get(0)[0];
		}
		return countrySel;
	}
	
	/**
	 * Chooses the route. The source country number code is fixed for the two bank-account types,
	 * "44" for UK and "39" for EURO, and otherwise comes from selectedCountryNumCode. Example:
	 * cardType "My UK Bank Account" with a country whose number code is "44" goes to
	 * preparetransferRequest with token BILL; any other code takes the exchange path.
	 */
	public void isExchangeNeeded(Country country, Context context) {
        String sel_country_num_code  ; 
        if(cardType.equalsIgnoreCase("My UK Bank Account")){
        	sel_country_num_code = "44";
        }else if(cardType.equalsIgnoreCase("My EURO Bank Account")){
        	sel_country_num_code = "39";
        }else{
        	sel_country_num_code  =RalneViaApp.getMyapp()
            .selectedCountryNumCode ;
        }
        
        String tokenName;

        if (sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())) {
            // Dont need exchange
            tokenName = "BILL";

            preparetransferRequest(country, tokenName, context);
        } else {

            // Need Conversion
            tokenName = "EXCHANGE_RATE";

            // The flag is set on the helper held in the app's pay_bill_merchant_helper field, not
            // through this, so it reaches this object only when the two are the same instance. It
            // is set before the exchange payload is built and stays set even if that build fails.
            RalneViaApp.getMyapp().pay_bill_merchant_helper
                    .setPayBillMerchantExchage(true);
            prepareExchangeRequest(country, tokenName, context);
        }

    }
	

}
