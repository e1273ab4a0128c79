/*
 * Builds a change-password request in which both passwords are hashed with the registered mobile
 * number, stores it as the shared payload and hands sending to TransmissionMode. updateMemword is
 * separate and writes newPassword to the local Register table. Only when that write succeeds does
 * it update the in-memory register data and the forgot-password state.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import org.bouncycastle.java.security.Encryptor;

import org.bouncycastle.java.security.SecurityUtil;

public class ChangePasswordHelper {
	
	/**
	 * Only read and written through its accessors here.
	 */
	boolean chPassCheck;
	
	String oldPassword;
	String newPassword;
	
	public ChangePasswordHelper(){}
	
	public ChangePasswordHelper(String oldPassword,String newPassword){
		this.oldPassword=oldPassword;
		this.newPassword=newPassword;
	}
	
	public boolean isChPassCheck() {
		return chPassCheck;
	}

	public void setChPassCheck(boolean chPassCheck) {
		this.chPassCheck = chPassCheck;
	}

	public void preparetransferRequest(String tokenName,Context context){
		try {				
			
			// get the message token
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;

			// get the account type
			String accountCode = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			
			// build the check digit from a fixed "0" access code.
			AccessEncoder ac = new AccessEncoder();
			String esaCode = ac.getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), "0");
			Encryptor ey = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = ey.encrypt(esaCode);

			// Each password is prefixed with the mobile number including country code before MD5
			// hashing, so one password gives different hashes for different numbers.
			String encryptOldPass=SecurityUtil.md5(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode()+oldPassword);
			String encryptNewPass=SecurityUtil.md5(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode()+newPassword);
			
			// set msg token and account type in request hash.
			RalneViaApp.getMyapp().requestHash.setToken(token);
			// The header is built with an empty card argument, since this request involves no
			// card.
			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);

			// frame the payload.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit,"") 
							+"<mobileno>" + RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode()+ "</mobileno>"
							+ "<oldpassword>"+encryptOldPass+"</oldpassword>"
							+ "<newpassword>"+encryptNewPass+"</newpassword>"
							+ "</request>" 
							+ "</mobilegate>";

		} catch (Exception ex) {
			// Exceptions are dropped without logging, and the return skips TransmissionMode, so no
			// request is sent and payLoad keeps its earlier value.
			return;
		}
		new TransmissionMode(context).selectMode();
	}
	
	public void updateMemword(Context context){
		DBHelper dbHelper=new DBHelper(context);
		boolean val=dbHelper.update("Register", new String[]{"Memoword"}, new String[]{newPassword}, null, null);
		// memWord and the forgot-password state change only when the database update reports
		// success, so they match what is stored.
		if(val){
			RalneViaApp.getMyapp().registerData.memWord=newPassword;
			RalneViaApp.getMyapp().forgot_password_helper.setPassord_valid_check(false);
			RalneViaApp.getMyapp().forgot_password_helper.update_pass_secure(context,"0");
		}
	}
	
	
}
