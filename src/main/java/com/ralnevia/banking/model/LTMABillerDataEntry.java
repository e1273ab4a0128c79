/*
 * Plain holder for a biller entry made of account number, merchant code and type strings. The
 * constructor stores them without any checks, and each value has its own getter and setter for
 * later changes.
 */
package com.ralnevia.banking.model;

public class LTMABillerDataEntry {

    private String acc_no, merchant_code, type;

    public LTMABillerDataEntry(String acc_no, String merchant_code, String type ){
        this.acc_no = acc_no;
        this.merchant_code = merchant_code;
        this.type = type;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }

    public String getMerchant_code() {
        return merchant_code;
    }

    public void setMerchant_code(String merchant_code) {
        this.merchant_code = merchant_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
