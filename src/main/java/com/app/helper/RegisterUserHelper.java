/*
 * Builds the XML request bodies for user registration and bulk SMS, writing each into the
 * application object's payLoad field instead of returning it. The constructors capture the form
 * values; each prepare method then takes a message token, resolves the country and
 * internationalized phone number, derives an OTP and a check digit, records registration state on
 * the application object, and joins the common XML header with one element per non-blank field.
 * prepareRegistrationRequestPart2 takes no number or country and reuses the values that the other
 * registration methods leave on the application object. Field values go through xmlText for
 * escaping and donullCheck, which drops blank elements.
 */
package com.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.CommonRequestHash;
import com.ralnevia.banking.security.DESede_BC;
import com.ralnevia.helper.TransmissionMode;

import org.bouncycastle.java.security.Encryptor;
import org.bouncycastle.java.security.SecurityUtil;

public class RegisterUserHelper {
	/**
	 * Looks up the application object from the context so that the prepare methods can read and
	 * write the shared registration state; the form fields stay null, and donullCheck then leaves
	 * their elements out of the registration payloads.
	 */
	public RegisterUserHelper(Context context) {
		this.context = context;
		MyApp = (RalneViaApp) context.getApplicationContext();
	}

	public RegisterUserHelper(String firstName, String lastName,
			String stateOrRegionOrCountry, String cityOrTown, String address,
			String zipOrPostalCode, String selectedIdType, String idNum,
			String strBirthDate, String referredBy, String passportCountry,
			String memWord, String eMailId, String gender, Context context) {
		// Delegates first so MyApp is set before any prepare method runs; the form values are
		// stored exactly as given, because escaping happens only when a payload is built.
		this(context);
		this.firstName = firstName;
		this.lastName = lastName;
		this.stateOrRegionOrCountry = stateOrRegionOrCountry;
		this.cityOrTown = cityOrTown;
		this.address = address;
		this.zipOrPostalCode = zipOrPostalCode;
		this.selectedIdType = selectedIdType;
		this.idNum = idNum;
		this.strBirthDate = strBirthDate;
		this.referredBy = referredBy;
		this.passportCountry = passportCountry;
		this.memWord = memWord;
		this.eMailId = eMailId;
		this.gender = gender;
	}

	/**
	 * Builds the new-user registration payload. Country resolution works both ways: a non-empty
	 * name sets MyApp.selectedCountryNumCode, while a null or empty name is replaced by the name
	 * looked up from the stored numeric code. Likewise, a non-empty mobileNum recomputes
	 * MyApp.intNatPhnNum, and otherwise the number already stored is reused.
	 */
	public void prepareRegistrationRequest(String selectedCountryName,
			String mobileNum) {

		// Epoch milliseconds as a decimal string, e.g. 1000 ms after the epoch gives "1000".
		String syncDate = Long.valueOf(new java.util.Date().getTime())
				.toString();

		// The token is written to msgToken.token here and to requestHash further down, so both
		// carry the same value.
		String token = MyApp.msgToken.getMsgTokenCode("REGISTER_USER");
		MyApp.msgToken.token = token;

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.selectedCountryNumCode = MyApp.country.getSelectedCountryData(
					selectedCountryName, RalneViaApp.getContext())
					.getCountryNumCode();

		} else {

			// Reassigning the parameter matters, because the country element and requestHash below
			// use this looked-up name and so still get a code when the caller passed none.
			selectedCountryName = MyApp.country
					.getSelectedCodeCountryData(MyApp.selectedCountryNumCode,
							RalneViaApp.getContext()).getCountryName();

		}

		// With no new number, everything below derives from whatever intNatPhnNum the application
		// object already holds.
		if (mobileNum != null && mobileNum.length() != 0) {

			MyApp.intNatPhnNum = MyApp.country.getInterNationalizedPhoneNumber(
					MyApp.selectedCountryNumCode, mobileNum);

		}

		// The 24-digit form of the phone number is the key given to the Encryptor, so the check
		// digit depends on both the number and the OTP.
		String mobileNum24Digit = MyApp.country
				.get24DigitMobileNumber(MyApp.intNatPhnNum);

		// The OTP is derived from the internationalized number, and its 24-digit form is kept on
		// MyApp.otp24Digit, where prepareRegistrationRequestPart2 and prepareBulkSMSRequest read
		// it back.
		String OTP = DESede_BC.generateOtp(MyApp.intNatPhnNum);

		MyApp.otp24Digit = MyApp.country.get24DigitMobileNumber(OTP);
		Encryptor encryptor = new Encryptor(mobileNum24Digit);
		// checkDigit is the OTP encrypted under the key built from the number, and it is passed
		// into the common XML header.
		String checkDigit = encryptor.encrypt(MyApp.otp24Digit);

		// After the fallback above, this test fails only when the lookup by numeric code returned
		// a null or empty name.
		if (selectedCountryName != null && selectedCountryName.length() != 0) {

			MyApp.registerData.setCountry(selectedCountryName);

		}

		MyApp.registerData.setMobileNumWithCountryCode(MyApp.intNatPhnNum);

		MyApp.registerData.setOTP24Digit(MyApp.otp24Digit);

		MyApp.registerData.setSyncDate(syncDate);

		MyApp.registerData.setMemWord(memWord);
		MyApp.registerData.seteMailId(eMailId);

		MyApp.regist_user_firstName = firstName;
		MyApp.regist_user_lastName = lastName;

		// Only the first character is saved, e.g. "Female" is saved as "F"; a null or empty gender
		// skips the save.
		if (gender != null && gender.length() != 0) {
			RalneViaApp.getMyapp().saveRegisteredUserGender(
					gender.substring(0, 1));
		}

		MyApp.registerData.setRegisterUserStatus(true);
		// requestHash gets the number exactly as the caller passed it, not the internationalized
		// form, and it is set even when that number is null or empty.
		MyApp.requestHash.setMobileNum(mobileNum);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.requestHash.setCountryCodeText(MyApp.country
					.getSelectedCountryData(selectedCountryName,
							RalneViaApp.getContext())
					.getCountryTxtCode());
		}

		MyApp.requestHash.setToken(token);

		// Each element is dropped when its value is blank. The country element is tested on the
		// country text code rather than the name, so it disappears if the lookup yields a blank
		// code. The password element is dropped when memWord is blank, but its md5 input is
		// intNatPhnNum concatenated with memWord, so changing either one changes the value sent.
		MyApp.payLoad = ""
				+ MyApp.getXMLStartCommonPartInRequest(token, checkDigit, "")
				+ donullCheck(
						"<firstname>" + xmlText(firstName) + "</firstname>",
						firstName)
				+ donullCheck("<lastname>" + xmlText(lastName) + "</lastname>",
						lastName)
				+ donullCheck("<country>"
						+ MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode() + "</country>",
						MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode())
				+ donullCheck("<email>" + xmlText(eMailId) + "</email>",
						eMailId)
				+ donullCheck("<sex>" + genderInitial() + "</sex>",
						genderInitial())
				+ donullCheck("<address>" + xmlText(stateOrRegionOrCountry) + "</address>",
						stateOrRegionOrCountry)
				+ donullCheck("<city>" + xmlText(cityOrTown) + "</city>", cityOrTown)
				+ donullCheck("<street>" + xmlText(address) + "</street>",
						address)
				+ donullCheck("<postcode>" + xmlText(zipOrPostalCode) + "</postcode>",
						zipOrPostalCode)
				+ donullCheck("<idtype>" + xmlText(selectedIdType) + "</idtype>",
						selectedIdType)
				+ donullCheck("<idno>" + xmlText(idNum) + "</idno>", idNum)
				+ donullCheck("<dob>" + xmlText(strBirthDate) + "</dob>",
						strBirthDate)
				+ donullCheck("<agentid>" + xmlText(referredBy) + "</agentid>",
						referredBy)
				+donullCheck("<passportcountry>" + xmlText(passportCountry) + "</passportcountry>",
						passportCountry)+donullCheck(
						"<password>"+ SecurityUtil.md5(MyApp.intNatPhnNum + memWord) + "</password>", 
						memWord) 
						+ "</request></mobilegate>";

	}

	/**
	 * Takes the same steps and builds the same elements as the two-argument
	 * prepareRegistrationRequest; only the header differs, coming from
	 * getXMLStartCommonPartExistingUsersInRequest. The element list is repeated in each prepare
	 * method, so a change to it has to be made in each one.
	 */
	public void prepareRegistrationExistingUserRequest(
			String selectedCountryName, String mobileNum) {

		String syncDate = Long.valueOf(new java.util.Date().getTime())
				.toString();

		String token = MyApp.msgToken.getMsgTokenCode("REGISTER_USER");
		MyApp.msgToken.token = token;

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.selectedCountryNumCode = MyApp.country.getSelectedCountryData(
					selectedCountryName, RalneViaApp.getContext())
					.getCountryNumCode();

		} else {

			selectedCountryName = MyApp.country
					.getSelectedCodeCountryData(MyApp.selectedCountryNumCode,
							RalneViaApp.getContext()).getCountryName();

		}

		if (mobileNum != null && mobileNum.length() != 0) {

			MyApp.intNatPhnNum = MyApp.country.getInterNationalizedPhoneNumber(
					MyApp.selectedCountryNumCode, mobileNum);

		}

		String mobileNum24Digit = MyApp.country
				.get24DigitMobileNumber(MyApp.intNatPhnNum);

		String OTP = DESede_BC.generateOtp(MyApp.intNatPhnNum);

		MyApp.otp24Digit = MyApp.country.get24DigitMobileNumber(OTP);
		Encryptor encryptor = new Encryptor(mobileNum24Digit);
		String checkDigit = encryptor.encrypt(MyApp.otp24Digit);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {

			MyApp.registerData.setCountry(selectedCountryName);

		}

		MyApp.registerData.setMobileNumWithCountryCode(MyApp.intNatPhnNum);

		MyApp.registerData.setOTP24Digit(MyApp.otp24Digit);

		MyApp.registerData.setSyncDate(syncDate);

		MyApp.registerData.setMemWord(memWord);
		MyApp.registerData.seteMailId(eMailId);

		MyApp.regist_user_firstName = firstName;
		MyApp.regist_user_lastName = lastName;

		if (gender != null && gender.length() != 0) {
			RalneViaApp.getMyapp().saveRegisteredUserGender(
					gender.substring(0, 1));
		}

		MyApp.registerData.setRegisterUserStatus(true);
		MyApp.requestHash.setMobileNum(mobileNum);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.requestHash.setCountryCodeText(MyApp.country
					.getSelectedCountryData(selectedCountryName,
							RalneViaApp.getContext())
					.getCountryTxtCode());
		}

		MyApp.requestHash.setToken(token);

		MyApp.payLoad = ""
				+ MyApp.getXMLStartCommonPartExistingUsersInRequest(token, checkDigit, "")
				+ donullCheck(
						"<firstname>" + xmlText(firstName) + "</firstname>",
						firstName)
				+ donullCheck("<lastname>" + xmlText(lastName) + "</lastname>",
						lastName)
				+ donullCheck("<country>"
						+ MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode() + "</country>",
						MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode())
				+ donullCheck("<email>" + xmlText(eMailId) + "</email>",
						eMailId)
				+ donullCheck("<sex>" + genderInitial() + "</sex>",
						genderInitial())
				+ donullCheck("<address>" + xmlText(stateOrRegionOrCountry) + "</address>",
						stateOrRegionOrCountry)
				+ donullCheck("<city>" + xmlText(cityOrTown) + "</city>", cityOrTown)
				+ donullCheck("<street>" + xmlText(address) + "</street>",
						address)
				+ donullCheck("<postcode>" + xmlText(zipOrPostalCode) + "</postcode>",
						zipOrPostalCode)
				+ donullCheck("<idtype>" + xmlText(selectedIdType) + "</idtype>",
						selectedIdType)
				+ donullCheck("<idno>" + xmlText(idNum) + "</idno>", idNum)
				+ donullCheck("<dob>" + xmlText(strBirthDate) + "</dob>",
						strBirthDate)
				+ donullCheck("<agentid>" + xmlText(referredBy) + "</agentid>",
						referredBy)
				+donullCheck("<passportcountry>" + xmlText(passportCountry) + "</passportcountry>",
						passportCountry)+donullCheck(
						"<password>"+ SecurityUtil.md5(MyApp.intNatPhnNum + memWord) + "</password>", 
						memWord) 
						+ "</request></mobilegate>";

	}
	
	/**
	 * Variant that takes a PIN: the check digit is built from an ESA code derived from the number
	 * and the PIN, and the OTP is encrypted separately and passed to the header as a fourth
	 * argument.
	 */
	public void prepareRegistrationRequest(String selectedCountryName,
			String mobileNum, String pin) {

		String syncDate = Long.valueOf(new java.util.Date().getTime())
				.toString();

		String token = MyApp.msgToken.getMsgTokenCode("REGISTER_USER");
		MyApp.msgToken.token = token;

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.selectedCountryNumCode = MyApp.country.getSelectedCountryData(
					selectedCountryName, RalneViaApp.getContext())
					.getCountryNumCode();

		} else {

			selectedCountryName = MyApp.country
					.getSelectedCodeCountryData(MyApp.selectedCountryNumCode,
							RalneViaApp.getContext()).getCountryName();

		}

		if (mobileNum != null && mobileNum.length() != 0) {

			MyApp.intNatPhnNum = MyApp.country.getInterNationalizedPhoneNumber(
					MyApp.selectedCountryNumCode, mobileNum);

		}

		String mobileNum24Digit = MyApp.country
				.get24DigitMobileNumber(MyApp.intNatPhnNum);

		String OTP = DESede_BC.generateOtp(MyApp.intNatPhnNum);

		MyApp.otp24Digit = MyApp.country.get24DigitMobileNumber(OTP);
		// Both encrypt calls share the one Encryptor keyed on the 24-digit number; here checkDigit
		// carries the code derived from the PIN, while the OTP travels as otpEncrypt.
		String esaCode = new AccessEncoder().getESACode(MyApp.intNatPhnNum, pin);
		Encryptor encryptor = new Encryptor(mobileNum24Digit);
		String checkDigit = encryptor.encrypt(esaCode);
		
		String otpEncrypt = encryptor.encrypt(MyApp.otp24Digit);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {

			MyApp.registerData.setCountry(selectedCountryName);

		}

		MyApp.registerData.setMobileNumWithCountryCode(MyApp.intNatPhnNum);

		MyApp.registerData.setOTP24Digit(MyApp.otp24Digit);

		MyApp.registerData.setSyncDate(syncDate);

		MyApp.registerData.setMemWord(memWord);
		MyApp.registerData.seteMailId(eMailId);

		MyApp.regist_user_firstName = firstName;
		MyApp.regist_user_lastName = lastName;

		if (gender != null && gender.length() != 0) {
			RalneViaApp.getMyapp().saveRegisteredUserGender(
					gender.substring(0, 1));
		}

		MyApp.registerData.setRegisterUserStatus(true);
		MyApp.requestHash.setMobileNum(mobileNum);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.requestHash.setCountryCodeText(MyApp.country
					.getSelectedCountryData(selectedCountryName,
							RalneViaApp.getContext())
					.getCountryTxtCode());
		}

		MyApp.requestHash.setToken(token);

		MyApp.payLoad = ""
				+ MyApp.getXMLStartCommonPartInRequest(token, checkDigit, "", otpEncrypt)
				+ donullCheck(
						"<firstname>" + xmlText(firstName) + "</firstname>",
						firstName)
				+ donullCheck("<lastname>" + xmlText(lastName) + "</lastname>",
						lastName)
				+ donullCheck("<country>"
						+ MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode() + "</country>",
						MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode())
				+ donullCheck("<email>" + xmlText(eMailId) + "</email>",
						eMailId)
				+ donullCheck("<sex>" + genderInitial() + "</sex>",
						genderInitial())
				+ donullCheck("<address>" + xmlText(stateOrRegionOrCountry) + "</address>",
						stateOrRegionOrCountry)
				+ donullCheck("<city>" + xmlText(cityOrTown) + "</city>", cityOrTown)
				+ donullCheck("<street>" + xmlText(address) + "</street>",
						address)
				+ donullCheck("<postcode>" + xmlText(zipOrPostalCode) + "</postcode>",
						zipOrPostalCode)
				+ donullCheck("<idtype>" + xmlText(selectedIdType) + "</idtype>",
						selectedIdType)
				+ donullCheck("<idno>" + xmlText(idNum) + "</idno>", idNum)
				+ donullCheck("<dob>" + xmlText(strBirthDate) + "</dob>",
						strBirthDate)
				+ donullCheck("<agentid>" + xmlText(referredBy) + "</agentid>",
						referredBy)
				+donullCheck("<passportcountry>" + xmlText(passportCountry) + "</passportcountry>",
						passportCountry)+donullCheck(
						"<password>"+ SecurityUtil.md5(MyApp.intNatPhnNum + memWord) + "</password>", 
						memWord) 
						+ "</request></mobilegate>";

	}


	/**
	 * Rebuilds the registration payload from MyApp.selectedCountryNumCode, intNatPhnNum and
	 * otp24Digit, under a fresh token. Unlike the other registration payloads, it sends no sex or
	 * password element and updates nothing on registerData except the status.
	 */
	public void prepareRegistrationRequestPart2() {

		String token = MyApp.msgToken.getMsgTokenCode("REGISTER_USER");
		MyApp.msgToken.token = token;

		String selectedCountryName = MyApp.country
				.getSelectedCodeCountryData(MyApp.selectedCountryNumCode,
						RalneViaApp.getContext()).getCountryName();

		String mobileNum24Digit = MyApp.country
				.get24DigitMobileNumber(MyApp.intNatPhnNum);

		Encryptor encryptor = new Encryptor(mobileNum24Digit);
		// No new OTP is generated here, so the check digit is built from the OTP already stored on
		// MyApp.
		String checkDigit = encryptor.encrypt(MyApp.otp24Digit);

		// The field is overwritten with the text code looked up from the country name it held, and
		// that code is what the passportcountry element carries.
		passportCountry = MyApp.country.getSelectedCountryData(passportCountry,
				RalneViaApp.getContext()).getCountryTxtCode();
		MyApp.registerData.setRegisterUserStatus(true);

		if (selectedCountryName != null && selectedCountryName.length() != 0) {
			MyApp.requestHash.setCountryCodeText(MyApp.country
					.getSelectedCountryData(selectedCountryName,
							RalneViaApp.getContext())
					.getCountryTxtCode());
		}

		MyApp.requestHash.setToken(token);

		MyApp.payLoad = ""
				+ MyApp.getXMLStartCommonPartInRequest(token, checkDigit, "")
				+ donullCheck(
						"<firstname>" + xmlText(firstName) + "</firstname>",
						firstName)
				+ donullCheck("<lastname>" + xmlText(lastName) + "</lastname>",
						lastName)
				+ donullCheck("<country>"
						+ MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode() + "</country>",
						MyApp.country
								.getSelectedCountryData(selectedCountryName,
										RalneViaApp.getContext())
								.getCountryTxtCode())
				+ donullCheck("<email>" + xmlText(eMailId) + "</email>",
						eMailId)
				
				+ donullCheck("<address>" + xmlText(stateOrRegionOrCountry) + "</address>",
						stateOrRegionOrCountry)
				+ donullCheck("<city>" + xmlText(cityOrTown) + "</city>", cityOrTown)
				+ donullCheck("<street>" + xmlText(address) + "</street>",
						address)
				+ donullCheck("<postcode>" + xmlText(zipOrPostalCode) + "</postcode>",
						zipOrPostalCode)
				+ donullCheck("<idtype>" + xmlText(selectedIdType) + "</idtype>",
						selectedIdType)
				+ donullCheck("<idno>" + xmlText(idNum) + "</idno>", idNum)
				+ donullCheck("<dob>" + xmlText(strBirthDate) + "</dob>",
						strBirthDate)
				+ donullCheck("<agentid>" + xmlText(referredBy) + "</agentid>",
						referredBy)
				+donullCheck("<passportcountry>" + xmlText(passportCountry) + "</passportcountry>",
						passportCountry)
						+ "</request></mobilegate>";

	}
	
	/**
	 * Joins the numbers with commas, e.g. {"111","222"} gives "111,222", puts them under a token
	 * looked up by tokenName, and then hands off to TransmissionMode. Any exception returns early,
	 * so selectMode is not called and payLoad keeps its previous value.
	 */
	public void prepareBulkSMSRequest(String numbers[], String tokenName){
		try {
			
			String numbersToSend = "";
			// An empty array yields an empty string; a null array throws and takes the early
			// return.
			for (int i = 0; i < numbers.length; ++i) {
				if (i != (numbers.length-1))
				{
					numbersToSend = numbersToSend + numbers[i] + ",";
				} else {
					numbersToSend = numbersToSend + numbers[i];
				}
			}
			
			String token = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(tokenName);

			RalneViaApp.getMyapp().msgToken.token = token;
			
			// The code for the "Current Account" label becomes the account type on requestHash.
			String accountCode = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			// The ESA code is derived from a PIN of "0" and the number stored on registerData,
			// then encrypted under a key built from MyApp.otp24Digit. This is unlike the
			// registration methods, which key on the number and encrypt the OTP.
			String yourPin = "" + 0;
			String esaCode = new AccessEncoder().getESACode(RalneViaApp
					.getMyapp().registerData.getMobileNumWithCountryCode(), yourPin);
			Encryptor encryptor = new Encryptor(RalneViaApp.getMyapp().otp24Digit);
			String checkDigit = encryptor.encrypt(esaCode);
			
			RalneViaApp.getMyapp().requestHash.setToken(token);

			RalneViaApp.getMyapp().requestHash.setAccountType(accountCode);

			// Unlike the registration payloads, the country element here carries the numeric code,
			// and numbersToSend goes in as built, without xmlText or donullCheck.
			RalneViaApp.getMyapp().payLoad = ""
					+ RalneViaApp.getMyapp().getXMLStartCommonPartInRequest(
							token, checkDigit, "")
					+ "<numbers>"
					+ numbersToSend
					+ "</numbers>"
					+ "<country>"
					+ RalneViaApp.getMyapp().selectedCountryNumCode
					+ "</country>" 
					+ "</request></mobilegate>";
		} catch (Exception e) {
			return;
		}
		// Transmission starts only after payLoad has been written, using the context given at
		// construction.
		TransmissionMode transmissionModeObj = new TransmissionMode(context);
		transmissionModeObj.selectMode();
	}

	/** The first letter of the gender, or "" when none was given, so that donullCheck leaves it out. */
	private String genderInitial() {
		return TextUtils.isEmpty(gender) ? "" : gender.substring(0, 1);
	}

	/**
	 * Escapes markup characters so a field value cannot close or open a tag in the payload, and
	 * passes null through unchanged.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	// Returns the element only when its value is not blank.
	private String donullCheck(String CompleteString, String dataString) {

		// Whitespace-only counts as blank, e.g. " " trims to "" and drops the element, while " a"
		// keeps it. The test uses the raw value, not the escaped text inside CompleteString.
		if (null == dataString || dataString.trim().equals("")) {
			return "";
		} else {
			return CompleteString;
		}
	}

	

	/**
	 * Read and written by the registration methods, and most request state lives there rather than
	 * in this helper; prepareBulkSMSRequest goes through RalneViaApp.getMyapp() instead.
	 */
	private RalneViaApp MyApp;
	private Context context;
	private CommonRequestHash requestHash;
	private String firstName;
	private String lastName;
	private String stateOrRegionOrCountry;
	private String cityOrTown;
	private String address;
	private String zipOrPostalCode;
	private String selectedIdType;
	private String idNum;
	private String strBirthDate;
	private String referredBy;
	private String gender;
	/**
	 * Holds a country name until prepareRegistrationRequestPart2 replaces it with that country's
	 * text code.
	 */
	private String passportCountry;
	/**
	 * Sent only as part of the md5 input together with intNatPhnNum, but stored as given on
	 * registerData.
	 */
	private String memWord;
	private String eMailId;

}
