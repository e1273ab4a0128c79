/*
 * Collects the details of a school-fees payment and turns them into an XML request stored in the
 * app-wide payload, then shows a confirmation. Callers fill the fields first, at least cardType,
 * pin and amount, and then call isExchangeNeeded. That method compares a country number code with
 * the target Country and picks one of two builders: a school-bill transfer or an exchange-rate
 * request. Both builders share steps that write to app-wide state: they fetch and store a message
 * token, encrypt an access code made from the mobile number and pin, record the token and account
 * type in requestHash, and read a country text code from the local database. If building fails,
 * the exception is printed and no confirmation is shown.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class PaySchoolFeesHelper {

    /**
     * Shown only in the confirmation dialog; the XML takes its country values from the Country
     * argument and the database instead.
     */
    String selected_country;

    /**
     * Sent as the provider element of the school-bill request.
     */
    String sel_school;

    String sel_school_code;

    /**
     * Sent as the merchantCode element of the school-bill request.
     */
    String sel_school_alias;

    /**
     * Sent as the paymentType element of the school-bill request.
     */
    String payment_type;

    /**
     * Sent as the serviceid element of the school-bill request.
     */
    String payment_id;

    String full_name;

    String matric_no;

    String session;

    String faculty;

    String department;

    String level;

    String semester;

    String programme_type;

    String study_type;

    String mob_no;

    String email;

    /**
     * Inserted into the XML exactly as stored, with no parsing or formatting, and also shown in
     * the confirmation.
     */
    String amount;

    /**
     * Drives the routing in getSelectedCard, getfilteredCountryCode and isExchangeNeeded; it must
     * be non-null before isExchangeNeeded runs, or equalsIgnoreCase throws outside any try block.
     */
    String cardType;

    /**
     * Combined with the registered mobile number to derive the access code that each builder
     * encrypts.
     */
    String pin;

    /**
     * Overwritten by every prepare call with the Country passed in.
     */
    Country country;

    /**
     * Changed only through its accessors here; preparetransferRequest sets the similarly named
     * flag on webconnect, not this field.
     */
    boolean visaMasterCardCheck;

    /**
     * Starts false and is set true by isExchangeNeeded on the app's shared pay_schoolfees_helper
     * when the exchange path is taken; nothing here sets it back to false.
     */
    private boolean PaySchoolFeesExchage = false;

    public PaySchoolFeesHelper() {

    }

    /**
     * Leaves country and both boolean flags at their defaults, so setCountry or a prepare call
     * must supply the Country.
     */
    public PaySchoolFeesHelper(String selected_country, String sel_school, String sel_school_code, String sel_school_alias, String payment_type, String payment_id, String full_name, String matric_no, String session, String faculty, String department, String level, String semester, String programme_type, String study_type, String mob_no, String email, String amount, String cardType, String pin) {
        this.selected_country = selected_country;
        this.sel_school = sel_school;
        this.sel_school_code = sel_school_code;
        this.sel_school_alias = sel_school_alias;
        this.payment_type = payment_type;
        this.payment_id = payment_id;
        this.full_name = full_name;
        this.matric_no = matric_no;
        this.session = session;
        this.faculty = faculty;
        this.department = department;
        this.level = level;
        this.semester = semester;
        this.programme_type = programme_type;
        this.study_type = study_type;
        this.mob_no = mob_no;
        this.email = email;
        this.amount = amount;
        this.cardType = cardType;
        this.pin = pin;
    }

    // getters
    public String getSelected_country() {
        return selected_country;
    }

    // setters
    public void setSelected_country(String selected_country) {
        this.selected_country = selected_country;
    }

    // getters
    public String getSel_school() {
        return sel_school;
    }

    // setters
    public void setSel_school(String sel_school) {
        this.sel_school = sel_school;
    }

    // getters
    public String getSel_school_code() {
        return sel_school_code;
    }

    // setters
    public void setSel_school_code(String sel_school_code) {
        this.sel_school_code = sel_school_code;
    }

    // getters
    public String getSel_school_alias() {
        return sel_school_alias;
    }

    // setters
    public void setSel_school_alias(String sel_school_alias) {
        this.sel_school_alias = sel_school_alias;
    }

    // getters
    public String getPayment_type() {
        return payment_type;
    }

    // setters
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    // getters
    public String getPayment_id() {
        return payment_id;
    }

    // setters
    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    // getters
    public String getFull_name() {
        return full_name;
    }

    // setters
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    // getters
    public String getMatric_no() {
        return matric_no;
    }

    // setters
    public void setMatric_no(String matric_no) {
        this.matric_no = matric_no;
    }

    // getters
    public String getSession() {
        return session;
    }

    // setters
    public void setSession(String session) {
        this.session = session;
    }

    // getters
    public String getFaculty() {
        return faculty;
    }

    // setters
    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    // getters
    public String getDepartment() {
        return department;
    }

    // setters
    public void setDepartment(String department) {
        this.department = department;
    }

    // getters
    public String getLevel() {
        return level;
    }

    // setters
    public void setLevel(String level) {
        this.level = level;
    }

    // getters
    public String getSemester() {
        return semester;
    }

    // setters
    public void setSemester(String semester) {
        this.semester = semester;
    }

    // getters
    public String getProgramme_type() {
        return programme_type;
    }

    // setters
    public void setProgramme_type(String programme_type) {
        this.programme_type = programme_type;
    }

    // getters
    public String getStudy_type() {
        return study_type;
    }

    // setters
    public void setStudy_type(String study_type) {
        this.study_type = study_type;
    }

    // getters
    public String getMob_no() {
        return mob_no;
    }

    // setters
    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    // getters
    public String getEmail() {
        return email;
    }

    // setters
    public void setEmail(String email) {
        this.email = email;
    }

    // getters
    public String getAmount() {
        return amount;
    }

    // setters
    public void setAmount(String amount) {
        this.amount = amount;
    }

    // getters
    public String getCardType() {
        return cardType;
    }

    // setters
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    // getters
    public String getPin() {
        return pin;
    }

    // setters
    public void setPin(String pin) {
        this.pin = pin;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }


    public boolean isVisaMasterCardCheck() {
        return visaMasterCardCheck;
    }

    public void setVisaMasterCardCheck(boolean visaMasterCardCheck) {
        this.visaMasterCardCheck = visaMasterCardCheck;
    }

    public boolean isPaySchoolFeesExchage() {
        return PaySchoolFeesExchage;
    }

    public void setPaySchoolFeesExchage(boolean PaySchoolFeesExchage) {
        this.PaySchoolFeesExchage = PaySchoolFeesExchage;
    }

    /**
     * Builds the exchange-rate request into the shared app payload, then shows a confirmation of
     * country and amount. Any exception while building is printed and the method returns without
     * showing the confirmation.
     */
    public void prepareExchangeRequest(Country country, String tXType, Context context) {
        // prepare XML
        try {
            // payload build and create
            this.country = country;
            // The transaction type passed in, "EXCHANGE_RATE" when called from isExchangeNeeded,
            // is mapped to a message token code.
            String tokenCode = tXType;
            String msgToken;
            msgToken = RalneViaApp.getMyapp()
                    .msgToken.getMsgTokenCode(tokenCode);

            RalneViaApp.getMyapp().msgToken.token = msgToken;

            // Payload generation
            String accountType =RalneViaApp.getMyapp().account.getAccountCode("Current Account");
            // Only the exchange path also stores the account type on the shared saved-biller
            // helper; preparetransferRequest does not.
            RalneViaApp.getMyapp().pay_saved_biller_helper.setAccount_type(accountType);

            String mobno = RalneViaApp.getMyapp().registerData
                    .getMobileNumWithCountryCode();
            String enterpin = pin;
            AccessEncoder accessEnc = new AccessEncoder();
            // The access code depends on both the registered mobile number and this helper's pin,
            // so a null pin reaches the encoder unchanged.
            String esacode = accessEnc.getESACode(mobno, enterpin);

            // encrypt the access code with the OTP key
            String otpKey = RalneViaApp.getMyapp().otp24Digit;
            Encryptor encObject = new Encryptor(otpKey);
            String encryptedstring = encObject.encrypt(esacode);

            String token = msgToken;
            RalneViaApp.getMyapp().requestHash.setToken(token);
            String acctype = accountType;
            RalneViaApp.getMyapp().requestHash.setAccountType(acctype);

            DBHelper db = new DBHelper(RalneViaApp.getContext());
            List<String[]> coun_data_list = db.select("country",
                    new String[]{"country_code_text"},
                    "country_code_number = ? ",
                    new String[]{RalneViaApp.getMyapp()
                            .selectedCountryNumCode}, null, null, null);
            // Takes the first matching row; if the selected number code has no country row, get(0)
            // throws inside the try, and the method prints the error and returns without a
            // confirmation.
            String count_txt_code = coun_data_list.get(0)[0];

            //Splitting based on cardType

            String selected_card = getSelectedCard(cardType);
            // For example, cardType "VISA" gives selected_card "International" and keeps the
            // database code, while "My UK Bank Account" gives "International" and "GB".
            String finalcountrycode = getfilteredCountryCode(
                    count_txt_code, cardType);


            // The card-based header gets the filtered country code, which is repeated in country,
            // while basecountry holds the target Country's text code and txntype is fixed to "P";
            // the string replaces any earlier payload.
            RalneViaApp.getMyapp().payLoad =
                    RalneViaApp.getMyapp()
                            .getXMLStartCommonPartInCardBasedRequest(token,
                                    encryptedstring, selected_card,
                                    finalcountrycode)
                            + "<acctype>"
                            + accountType
                            + "</acctype>"
                            + "<cardtype>"
                            + RalneViaApp.getMyapp().getcardSpecific(
                            selected_card)
                            + "</cardtype>"
                            + "<country>"
                            + finalcountrycode
                            + "</country>"
                            + "<basecountry>"
                            + country
                            .getCountryTxtCode()
                            + "</basecountry>"
                            + "<amount>"
                            + amount
                            + "</amount>"
                            + "<txntype>"
                            + "P"
                            + "</txntype>"
                            + "</request>" + "</mobilegate>";
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        // The labels and values arrays are parallel, so index 0 pairs "Country" with
        // selected_country and index 1 pairs "Amount" with amount.
        String[] confirmation_selection_table_name = {"Country",
                "Amount"};
        String[] confirmation_resolved_names_table_name = {
                selected_country, amount};

        new ConfirmationHelper(context).ConfirmEntries(confirmation_selection_table_name, confirmation_resolved_names_table_name);




    }


    /**
     * Builds the school-bill request into the shared app payload, fills the web payment details
     * for listed card types, then shows a confirmation and enables sharing. Build errors are
     * printed and the later steps are skipped.
     */
    public void preparetransferRequest(Country country, String tXType, Context context) {

        try {
            // payload build and create
            this.country = country;
            // Called with "SCHOOL_BILL" from isExchangeNeeded when the country codes match.
            String tokenCode = tXType;
            String msgToken;
            msgToken = RalneViaApp.getMyapp()
                    .msgToken.getMsgTokenCode(tokenCode);

            RalneViaApp.getMyapp().msgToken.token = msgToken;

            // Payload generation
            String accountType = RalneViaApp.getMyapp().account
                    .getAccountCode("Current Account");

            String mobno = RalneViaApp.getMyapp().registerData
                    .getMobileNumWithCountryCode();
            String enterpin = pin;
            AccessEncoder accessEnc = new AccessEncoder();
            String esacode = accessEnc.getESACode(mobno, enterpin);

            // encrypt the access code with the OTP key
            String otpKey = RalneViaApp.getMyapp().otp24Digit;
            Encryptor encObject = new Encryptor(otpKey);
            String encryptedstring = encObject.encrypt(esacode);

            String token = msgToken;
            RalneViaApp.getMyapp().requestHash.setToken(token);
            String acctype = accountType;
            RalneViaApp.getMyapp().requestHash.setAccountType(acctype);


            DBHelper db = new DBHelper(RalneViaApp.getContext());
            List<String[]> coun_data_list = db.select("country",
                    new String[]{"country_code_text"},
                    "country_code_number = ? ",
                    new String[]{RalneViaApp.getMyapp()
                            .selectedCountryNumCode}, null, null, null);
            // Only the first row is read, and an empty result throws inside the try, which skips
            // the confirmation.
            String count_txt_code = coun_data_list.get(0)[0];

            //Splitting based on cardType
            String selected_card = getSelectedCard(cardType);

            // Uses the plain common header with no country argument, then takes country from the
            // Country argument and the school and payment fields from this helper; a null field is
            // written as the text "null".
            RalneViaApp.getMyapp().payLoad =
                    RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token,
                            encryptedstring, selected_card)
                            + "<acctype>"
                            + accountType
                            + "</acctype>"

                            + "<cardtype>"
                            + RalneViaApp.getMyapp().getcardSpecific(selected_card)
                            + "</cardtype>"
                            + "<country>"
                            + country
                            .getCountryTxtCode()
                            + "</country>" + "<provider>"
                            + sel_school + "</provider>"
                            + "<paymentType>" + payment_type + "</paymentType>"
                            + "<merchantCode>" + sel_school_alias + "</merchantCode>"
                            + "<amount>"
                            + amount
                            + "</amount>"
                            + "<serviceid>" + payment_id + "</serviceid>"

                            + "</request>" + "</mobilegate>";
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Web payment details are filled only for these nine names; "Visa/Master Card",
        // "PocketMoni" and any other name go straight to the confirmation.
        if (cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard")
                || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express")
                || cardType.equalsIgnoreCase("Verve") || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("My UK Bank Account")
                || cardType.equalsIgnoreCase("My EURO Bank Account") || cardType.equalsIgnoreCase("Others")) {
            RalneViaApp.getMyapp().webconnect.setVisaMasterCardCheck(true);

            DBHelper db = new DBHelper(context);
            // Reads the first Register row; if the table is empty, get(0) throws here, outside the
            // try, and the exception reaches the caller before any confirmation.
            List<String[]> select_details = db.select("Register",
                    new String[]{"Emailid", "OTP", }, null, null,
                    null, null, null);

            // Terminal id, description and logo address are fixed strings; only the amount, email,
            // currency and card type vary per payment.
            RalneViaApp.getMyapp().webconnect.setTerminal_id("YOUR_TERMINAL_ID");
            RalneViaApp.getMyapp().webconnect.setAmount(amount);
            RalneViaApp.getMyapp().webconnect.setDescription("Orderref:123444;08484874;7763656");
            RalneViaApp.getMyapp().webconnect.setEmail(select_details.get(0)[0]);
            // The currency comes from the target Country, not from the card type.
            RalneViaApp.getMyapp().webconnect.setCurrency_code(country.getCountryCurrencyCode());
            RalneViaApp.getMyapp().webconnect.setLogo_url("https://www.samplesite.com/webconnect/mylogo.gif");
            RalneViaApp.getMyapp().webconnect.setCardType(cardType);
        }

        // Adds the card type as a third confirmation row, which the exchange path does not show.
        String[] confirmation_selection_table_name = {"Country",
                "Amount", "Card type"};
        String[] confirmation_resolved_names_table_name = {
                selected_country, amount, cardType};


        new ConfirmationHelper(context).ConfirmEntries(confirmation_selection_table_name, confirmation_resolved_names_table_name);
        // Sharing is enabled only after the confirmation has been requested, and only on the
        // transfer path.
        RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
    }

    /**
     * Maps ten known payment names, compared without case, to "International" and returns any
     * other name unchanged; for example, "Verve" becomes "International" and "PocketMoni" stays
     * "PocketMoni". A null cardType throws NullPointerException.
     */
    public String getSelectedCard(String cardType) {
        String selected_card = null;
        if (cardType.equalsIgnoreCase("Visa/Master Card")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("VISA")) {
            selected_card = "International";

        } else if (cardType.equalsIgnoreCase("MasterCard")) {
            selected_card = "International";

        } else if (cardType.equalsIgnoreCase("Genesis")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("American Express")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("Verve")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("Sofort")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("My UK Bank Account")) {
            selected_card = "International";
        } else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
            selected_card = "International";

        } else if (cardType.equalsIgnoreCase("Others")) {
            selected_card = "International";

        } else {
            selected_card = cardType;
        }
        return selected_card;
    }

    /**
     * Returns the given database country code for nine names (including "PocketMoni" but not the
     * two bank accounts), "GB" or "EU" for the two bank-account names, and otherwise the
     * country_code of the first card row whose card_name equals cardType.
     */
    public String getfilteredCountryCode(String count_txt_code, String cardType) {
        String finalcountrycode = null;
        if (cardType.equalsIgnoreCase("Visa/Master Card") || cardType.equalsIgnoreCase("PocketMoni")
                || cardType.equalsIgnoreCase("VISA") || cardType.equalsIgnoreCase("MasterCard")
                || cardType.equalsIgnoreCase("Genesis") || cardType.equalsIgnoreCase("American Express")
                || cardType.equalsIgnoreCase("Verve")
                || cardType.equalsIgnoreCase("Sofort") || cardType.equalsIgnoreCase("Others")) {
            finalcountrycode = count_txt_code;
        } else if (cardType.equalsIgnoreCase("My UK Bank Account")) {
            finalcountrycode = "GB";
        } else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
            finalcountrycode = "EU";
        } else {
            DBHelper db = new DBHelper(RalneViaApp.getContext());
            List<String[]> coun_data_list = db.select("card", new String[]{"country_code"},
                    "card_name = ? ",
                    new String[]{cardType}, null, null, null);

            // If no card row matches, get(0) throws; on the exchange path this is caught by
            // prepareExchangeRequest's try.
            finalcountrycode = coun_data_list.get(0)[0];
        }
        return finalcountrycode;
    }

    /**
     * Picks the country number code to compare: fixed values for the UK and EURO bank-account
     * names, otherwise the app's selected code. A match builds the school-bill request; a mismatch
     * marks the shared helper for exchange and builds the exchange-rate request.
     */
    public void isExchangeNeeded(Country country, final Context context) {
        String sel_country_num_code;
        if (cardType.equalsIgnoreCase("My UK Bank Account")) {
            // With "My UK Bank Account" the app's selected country is ignored, so the bill path
            // runs only when country.getCountryNumCode() equals "44".
            sel_country_num_code = "44";
        } else if (cardType.equalsIgnoreCase("My EURO Bank Account")) {
            sel_country_num_code = "39";
        } else {
            sel_country_num_code = RalneViaApp.getMyapp().selectedCountryNumCode;
        }
        String ExchCode = null;
        // The comparison ignores case, and a null selected code throws NullPointerException before
        // either builder runs.
        if (sel_country_num_code.equalsIgnoreCase(country.getCountryNumCode())) {
            ExchCode = "SCHOOL_BILL";
            preparetransferRequest(country, ExchCode, context);
        } else {
            ExchCode = "EXCHANGE_RATE";
            // The flag is set before the request is built, so it stays true even if
            // prepareExchangeRequest then fails and returns early.
            RalneViaApp.getMyapp().pay_schoolfees_helper.setPaySchoolFeesExchage(true);
            prepareExchangeRequest(country, ExchCode, context);

        }
    }

}
