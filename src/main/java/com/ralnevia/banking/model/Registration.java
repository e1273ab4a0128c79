/*
 * Holds one user's registration details in memory and copies them to and from a local database
 * through DBHelper. The Register and memorable_word tables are treated as single-record stores
 * addressed by id 1. The insert methods insert when their table is empty and otherwise update row
 * 1, while retrieveUserData loads the first Register row back into these fields. The selected
 * country numeric code and the first and last names are read from the application object on write
 * and written back to it on load. Both insert methods dereference RegistrationStatus when their
 * table already has rows, so it must be set before they are called in that case.
 */
package com.ralnevia.banking.model;

import android.content.Context;

import com.app.helper.Constants;
import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

public class Registration{

	private String mobileNumWithCountryCode;//Phone No
	private String OTP24Digit;
	private String country;
	public String memWord;
	private String syncDate;
	private String eMailId;
	private boolean registerUserStatus = false;
	private String appId;
	/**
	 * Compared case-insensitively with "Unsuccessful"; that value stops insertUserData and
	 * insertMEMData from updating an existing row.
	 */
	private String RegistrationStatus;
	private boolean clearUserFlag = false;
	private boolean shareToFriends = false;
	private String hashedPwd;
	
	public String getMobileNumWithCountryCode() {
		return mobileNumWithCountryCode;
	}

	public void setMobileNumWithCountryCode(String mobileNumWithCountryCode) {
		this.mobileNumWithCountryCode = mobileNumWithCountryCode;
	}
	
	public String getOTP24Digit() {
		return OTP24Digit;
	}

	public void setOTP24Digit(String oTP24Digit) {
		this.OTP24Digit = oTP24Digit;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getMemWord() {
		return memWord;
	}

	public void setMemWord(String memWord) {
		this.memWord = memWord;
	}

	public String getSyncDate() {
		return syncDate;
	}

	public void setSyncDate(String syncDate) {
		this.syncDate = syncDate;
	}
	
	public String geteMailId() {
		return eMailId;
	}
	
	public void seteMailId(String eMailId) {
		this.eMailId = eMailId;
	}
	
	public boolean isRegisterUserStatus() {
		return registerUserStatus;
	}
	
	public void setRegisterUserStatus(boolean registerUserStatus) {
		this.registerUserStatus = registerUserStatus;
	}
		
	public String getAppId() {
		return appId;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public String getRegistrationStatus() {
		return RegistrationStatus;
	}
	
	public void setRegistrationStatus(String registrationStatus) {
		RegistrationStatus = registrationStatus;
	}
	
	public boolean isClearUserFlag() {
		return clearUserFlag;
	}
	
	public void setClearUserFlag(boolean clearUser) {
		this.clearUserFlag = clearUser;
	}
	
	public boolean isShareToFriends() {
		return shareToFriends;
	}
	
	public void setShareToFriends(boolean shareToFriends) {
		this.shareToFriends = shareToFriends;
	}
	
	public String getHashedPwd() {
		return hashedPwd;
	}

	public void setHashedPwd(String hashedPwd) {
		this.hashedPwd = hashedPwd;
	}
	
	/**
	 * Writes the registration to the Register table: inserts a new row when the table is empty,
	 * otherwise updates row id 1 depending on whether the stored mobile number matches this one.
	 */
	public void insertUserData(Context ctx) {
		String count_code = null;
		DBHelper db = new DBHelper(ctx);
		int registryCount = db.getDataCount("Register", null);
		// Fetches the numeric code stored for country_code_text "NG"; get(0) needs at least one
		// matching row, otherwise an exception escapes before anything is written.
		List<String[]> col = db.select("country", new String[] {"country_code_number"},"country_code_text" + " = ? ", 
				new String[] { "NG" }, null, null, null);
		count_code = col.get(0)[0];
		if (registryCount == 0) {
				String Regist_Query = "INSERT INTO  "+ "Register" + "("				
                        + "Mobileno" + " ,"  + "OTP" +
                        " ," + "Country" + " ," + "Memoword" + " ," + "Syncdate" +
                        " ," + "countryCode" + " ," + "Emailid" + " ," + "appId" + " ," + "RegistrationStatus" +
                        " ," + "firstname" + " ," + "lastname"
                        + ")" + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ? , ? , ?)";
				// Values must stay in the same order as the eleven columns above; appId gets the
				// first literal when the application's selected numeric code equals count_code,
				// and the second literal otherwise.
				db.insert(Regist_Query, new String[] {mobileNumWithCountryCode, 
                        OTP24Digit, country, memWord, syncDate, RalneViaApp.getMyapp().selectedCountryNumCode,
                        eMailId, RalneViaApp.getMyapp().selectedCountryNumCode.equals(count_code) ?
                        "PocketMoni" : "PocketMoniPro",
                        RegistrationStatus, RalneViaApp.getMyapp().regist_user_firstName, RalneViaApp.getMyapp().regist_user_lastName});
		} else {
			String[] existingRegistryDataMobileNo = null;
			List<String[]> columns = db.select("Register", new String[] {
                    "Mobileno"}, null, null, null,
					null, null);
			existingRegistryDataMobileNo = columns.get(0);
			// Same number, ignoring case: only the status column of row 1 is refreshed and the
			// other stored details are kept.
			if ((existingRegistryDataMobileNo[0])
					.equalsIgnoreCase(mobileNumWithCountryCode)) {
				if (!(RegistrationStatus)
						.equalsIgnoreCase("Unsuccessful")) {
					db.update("Register",
							new String[] { "RegistrationStatus" },
							new String[] { RegistrationStatus }, "id" + " = ?",
							new String[] { "1" });
				}
			} else {
				if (!(RegistrationStatus)
						.equalsIgnoreCase("Unsuccessful")) {
					// Different number: every listed column of row 1 is overwritten, replacing the
					// previous user's details with this object's values.
					db.update(
							"Register",
							new String[] {"Mobileno",
                                    "OTP",
									"Country",
									"Memoword",
									"Syncdate",
                                    "countryCode",
									"Emailid",
									"appId",
									"RegistrationStatus",
									"firstname",
                                    "lastname"
                            },
                            new String[] { mobileNumWithCountryCode,
							OTP24Digit, country, memWord, syncDate,
							RalneViaApp.getMyapp().selectedCountryNumCode,
							eMailId, RalneViaApp.getMyapp().selectedCountryNumCode.equals(count_code) ? "PocketMoni":"PocketMoniPro",
							RegistrationStatus,RalneViaApp.getMyapp().regist_user_firstName,RalneViaApp.getMyapp().regist_user_lastName}, "id" + " = ?",
							new String[] { "1" });
				}
			}
		}
		db.close();
	}
	
	// Updates the password in the DB.
	public void updateUserPwdData(String memword, Context ctx) {
		DBHelper db = new DBHelper(ctx);
		// An empty table is left empty; the new value is written only into row id 1 when some row
		// exists.
		int registryCount = db.getDataCount("Register", null);
		if (registryCount != 0) {
			db.update("Register",
					new String[] {"Memoword"},
					new String[] {memword}, "id" + " = ?",
					new String[] { "1" });
		}
		db.close();
	}

	//insert MEM_WORD to DB
	public void insertMEMData(Context ctx){
		DBHelper db = new DBHelper(ctx);
		int dataCount = db.getDataCount("memorable_word", null);
		// First save inserts the word with the login flag "1" and the ESA flag "0".
		if(dataCount == 0){
		String Regist_Query="INSERT INTO  "+ "memorable_word" + " ("
                + "memorable_word_wordtxt" + "  , " + "memorable_word_for_login" + " , " + "memorable_word_for_ESA" +")" +
				" VALUES( ?, ?, ?)";
		db.insert(Regist_Query, new String[] {memWord, "1", "0"});
		}else{
			// On later saves the stored word itself is not replaced; only the two flags of row 1
			// are reset to "1" and "0", and not even that when the status is "Unsuccessful".
			if(!(RegistrationStatus).equalsIgnoreCase("Unsuccessful")){
			db.update("memorable_word", new String[] {"memorable_word_for_login", "memorable_word_for_ESA"},new String[] { "1", "0" },
					"memorable_word_id"+ " = ?", new String[] {"1"});
			}
		}
		db.close();
	}

	//update MEM_WORD to DB
	public void updateUserMEMData(String memword,Context ctx){
		DBHelper db = new DBHelper(ctx);
		int dataCount = db.getDataCount("memorable_word", null);
		if(dataCount != 0){
			db.update("memorable_word", new String[] {"memorable_word_wordtxt"}, new String[] { memword },
					"memorable_word_id" + " = ?", new String[] {"1"});
		}
		db.close();
	}
	
	/**
	 * Loads the first Register row into this object's fields and into the application object,
	 * reading columns by position: indices 1 to 4 and 6 to 11 are read, while 0 and 5 are not.
	 */
	public void retrieveUserData(Context ctx) {
		List<String[]> phoneUserlist = null;
		String st_Array[];
		// Any failure, such as an empty table making get(0) throw, is caught silently, so fields
		// assigned before the failure keep their new values and the rest keep their old ones.
		try {
			DBHelper dbhelper = new DBHelper(ctx);			
			phoneUserlist = dbhelper.select("Register");
			dbhelper.close();
			st_Array = (phoneUserlist.get(0));
			mobileNumWithCountryCode = st_Array[1];
			RalneViaApp.getMyapp().intNatPhnNum = mobileNumWithCountryCode;
			OTP24Digit = st_Array[2];
			RalneViaApp.getMyapp().otp24Digit = OTP24Digit;
			country = st_Array[3];
			memWord = st_Array[4];
			RalneViaApp.getMyapp().selectedCountryNumCode = st_Array[6];
			eMailId = st_Array[7];
			appId = st_Array[8];
			RegistrationStatus = st_Array[9];
            RalneViaApp.getMyapp().regist_user_firstName = st_Array[10];
            RalneViaApp.getMyapp().regist_user_lastName = st_Array[11];

		} catch (Exception e) {
		}
	}

	
	/**
	 * Does nothing unless clearFlag is true; a null Boolean would throw when unboxed.
	 */
	public void clearUserData(Boolean clearFlag, Context ctx) {
		if(clearFlag){
        	RalneViaApp.getMyapp().registerData.setClearUserFlag(false);
    		DBHelper dbh = new DBHelper(ctx);
    		// Removes all rows from each table named in Constants.userTbles, then removes card
    		// rows whose card_name is neither of the two listed names, so those two card entries
    		// survive.
    		for (int i = 0; i < Constants.userTbles.length; i++) {
                dbh.delete(Constants.userTbles[i], null, null);
            }
    		dbh.delete("card",
    				"card_name" + " NOT IN (?,?) ", new String[] { "PocketMoni" , "Visa/Master Card"});
        }
    }
}
