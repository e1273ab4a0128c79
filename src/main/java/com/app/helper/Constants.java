/*
 * Gathers the app's shared fixed values in one interface: storage and response keys, request and
 * screen codes, service ids, endpoint addresses and label text. Every field is implicitly public,
 * static and final, so a class reads each one by name or by implementing the interface. The two
 * arrays and the time-stamped test message are not plain literals and are set once, when the
 * interface is first initialized. Integer codes repeat across groups, so a code only has meaning
 * inside its own group.
 */
package com.app.helper;

public interface Constants {

	/**
	 * Read and unread markers are strings, so compare them with equals.
	 */
	public final static String STATUS_READ = "READ";
	public final static String STATUS_UNREAD = "UNREAD";
	public final static String Key_MSG_CODE = "responseCode";

	public final static String APP_ALIAS = "PocketMoni";
	public final static String APP_ID = "PocketMoniPro";

	public final static String SECRET_KEY = "YOUR_SECRET_KEY";

	public static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * The address ends with a question mark, so query parameters are appended straight onto it
	 * with no added separator. The same holds for the other endpoint strings here that end in one.
	 */
	public static final String WEB_CONNECT_URL = "https://www.paygate.example/WebConnectPlus/caller.jsp?";

	public static final String GCM_KEY_REG_CHECK = "GCM_REG_CHECK";
	public static final String GCM_REG_ID_KEY = "GCM_REG_ID";
	public static final String GCM_REG_PENDING = "GCM_PENDING";
	public static final String GCM_REG_SUCCESS = "GCM_SUCCESS";

	/**
	 * User state codes run from 100 to 102. The same numbers are reused below as request codes and
	 * beneficiary service ids, so never compare a value from one group with a value from another.
	 */
	public static final int USER_UNVERIFIED = 100;
	public static final int USER_VERIFIED_DATA_AVAILABALE = 101;
	public static final int USER_VERIFIED_DATA_UNAVAILABLE = 102;

	/**
	 * Takes slot 3 of the web connect ids. The others are declared further down as 1, 2, 4 to 7,
	 * 100 and 101, and any new id must differ from all of them.
	 */
	public static final int PAY_BILLS_VERIFY_WEBCONNECT = 3;

	public static final String PAY_BILLS_VERIFY_URL = "https://paygate.example/3DApp/invoke.jsp?";

	/**
	 * Holds the same text as PAY_SCHOOL_PARENT_RESP_KEY further down, so both name the same
	 * response entry.
	 */
	public static final String PAY_BILL_PARENT_RESP_KEY = "com.etz.app3d.core.Response";

	public static final String PAY_BILL_AMOUNT = "amount";

	// Push details
	public final static String WEB_CONNECT_URL_1 = "http://127.0.0.1:8180/JustTopup/processor.do?";
	public static final String PUSH_BASE_URL = "http://www.paygate.example/Push/";
	public static final String TERMINAL_ID_1 = "7000000067";
	public static final String LOGO_1 = "https://www.samplesite.com/webconnect/mylogo.gif";
	public static final String DESC_1 = "Orderref:123444;08484874;7763656";
	public static final String DESC_2_p1 = "R:R:";
	public static final String DESC_2_p2 = " virtual for -";
	public static final String PushDeviceID = "4";

	/**
	 * Request codes run from 100 to 102. Together with PICK_CONTACT (400), they must stay distinct
	 * from each other so that replies can be told apart.
	 */
	public static final int USER_DATA_REQ = 100;

	public static final int GCM_SERVER_REQ = 101;

	public static final int MESSAGE_REQ = 102;

	public static final String DEVICE_ID = "00000000";

	/**
	 * Both timeouts are 50 * 1000 = 50000, so the socket and connection limits match.
	 */
	public static final int SO_TIMEOUT = 50 * 1000;
	public static final int CONN_TIMEOUT = 50 * 1000;

	public static final String KEY_MESSAGE = "message";
	public static final String KEY_RESPONSE = "response";

	/**
	 * The array reference is final but its elements are not, so writing an element changes it for
	 * every reader. The same holds for MONTHS below, where index 0 is January, so month 3 counted
	 * from 1 is read at index 2, March.
	 */
	public static final String[] userTbles = { "UsersBeneficiaryList",
			"UsersBillPaymentList", "inbox" };

	/**
	 * Message types are the strings "1" and "2", not ints.
	 */
	public static final String MSGTYPE_PUSH = "1";
	public static final String MSGTYPE_SMS = "2";

	// Country code info
	public static final String UK_COUNTRY_CODE = "GB";
	public static final String EUROPE_COUNTRY_CODE = "EU";

	public static final int PICK_CONTACT = 400;
	
	public static final String DEMO_KEY="DEMO_KEY";
	
	public static final String signInTestNumber = "2340000000000";

	public static final String isLogin = "isLogin";
	public static final String hashed = "HASHED";

	// Registration
	public static final String Dyna_db_mobileWithCountryCode = "2348000000000";
	public static final String Dyna_db_country_txt_code = "NG";

	// ID for service
	public static final int sendToPocketMoni_benificiary = 100;
	public static final int sendToBank_benificiary = 101;
	public static final int sendToCard_benificiary = 102;
	public static final int sendToAnyMoile_benificiary = 103;

	public static final String CURRENT_ACCOUNT = "Current Account";
	public static final String SAVING_ACCOUNT = "Saving Account";

	public static final String cardType_PocketMoni = "PocketMoni";
	public static final String cardType_Visa_MasterCard = "Visa/Master Card";
	public static final String cardType_International = "International";

	// Menu types
	public static final String menuType = "menuType";
	public static final String menu_classic = "Classic";
	public static final String menu_extended = "Extended";

	// Month names
	public static final String[] MONTHS = { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };


	// Messages for test
	public static final String FaceBook_msg = "Android Testing "+System.currentTimeMillis();

	// Transfer Mode
	public static final String TRANSFER = "T";
	public static final String PAYMENT = "P";


	// Null Checks
	public static final int normal_null_check = 0;
	/**
	 * Validation mode codes run from 0 to 4 with no gaps, starting at normal_null_check.
	 */
	public static final int null_check_special_case_validation = 1;
	public static final int null_check_email_validation = 2;
	public static final int null_check_max_length_validation = 3;
	public static final int password_validation = 4;

	// Inbox Tags

	public static final String inbox_push = "PUSH";
	public static final String inbox_transaction = "TRANSACTION";

	
	


	// Msg Code
	public static final String new_user_fully_registered = "0";
	/**
	 * new_user_fully_registered is "0" while the other three codes are in the 1000 range, so no
	 * single range check covers all four; compare each one with equals.
	 */
	public static final String existing_user_fully_registered = "1000";
	public static final String new_user_partially_registered = "1004";
	public static final String existing_user_partially_registered = "1005";

	// Reg Params
	public static final String reg_referredBy = "referredBy";
	public static final String reg_password = "password";
	public static final String reg_con_password = "con_password";
	public static final String reg_createPin = "createPin";
	public static final String reg_con_createPin = "con_createPin";
	public static final String reg_strBirthDate = "strBirthDate";
	public static final String reg_address = "address";
	public static final String reg_cityOrTown = "cityOrTown";
	public static final String reg_stateOrRegionOrCountry = "stateOrRegionOrCountry";
	public static final String reg_zipOrPostalCode = "zipOrPostalCode";
	/**
	 * Unlike its neighbours, this key string (registGender) differs from the constant's name, so
	 * always look it up through the constant.
	 */
	public static final String regisUserGender = "registGender";

	// Transactions history larg or mini
	public static final int miniPensionStatement = 1;
	/**
	 * Statement size flags: 1 selects the mini statement and 0 the full one.
	 */
	public static final int fullPensionStatement = 0;

	public static final String SCHOOL_DATA_ENTRY_URL = "http://demo.paygate.example/apps/bills.xml";
	public static final String SCHOOL_PAY_PAYMENT_TYPE_URL = "http://demo.paygate.example/ThirdPartyAppProcessor/invoke.jsp?";
	public static final String SCHOOL_PAY_VERIFY_URL = "http://www.paygate.example/MerchantVerification/index.jsp?";

	public static final String PAY_SCHOOL_PARENT_RESP_KEY = "com.etz.app3d.core.Response";

	// Webconnects
	public static final int WEB_CONNECT_BUY_AIRTIME = 100;
	public static final int PAY_SCHOOL_BILL_VERIFY_WEBCONNECT = 1;
	public static final int SCHOOL_DATA_ENTRY_WEBCONNECT = 4;
	public static final int PAY_SCHOOL_PAYMENT_TYPE_WEBCONNECT = 5;
	public static final int WEB_CONNECT_OTHER = 101;
	public static final int FUND_POCKETMONI_TO_CARD_WEBCONNECT = 2;
	public static final int PAY_BILL_LTMA_WEBCONNECT = 6;
	public static final int REPLY_TO_MSG_WEBCONNECT = 7;

	// Other info tags
	public static final String PAY_SCHOOL_OTHER_INFO = "otherInfo";
	public static final String Pay_Bill_Verify_clientid = "AlphaBeta001";
	public static final String Pay_Bill_Verify_providerid = "AlphaBeta";
	public static final String Pay_Bill_Verify_providerName = "AlphaBeta";
	public static final String Pay_Bill_Verify_otherInfo = "1";

	/**
	 * Same key text as PAY_SCHOOL_OTHER_INFO, so bill and school requests share one field name.
	 */
	public static final String PAY_BILL_OTHER_INFO = "otherInfo";

	// LTMA Entry
	public static final String PAY_BILL_LTMA_URL = "http://demo.paygate.example/apps/ltmabills.xml";
	public static final String PAY_BILL_CREDIT_ACCOUNT = "creditaccout";

	// For sending to another ac voucher
	public static final String accInfo = "accInfo";

	// Pay bills
	public static final int SavedBiller_pay_bills = 201;
	/**
	 * Saved biller codes span 200 to 205. The cable TV code, 200, is declared last but is the
	 * lowest.
	 */
	public static final int SavedBiller_pay_bill_merchant = 202;
	public static final int SavedBiller_pay_electricity_prepaid = 203;
	public static final int SavedBiller_pay_electricity_postpaid = 204;
	public static final int SavedBiller_Pay_online_giving = 205;
	public static final int SavedBiller_pay_Cable_Tv = 200;
	public static final String PAY_BILLER_LASTMA = "LASTMA";
	public static final String PAY_BILLER_LAGOSTAX = "LAGOSTAX";
	public static final String PAY_BILLER_LAGOSWATER = "LAGOSWATER";

}
