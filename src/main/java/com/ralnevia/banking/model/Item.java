/*
 * Plain holder for one transaction line: date, transaction text and amount, all kept as strings
 * exactly as given to the constructor and changeable through the setters.
 */
package com.ralnevia.banking.model;

public class Item {
    private String mDate;

    private String mTransaction;
    private String mAmount;
    /**
     * No argument is validated; nulls are stored as they are.
     */
    public Item(String date, String transaction, String amount){
        mDate = date;
        mTransaction = transaction;
        mAmount = amount;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmTransaction() {
        return mTransaction;
    }

    public void setmTransaction(String mTransaction) {
        this.mTransaction = mTransaction;
    }

    public String getmAmount() {
        return mAmount;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }
}
