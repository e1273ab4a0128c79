/*
 * Builds the XML payloads for bank-account money transfers and stores them in shared state on the
 * app-wide RalneViaApp instance, then shows a confirmation of the entered values. A caller fills
 * the form fields through the constructor and then calls isExchangeNeeded. That method picks
 * either the transfer request or the exchange-rate request by comparing country numeric codes.
 * Each prepare method follows the same order: fetch the message token, derive a check digit from
 * the ESA code, fill requestHash, and assign payLoad last. Only after that does it open the
 * ConfirmationHelper. The card-name helpers turn the user's card choice into the card and country
 * values the payloads carry.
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

/**
 * Holds one money-to-bank-account request: the form fields given to the constructor, and the
 * payloads built from them on the app-wide RalneViaApp instance.
 */
public  class SendMoneyToBankAccountHelper {

    /**
     * Country passed to the most recent prepare call; each prepare method sets it before anything
     * else.
     */
    Country country;

    public boolean isSendMoniBankVerify() {
        return sendMoniBankVerify;
    }

    public void setSendMoniBankVerify(boolean sendMoniPocketMoniVerify) {
        this.sendMoniBankVerify = sendMoniPocketMoniVerify;
    }

    /**
     * Flag read by other code through the getter; isExchangeNeeded sets it on the app-wide
     * send_moni_bank_helper, which need not be this instance.
     */
    private boolean sendMoniBankVerify = false;

    public boolean isSendMoniBankExchage() {
        return sendMoniBankExchage;
    }

    public void setSendMoniBankExchage(boolean sendMoniPocketMoniExchage) {
        this.sendMoniBankExchage = sendMoniPocketMoniExchage;
    }

    private boolean sendMoniBankExchage = false;

    String selected_country;
    String bankCode;
    String accountNo;
    String mobile_number;
    String first_name;
    String last_name;
    String amount;
    String address;
    String city_town;
    String state_region_county;
    String zip_postal_code;
    String description;
    /**
     * Card name as chosen by the user; getSelectedCard, getfilteredCountryCode and the webconnect
     * check all compare it ignoring case, so a null value makes them throw.
     */
    String cardType;
    /**
     * Used as the second argument to getESACode by the exchange and transfer requests; the
     * verification request passes "0" instead.
     */
    String pin;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Leaves every form field null, so cardType must be set before any prepare or lookup method is
     * called.
     */
    public  SendMoneyToBankAccountHelper() {

    }

    public SendMoneyToBankAccountHelper(String selected_country, String bankCode, String accountNo,
                                        String mobile_number, String first_name, String last_name,
                                        String amount, String address, String city_town,
                                        String state_region_county, String zip_postal_code,
                                        String description, String cardType, String pin
                                        ) {
        this.selected_country = selected_country;
        this.bankCode = bankCode;
        this.accountNo= accountNo;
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

    /**
     * Builds the verification payload from bankCode, accountNo and country only, then asks the
     * user to confirm country and account number. The confirmation uses the context of the
     * app-wide send_moni_bank object rather than a caller-supplied one.
     */
    public void prepareVerificationRequest(Country country,  String tokenName) {
        // Any exception here is printed, and the method returns without showing the confirmation.
        try {
            this.country = country;

            // The token resolved from tokenName is stored on msgToken and in requestHash so both
            // carry the same value.
            String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
            RalneViaApp.getMyapp().msgToken.token = token;

            String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
            AccessEncoder accessEncoder = new AccessEncoder();
            String esaCode = accessEncoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(),"0");

            // The check digit is the ESA code encrypted with a key built from otp24Digit, and goes
            // into the common start of the payload.
            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
            String checkDigit = encryptor.encrypt(esaCode);

            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
            RalneViaApp.getMyapp().requestHash.setBankCode(bankCode);
            RalneViaApp.getMyapp().requestHash.setAccount(accountNo);

            // payLoad is assigned last in the try block, so if an earlier step throws, the
            // previous payload stays in place. The token and requestHash may already have been
            // updated by then.
            RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,getSelectedCard(cardType))
                    + "<bankcode>"+xmlText(bankCode)+"</bankcode>"
                    +"<accountno>"+xmlText(accountNo)+"</accountno>"
                    +"<country>"+country.getCountryTxtCode()+"</country>"
                    + "<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))                    +"</cardtype>"
                    + "</request></mobilegate>";

        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        // Labels and values are parallel arrays; the entry at each index in one must match the
        // entry at the same index in the other.
        String [] selectedMenu = {"Country","Account no"};
        String [] selectedValue = {this.selected_country, this.accountNo};

        ConfirmationHelper confirmationHelper = new ConfirmationHelper(RalneViaApp.getMyapp().send_moni_bank.getContext());
        confirmationHelper.ConfirmEntries(selectedMenu, selectedValue);

    }

    /**
     * Builds the exchange-rate payload with account type, amount and base country, then asks the
     * user to confirm country and amount. Any failure, including a missing country row, returns
     * before the confirmation.
     */
    public void prepareExchangeRequest(Country country, String tokenName, Context context) {
        try {
            this.country = country;

            String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
            RalneViaApp.getMyapp().msgToken.token = token;

            String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
            AccessEncoder accessEncoder = new AccessEncoder();
            String esaCode = accessEncoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(),this.pin);

            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
            String checkDigit = encryptor.encrypt(esaCode);

            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
            DBHelper dbh = new DBHelper(RalneViaApp.getContext()) ;

            // Looks up the text code for the app's selected numeric country code; if no row
            // matches, get(0) throws, the catch block prints it, and no confirmation appears.
            List<String[]> country_code = dbh.select("country", new String[]{"country_code_text"},
                    "country_code_number = ? ",
                    new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
            String count_txt_code = country_code.get(0)[0];


            // The base country comes from getfilteredCountryCode, so for "My UK Bank Account" it
            // is "GB" whatever the looked-up code is, while for "VISA" it is the looked-up code.
            RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInCardBasedRequest(token, checkDigit, getSelectedCard(cardType), getfilteredCountryCode(count_txt_code,cardType))
                    +"<acctype>"+accountCode+"</acctype>"
                    +"<country>"+country.getCountryTxtCode()+"</country>"
                    +"<basecountry>"+getfilteredCountryCode(count_txt_code,cardType)+"</basecountry>"
                    +"<amount>"+xmlText(amount)+"</amount>"
                    +"<txntype>"+"T"+"</txntype>"
                    +"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(getSelectedCard(cardType))
                    +"</cardtype>"
                    + "</request></mobilegate>";

        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        String [] selectedMenu = {"Country","Amount"};
        String [] selectedValue = {this.selected_country, this.amount};

        ConfirmationHelper confirmationHelper = new ConfirmationHelper(context);
        confirmationHelper.ConfirmEntries(selectedMenu, selectedValue);

    }

    /**
     * Builds the full transfer payload with recipient details and escaped user text, then
     * configures webconnect for card-based types and shows a ten-field confirmation. Share is
     * enabled last, after the confirmation has been shown.
     */
    public void preparetransferRequest(Country country,
                                       String tokenName, Context context) {
        try {
            this.country = country;

            String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
            RalneViaApp.getMyapp().msgToken.token = token;

            String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
            AccessEncoder accessEncoder = new AccessEncoder();
            String esaCode = accessEncoder.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(),this.pin);

            Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
            String checkDigit = encryptor.encrypt(esaCode);

            RalneViaApp.getMyapp().requestHash.setToken(token);
            RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);
            RalneViaApp.getMyapp().requestHash.setBankCode(bankCode);
            RalneViaApp.getMyapp().requestHash.setAccount(accountNo);
            // Unlike the other two requests, the amount is also stored in requestHash here.
            RalneViaApp.getMyapp().requestHash.setAmount(amount);

            DBHelper dbh = new DBHelper(RalneViaApp.getContext()) ;

            List<String[]> country_code = dbh.select("country", new String[]{"country_code_text"},
                    "country_code_number = ? ",
                    new String[]{RalneViaApp.getMyapp().selectedCountryNumCode}, null, null, null);
            // count_txt_code is read here, but nothing later in this method uses it.
            String count_txt_code = country_code.get(0)[0];

            RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,getSelectedCard(cardType))
                    +"<acctype>"+accountCode+"</acctype>"
                    +"<country>"+country.getCountryTxtCode()+"</country>"
                    +"<bankcode>"+xmlText(bankCode)+"</bankcode>"
                    +"<amount>"+xmlText(amount)+"</amount>"
                    +"<accountno>"+xmlText(accountNo)+"</accountno>"
                    +"<mobile>"+xmlText(country.getInterNationalizedPhoneNumber(
                    country.getCountryNumCode(),
                    mobile_number))+"</mobile>"
                    +"<firstname>"+xmlText(first_name)+"</firstname>"
                    +"<lastname>"+xmlText(last_name)+"</lastname>"
                    +"<address>"+xmlText(address)+"</address>"
                    +"<city>"+xmlText(city_town)+"</city>"
                    +"<state>"+xmlText(state_region_county)+"</state>"
                    +"<street>"+xmlText(city_town)+"</street>"
                    +"<postcode>"+xmlText(zip_postal_code)+"</postcode>"
                    +"<description>"+xmlText(description)+"</description>"
                    +"<cardtype>"+RalneViaApp.getMyapp().getcardSpecific(
                    getSelectedCard(cardType))
                    +"</cardtype>"
                    + "</request></mobilegate>";


        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        // By this point cardType is known to be non-null, because a null value would already have
        // thrown inside the try block when getSelectedCard was called. Code from here on is
        // outside the try block, so its exceptions reach the caller.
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
            DBHelper dbhdb = new DBHelper(context) ;
            // Takes the email from the first Register row; an empty table makes get(0) throw, and
            // the confirmation is not shown.
            List<String[]> user_profile_list = dbhdb.select("Register", new String[]{"Emailid", "OTP"}, null, null, null, null, null);


            //set terminal id
            RalneViaApp.getMyapp().webconnect.setTerminal_id("7000000067");
            RalneViaApp.getMyapp().webconnect.setAmount(amount);
            RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
            RalneViaApp.getMyapp().webconnect.setEmail(user_profile_list.get(0)[0]);
            RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
            RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
            RalneViaApp.getMyapp().webconnect.setCardType(cardType);

        }

        // Ten labels paired by index with the ten values below, in the same order.
        String [] selectedMenu = {"Country", "Amount", "Mobile no.", "First name",
                "Last name", "Address", "City/Town", "State/region/country", "Zip/postal code", "Description"};
        String [] selectedValue = {selected_country, amount, mobile_number, first_name, last_name,
                address, city_town, state_region_county, zip_postal_code, description};

        ConfirmationHelper confirmationHelper = new ConfirmationHelper(context);
        confirmationHelper.ConfirmEntries(selectedMenu, selectedValue);

        RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);

    }

    /**
     * Chooses the transfer request when the resolved numeric code equals the destination country's
     * code, and the exchange request otherwise. For example, "My UK Bank Account" sending to a
     * country with code "44" gives a transfer, while any other destination gives an exchange. A
     * null cardType or selectedCountryNumCode throws here, because there is no catch block.
     */
    public void isExchangeNeeded(Country country, Context context) {
        // UK and EURO bank accounts use a fixed country dialing code
        String sel_country_num_code;
        if(cardType.equalsIgnoreCase("My UK Bank Account"))
            sel_country_num_code = "44";
        else if (cardType.equalsIgnoreCase("My EURO Bank Account"))
            sel_country_num_code = "39";
        else
            sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;


        if(sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())) {
            String tokenName = "TRANSFER_MONEY_ACCOUNT";
            preparetransferRequest(country, tokenName, context);

        }
         else {
            String tokenName  = "EXCHANGE_RATE";
            // The exchange flag is set before the request is built, so it stays true even if
            // prepareExchangeRequest fails.
            RalneViaApp.getMyapp().send_moni_bank_helper.setSendMoniBankExchage(true);
            prepareExchangeRequest(country, tokenName, context);

        }
    }


    /**
     * Maps ten card names, matched ignoring case, to "International" and returns any other name
     * unchanged. For example, "visa" gives "International", while "PocketMoni" gives "PocketMoni".
     * A null argument throws.
     */
    public String getSelectedCard(String card_Type) {
        String cardSelected;
        if(card_Type.equalsIgnoreCase("Visa/Master Card"))
            cardSelected = "International";
        else if(card_Type.equalsIgnoreCase("VISA"))
            cardSelected = "International";
        else if(card_Type.equalsIgnoreCase("MasterCard"))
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
            cardSelected = "International";
        else if (card_Type.equalsIgnoreCase("Others"))
            cardSelected = "International";
        else
            cardSelected = card_Type;
        return cardSelected;
    }

    /**
     * Returns the given country code for nine card names, a fixed code for the UK and EURO account
     * types, and otherwise reads the country code of the named card from the card table.
     * "PocketMoni" is in the first group here, even though getSelectedCard passes it through
     * unchanged.
     */
    public String getfilteredCountryCode(String countryCode, String cardType) {
        String countrySel =null;
        if(cardType.equalsIgnoreCase("Visa/Master Card") ||
                cardType.equalsIgnoreCase("PocketMoni") ||
                cardType.equalsIgnoreCase("VISA") ||
                cardType.equalsIgnoreCase("MasterCard") ||
                cardType.equalsIgnoreCase("Genesis") ||
                cardType.equalsIgnoreCase("American Express") ||
                cardType.equalsIgnoreCase("Verve") ||
                cardType.equalsIgnoreCase("Sofort") ||
                cardType.equalsIgnoreCase("Others")
                ){
            countrySel = countryCode;
        }

        else if (cardType.equalsIgnoreCase("My UK Bank Account")){
            countrySel = "GB";
        } else if (cardType.equalsIgnoreCase("My EURO Bank Account")){
            countrySel = "EU";
        }
        else {
            DBHelper dbh = new DBHelper(RalneViaApp.getContext()) ;
            // An unknown card name finds no row, so get(0) throws IndexOutOfBoundsException;
            // inside prepareExchangeRequest that exception is caught and printed.
            List<String[]> coun_data_list = dbh.select("card", new String[]{"country_code"},
                    "card_name = ? ",
                    new String[]{cardType}, null, null, null);

            countrySel = coun_data_list.get(0)[0];
        }

        return countrySel;
    }

    /**
     * Escapes user text with TextUtils.htmlEncode before it goes between tags, so "A&B" becomes
     * "A&amp;B". A null value stays null, and string concatenation then writes the text "null"
     * into the element.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }


}
