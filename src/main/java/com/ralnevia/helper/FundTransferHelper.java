/*
 * Holds beneficiary details for a fund transfer: card or account number, phone number, bank code
 * and access code. Setters fill them for the by-mobile and by-bank-account cases, and nothing here
 * reads them back.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.ralnevia.banking.RalneViaApp;

/**
 * This is a helper class for Fund Transfer Operation
 */
public class FundTransferHelper {
	
	private RalneViaApp app;
	private String fundTransBenCardAcntNum = "";
	private String fundTransBenPhnNum = "";
	private String fundTransBankCode = "";
	private String fundTransAccessCode = "";

	public FundTransferHelper(){}
	
	/**
	 * Keeps the application object cast from the context's application context; the no-argument
	 * constructor leaves it null.
	 */
	public FundTransferHelper(Context context){
		app = (RalneViaApp) context.getApplicationContext();		
	}
	
	public void setBenCardAcntNum(String cardAcntNum){
		this.fundTransBenCardAcntNum = cardAcntNum;
	}
	
	public void setFTAnyMobValues(String benPhnNum, String accessCode){		
		this.fundTransBenPhnNum = benPhnNum;
		this.fundTransAccessCode = accessCode;
	}
	
	public void setFTBankAcntValues(String cardAcntNum, String benPhnNum, String bankCode){		
		this.fundTransBenCardAcntNum = cardAcntNum;
		this.fundTransBenPhnNum = benPhnNum;
		this.fundTransBankCode = bankCode;
	}
}
