/*
 * Holds the inputs of a cable TV bill payment and turns them into a request payload on the shared
 * app object returned by getMyapp(). isExchangeNeeded compares the country number code implied by
 * the card type with the target country. It then builds either a direct payment with token "BILL"
 * or an exchange-rate request with token "EXCHANGE_RATE". Both builders set the message token,
 * request hash and payLoad on the app object, then show a ConfirmationHelper dialog. The smart
 * card number is sent as the service id and the provider is upper-cased. cardType and pin must be
 * set before routing starts.
 */
package com.ralnevia.helper;

import android.content.Context;
import android.text.TextUtils;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;
import java.util.Locale;

import org.bouncycastle.java.security.Encryptor;

public class PayCableTvHelper {
	/**
	 * Raw inputs. cardType is compared with equalsIgnoreCase without a null check, so it must be
	 * set before isExchangeNeeded or the routing throws NullPointerException outside any catch.
	 */
	String selected_country, sel_provider, smartCardNo, amount, cardType, pin;
	/**
	 * Assigned from the argument at the start of each prepare method.
	 */
	Country country ;
	boolean visaMasterCardCheck;
	

	public PayCableTvHelper() {
		super();
	}

	
	/**
	 * Stores the inputs unchanged; amount and smartCardNo are escaped only when written into the
	 * payload.
	 */
	public PayCableTvHelper(String selected_country, String sel_provider,
			String smartCardNo, String amount, String cardType, String pin) {
		super();
		this.selected_country = selected_country;
		this.sel_provider = sel_provider;
		this.smartCardNo = smartCardNo;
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

	public String getSel_provider() {
		return sel_provider;
	}

	public void setSel_provider(String sel_provider) {
		this.sel_provider = sel_provider;
	}

	public String getSmartCardNo() {
		return smartCardNo;
	}

	public void setSmartCardNo(String smartCardNo) {
		this.smartCardNo = smartCardNo;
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
	 * True once routing has chosen the exchange path; no method here sets it back to false.
	 */
	private boolean PayCableTvExchage = false;

	public boolean isPayCableTvExchage() {
		return PayCableTvExchage;
	}

	public void setPayCableTvExchage(boolean payCableTvExchage) {
		PayCableTvExchage = payCableTvExchage;
	}

	/**
	 * Builds the exchange-rate payload into the shared payLoad. Failures are printed and end the
	 * call before the two-field confirmation is shown.
	 */
	public void prepareExchangeRequest(Country country, String tokenName,
            Context context) {
        try {
            this.country = country ;

            // Get MessageToken
            String token = RalneViaApp.getMyapp().msgToken
                    .getMsgTokenCode(tokenName);
            // Keeps the token on msgToken so later code reads the same token this payload carries.
            RalneViaApp.getMyapp().msgToken.token = token;

            // Get AccountType
            String accountCode = RalneViaApp.getMyapp().account
                    .getAccountCode("Current Account");

            // Only this exchange path also passes the account code to the saved-biller helper.
            RalneViaApp
                    .getMyapp()
                    .pay_saved_biller_helper
                    .setAccount_type(accountCode);

            AccessEncoder accessEncoder = new AccessEncoder();
            // ESA comes from the registered mobile number with country code and the PIN, and the
            // Encryptor built from otp24Digit turns it into the checkDigit value, so otp24Digit
            // must already be set.
            String ESA = accessEncoder.getESACode(
                    RalneViaApp.getMyapp().registerData
                            .getMobileNumWithCountryCode(), pin);
            String checkDigit = null;
            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp()
                    .otp24Digit);
            checkDigit = encryptor.encrypt(ESA);

            // Token and account code go into the request hash as well as the payload, before
            // payLoad is written.
            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash
                    .setAccountType(accountCode);

            String CountryTypeTextCode = null;
            DBHelper dbh = new DBHelper(RalneViaApp.getContext());
            // The lookup key is the app's selectedCountryNumCode, not the country argument.
            List<String[]> coun_data_list = dbh.select("country",
                    new String[] { "country_code_text" },
                    "country_code_number = ? ",
                    new String[] { RalneViaApp.getMyapp()
                            .selectedCountryNumCode }, null, null, null);
            // Only the first row is used. No matching country row makes get(0) throw, and the
            // catch below prints it and ends the call.
            CountryTypeTextCode = coun_data_list.get(0)[0];

            // Order is the card-based header, account type, card category, filtered country, base
            // country from the argument, escaped amount and transaction type P. Example: cardType
            // "My EURO Bank Account" gives category "International" and country "EU"; cardType
            // "Verve" gives "International" and the database text code.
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
            // The confirmation is skipped and the caller is not told; msgToken and requestHash may
            // already hold the new token while payLoad keeps its earlier value.
            ex.printStackTrace();
            return;
        }

        // Labels and values line up by index.
        String items[] = new String[] { "Country", "Amount" };
        String arrayCountryData_values[] = new String[] {
                                selected_country, amount };

        new ConfirmationHelper(context).ConfirmEntries(items,
                arrayCountryData_values);

    }
	
	/**
	 * Builds the cable TV bill payload and sets up webconnect for card types. It then confirms
	 * five fields and enables sharing, unless building failed.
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

            // The plain common header takes no country code, and the country element comes from
            // the argument. The provider is upper-cased with Locale.ENGLISH so the result does not
            // depend on the device locale, then escaped; "abc" becomes "ABC". A null sel_provider
            // throws inside the try and ends the build. The smart card number goes in the
            // serviceid element.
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
                    + xmlText(sel_provider.toUpperCase(Locale.ENGLISH))
                    + "</provider>"
                    + "<amount>" 
                    + xmlText(amount)
                    + "</amount>"
                    + "<serviceid>" 
                    + xmlText(smartCardNo) + "</serviceid>"
                    + "</request></mobilegate>";

        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning skips the webconnect setup, the confirmation and enabling sharing.
            return;
        }

        // Webconnect is set up only for these types; "Visa/Master Card" and "PocketMoni" fall
        // outside the list and skip it.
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
        	// The first Register row's Emailid becomes the webconnect email. This runs outside the
        	// try, so an empty table throws from get(0) to the caller after payLoad is already
        	// set.
        	List<String[]> data_list = dbh.select("Register",
        			new String[] { "Emailid", "OTP" }, null, null, null,
        			null, null);
        	
        	RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
        	RalneViaApp.getMyapp().webconnect.setAmount(amount);
        	RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
        	RalneViaApp.getMyapp().webconnect.setEmail(data_list.get(0)[0]);
        	// The currency comes from the country argument, and webconnect receives the raw,
        	// unescaped amount string.
        	RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
        	RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
        	RalneViaApp.getMyapp().webconnect.setCardType(cardType);
    		
        }
        // Five labels pair by index with the five values below, the smart card number in the
        // fourth slot.
        String items[] = new String[] { "Country", "Amount", "Provider",
				"Smart card no.", "Card type" };
		String arrayCountryData_values[] = new String[] {
				selected_country, amount, sel_provider,
				smartCardNo, cardType };

		new ConfirmationHelper(context).ConfirmEntries(items,
 				arrayCountryData_values);
		
		// Reached only when the payload built without an exception, because the catch returns
		// first.
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);

    }
	
	/**
	 * Uses TextUtils.htmlEncode so that "<" becomes "&lt;". A null value stays null and is written
	 * as the text "null" when concatenated.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Any listed card or bank-account type, in any case, maps to "International", and other values
	 * pass through. For example "mastercard" gives "International" and "PocketMoni" stays
	 * "PocketMoni". A null argument throws NullPointerException.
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
	 * Listed card types keep the passed code, the UK and EURO bank-account types give "GB" and
	 * "EU", and anything else is read from the card table by card name. Example: ("CC", "Sofort")
	 * returns "CC", while ("CC", "My UK Bank Account") returns "GB".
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
			// The card table must have a row for the unlisted type, or get(0) throws; the prepare
			// methods catch that and stop building.
			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> coun_data_list = dbh.select("card",
					new String[] { "country_code" }, "card_name = ? ",
					new String[] { cardType }, null, null, null);
			countrySel = coun_data_list.get(0)[0];
		}
		return countrySel;
	}
	
	/**
	 * Fixes the source number code at "44" for the UK bank account and "39" for the EURO one, and
	 * otherwise uses selectedCountryNumCode. A match with the country's number code sends the
	 * transfer with token BILL, and a mismatch sends the exchange request.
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

            // The flag goes to the helper in the app's pay_cable_tv_helper field rather than
            // through this. It is set before the exchange build and stays set if that build fails.
            RalneViaApp.getMyapp().pay_cable_tv_helper
                    .setPayCableTvExchage(true);
            prepareExchangeRequest(country, tokenName, context);
        }

    }
	

}
