/*
 * Builds and sends a PIN sign-in request, then applies the server's reply to the app-wide
 * registration state. preparetransferRequest derives an access code from the mobile number and PIN
 * and encrypts it with a key made from the number padded to 24 characters. It then syncs the
 * country name and numeric code on the shared RalneViaApp instance, stores the XML payload there
 * and hands off to TransmissionMode. processSignInResponse splits the reply on '~' and '|', fills
 * registerData and looks up the country's numeric code in the local database before rewriting the
 * stored user records. Both steps read selectedCountryName, so one instance should serve the
 * request and its response.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import java.util.Date;
import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class SignInWithPinHelper {

	String selectedCountryName;
	String mobile_number;
	String emailId;
	String pin;
	boolean signin_req_check;

	public SignInWithPinHelper(String mobile_number,
			String emailId, String selectedCountryName, String pin) {

		this.emailId = emailId;
		this.mobile_number = mobile_number;
		this.selectedCountryName = selectedCountryName;
		this.pin = pin;

	}

	public SignInWithPinHelper() {

	}

	public boolean isSignin_req_check() {
		return signin_req_check;
	}

	public void setSignin_req_check(boolean signin_req_check) {
		this.signin_req_check = signin_req_check;
	}

	public String getSelectedCountryName() {
		return selectedCountryName;
	}

	public void setSelectedCountryName(String selectedCountryName) {
		this.selectedCountryName = selectedCountryName;
	}

	/**
	 * Any exception while building the payload is printed, and transmission is then not started.
	 */
	public void preparetransferRequest(String tokenName, Context context) {

		String esaCode;
		String token;
		String _24_Dig_Mob_num;
		String account;
		try {

			// The token is kept on msgToken here and on requestHash further down, so later steps
			// can read the same value from either place.
			token = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			account = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");

			AccessEncoder ae = new AccessEncoder();
			esaCode = ae.getESACode(mobile_number, pin);

			// The padded number is the encryption key: for example, "8012345678" (10 characters)
			// becomes fourteen '0' characters followed by those digits.
			_24_Dig_Mob_num = get24DigitMobileNumber(mobile_number);
			Encryptor enc = new Encryptor(_24_Dig_Mob_num);
			esaCode = enc.encrypt(esaCode);
			RalneViaApp.getMyapp().requestHash.setToken(token);

			// With no country name, the name is derived from the app's current numeric code.
			// Otherwise the numeric code is overwritten from the name. Either way both agree
			// before the phone number is internationalized below, which reads
			// selectedCountryNumCode.
			if (selectedCountryName == null
					|| selectedCountryName.length() == 0) {
				selectedCountryName = RalneViaApp
						.getMyapp().country
						.getSelectedCodeCountryData(
								RalneViaApp.getMyapp().selectedCountryNumCode,
								context).getCountryName();

			} else {
				RalneViaApp.getMyapp().selectedCountryNumCode = RalneViaApp
						.getMyapp().country
						.getSelectedCountryData(selectedCountryName, context)
						.getCountryNumCode();

			}

			// A null or empty number leaves intNatPhnNum at whatever value it already had.
			if (mobile_number != null && mobile_number.length() != 0) {

				RalneViaApp.getMyapp().intNatPhnNum = RalneViaApp
						.getMyapp().country
						.getInterNationalizedPhoneNumber(
								RalneViaApp.getMyapp().selectedCountryNumCode,
								mobile_number);
			}

			// The payload is kept on the shared app instance, and selectMode below is given only
			// the context.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp()
					.getXMLStartCommonPartInSignInWithPinRequest(token, esaCode,
							"")
					+ "<mobileno>"
					+ mobile_number
					+ "</mobileno>"
					+ "</request></mobilegate>";
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		new TransmissionMode(context).selectMode();

	}

	public void processSignInResponse(String respfromSrvr, Context context) {
		DBHelper dbh = new DBHelper(context);
		List<String[]> emer_List = null;
		String temp_Array[];
		String temp_Array1[];
		String mem_word;
		String emailId = null;
		String _24_DigOtp;
		String strFN;
		String strLN;
		String countryCodeNum = null;
		String mobi;
		String gender;

		// The first '~' segment holds '|'-separated user fields and the optional second segment
		// holds gender. If the first segment has no '|', no user data is stored and only gender
		// may be applied.
		temp_Array = respfromSrvr.split("~");
	
		if (temp_Array[0].contains("|")) {
			// At least 14 fields are required. Index 0 is the mobile number with country code, 1
			// and 2 are the names, 4 is the email, 12 is the 24-digit OTP and 13 is the memorable
			// word, which gets a "HASHED" prefix; the other indices are ignored.
			temp_Array1 = temp_Array[0].split("\\|");
			mobi = temp_Array1[0];
			strFN = temp_Array1[1];
			strLN = temp_Array1[2];
			emailId = temp_Array1[4];
			_24_DigOtp = temp_Array1[12];
			mem_word = temp_Array1[13];
			mem_word = "HASHED" + mem_word;
			RalneViaApp.getMyapp().registerData
			.setCountry(selectedCountryName);

			RalneViaApp.getMyapp().registerData.setMobileNumWithCountryCode(mobi);
			RalneViaApp.getMyapp().registerData.setOTP24Digit(_24_DigOtp);
			RalneViaApp.getMyapp().registerData.setSyncDate(new Long(
					new Date().getTime()).toString());
			
			RalneViaApp.getMyapp().registerData.setMemWord(mem_word);
			RalneViaApp.getMyapp().registerData.seteMailId(emailId);
			RalneViaApp.getMyapp().regist_user_firstName= strFN;
			RalneViaApp.getMyapp().regist_user_lastName= strLN; 
			// The country is matched case-insensitively on the name used in the request and the
			// first row's code is taken. An empty result makes get(0) throw
			// IndexOutOfBoundsException, which this method does not catch.
			emer_List = dbh.select("country",
					new String[] { "country_code_number" },
					"country_name = ?  COLLATE NOCASE",
					new String[] { selectedCountryName }, null, null, null);
			countryCodeNum = emer_List.get(0)[0];
			RalneViaApp.getMyapp().selectedCountryNumCode = countryCodeNum;

			// The status is set first, and the old user data is cleared before the two inserts
			// write registerData back.
			RalneViaApp.getMyapp().registerData.setRegistrationStatus("Complete");
			RalneViaApp.getMyapp().registerData.clearUserData(true,context);
			RalneViaApp.getMyapp().registerData.insertUserData(context);
			RalneViaApp.getMyapp().registerData.insertMEMData(context);
		}

		
		
		
		if (temp_Array.length > 1) {
			
			gender = temp_Array[1];
			
			// Gender is compared after trimming, ignoring case. Any value other than M or F is
			// ignored, leaving whatever gender was saved before.
			if(gender.trim().equalsIgnoreCase("M"))
				RalneViaApp.getMyapp().saveRegisteredUserGender("M");
			else if(gender.trim().equalsIgnoreCase("F"))
				RalneViaApp.getMyapp().saveRegisteredUserGender("F");
			
		}

	}

	/**
	 * Left-pads with '0' to 24 characters; for example, "2348012345678" (13 characters) gets 11
	 * leading zeros.
	 */
	public String get24DigitMobileNumber(String number) {
		if (number.length() > 24) {
			number.substring(0, 24);
		}
		while (number.length() < 24) {
			number = "0".concat(number);
		}
		return number;
	}
}
