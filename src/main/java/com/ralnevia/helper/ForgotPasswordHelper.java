/*
 * Builds two password-recovery requests into the application's shared payLoad, then starts
 * transmission. One encrypts the stored memorable word with a key padded from the international
 * phone number. The other sends an empty encrypted field after setting the session's country and
 * phone number from the typed number. Both use a fixed wallet card type and pass an empty card
 * argument to the XML header. A single validity flag is also kept in the Password_Secure table.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import org.bouncycastle.java.security.Encryptor;

public class ForgotPasswordHelper {

	String cardType;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * Read and written only through its accessors here; false until set.
	 */
	private boolean passord_valid_check = false;

	public boolean isPassord_valid_check() {
		return passord_valid_check;
	}

	public void setPassord_valid_check(boolean passord_valid_check) {
		this.passord_valid_check = passord_valid_check;
	}

	private boolean forgotPwdreqCheck;

	public boolean isForgotPwdreqCheck() {
		return forgotPwdreqCheck;
	}

	public void setForgotPwdreqCheck(boolean forgotPwdreqCheck) {
		this.forgotPwdreqCheck = forgotPwdreqCheck;
	}

	public void preparetransferRequest(String mType, Context context) {
		try {
			String msgToken = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mType);
			RalneViaApp.getMyapp().msgToken.token = msgToken;
			String acctype = RalneViaApp.getMyapp().account.getAccountCode("Current Account");

			String esaCode = RalneViaApp.getMyapp().registerData.memWord;

			//------------Generate encryption code------------
			String hex24Num = RalneViaApp.getMyapp().country.get24DigitMobileNumber(RalneViaApp.getMyapp().intNatPhnNum);
			Encryptor encryptor = new Encryptor(hex24Num);
			String encCode = "";
			// A null memWord throws here, so no new payload is built and the request is not
			// transmitted.
			if(esaCode.startsWith("HASHED")){
				encCode = "";
			}else{
				encCode = encryptor.encrypt(esaCode);
			}
			// Set required hash request data from server
			RalneViaApp.getMyapp().requestHash.setToken(msgToken);
			RalneViaApp.getMyapp().requestHash.setAccountType(acctype);

			RalneViaApp.getMyapp().payLoad =  RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(msgToken, encCode,"")
					+ "<acctype>" + acctype + "</acctype>"+"<cardtype>" + "PocketMoni" + "</cardtype>" + "</request>"+"</mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		new TransmissionMode(context).selectMode();
	}


	public void prepareSignIntransferRequest(String mType,String mobileNum, Context context) {
		try {
			String msgToken = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mType);
			RalneViaApp.getMyapp().msgToken.token = msgToken;
			String acctype = RalneViaApp.getMyapp().account.getAccountCode("Current Account");


			//------------Generate encryption code------------
			get24DigitMobileNumber(mobileNum);
			new Encryptor(get24DigitMobileNumber(mobileNum));
			String encCode = "";
			// Set required hash request data from server
			RalneViaApp.getMyapp().requestHash.setToken(msgToken);
			RalneViaApp.getMyapp().requestHash.setAccountType(acctype);

			// set the country code for request
			if(mobileNum.trim().startsWith("234")){
				RalneViaApp.getMyapp().registerData.setCountry("NIGERIA");
				RalneViaApp.getMyapp().selectedCountryNumCode = RalneViaApp.getMyapp().country.getSelectedCountryData("NIGERIA", context).getCountryNumCode();


			}else{
				RalneViaApp.getMyapp().registerData.setCountry("");
				RalneViaApp.getMyapp().selectedCountryNumCode = "000";
			}
			// Both the session phone number and the registered number are replaced by the typed
			// value, so later requests in this session use it.
			RalneViaApp.getMyapp().intNatPhnNum = mobileNum;
			RalneViaApp.getMyapp().registerData.setMobileNumWithCountryCode(mobileNum);
			RalneViaApp.getMyapp().payLoad =  RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(msgToken, encCode,"")
					+ "<acctype>" + acctype + "</acctype>"+"<cardtype>" + "PocketMoni" + "</cardtype>" + "</request>"+"</mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		new TransmissionMode(context).selectMode();
	}

	/**
	 * Keeps the table at one row: inserts when it is empty and otherwise updates valid with no
	 * where clause, so every existing row changes.
	 */
	public void update_pass_secure(Context context,String value){
		DBHelper db = new DBHelper(context);
		int dataCount = db.getDataCount("Password_Secure",null);
		if(dataCount == 0){
			db.insert("INSERT INTO  Password_Secure ( valid ) VALUES(?)",new String[]{value});
		}else{
			db.update("Password_Secure",new String[]{"valid"},new String[]{value},null,null);
		}
		db.close();
	}
	public String get24DigitMobileNumber(String mobileNum) {
		if (mobileNum.length() > 24)
			mobileNum.substring(0, 24);
		// Shorter input is left-padded with zeros to 24 characters; for example, 12345 gets
		// nineteen zeros in front.
		while (mobileNum.length() < 24)
			mobileNum = "0" + mobileNum;
		return mobileNum;
	}
}
