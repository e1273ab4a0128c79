/*
 * Builds the sign-in request payload, stores it on the shared application object and hands it to
 * TransmissionMode to send. The check digit is the ESA code of the test number and pin, encrypted
 * with that number padded or cut to 24 characters. The password is sent as an md5 digest of the
 * mobile number followed by the memorable word. processSignInResponse then parses the server's
 * reply into the app's registration data and saves it to the database.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import java.util.Date;
import java.util.List;

import org.bouncycastle.java.security.Encryptor;
import org.bouncycastle.java.security.SecurityUtil;

public class SignInHelper 
{
   String signInTestNo;
   String emailId;
   String memWord;
   String mobile_number;
   String pin;
   boolean signin_req_check;
	
   	public boolean isSignin_req_check() {
	return signin_req_check;
}

public void setSignin_req_check(boolean signin_req_check) {
	this.signin_req_check = signin_req_check;
}

	public SignInHelper(String signInTestNo,String mobile_number, String emailId,
			String memWord,String pin) {
		super();
		this.signInTestNo=signInTestNo;
		this.emailId = emailId;
		this.memWord = memWord;
		this.mobile_number=mobile_number;
		this.pin=pin;
	}
   
   public SignInHelper() 
   {
   }

	/**
	 * If building the payload fails, the method returns before selectMode, so nothing is sent.
	 */
	public void preparetransferRequest(String mess_token,Context cntx) 
	{
		try
		{
			String token = RalneViaApp.getMyapp().msgToken.getMsgTokenCode(mess_token);
			RalneViaApp.getMyapp().msgToken.token = token;
			RalneViaApp.getMyapp().account.getAccountCode("Current Account");
			AccessEncoder encoder = new AccessEncoder();
	        String rawData = encoder.getESACode(signInTestNo, pin);
	        Encryptor encryptAMS = new Encryptor(get24DigitMobileNumber(signInTestNo));
	        String checkDigit = encryptAMS.encrypt(rawData);
	        RalneViaApp.getMyapp().requestHash.setToken(token);
	        RalneViaApp.getMyapp().intNatPhnNum = "2340000000000";
	        RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp().getXMLStartCommonPartInSignInRequest(token,checkDigit,"") 
					+ "<email>" + emailId + "</email>"
					+ "<password>" + SecurityUtil.md5(mobile_number+ memWord) + "</password>"
					+ "<mobileno>" + signInTestNo + "</mobileno>"
					+ "</request></mobilegate>";
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return;
		}
		TransmissionMode transmissionMode = new TransmissionMode(cntx);
        transmissionMode.selectMode();
	}

	public void processSignInResponse(String response,Context cntx) 
	{
		DBHelper dbh=new DBHelper(cntx);
		// Only the part before the first '~' is read. If it holds no '|', the reply is ignored and
		// nothing is saved.
		String[] mainData = response.split("~");
		if (mainData[0].contains("|")) 
		{
			// Fields are read at fixed positions: 0 is the mobile number, 1 and 2 the names, 4 the
			// email, 9 the country name and 12 the OTP key. At least 13 fields are needed, or
			// indexing throws.
			String[] registeredData = mainData[0].split("\\|");
			RalneViaApp.getMyapp().registerData.setCountry(registeredData[9]);
			RalneViaApp.getMyapp().registerData.setMobileNumWithCountryCode(registeredData[0]);
			RalneViaApp.getMyapp().registerData.setOTP24Digit(registeredData[12]);
			RalneViaApp.getMyapp().registerData.setSyncDate(new Long(new Date().getTime()).toString());
			RalneViaApp.getMyapp().registerData.setMemWord(memWord);
			RalneViaApp.getMyapp().registerData.seteMailId(registeredData[4]);
			RalneViaApp.getMyapp().regist_user_firstName=registeredData[1];
			RalneViaApp.getMyapp().regist_user_lastName=registeredData[2];
			// The country name is matched without regard to case; if no row matches, get(0)
			// throws.
			List<String[]> country_num_code=dbh.select("country",new String[] { "country_code_number"}, "country_name = ?  COLLATE NOCASE",new String[] { registeredData[9]}, null, null, null);
			RalneViaApp.getMyapp().selectedCountryNumCode=(country_num_code.get(0))[0];
			RalneViaApp.getMyapp().registerData.setRegistrationStatus("Complete");
			// Stored user data is cleared before the fresh registration is inserted, so only the
			// signed-in user's record remains.
			RalneViaApp.getMyapp().registerData.clearUserData(true,cntx);
			RalneViaApp.getMyapp().registerData.insertUserData(cntx);
			RalneViaApp.getMyapp().registerData.insertMEMData(cntx);
		}
	}
	

	// Truncates or left-pads with zeros to exactly 24 characters for use as the encryption key.
	public String get24DigitMobileNumber(String mobileNum) 
	{
		if (mobileNum.length() > 24) 
		{
			mobileNum = mobileNum.substring(0, 24);
		}
		// For example, "2348012345" (10 characters) gains 14 leading zeros, and a 30-character
		// input keeps only its first 24.
		while (mobileNum.length() < 24) 
		{
			mobileNum = '0' + mobileNum;
		}
		return mobileNum;
	}
	
}
