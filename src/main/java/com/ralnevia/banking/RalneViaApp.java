/*
 * Holds process-wide state for the app: onCreate stores a static instance and the application
 * context, then creates the shared model objects and one instance of each helper, which other code
 * reaches through getMyapp(). Several builders produce the opening <mobilegate><request ...>
 * element of server requests; most choose appid by comparing selectedCountryNumCode with the
 * numeric code stored for "NG" in the local country table, and all end by hashing through the
 * shared requestHash after setting its inputs. It also provides static EditText validators that
 * show an error and move focus, XML response lookups through XMLParser, inbox inserts,
 * SharedPreferences accessors, tab bar and spinner wiring, and GCM registration. getMyapp() and
 * getContext() return null until onCreate has run, and most request builders also need
 * selectedCountryNumCode to be set first.
 */
package com.ralnevia.banking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.app.helper.XMLRequestResponse;
import com.ralnevia.banking.model.Account;
import com.ralnevia.banking.model.CommonRequestHash;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.model.GcmReqParams;
import com.ralnevia.banking.model.GcmRespParams;
import com.ralnevia.banking.model.MessageResponseParams;
import com.ralnevia.banking.model.MessageToken;
import com.ralnevia.banking.model.Registration;
import com.ralnevia.banking.model.UserDetailsRequestParams;
import com.ralnevia.banking.model.UserDetailsResponseParams;
import com.ralnevia.banking.model.WebConnectModel;
import com.ralnevia.banking.ui.AboutActivity;
import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.HelpMenuListActivity;
import com.ralnevia.banking.ui.MainMenuActivity;
import com.ralnevia.banking.ui.billpayment.PayBillsActivity;
import com.ralnevia.banking.ui.helper.BadgeView;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToAnyMobileActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToBankAccountActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToCardActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToPocketMoniActivity;
import com.ralnevia.banking.ui.services.MessageMenuListActivity;
import com.ralnevia.gcm.GCMHelper;
import com.ralnevia.gcm.GCMRegWebRequestTask;
import com.ralnevia.helper.AddCardHelper;
import com.ralnevia.helper.AddPFAHelper;
import com.ralnevia.helper.BankAccountHelper;
import com.ralnevia.helper.BuyAirtimeHelper;
import com.ralnevia.helper.ChangePasswordHelper;
import com.ralnevia.helper.DeleteCardHelper;
import com.ralnevia.helper.DynamicDbHelper;
import com.ralnevia.helper.ExtendedMenuAccInfoHelper;
import com.ralnevia.helper.ForgotPasswordHelper;
import com.ralnevia.helper.FundPocketMoniToCardHelper;
import com.ralnevia.helper.LinkAccountHelper;
import com.ralnevia.helper.MiniStatementHelper;
import com.ralnevia.helper.MyProfileHelper;
import com.ralnevia.helper.OnlineGivingHelper;
import com.ralnevia.helper.PayBillHelper;
import com.ralnevia.helper.PayBillMerchantHelper;
import com.ralnevia.helper.PayCableTvHelper;
import com.ralnevia.helper.PayElectricityHelper;
import com.ralnevia.helper.PaySavedBillersHelper;
import com.ralnevia.helper.PaySchoolFeesHelper;
import com.ralnevia.helper.PensionStatementHelper;
import com.ralnevia.helper.PocketMoniToBankSecondHelper;
import com.ralnevia.helper.ReceiveMoneyGramTransHelper;
import com.ralnevia.helper.ReceiveOtherTransHelper;
import com.ralnevia.helper.ReceiveWesternUnionTransHelper;
import com.ralnevia.helper.SendMoneyToAnyMobileHelper;
import com.ralnevia.helper.SendMoneyToBankAccountHelper;
import com.ralnevia.helper.SendMoneyToBeneficiaryHelper;
import com.ralnevia.helper.SendMoneyToCardHelper;
import com.ralnevia.helper.SendMoneyToPocketMoniHelper;
import com.ralnevia.helper.ShareSocialHelper;
import com.ralnevia.helper.SignInHelper;
import com.ralnevia.helper.SignInWithPinHelper;
import com.ralnevia.helper.ValidateAccountHelper;
import com.ralnevia.sessionmanagement.CloseAppWhenIdle;
import com.ralnevia.xmlparser.XMLParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class RalneViaApp extends Application {
	public static final String TAG = "RalneVia";

	/**
	 * Application context saved in onCreate; getContext() returns null before that.
	 */
	private static Context mContext;

	/**
	 * Static instance assigned in onCreate and returned by getMyapp(); the tab, dialog and GCM
	 * code below read shared state through it.
	 */
	static RalneViaApp myapp;

	public String selectedNetwork = null;

	public String memWord = null;

	/**
	 * Used as the msisdn attribute and as the hashed mobile number by
	 * getXMLStartCommonPartInSignInWithPinRequest, so it must be set before that call; string
	 * concatenation writes a null value as the text "null".
	 */
	public String intNatPhnNum = null;

	public String otp24Digit = null;

	public String DefaultPIN = null;

	public boolean loginStatus = false;

	public boolean esaStatus = false;

	public UserDetailsResponseParams userdetailsresponse_params;

	public UserDetailsRequestParams userdetailsrequest_params;

	public boolean isActivation = false;

	public String payLoad = null;

	/**
	 * Compared with equals() by five of the request builders, so a null value there throws
	 * NullPointerException; a value equal to the stored "NG" numeric code selects appid
	 * PocketMoni, any other value selects PocketMoniPro.
	 */
	public String selectedCountryNumCode;

	public String numToSend = null;

	public String NumberToSend;

	public XMLParser parser;

	public String BenCardAcntNum = "";

	public String BenPhnNum = "";

	public boolean exchangeRateReceived = false;

	public String StartStatus = "";

	public String regist_user_firstName;

	public String regist_user_lastName;

	public Account account;

	public Country country;

	/**
	 * Shared by every request builder. Each builder sets the inputs it needs right before hashing,
	 * and any input it does not set keeps the value left by the previous call (the sign-in
	 * builders set the beneficiary mobile but not the country code text).
	 */
	public CommonRequestHash requestHash;

	public WebConnectModel webconnect;

	public Registration registerData;

	/**
	 * Created in initHelperClasses with this application as its argument; doGCMRelatedProcess uses
	 * it to turn the GCM parameters into the JSON payload.
	 */
	public XMLRequestResponse xmlReqResp;

	public GcmReqParams gcm_req_params;

	public GcmRespParams gcm_resp_params;

	/**
	 * Idle watcher created in onCreate; touch() forwards to it.
	 */
	public CloseAppWhenIdle closeAppWhenIdle;

	public AddPFAHelper add_pfa_helper;

	/* HELPER CLASS OBJECTS */
	public SignInHelper sign_in_helper;

	public SignInWithPinHelper sign_in_with_pin_helper;

	public SendMoneyToPocketMoniHelper send_moni_picketMoni_helper;

	public SendMoneyToAnyMobileHelper send_money_to_any_mobile_helper;

	public SendMoneyToCardHelper send_moni_card_helper;

	public SendMoneyToBankAccountHelper send_moni_bank_helper;

	public SendMoneyToBeneficiaryHelper send_moni_benificiary_helper;

	public PayBillHelper pay_bill_helper;

	public PayBillMerchantHelper pay_bill_merchant_helper;

	public PayCableTvHelper pay_cable_tv_helper;

	public PayElectricityHelper pay_electricity_helper;

	public OnlineGivingHelper online_giving_helper;

	public PaySavedBillersHelper pay_saved_biller_helper;

	public BuyAirtimeHelper buy_airtime_helper;

	public AddCardHelper add_card_helper;

	public DeleteCardHelper delete_card_helper;

	public MyProfileHelper my_profile_helper;

	public FundPocketMoniToCardHelper fund_pocketmoni_to_card_helper;

	public ForgotPasswordHelper forgot_password_helper;

	public ValidateAccountHelper validate_account_helper;

	public ShareSocialHelper share_social_helper;

	public ReceiveOtherTransHelper receive_other_trans_helper;

	public ReceiveWesternUnionTransHelper receive_western_union_trans_helper;

	public ReceiveMoneyGramTransHelper receive_moneygram_transfer_helper;

	public LinkAccountHelper link_account_helper;

	public DynamicDbHelper dynamic_db_helper;

	public BankAccountHelper bank_account_helper;

	public MiniStatementHelper mini_statement_helper;

	public ChangePasswordHelper change_password_helper;

	public ExtendedMenuAccInfoHelper extended_menu_accinfo_helper;

	public PensionStatementHelper pension_statement_helper;

	public PocketMoniToBankSecondHelper pocketmoni_to_bank_second_helper;

	public PaySchoolFeesHelper pay_schoolfees_helper;

	/* MESSAGE RESPONSE OBJECTS */
	public MessageResponseParams messageresponse_params;

	public boolean connectionStatus = false;

	public boolean gcmMessageCheck = false;

	public MessageToken msgToken;

	public PayBillsActivity pay_bills;

	public SendMoneyToBankAccountActivity send_moni_bank;

	public SendMoneyToPocketMoniActivity send_moni_pocketMoni;

	public SendMoneyToCardActivity send_moni_card;

	public SendMoneyToAnyMobileActivity send_moni_any_mobile;

	@Override
	public void onCreate() {
		super.onCreate();
		// myapp and mContext are assigned before initClasses runs, so anything created there can
		// already reach getMyapp() and getContext().
		myapp = this;
		mContext = getApplicationContext();
		initClasses();
		// 3 * (60 * 1000) = 180000 milliseconds, i.e. a three minute idle period, with a freshly
		// constructed Activity instance as the third argument.
		closeAppWhenIdle = new CloseAppWhenIdle(3 * (60 * 1000), this,
				new Activity());
	}

	public static RalneViaApp getMyapp() {
		return myapp;
	}

	/**
	 * Creates the model objects and then the helpers; the second CommonRequestHash assignment
	 * replaces the first, leaving one instance in requestHash.
	 */
	private void initClasses() {
		requestHash = new CommonRequestHash();
		country = new Country();
		msgToken = new MessageToken();
		requestHash = new CommonRequestHash();
		registerData = new Registration();
		parser = new XMLParser();
		account = new Account();
		initHelperClasses();
	}

	/**
	 * Public, so a caller can run it again to replace every helper, the GCM and message parameter
	 * objects, webconnect and xmlReqResp with new instances; any state held in the old instances
	 * is lost from these fields.
	 */
	public void initHelperClasses() {
		sign_in_helper = new SignInHelper();
		sign_in_with_pin_helper = new SignInWithPinHelper();
		send_moni_picketMoni_helper = new SendMoneyToPocketMoniHelper();
		send_money_to_any_mobile_helper = new SendMoneyToAnyMobileHelper();
		send_moni_card_helper = new SendMoneyToCardHelper();
		send_moni_bank_helper = new SendMoneyToBankAccountHelper();
		send_moni_benificiary_helper = new SendMoneyToBeneficiaryHelper();
		pay_cable_tv_helper = new PayCableTvHelper();
		pay_bill_helper = new PayBillHelper();
		pay_bill_merchant_helper = new PayBillMerchantHelper();
		pay_electricity_helper = new PayElectricityHelper();
		webconnect = new WebConnectModel();
		online_giving_helper = new OnlineGivingHelper();
		pay_saved_biller_helper = new PaySavedBillersHelper();
		buy_airtime_helper = new BuyAirtimeHelper();
		add_card_helper = new AddCardHelper();
		delete_card_helper = new DeleteCardHelper();
		my_profile_helper = new MyProfileHelper();
		fund_pocketmoni_to_card_helper = new FundPocketMoniToCardHelper();
		forgot_password_helper = new ForgotPasswordHelper();
		validate_account_helper = new ValidateAccountHelper();
		share_social_helper = new ShareSocialHelper();
		receive_other_trans_helper = new ReceiveOtherTransHelper();
		receive_western_union_trans_helper = new ReceiveWesternUnionTransHelper();
		receive_moneygram_transfer_helper = new ReceiveMoneyGramTransHelper();
		link_account_helper = new LinkAccountHelper();
		dynamic_db_helper = new DynamicDbHelper();
		bank_account_helper = new BankAccountHelper();
		mini_statement_helper = new MiniStatementHelper();
		change_password_helper = new ChangePasswordHelper();
		extended_menu_accinfo_helper = new ExtendedMenuAccInfoHelper();
		add_pfa_helper = new AddPFAHelper();
		pension_statement_helper = new PensionStatementHelper();
		pocketmoni_to_bank_second_helper = new PocketMoniToBankSecondHelper();
		pay_schoolfees_helper = new PaySchoolFeesHelper();
		gcm_req_params = new GcmReqParams();
		gcm_resp_params = new GcmRespParams();
		xmlReqResp = new XMLRequestResponse(this);
		messageresponse_params = new MessageResponseParams();
		userdetailsresponse_params = new UserDetailsResponseParams();
		userdetailsrequest_params = new UserDetailsRequestParams();
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Maps "International" (any case) to "PocketMoni" and returns every other value, including
	 * "PocketMoni" in its original case, unchanged; e.g. "international" gives "PocketMoni" and
	 * "Debit" gives "Debit". A null cardType throws NullPointerException.
	 */
	private String getAliasToPass(String cardType) {
		String aliasStr = cardType;
		if (cardType.equalsIgnoreCase("PocketMoni")) {
			// PocketMoni alias is passed unchanged
		} else if (cardType.equalsIgnoreCase("International")) {
			aliasStr = "PocketMoni";
		}
		return aliasStr;
	}

	public String getXMLStartCommonPartInRequest(String token,
			String checkDigit, String cardType) {
		// Looks up the numeric country code stored for "NG"; the first row is taken, so an empty
		// result throws IndexOutOfBoundsException. The code is compared with
		// selectedCountryNumCode to choose the appid.
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		// The hash inputs are set before the return expression runs, and getRequestAfterHashing()
		// is evaluated last in the concatenation, so the code attribute reflects this mobile
		// number and the registered country's text code.
		requestHash.setMobileNum(registerData.getMobileNumWithCountryCode());
		requestHash.setCountryCodeText(country.getSelectedCountryData(
				registerData.getCountry(), getContext()).getCountryTxtCode());
		String aliasToPass = cardType;
		// A blank or whitespace-only card type becomes "PocketMoni" before mapping; e.g. "  "
		// gives "PocketMoni", while "International" reaches getAliasToPass and also gives
		// "PocketMoni". A null card type throws here.
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		// The returned text ends with the request element still open; the caller appends the
		// request body and the closing tags.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((selectedCountryNumCode.equals(count_code)) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ registerData.getMobileNumWithCountryCode()
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * Same layout as getXMLStartCommonPartInRequest, but the msisdn and the hash inputs come from
	 * the mobileNo and countryCodeText arguments instead of registerData, for requests made on
	 * behalf of a number that is not the registered one.
	 */
	public String getXMLStartCommonPartInRequestGetProfileThrMobNo(String token,
			String checkDigit, String cardType, String mobileNo, String countryCodeText) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		requestHash.setMobileNum(mobileNo);
		requestHash.setCountryCodeText(countryCodeText);
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		// Here appid depends only on countryCodeText being exactly "NG" (case-sensitive); "ng"
		// selects PocketMoniPro.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((countryCodeText.equals("NG")) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ mobileNo
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * msisdn comes from the registered number, while the hashed country code text comes from the
	 * countryCodeTxt argument rather than the registered country.
	 */
	public String getXMLStartCommonPartInCardBasedRequest(String token,
			String checkDigit, String cardType, String countryCodeTxt) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		requestHash.setMobileNum(registerData.getMobileNumWithCountryCode());
		requestHash.setCountryCodeText(countryCodeTxt);
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((selectedCountryNumCode.equals(count_code)) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ registerData.getMobileNumWithCountryCode()
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * Same as getXMLStartCommonPartInRequest except that the checkDigit argument is sent in an otp
	 * attribute and no checkdigit attribute is written.
	 */
	public String getXMLStartCommonPartExistingUsersInRequest(String token,
			String checkDigit, String cardType) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		requestHash.setMobileNum(registerData.getMobileNumWithCountryCode());
		requestHash.setCountryCodeText(country.getSelectedCountryData(
				registerData.getCountry(), getContext()).getCountryTxtCode());
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((selectedCountryNumCode.equals(count_code)) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ registerData.getMobileNumWithCountryCode()
				+ "\""
				+ " otp="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * Overload that sends both a checkdigit attribute and an otp attribute holding hashedOtp, in
	 * that order.
	 */
	public String getXMLStartCommonPartInRequest(String token,
			String checkDigit, String cardType, String hashedOtp) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		requestHash.setMobileNum(registerData.getMobileNumWithCountryCode());
		requestHash.setCountryCodeText(country.getSelectedCountryData(
				registerData.getCountry(), getContext()).getCountryTxtCode());
		
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((selectedCountryNumCode.equals(count_code)) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ registerData.getMobileNumWithCountryCode()
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " otp="
				+ "\""
				+ hashedOtp
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * Uses a fixed msisdn both in the element and as the hashed mobile and beneficiary numbers,
	 * always sends appid PocketMoni, and hashes with getSignInRequestAfterHashing(). The country
	 * code text is not set here, so it keeps the last value another builder left in requestHash.
	 */
	public String getXMLStartCommonPartInSignInRequest(String token,
			String checkDigit, String cardType) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		// The same fixed number must appear in requestHash and in the msisdn attribute below;
		// changing one without the other would make the hash disagree with the element.
		requestHash.setMobileNum("2348000000001");
		requestHash.setBenMobile("2348000000001");
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ "PocketMoni"
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ "2348000000001"
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getSignInRequestAfterHashing() + "\">";
	}

	/**
	 * The phone number comes from intNatPhnNum for the hash inputs and the msisdn attribute, while
	 * appid still depends on selectedCountryNumCode.
	 */
	public String getXMLStartCommonPartInSignInWithPinRequest(String token,
			String checkDigit, String cardType) {
		DBHelper dbh = new DBHelper(getContext());
		String where = "country_code_text = ? ";
		List<String[]> dataToSelect = dbh.select("country",
				new String[] { "country_code_number" }, where,
				new String[] { "NG" }, null, null, null);
		String count_code = dataToSelect.get(0)[0];

		requestHash.setMobileNum(getMyapp().intNatPhnNum);
		requestHash.setBenMobile(getMyapp().intNatPhnNum);
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\""
				+ ((selectedCountryNumCode.equals(count_code)) ? "PocketMoni"
						: "PocketMoniPro")
				+ "\""
				+ " cmd="
				+ "\""
				+ token
				+ "\""
				+ " msisdn="
				+ "\""
				+ getMyapp().intNatPhnNum
				+ "\""
				+ " checkdigit="
				+ "\""
				+ checkDigit
				+ "\""
				+ " deviceid="
				+ "\""
				+ "00000000"
				+ "\""
				+ " alias="
				+ "\""
				+ aliasToPass
				+ "\""
				+ " code="
				+ "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	/**
	 * Makes no database lookup: the mobile number and country code text are fixed (country "NG"),
	 * and appid is always PocketMoni, so it works without selectedCountryNumCode or any
	 * registration data.
	 */
	public String getXMLStartCommonPartInDynamicDbRequest(String token,
			String checkDigit, String cardType) {
		requestHash.setMobileNum("2348000000000");
		requestHash.setCountryCodeText("NG");
		String aliasToPass = cardType;
		if (cardType.trim().equals("")) {
			aliasToPass = "PocketMoni";
		}
		aliasToPass = getAliasToPass(aliasToPass);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><mobilegate><request appid="
				+ "\"" + "PocketMoni" + "\"" + " cmd=" + "\"" + token
				+ "\"" + " msisdn=" + "\"" + "2348000000000" + "\""
				+ " checkdigit=" + "\"" + checkDigit + "\"" + " deviceid="
				+ "\"" + "00000000" + "\"" + " alias=" + "\""
				+ aliasToPass + "\"" + " code=" + "\""
				+ requestHash.getRequestAfterHashing() + "\">";
	}

	// validation code
	/*
	 * @Param p_editText - EditText instance on which validation has to be done
	 * 
	 * @Param p_nullMsg - String displayed when the field is empty
	 * 
	 * @Param p_invalidMsg - String displayed when the address is not valid
	 * 
	 * @Return boolean - true if the field holds a valid e-mail address
	 */
	public static boolean validateEmail(EditText p_editText, String p_nullMsg,
			String p_invalidMsg) {
		boolean m_isValid = false;
		if (p_editText != null) {
			try {
				if (validateForNull(p_editText, p_nullMsg)) {
					if (Patterns.EMAIL_ADDRESS.matcher(
							p_editText.getText().toString().trim()).matches()
							&& p_editText.getText().toString().trim()
									.indexOf("@") >= 2) {
						m_isValid = true;
					} else {
						m_isValid = false;
						String estring = p_invalidMsg;
						// The error text is given a black span across its full length before
						// setError; the field is made focusable and focused so the error message
						// appears on it.
						ForegroundColorSpan fgcspan = new ForegroundColorSpan(
								Color.BLACK);
						SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
								estring);
						ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);

						p_editText.setError(ssbuilder);
						p_editText.setFocusableInTouchMode(true);
						p_editText.setFocusable(true);
						p_editText.requestFocus();
					}
				} else {
					m_isValid = false;
				}
			} catch (Throwable e) {
			}
		} else {
			m_isValid = false;
		}

		return m_isValid;
	}

	/**
	 * A null field or null message returns false without showing anything. Text that is empty
	 * after trimming, e.g. "   ", counts as empty, so the field shows p_nullMsg and receives
	 * focus.
	 */
	public static boolean validateForNull(EditText p_editText, String p_nullMsg) {
		boolean m_isValid = false;
		if (p_editText != null && p_nullMsg != null) {
			try {
				if (TextUtils.isEmpty(p_editText.getText().toString().trim())) {

					String estring = p_nullMsg;
					ForegroundColorSpan fgcspan = new ForegroundColorSpan(
							Color.BLACK);
					SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
							estring);
					ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);

					p_editText.setError(ssbuilder);
					p_editText.setFocusableInTouchMode(true);
					p_editText.setFocusable(true);
					p_editText.requestFocus();

					m_isValid = false;
				} else {
					m_isValid = true;
				}
			} catch (Throwable e) {
			}
		}
		return m_isValid;
	}

	/* @Param updation for the methods to perform the validation of comparing the two entered values */
	public static boolean isequal(EditText p_editText1, EditText p_editText2,
			String p_unEqualMsg) {
		// Compares the untrimmed texts exactly and case-sensitively; on a mismatch the error goes
		// on the second field. A null field throws NullPointerException.
		boolean equality = false;
		if (p_editText1.getText().toString()
				.equals(p_editText2.getText().toString())) {

			equality = true;
		} else {
			String estring = p_unEqualMsg;
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			p_editText2.setError(ssbuilder);
			p_editText2.setFocusableInTouchMode(true);
			p_editText2.setFocusable(true);
			p_editText2.requestFocus();
		}

		return equality;
	}

	/* Compares the given string with the entered value */
	public static boolean isequal(String string_to_match, EditText p_editText2,
			String p_unEqualMsg) {
		// Exact, case-sensitive, untrimmed comparison against string_to_match; a null
		// string_to_match throws NullPointerException.
		boolean equality = false;
		if (string_to_match.equals(p_editText2.getText().toString())) {
			equality = true;
		} else {
			String estring = p_unEqualMsg;
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			p_editText2.setError(ssbuilder);
			p_editText2.setFocusableInTouchMode(true);
			p_editText2.setFocusable(true);
			p_editText2.requestFocus();
		}
		return equality;
	}

	/**
	 * Returns false and shows p_specialMsg at the first character that is not a letter or digit;
	 * empty text returns true. Character.isLetterOrDigit accepts Unicode letters, so "é1" passes,
	 * while a space fails.
	 */
	public static boolean isNotSpecial(EditText p_editText1, String p_specialMsg) {
		boolean z = false;
		String value = p_editText1.getText().toString();
		for (int i = 0; i < value.length(); i++) {

			if (!Character.isLetterOrDigit(value.charAt(i))) {

				String estring = p_specialMsg;
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(
						Color.BLACK);
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
						estring);
				ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
				p_editText1.setError(ssbuilder);
				p_editText1.setFocusableInTouchMode(true);
				p_editText1.setFocusable(true);
				p_editText1.requestFocus();

				return z;

			} else {

				z = true;
			}

		}

		return true;

	}

	public static boolean isMinLength(EditText p_editText,
			String p_minimalMsg, int minimal_length) {
		boolean z = false;

		// Counts untrimmed characters: with minimal_length 4, "abc" (3) fails and shows
		// p_minimalMsg, and "ab  " (4) passes.
		if (p_editText.getText().toString().length() < minimal_length) {

			String estring = p_minimalMsg;
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			p_editText.setError(ssbuilder);
			p_editText.setFocusableInTouchMode(true);
			p_editText.setFocusable(true);
			p_editText.requestFocus();

			return z;

		} else
			z = true;
		return z;
	}

	public static boolean isFixLength(EditText p_editText, String p_FixMsg,
			int fix_length) {
		boolean z = false;

		// Requires exactly fix_length untrimmed characters: with 4, both "123" and "12345" fail.
		if (p_editText.getText().toString().length() != fix_length) {

			String estring = p_FixMsg;
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			p_editText.setError(ssbuilder);
			p_editText.setFocusableInTouchMode(true);
			p_editText.setFocusable(true);
			p_editText.requestFocus();

			return z;

		} else
			z = true;
		return z;
	}

	/* Valid only if not empty, containing a special character and a digit */
	public static boolean isPasswordValidityCheck(EditText p_editText,
			String p_minimalMsg) {
		// Invalid when the trimmed text is empty, when every character is a letter or digit, or
		// when the trimmed text holds no digit: "abc123" fails (no special character) and "abc#1"
		// passes. The special-character check looks at the untrimmed text, so "abc1 " passes
		// because the trailing space counts as a special character.
		boolean z = true;

		if (TextUtils.isEmpty(p_editText.getText().toString().trim())
				|| isNotSpecial(p_editText)
				|| !containsDigit(p_editText.getText().toString().trim())) {
			String estring = p_minimalMsg;
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			p_editText.setError(ssbuilder);
			p_editText.setFocusableInTouchMode(true);
			p_editText.setFocusable(true);
			p_editText.requestFocus();
			z = false;
		}
		return z;

	}

	/**
	 * Same test as the two-argument isNotSpecial but shows nothing; empty text returns true.
	 */
	public static boolean isNotSpecial(EditText p_editText1) {
		String value = p_editText1.getText().toString();
		for (int i = 0; i < value.length(); i++) {

			if (!Character.isLetterOrDigit(value.charAt(i))) {

				return false;
			}
		}
		return true;
	}

	public static boolean containsDigit(String s) {
		boolean containsDigit = false;

		// Null or empty input returns false; otherwise the loop stops at the first digit, so
		// "ab3c" returns true after three characters.
		if (s != null && !s.isEmpty()) {
			for (char c : s.toCharArray()) {
				containsDigit = Character.isDigit(c);
				if (containsDigit) {
					break;
				}
			}
		}

		return containsDigit;
	}

	public String getResponseMsg(String responseXML, String key) {
		// Every &quot; entity is turned into a plain double quote before parsing.
		String s = responseXML.replace("&quot;", "\"");

		Node nd = null;
		String responseJSON = null;
		Document doc = parser.getDomElement(s);
		// When the parser returns null the result is null. Otherwise the first "response" element
		// is searched; if there is none, item(0) is null and getChildNodes() throws
		// NullPointerException.
		if (doc != null) {
			NodeList responseChildNdList = doc.getElementsByTagName("response")
					.item(0).getChildNodes();
			int childNodesLength = responseChildNdList.getLength();
			// The loop does not stop at a match, so with repeated child elements named key, the
			// text of the last one is returned; a key that is absent leaves the result null.
			for (int i = 0; i < childNodesLength; i++) {
				String nodeName = responseChildNdList.item(i).getNodeName();
				if (key.equals(nodeName)) {
					nd = responseChildNdList.item(i);
					// The first child must be a text node: an empty matching element gives a null
					// child and throws NullPointerException, and a non-text child throws
					// ClassCastException.
					Text txt = (Text) nd.getFirstChild();
					responseJSON = txt.getData();
				}
			}
		}
		return responseJSON;
	}

	/**
	 * Same lookup as the two-argument version, but under the first element named parentNode, and a
	 * matching element with no child yields "" instead of throwing.
	 */
	public String getResponseMsg(String responseXML, String key,
			String parentNode) {
		String s = responseXML.replace("&quot;", "\"");

		Node nd = null;
		String responseJSON = null;
		Document doc = parser.getDomElement(s);
		if (doc != null) {
			NodeList responseChildNdList = doc
					.getElementsByTagName(parentNode).item(0).getChildNodes();
			int childNodesLength = responseChildNdList.getLength();
			for (int i = 0; i < childNodesLength; i++) {
				String nodeName = responseChildNdList.item(i).getNodeName();
				if (key.equals(nodeName)) {
					nd = responseChildNdList.item(i);
					Text txt = (Text) nd.getFirstChild();
					if (txt != null) {
						responseJSON = txt.getData();
					} else {
						responseJSON = "";
					}
				}
			}
		}
		return responseJSON;
	}

	public void insertinboxData(Context context, String msg) {

		// Null or blank messages are not stored. The title comes from msgToken.token and the
		// stored text is the "message" child of the response element in msg, so msg must be a
		// response XML document.
		if (msg != null && msg.trim().length() != 0) {
			DBHelper db = new DBHelper(context);
			db.refreashInboxTable();
			String msgtitle = getMyapp().msgToken.token;
			Calendar c = Calendar.getInstance();
			int hours = c.get(Calendar.HOUR_OF_DAY);
			// Hours and minutes are not zero-padded, so 9:05 is stored as "9:5"; the row is stored
			// as TRANSACTION and already READ, so it never adds to the unread badge.
			int mins = c.get(Calendar.MINUTE);
			db.insert(
					"INSERT INTO inbox (msg_title ,msg ,msgdate ,msgtime, inbox_type ,read_status ) VALUES(?, ?, ?,?,?,?)",
					new String[] {
							msgtitle,
							getMyapp().getResponseMsg(msg, "message"),
							new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
									.format(new Date()), hours + ":" + mins,
							"TRANSACTION", "READ" });
			db.close();
		}
	}

	/**
	 * Stores title and msg as given, with the time zero-padded (9:05 becomes "09:05"), typed PUSH
	 * and marked UNREAD; these rows are what initTabContent counts for the inbox badge.
	 */
	public void insertGCMinboxData(Context context, String title, String msg) {

		if (msg != null && msg.trim().length() != 0) {
			DBHelper db = new DBHelper(context);
			db.refreashInboxTable();
			Calendar c = Calendar.getInstance();

			int hours = c.get(Calendar.HOUR_OF_DAY);
			String formatted_hrs;
			if (hours < 10) {
				formatted_hrs = "0" + hours;
			} else {
				formatted_hrs = "" + hours;
			}

			int mins = c.get(Calendar.MINUTE);
			String s;
			if (mins < 10) {
				s = "0" + mins;
			} else {
				s = "" + mins;
			}
			db.insert(
					"INSERT INTO inbox (msg_title ,msg ,msgdate ,msgtime ,inbox_type ,read_status ) VALUES(?, ?, ?,?,?,?)",
					new String[] {
							title,
							msg,
							new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
									.format(new Date()), formatted_hrs + ":"
									+ s, "PUSH", "UNREAD" });
			db.close();
		}
	}

	/**
	 * Only "PocketMoni" in any case returns "PocketMoni"; every other card type, e.g. "Debit",
	 * returns "International". A null cardType throws NullPointerException.
	 */
	public String getcardSpecific(String cardType) {
		String s = "International";
		if (cardType.equalsIgnoreCase("PocketMoni")) {

			s = "PocketMoni";
		}
		return s;
	}

	public void touch() {
		closeAppWhenIdle.touch();
	}

	public static int[] getResId(String[] variableNames, Context context,
			Class<?> c) {
		// Looks up each lower-cased name as a static int field of c (for example a generated
		// resource class); passing the Field itself to getInt is harmless because the instance
		// argument is ignored for static fields.
		int[] imageIds = new int[variableNames.length];
		try {
			for (int i = 0; i < variableNames.length; i++) {
				Field idField = c.getDeclaredField(variableNames[i]
						.toLowerCase());
				imageIds[i] = idField.getInt(idField);
			}

		} catch (Exception e) {
			// A single missing or inaccessible name makes the whole result null rather than a
			// partially filled array.
			imageIds = null;
		}
		return imageIds;
	}

	public static int getResId(String variableName, Context context, Class<?> c) {

		// Returns 0 when the lower-cased name is not a static int field of c.
		int i = 0;
		try {
			Field idField = c.getDeclaredField(variableName.toLowerCase());
			i = idField.getInt(idField);
		} catch (Exception e) {
			// no drawable by given name found
		}
		return i;
	}

	public static int getdefaultSelection(String[] dataArr, String stringToFind) {
		// The result is the match index plus one, e.g. {"A","B","C"} with " b " gives 2 after
		// trimming and ignoring case. With no match pos stays 0 and is still incremented, so it
		// returns 1, the same as a match at index 0. A null or empty search string returns 0.
		int pos = 0;
		if (!(stringToFind == null) && stringToFind.length() != 0) {
			for (int i = 0; i < dataArr.length; i++) {
				if (dataArr[i].trim().equalsIgnoreCase(stringToFind.trim())) {
					pos = i;
					break;
				}

			}
			pos++;
			return pos;
		} else {
			return pos;
		}

	}

	public static boolean mobileNoValidation(String selectedCountry) {

		// Returns true for null and for any country other than the four named ones, compared
		// ignoring case; e.g. "India" gives false and "Ghana" gives true.
		if ((selectedCountry == null || (selectedCountry != null
				&& !selectedCountry.equalsIgnoreCase("NIGERIA")
				&& selectedCountry != null
				&& !selectedCountry.equalsIgnoreCase("UNITED KINGDOM")
				&& selectedCountry != null
				&& !selectedCountry.equalsIgnoreCase("United States of America")
				&& selectedCountry != null
				&& !selectedCountry.equalsIgnoreCase("INDIA")))) {
			return true;
		} else {
			return false;

		}

	}

	/**
	 * context must be an Activity whose current layout holds the four tab views; otherwise the
	 * cast or setOnClickListener fails.
	 */
	public void initTabContent(final Context context) {
		// home
		ImageView home = (ImageView) ((Activity) context)
				.findViewById(R.id.tab_home);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Home acts only when the Register table has rows, the login preference is true
				// and the registered number is non-empty; then a true menuType opens
				// MainMenuActivity and false opens ExtendedMainMenuActivity, both with CLEAR_TOP.
				DBHelper dbh = new DBHelper(context);
				if (dbh.isNotEmpty("Register")) {
					if (RalneViaApp.getMyapp().getisLoginPreferences()) {

						boolean menuTypePref = RalneViaApp.getMyapp()
								.getisMenuTypePreferences();
						if (RalneViaApp.getMyapp()
								.getisLoginPreferences()
								&& RalneViaApp
										.getMyapp()
										.registerData
										.getMobileNumWithCountryCode() != null
								&& RalneViaApp
										.getMyapp()
										.registerData
										.getMobileNumWithCountryCode().length() != 0) {

							if (menuTypePref) {

								Intent extendedMenuIntent = new Intent(context,
										MainMenuActivity.class);
								extendedMenuIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(extendedMenuIntent);
							} else {
								Intent extendedMenuIntent = new Intent(context,
										ExtendedMainMenuActivity.class);
								extendedMenuIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(extendedMenuIntent);
							}
						}

					}

				}
			}
		});
		// Message Inbox
		ImageView message_inbox = (ImageView) ((Activity) context)
				.findViewById(R.id.tab_message_inbox);
		message_inbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent extendedMenuIntent = new Intent(context,
						MessageMenuListActivity.class);
				extendedMenuIntent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(extendedMenuIntent);

			}
		});

		// The badge is attached to the inbox tab and filled only when at least one inbox row is
		// UNREAD (PUSH rows from insertGCMinboxData); errors while updating it are ignored.
		BadgeView bView = new BadgeView(context,
				((Activity) context).findViewById(R.id.tab_message_inbox));
		DBHelper helper = new DBHelper(context);
		int unreadCount = helper.getDataCount("inbox",
				"read_status = 'UNREAD'");

		if (unreadCount > 0) {
			try {
				insertInboxBadgeData(unreadCount + "", bView);
			} catch (Exception e) {

			}
		}
		// help
		ImageView help = (ImageView) ((Activity) context)
				.findViewById(R.id.tab_help);
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent extendedMenuIntent = new Intent(context,
						HelpMenuListActivity.class);
				// This tab starts the activity from the application instance rather than from the
				// Activity, and the platform requires FLAG_ACTIVITY_NEW_TASK for a start from a
				// non-Activity context.
				extendedMenuIntent
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				RalneViaApp.this.startActivity(extendedMenuIntent);
			}
		});

		// new tab - about pocketmoni
		ImageView about = (ImageView) ((Activity) context)
				.findViewById(R.id.tab_about);
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent extendedMenuIntent = new Intent(context,
						AboutActivity.class);
				extendedMenuIntent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(extendedMenuIntent);
			}
		});

	}

	/* CHANGE THE FONT OF ALL CHILD VIEWS THAT SUPPORT A TYPEFACE */
	public void changeChildrenFont(final ViewGroup v, Typeface fontname) {
		// Recurses into nested ViewGroups, so only leaf views receive the font. For each leaf,
		// reflection looks up public setTypeface(Typeface, int) and getTypeface(); the current
		// style, such as bold, is kept, and 0 (normal) is used when there is no current typeface.
		// Leaves without those methods throw and are skipped by the empty catch.
		for (int i = 0; i < v.getChildCount(); i++) {
			if (v.getChildAt(i) instanceof ViewGroup) {
				changeChildrenFont((ViewGroup) v.getChildAt(i), fontname);

			} else {
				try {
					Object[] nullArgs = null;

					final Method method = v.getChildAt(i).getClass()
							.getMethod("setTypeface", Typeface.class, int.class);
					Method methodTypeFace = v.getChildAt(i).getClass()
							.getMethod("getTypeface");
					Typeface typeFace = (Typeface) methodTypeFace.invoke(
							v.getChildAt(i), nullArgs);
					method.invoke(v.getChildAt(i), fontname,
							typeFace == null ? 0 : typeFace.getStyle());

				} catch (Exception e) {

				}

			}
		}
	}

	/** INBOX BADGE COUNT UPDATION **/
	private static void insertInboxBadgeData(String val, BadgeView badge) {
		// The text is updated in both branches; show() is called only when the badge is not yet
		// visible.
		if (badge.isShown()) {
			badge.setText(val);
		} else {
			badge.setText(val);
			badge.show();
		}
	}

	/* Set OnTouchListener on specified spinner */
	public void setEmptySpinnerListener(final MySpinner spinner,
			final String toastMessage, final Context context) {
		// On ACTION_UP a spinner with no adapter shows toastMessage and one with an empty adapter
		// shows "No data"; returning true consumes the touch so the spinner does not open, and
		// setPressed(false) clears its pressed look. The null-adapter test must come first because
		// the second test calls getCount() on the adapter.
		spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						&& spinner.getAdapter() == null) {
					Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT)
							.show();
					spinner.setPressed(false);
					return true;
				}

				if (event.getAction() == MotionEvent.ACTION_UP
						&& spinner.getAdapter().getCount() == 0) {
					Toast.makeText(context, "No data", Toast.LENGTH_SHORT)
							.show();
					spinner.setPressed(false);
					return true;
				}

				return false;
			}
		});
	}

	/** SHARED PREFERENCES RELATED CODE **/
	public boolean getisLoginPreferences() {

		// Returns false when the flag was never saved.
		boolean checkValue = (boolean) PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean("isLogin", false);

		return checkValue;
	}

	public void saveisLoginPreferences(boolean value) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isLogin", value);
		// commit() writes synchronously, so a read made right after this call sees the new value.
		editor.commit();

	}

	public boolean getisMenuTypePreferences() {

		// menu type : true - Main menu
		// : false - Extended menu
		boolean checkValue = (boolean) PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean("menuType", false);

		return checkValue;
	}

	public void saveisMenuTypePreferences(boolean value) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("menuType", value);
		editor.commit();

	}

	public String getAccountInfo() {

		// Returns "" when no account info was saved.
		String checkValue = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("accInfo", "");

		return checkValue;
	}

	public void saveAccountInfo(String value) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("accInfo", value);
		editor.commit();

	}

	public String getRegisteredUserGender() {

		String checkValue = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("registGender", "");

		return checkValue;
	}

	public void saveRegisteredUserGender(String value) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("registGender", value);
		editor.commit();

	}

	/** SHARED PREFERENCES RELATED CODE **/
	public String getPersistedData(String key) {
		// Returns "" for a missing key, which doGCMRelatedProcess relies on when it tests the
		// stored registration id with TextUtils.isEmpty.
		String value = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(key, "");
		return value;
	}

	public void savePersistedData(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	// add "Registered and created card" to require fields
	public void addRefinedCard(final MySpinner spinner, Context context) {
		// The locals registerData and country hide the fields of the same names. Column 6 of the
		// first Register row is used to look up the country; an empty Register table makes get(0)
		// throw.
		ArrayList<String> sp_card_type = new ArrayList<String>();

		DBHelper dbh = new DBHelper(context);
		List<String[]> registerData = dbh.select("Register");
		Country country = new Country();
		// A country whose currency is NAIRA (any case) gets the transfer_card_type_ng list, every
		// other country the transfer_card_type list.
		if (country.getSelectedCodeCountryData(registerData.get(0)[6], context)
				.getCountryCurrency().equalsIgnoreCase("NAIRA")) {
			sp_card_type
					.addAll(Arrays.asList(getResources().getStringArray(
							R.array.transfer_card_type_ng)));
		} else {
			sp_card_type.addAll(Arrays.asList(getResources().getStringArray(
					R.array.transfer_card_type)));
		}

		// Card rows with ids 1 and 2 are left out; the names of all other cards are appended after
		// the fixed card types.
		int addedCardCount = dbh.getDataCount("card", " card_id not in ( 1 , 2) ");

		if (addedCardCount != 0) {
			List<String[]> data = dbh.select("card",
					new String[] { "card_name" }, " card_id not in ( 1 , 2) ", null,
					null, null, null);

			for (String[] ss : data) {

				sp_card_type.add(ss[0]);

			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, sp_card_type);

		// The adapter is wrapped in NothingSelectedSpinnerAdapter with the nothing-selected row
		// layout.
		spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, context));

	}

	public void addTransferRefinedCard(final MySpinner spinner,
			String[] spinnerData, Context context) {

		// Uses spinnerData as given, without the database lookups of addRefinedCard, under the
		// same nothing-selected wrapper.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, spinnerData);

		spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, context));

	}

	/* EXTENDED LOGIN DIALOG */
	public void extendedLoginDialog(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.pin_dialog, null);
		Button btnOkay = new Button(context);
		btnOkay.setText(context.getResources().getString(R.string.btnOkayLabel));
		Button btnCancel = new Button(context);
		btnCancel.setText(context.getResources().getString(
				R.string.btnCancelLabel));
		final CustomDialog loginPwdDialog = new CustomDialog(context, "", view,
				btnOkay, btnCancel, null);
		final EditText editpin = (EditText) loginPwdDialog
				.findViewById(R.id.editEnterPin);

		// Clearing these two flags and asking for SOFT_INPUT_STATE_VISIBLE lets the PIN field
		// inside the dialog take focus and show the soft keyboard as soon as the dialog opens.
		loginPwdDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		loginPwdDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		btnOkay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String strLoginPin = editpin.getText().toString();
				// For a non-blank PIN, the login flag and the extended menu type are saved before
				// the request is sent, so they hold whatever the ACC_INFO request returns.
				if (!strLoginPin.trim().equals("")) {
					RalneViaApp.getMyapp()
							.saveisLoginPreferences(true);
					RalneViaApp.getMyapp().saveisMenuTypePreferences(
							false);

					String tokenName = "ACC_INFO";

					// A new helper carrying the PIN replaces the app-wide
					// extended_menu_accinfo_helper and is flagged as extended before it prepares
					// the ACC_INFO request, so other code reading that field sees this instance.
					ExtendedMenuAccInfoHelper helper = new ExtendedMenuAccInfoHelper(
							"PocketMoni", strLoginPin);
					RalneViaApp.getMyapp().extended_menu_accinfo_helper = helper;
					RalneViaApp.getMyapp()
							.extended_menu_accinfo_helper
							.setExtendedAccInfo(true);
					helper.preparetransferRequest(tokenName, context);

				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.val_enter_pin), Toast.LENGTH_SHORT)
							.show();
				}
				// The dialog is dismissed after both the request and the blank-PIN toast, so a
				// rejected PIN needs the dialog to be opened again.
				loginPwdDialog.setFont(context);
				loginPwdDialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loginPwdDialog.dismiss();

			}
		});

		loginPwdDialog.show();
	}

	public void doGCMRelatedProcess(Context context, boolean notifyUser) {
		// Asks GCMHelper for a registration id only when none is stored.
		if (TextUtils.isEmpty(getMyapp().getPersistedData("GCM_REG_ID"))) {
			GCMHelper gcmHelper = new GCMHelper();
			gcmHelper.getRegId(this);
		}

		// This is a second read of the preference rather than an else branch, so server
		// registration goes ahead in this same call only when an id is stored by this point.
		if (!TextUtils.isEmpty(getMyapp().getPersistedData("GCM_REG_ID"))) {
			// The display name joins first and last name with a space; a name that was never set
			// is written as the text "null".
			getMyapp().gcm_req_params = new GcmReqParams("PocketMoni",
					getMyapp().registerData.getMobileNumWithCountryCode(),
					getMyapp().getPersistedData("GCM_REG_ID"), "4",
					getMyapp().regist_user_firstName
							+ " "
							+ getMyapp().regist_user_lastName,
					getMyapp().getUniqueID());
			String jsonString = "";
			jsonString = getMyapp().xmlReqResp
					.prepareGCMServerRequest(getMyapp().gcm_req_params);

			try {
				// The JSON is URL-encoded into a query parameter and kept in payLoad on the shared
				// app object, from where the registration task can read it.
				getMyapp().payLoad = "https://push.example/Push/reg?json="
						+ URLEncoder.encode(jsonString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			GCMRegWebRequestTask gcmTask = new GCMRegWebRequestTask(context,
					101, getMyapp(), notifyUser);
			gcmTask.execute((Void) null);
		}
	}

	public String getUniqueID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Each value is prefixed with "" so a null result becomes the text "null" instead of
		// throwing later at hashCode().
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The UUID's high 64 bits come from the ANDROID_ID hash and its low 64 bits from the
		// device id hash shifted left 32 bits and ORed with the SIM serial hash, so the same three
		// inputs always give the same id.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		return deviceId;

	}

	public String[] concateArray(String[] first, String[] second) {
		// Returns a new array with all of first followed by all of second, e.g. {"a"} and
		// {"b","c"} give {"a","b","c"}; a null argument throws NullPointerException.
		List<String> both = new ArrayList<String>(first.length + second.length);
		Collections.addAll(both, first);
		Collections.addAll(both, second);
		return both.toArray(new String[both.size()]);
	}

}
