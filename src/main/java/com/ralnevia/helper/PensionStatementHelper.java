/*
 * Holds the card, PIN and pension type picked for a pension statement, and builds a statement
 * request in the app-wide payload. preparetransferRequest fetches and stores a message token,
 * encrypts an access code made from the mobile number and cardPin with the OTP key, and records
 * the token and account type in requestHash. It then writes a payload that has only the common
 * header and then passes control to TransmissionMode.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import org.bouncycastle.java.security.Encryptor;

public class PensionStatementHelper {
    boolean isPensionStatementCheck;
    String cardPin;
    String cardSelected;
    /**
     * Defaults to 0 and is not read by preparetransferRequest.
     */
    int pensionType = 0;

    public PensionStatementHelper() {

    }

    public PensionStatementHelper(boolean isPensionStatementCheck, String cardPin, String cardSelected, int pensionType) {
        this.isPensionStatementCheck = isPensionStatementCheck;
        this.cardPin = cardPin;
        this.cardSelected = cardSelected;
        this.pensionType = pensionType;

    }

    public boolean isPensionStatementCheck() {
        return isPensionStatementCheck;
    }

    public void setPensionStatementCheck(boolean isPensionStatementCheck) {
        this.isPensionStatementCheck = isPensionStatementCheck;
    }

    public String getCardPin() {
        return cardPin;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public String getCardSelected() {
        return cardSelected;
    }

    public void setCardSelected(String cardSelected) {
        this.cardSelected = cardSelected;
    }

    public int getPensionType() {
        return pensionType;
    }

    public void setPensionType(int pensionType) {
        this.pensionType = pensionType;
    }




    /**
     * Builds a statement request with only the common header and no body fields, then starts
     * transmission. If the build fails, the error is logged and transmission is not started.
     */
    public void preparetransferRequest(String tXType, Context context) {

        try {
            // payload build and create
            String tokenCode = tXType;
            String msgToken;
            msgToken = RalneViaApp.getMyapp().msgToken
                    .getMsgTokenCode(tokenCode);

            RalneViaApp.getMyapp().msgToken.token = msgToken;
            // Payload generation
            String accountType = RalneViaApp.getMyapp().account
                    .getAccountCode("Current Account");
            String mobno = RalneViaApp.getMyapp().registerData
                    .getMobileNumWithCountryCode();
            // cardPin must be set first, because the access code is derived from it and the
            // registered mobile number.
            String enterpin = cardPin;
            AccessEncoder accessEnc = new AccessEncoder();
            String esacode = accessEnc.getESACode(mobno, enterpin);
            // encrypt the access code with the OTP key
            String otpKey = RalneViaApp.getMyapp().otp24Digit;
            Encryptor encObject = new Encryptor(otpKey);
            String encryptedstring = encObject.encrypt(esacode);

            String token = msgToken;
            RalneViaApp.getMyapp().requestHash.setToken(token);
            String acctype = accountType;
            // The account type goes into requestHash only; the payload built next contains no
            // acctype element.
            RalneViaApp.getMyapp().requestHash.setAccountType(acctype);
            // cardSelected is passed to the header as the card argument, and the closing tags
            // follow right after it with no body elements.
            RalneViaApp.getMyapp().payLoad = RalneViaApp
                    .getMyapp().getXMLStartCommonPartInRequest(token,
                            encryptedstring, cardSelected)
                    + "</request>" + "</mobilegate>";
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Runs only after payLoad and requestHash have been updated, because a failed build
        // returns before this line.
        new TransmissionMode(context).selectMode();
    }
}
