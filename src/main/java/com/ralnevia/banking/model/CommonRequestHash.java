/*
 * Builds a fixed-order concatenation of request fields plus a product label and constant padding,
 * then hashes it with SecurityUtil.md5. Callers set fields through the setters, and any left unset
 * contribute the placeholder "NA". Both builders read the numeric code of the "NG" row from the
 * country table via DBHelper. If the application has no selected country yet, they store that code
 * as RalneViaApp.getMyapp().selectedCountryNumCode. The two hashing methods share
 * requestAfterHash, so a failed hash returns whatever the previous call produced.
 */
package com.ralnevia.banking.model;

import android.util.Log;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import org.bouncycastle.java.security.SecurityUtil;

public class CommonRequestHash {

	private String mobileNum;
	private String token;
	private String accountType;
	private String cardno;
	private String amount;
	private String countryCodeText;
	private String provider;
	private String serviceId;
	private String network;
	private String benMobile;
	private String bankCode;
	private String account;
	/**
	 * Last successful hash from either hashing method; it stays null until one succeeds.
	 */
	private String requestAfterHash = null;
	
	/**
	 * Every field starts as "NA" so unset values still occupy their slot in the hashed string.
	 */
	public CommonRequestHash(){
		mobileNum = "NA";
		token = "NA";
		accountType = "NA";
		cardno = "NA";
		amount = "NA";
		countryCodeText = "NA";
		provider = "NA";
		serviceId = "NA";
		network = "NA";
		benMobile = "NA";
		bankCode = "NA";
		account = "NA";
	}
	
	public String getRequestBeforeHashing() {
		DBHelper dbh 				= new DBHelper(RalneViaApp.getContext());
		// Row 0 of the lookup supplies the numeric code compared with the selected country below;
		// if no NG row exists, get(0) throws.
		String counCode_data[] 		= dbh.select("country", new String[]{"country_code_number"}, "country_code_text = ? ", new String[]{"NG"}, null, null, null).get(0);
		
		String count_code;
		
		count_code = counCode_data[0];
		
		
		// First use fills in the application-wide selection, so with no prior choice the label
		// below is "PocketMoni".
		if (RalneViaApp.getMyapp().selectedCountryNumCode == null){
			RalneViaApp.getMyapp().selectedCountryNumCode = count_code;
		}
		
		// Only this field is guarded; other null fields append the text "null" through
		// StringBuilder.
		if (countryCodeText == null)
			countryCodeText = "NA";
		
		StringBuilder requestB4Hash = new StringBuilder(String.valueOf(mobileNum));
		requestB4Hash.append(token);
		// Field order is part of the hashed input: with mobileNum "080", token "T", NG selected
		// and every other field "NA", the string is
		// "080TPocketMoni00000000PocketMoniNANANANANANANANANANA".
		requestB4Hash.append(RalneViaApp.getMyapp().selectedCountryNumCode.equals(count_code) ? "PocketMoni" : "PocketMoniPro");
		requestB4Hash.append("00000000");
		requestB4Hash.append("PocketMoni");
		requestB4Hash.append(accountType);
		requestB4Hash.append(cardno);
		requestB4Hash.append(amount);
		requestB4Hash.append(countryCodeText);
		requestB4Hash.append(provider);
		requestB4Hash.append(serviceId);
		requestB4Hash.append(network);
		requestB4Hash.append(benMobile);
		requestB4Hash.append(bankCode);
		requestB4Hash.append(account);
		
		Log.d("RalneVia", "Request b4 hash built");
		return requestB4Hash.toString();
	}
	
	/**
	 * Same string as getRequestBeforeHashing, except that a null countryCodeText appends "null"
	 * instead of "NA" and nothing is logged.
	 */
	public String getSignInRequestBeforeHashing(){
		DBHelper dbh 			= new DBHelper(RalneViaApp.getContext());
		String counCode_data[] 	= dbh.select("country", new String[]{"country_code_number"}, "country_code_text = ? ", new String[]{"NG"}, null, null, null).get(0);
		
		String count_code;
		
		count_code = counCode_data[0];
		
		
		if(RalneViaApp.getMyapp().selectedCountryNumCode == null){
			RalneViaApp.getMyapp().selectedCountryNumCode = count_code;
		}
		
		StringBuilder requestB4Hash = new StringBuilder(String.valueOf(mobileNum));
		requestB4Hash.append(token);
		requestB4Hash.append(RalneViaApp.getMyapp().selectedCountryNumCode.equals(count_code) ? "PocketMoni" : "PocketMoniPro");
		requestB4Hash.append("00000000");
		requestB4Hash.append("PocketMoni");
		requestB4Hash.append(accountType);
		requestB4Hash.append(cardno);
		requestB4Hash.append(amount);
		requestB4Hash.append(countryCodeText);
		requestB4Hash.append(provider);
		requestB4Hash.append(serviceId);
		requestB4Hash.append(network);
		requestB4Hash.append(benMobile);
		requestB4Hash.append(bankCode);
		requestB4Hash.append(account);
		return requestB4Hash.toString();
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCountryCodeText() {
		return countryCodeText;
	}

	public void setCountryCodeText(String countryCodeText) {
		this.countryCodeText = countryCodeText;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getBenMobile() {
		return benMobile;
	}

	public void setBenMobile(String benMobile) {
		this.benMobile = benMobile;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * Recomputes the hash from the current field values on every call, storing it in
	 * requestAfterHash before returning it.
	 */
	public String getRequestAfterHashing(){
		try {
			requestAfterHash = SecurityUtil.md5(getRequestBeforeHashing());
		} catch (Exception e) {
			// On failure the last computed hash (initially null) is returned.
		}
		
		return requestAfterHash;
	}
	
	/**
	 * Same as getRequestAfterHashing but hashes the sign-in string, overwriting the same shared
	 * field.
	 */
	public String getSignInRequestAfterHashing(){
		try {
			requestAfterHash = SecurityUtil.md5(getSignInRequestBeforeHashing());
		} catch (Exception e) {
			// On failure the last computed hash (initially null) is returned.
		}
		
		return requestAfterHash;
	}
}
