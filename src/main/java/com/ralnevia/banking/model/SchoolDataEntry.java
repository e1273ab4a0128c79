/*
 * Plain value holder for one entry with an identifier, name, merchant code and type, all set
 * together by the constructor and individually replaceable through setters; it has no logic or
 * validation, so any field may be null.
 */
package com.ralnevia.banking.model;

public class SchoolDataEntry {

    private String UNI_ID;
    private String name;
    private String merchant_code;
    private String type;

    /**
     * Stores the arguments as given, in the order identifier, name, merchant code, type.
     */
    public SchoolDataEntry(String UNI_ID, String name, String merchant_code, String type) {
        this.UNI_ID = UNI_ID;
        this.name = name;
        this.merchant_code = merchant_code;
        this.type = type;
    }

    public String getUNI_ID() {
        return UNI_ID;
    }

    public void setUNI_ID(String UNI_ID) {
        this.UNI_ID = UNI_ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
