/*
 * Builds a profile request holding the user's mobile number. preparetransferRequest fills the
 * shared token, request hash and XML payload. On success it moves straight to TransmissionMode
 * instead of a confirmation screen; a failure is logged and stops there.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import org.bouncycastle.java.security.Encryptor;

public class MyProfileHelper {

	String mobile_number;
	String pin;

	boolean profile_req_check;

	public MyProfileHelper() {}

	public MyProfileHelper(String mobile_number, String pin) {
		super();
		this.mobile_number = mobile_number;
		this.pin = pin;
	}

	public boolean isProfile_req_check() {
		return profile_req_check;
	}

	public void setProfile_req_check(boolean profile_req_check) {
		this.profile_req_check = profile_req_check;
	}

	public void preparetransferRequest(String tokenName , Context context) {
		try {

			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountType = RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			// The pin field feeds the hash; the default constructor leaves it null.
			String mobilePinHash = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode(), pin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(mobilePinHash);
			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash.setAccountType(accountType);
			RalneViaApp.getMyapp().payLoad = new StringBuilder(String.valueOf(RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(token, checkDigit, "")))
					.append("<mobileno>")
					.append(mobile_number)
					.append("</mobileno>")
					.append("</request>")
					.append("</mobilegate>")
					.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Reached only when the payload was built; the send mode is chosen without a confirmation
		// step.
		new TransmissionMode(context).selectMode();
	}


}
