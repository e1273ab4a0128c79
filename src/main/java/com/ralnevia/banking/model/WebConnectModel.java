/*
 * Mutable holder for the parameters of a web payment request, such as amount, currency codes,
 * checksum, transaction id, terminal id and the logo and response URLs. It also has a static
 * lookup that turns a card type label into a numeric string id. The fields have package access, so
 * classes in this package can read or change them without the accessors; no setter validates its
 * argument.
 */
package com.ralnevia.banking.model;

public class WebConnectModel{
    /**
     * Defaults to 0, as visaMasterCardCheck defaults to false; every String field starts as null
     * until its setter is called.
     */
    int accessPoint;
    String cardType;
    String amount,description,email,currency_code,checksum,transaction_id, logo_url,response_url,src_currency,providerId,echoData, terminal_id;
    boolean visaMasterCardCheck;

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getResponse_url() {
        return response_url;
    }

    public void setResponse_url(String response_url) {
        this.response_url = response_url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public boolean isVisaMasterCardCheck() {
        return visaMasterCardCheck;
    }

    public void setVisaMasterCardCheck(boolean visaMasterCardCheck) {
        this.visaMasterCardCheck = visaMasterCardCheck;
    }

    public int getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(int accessPoint) {
        this.accessPoint = accessPoint;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getEchoData() {
        return echoData;
    }

    public void setEchoData(String echoData) {
        this.echoData = echoData;
    }

    public String getSrc_currency() {
        return src_currency;
    }

    public void setSrc_currency(String src_currency) {
        this.src_currency = src_currency;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Maps a card type label to its id by case-insensitive comparison, testing the labels in order
     * and returning the first match; for example "visa" and "VISA" both give "1". A label matching
     * none returns the empty string, and a null label throws NullPointerException on the first
     * equalsIgnoreCase call.
     */
    public static String getCardId(String sel_cardType){
        String cardId = "";

        if(sel_cardType.equalsIgnoreCase("VISA")){
            cardId = "1";

        }
        else if(sel_cardType.equalsIgnoreCase("MasterCard")){
            cardId = "2";
        }else if(sel_cardType.equalsIgnoreCase("Genesis")){
            cardId = "3";
        }else if(sel_cardType.equalsIgnoreCase("American Express")){
            cardId = "4";
        }else if(sel_cardType.equalsIgnoreCase("Verve")){
            cardId = "5";
        }else if(sel_cardType.equalsIgnoreCase("Sofort")||sel_cardType.equalsIgnoreCase("My UK Bank Account")||sel_cardType.equalsIgnoreCase("My EURO Bank Account")){
            cardId = "6";
        }else if(sel_cardType.equalsIgnoreCase("Others"))
            cardId = "0";
        return cardId;
    }
}
