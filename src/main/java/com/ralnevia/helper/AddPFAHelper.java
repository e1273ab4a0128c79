/*
 * Holds a PFA selection with a username and password, builds the PFA request from them, and asks
 * the user to confirm it. preparetransferRequest resolves the message token and encrypts an ESA
 * code built from the mobile number with a fixed PIN of "0". It encrypts the password with DESede
 * keyed by the mobile number and writes the XML request into the shared payLoad. Only after all of
 * that succeeds does it show the confirmation and turn social sharing on. get24DigitMobileNumber
 * fits a number to exactly 24 characters.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.security.DESede_BC;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class AddPFAHelper {

	String selected_pfa;
	String selected_pfa_code;
	String userName;
	String pwd;
	boolean isPfaDone;
	boolean isPfaReq;

	public AddPFAHelper() {
		
	}
	public AddPFAHelper(String selected_pfa, String selected_pfa_code, String userName, String pwd, boolean isPFAReq) {
		this.selected_pfa = selected_pfa;
		this.selected_pfa_code = selected_pfa_code;
		this.userName = userName;
		this.pwd = pwd;
		this.isPfaReq = isPFAReq;
	}
	/**
	 * 
	 * @return the selected_pfa
	 */
	public String getSelected_pfa() {
		return selected_pfa;
	}

	/**
	 * 
	 * @param selected_pfa the selected_pfa to set
	 */
	public void setSelected_pfa(String selected_pfa) {
		this.selected_pfa = selected_pfa;
	}

	/**
	 * 
	 * @return the selected_pfa_code
	 */
	public String getSelected_pfa_code() {
		return selected_pfa_code;
	}

	/**
	 * 
	 * @param selected_pfa_code the selected_pfa_code to set
	 */
	public void setSelected_pfa_code(String selected_pfa_code) {
		this.selected_pfa_code = selected_pfa_code;
	}

	/**
	 * 
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 
	 * @return the pwd
	 */
	public String getPwd() {
		return pwd;
	}

	/**
	 * 
	 * @param pwd the pwd to set
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * @return the isPfaDone
	 */
	public boolean isPfaDone() {
		return isPfaDone;
	}

	/**
	 * 
	 * @param isPfaDone the isPfaDone to set
	 */
	public void setPfaDone(boolean isPfaDone) {
		this.isPfaDone = isPfaDone;
	}
	
	/**
	 * @return the isPfaReq
	 */
	public boolean isPfaReq() {
		return isPfaReq;
	}

	/**
	 * 
	 * @param isPFAReq the isPfaReq to set
	 */
	public void setPfaReq(boolean isPFAReq) {
		this.isPfaReq = isPFAReq;
	}
	

	public void preparetransferRequest(String selectedMsgCode, Context context) {
	
		try {
			String msgCode = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(selectedMsgCode);
			RalneViaApp.getMyapp().msgToken.token = msgCode;
			String accountType = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			String esaCodeStr = new AccessEncoder().getESACode(
					RalneViaApp.getMyapp().registerData
							.getMobileNumWithCountryCode(), "0");
			// The ESA code is encrypted with the otp24Digit key, while the password below goes
			// through a separate DESede cipher keyed by the mobile number with country code.
			Encryptor encryptor = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String esaCode = encryptor.encrypt(esaCodeStr);
			RalneViaApp.getMyapp().requestHash.setToken(msgCode);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(accountType);

			DESede_BC desEnc = new DESede_BC(
					RalneViaApp.getMyapp().registerData
							.getMobileNumWithCountryCode());
			String encryptedPwd = desEnc.encrypt(pwd);
			
			DBHelper db = new DBHelper(RalneViaApp.getContext());
			// If no country row matches the selected numeric code, get(0) throws. The catch then
			// returns before the dialog or sharing.
			List<String[]> coun_data_list = db.select(
					"country",
					new String[] { "country_code_text" },
					"country_code_number" + " = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode },
					null, null, null);
			String[] ccode_data = coun_data_list.get(0);
			String cardNo = ccode_data[0];
			
			// The header's card type is always PocketMoni, because getSelectedCard returns that
			// name unchanged.
			RalneViaApp.getMyapp().payLoad = RalneViaApp
					.getMyapp()
					.getXMLStartCommonPartInRequest(msgCode, esaCode,
							getSelectedCard("PocketMoni"))
					+ "<pfacode>"
					+ selected_pfa_code
					+ "</pfacode>"
					+ "<pensionpin>"
					+ encryptedPwd
					+ "</pensionpin>"
					+ "</request></mobilegate>";
					
			
		} catch (Exception e) {
			// payLoad is assigned last in the try block, so on failure it keeps its previous
			// value.
			e.printStackTrace();
			return;
		}
		/* Confirmation dialog */
		String[] keys = { "PFA", "Username" };
		// Only the PFA name and username are shown; the password is not.
		String[] values = { selected_pfa, userName };
		// Sharing is enabled in the same call that opens the confirmation, and only when the
		// request was built.
		new ConfirmationHelper(context).ConfirmEntries(keys, values);
		
		/* share social--*/
		RalneViaApp.getMyapp().share_social_helper.setShareEnabled(true);
	}

	public String getSelectedCard(String selectedCard) {
		String cardSelected;
		if (selectedCard.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = selectedCard;
		}
		return cardSelected;
	}

	public String get24DigitMobileNumber(String mobileNumber) {
		// Longer input keeps its first 24 characters, and shorter input is left-padded with zeros.
		// For example, the 13-character "2348012345678" gains 11 leading zeros. A null argument
		// throws.
		if (mobileNumber.length() > 24) {
			mobileNumber = mobileNumber.substring(0, 24);
		} else {
			while (mobileNumber.length() < 24) {
				mobileNumber = "0" + mobileNumber;
			}
		}
		return mobileNumber;
	}

}
