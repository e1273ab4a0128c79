/*
 * Main dashboard screen of the app. It parses the account-info string kept by RalneViaApp into the
 * wallet balance, recent transactions, pension balance and pension transactions. It then shows
 * these as two balances and a transaction list that can switch between the two sets, and routes
 * header and menu taps to the other banking screens. processAccInfoRespData must run before
 * initWidgets and the list builders, because they only read the fields it fills. Profile access
 * and the login dialog both compare typed text with the stored registerData.memWord, and onCreate
 * restarts the app-wide idle-close timer each time the screen is built.
 */
package com.ralnevia.banking.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Item;
import com.ralnevia.banking.ui.billpayment.BillPaymentMenuListActivity;
import com.ralnevia.banking.ui.composite.ExtendedHeaderComponent;
import com.ralnevia.banking.ui.fundpocketmoni.FundPocketMoniMenuListActivity;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.banking.ui.security.SecurityMenuListActivity;
import com.ralnevia.banking.ui.security.SettingsActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyMenuListActivity;
import com.ralnevia.banking.ui.services.ServiceMenuListActivity;
import com.ralnevia.banking.ui.statement.StatementMenuListActivity;
import com.ralnevia.facebook.Facebook;
import com.ralnevia.helper.MyProfileHelper;
import com.ralnevia.sessionmanagement.CloseAppWhenIdle;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements OnClickListener so that every tappable header item, label and image registered in
 * initMenuEvents and initWidgets is handled by the single switch in onClick.
 */
public class ExtendedMainMenuActivity extends BaseActivity implements OnClickListener {

	private Button btn_setting, btn_submenu;
	private TypedArray mainMenuIcon;
	private String[] mainMenu = null;
	private LinearLayout mLinearListView;
	ImageView iv_CountryFlag;
	String accInfo;
	ExtendedHeaderComponent head;
	String walletBalance = "";
	/**
	 * Stays "0" unless the response carries at least two '^' separators. The literal "NA" hides
	 * the pension views in initWidgets.
	 */
	String pensionBallance = "0";
	String country_symbol;
	/**
	 * Rows of split fields: a recent row comes from one '~' segment split on '|', a pension row
	 * from one '|' segment split on '#'. A null row is rendered as "No Transaction".
	 */
	String[][] recentTracsac, pensionTracsac;
	private TextView tv_recent_tran;

	ImageView iv_profile_pic;
	/**
	 * True only when processAccInfoRespData finished without an exception. initWidgets writes the
	 * balances only in that case.
	 */
	boolean checkDtaContent;
	String pensionTransactionServerData = "";

	private TextView tv_pension_tran;
	TextView tv_pension_bal_lbl;
	TextView tv_pensionAmount;
	/**
	 * Rebuilt from scratch on every tab switch, so it holds only the rows currently drawn.
	 */
	private ArrayList<Item> mArrayListData;
	private ImageView iv_refresh;
	private Facebook facebook;

	/**
	 * Builds the screen in a fixed order: store the incoming response, parse it, wire the header,
	 * then build the widgets that read the parsed fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extended_main_menu);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(ExtendedMainMenuActivity.this, "fonts/GOTHIC.ttf"));
		
		head = (ExtendedHeaderComponent) findViewById(R.id.dynamicHeadingTxt);

		// Only a fresh launch takes the response from the intent and saves it on the app object. A
		// recreated activity falls through and parses the copy saved earlier.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				accInfo = extras.getString("accinfo_data");
				RalneViaApp.getMyapp().saveAccountInfo(accInfo);
			}
		}
		// Parses the app's stored copy rather than the local accInfo, so both launch paths read
		// the same data.
		checkDtaContent = processAccInfoRespData(RalneViaApp.getMyapp()
				.getAccountInfo());
		if (!checkDtaContent) {
			Toast.makeText(this,
					"Improper response from server", Toast.LENGTH_SHORT).show();
		}
		initMenuEvents(head);
		// Stops the timer left by a previous screen before a new one replaces it. Any failure here
		// is printed and ignored so that building the screen continues.
		try {
			RalneViaApp.getMyapp().closeAppWhenIdle.stopThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initWidgets();

		// Close the app after 3 minutes of idle time
		RalneViaApp.getMyapp().closeAppWhenIdle = new CloseAppWhenIdle(
				180000L, this, new Activity());
		// 180000 ms is three minutes. The new timer is stored on the app object so the next screen
		// can stop it the same way.
		RalneViaApp.getMyapp().closeAppWhenIdle.start();
		RalneViaApp.getMyapp().initTabContent(this);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// initWidgets hides the pension views and clears this flag when the balance is "NA". When
		// the flag reads true on a later resume, the views are shown again.
		if(RalneViaApp.getMyapp().add_pfa_helper.isPfaDone()){
		try {
			tv_pension_tran.setVisibility(View.VISIBLE);
			tv_pension_bal_lbl.setVisibility(View.VISIBLE);
			tv_pensionAmount.setVisibility(View.VISIBLE);
			// An "NA" balance is displayed as the currency symbol followed by 0, for example "R0"
			// for ZAR.
			if (pensionBallance.trim().equalsIgnoreCase("NA")) {

				tv_pensionAmount.setText(country_symbol + 0);
			}
		} catch (Exception e) {
			Log.e("RalneVia",
					"Errror in onResume Extended mainmenu -- " + e);
		}
		}
	}

	/**
	 * Parses a response of '~'-separated segments. The first segment is the wallet balance, the
	 * middle segments are recent transactions, and any '^' sections carry pension data. Any
	 * exception, such as a short array or an unknown layout, makes it return false; fields already
	 * assigned keep their partial values.
	 */
	private boolean processAccInfoRespData(String accInfoResponse) {
		boolean processCheck = false;
		try {
			processCheck = true;
			// The first segment has the currency code followed by the amount, for example
			// "ZAR250.00".
			String[] mainSplit = accInfoResponse.split("~");
			walletBalance = mainSplit[0];
			// Keeps only the letters, so "ZAR250.00" gives "ZAR".
			String countryServState = walletBalance.replaceAll("[^a-zA-Z]+",
					"");
			// getSymbol's result is used as a regex replacement here. Its backslashes stop '$'
			// from being read as a group reference, so "USD10" becomes "$10".
			walletBalance = walletBalance.replaceAll(countryServState,
					getSymbol(countryServState));
			// Removes the escaping backslashes to get the plain display symbol, for example "R" or
			// "$".
			country_symbol = getSymbol(countryServState).replaceAll("\\\\", "");
			// Takes everything after the symbol: "R250.00".substring(1) gives "250.00". The wallet
			// text is then rebuilt as symbol plus amount.
			String amounValue = walletBalance.substring(country_symbol.length());
			walletBalance = new StringBuilder().append(country_symbol)
					.append(amounValue).toString();
			// The first and last '~' segments are skipped, so 5 segments give 3 rows. With a
			// single segment the size is -1, the exception is caught and the method returns false.
			recentTracsac = new String[mainSplit.length - 2][];
			for (int i = 1; i < mainSplit.length - 1; i++) {
				// Segments without '|' leave their row null, which the list shows as "No
				// Transaction".
				if (mainSplit[i].contains("|")) {
					recentTracsac[i - 1] = mainSplit[i].split("\\|");
					Log.e("", "" + recentTracsac.toString());
				}
			}

			// A response such as "...^bal^rows^..." puts the pension balance at index 1 and the
			// pension rows at index 2. Each needs enough pieces after the split on '^'.
			if (accInfoResponse.contains("^")) {
				String[] penSplit = accInfoResponse.split("\\^");
				if (penSplit.length > 2) {
					pensionBallance = penSplit[1];

				}
				// Pension rows are separated by '|' and their fields by '#'. This needs at least
				// four '^' pieces, one more than the balance check.
				if (penSplit.length > 3) {
					pensionTransactionServerData = penSplit[2];
					String[] datasplit = pensionTransactionServerData
							.split("\\|");
					pensionTracsac = new String[datasplit.length][];
					for (int i = 0; i < datasplit.length; i++) {
						pensionTracsac[i] = datasplit[i].split("#");

					}
				}
			}
		} catch (Exception e) {

			processCheck = false;
		}
		return processCheck;

	}

	/**
	 * Maps a currency code, ignoring case, to a display symbol escaped for use as a regex
	 * replacement. '$' and the non-ASCII symbols are prefixed with a backslash, and plain-letter
	 * symbols such as "R" or "KSh" are not. An unrecognised code is returned unchanged, so the
	 * wallet text keeps the code itself.
	 */
	private String getSymbol(String currency) {
		String symbl = "";
		if (currency.equalsIgnoreCase("NGN")) {
			symbl = "\\" + "\u20A6";
		} else if (currency.equalsIgnoreCase("GHC")) {
			symbl = "\\" + "\u00A2";
		} else if (currency.equalsIgnoreCase("CFA")) {
			symbl = "CFA";
		} else if (currency.equalsIgnoreCase("ZAR")) {
			symbl = "R";
		} else if (currency.equalsIgnoreCase("SH")) {
			symbl = "KSh";
		} else if (currency.equalsIgnoreCase("EUR")) {
			symbl = "\\" + "\u20AC";
		} else if (currency.equalsIgnoreCase("GBP")) {
			symbl = "\\" + "\u00A3";
		} else if (currency.equalsIgnoreCase("CAD")) {
			symbl = "\\$";
		} else if (currency.equalsIgnoreCase("ZIM")) {
			symbl = "Z\\$";
		} else if (currency.equalsIgnoreCase("USD")) {
			symbl = "\\$";
		} else if (currency.equalsIgnoreCase("AED")) {
			symbl = "\\" + "\u062F.\\\u0625";
		} else if (currency.equalsIgnoreCase("RS")) {
			symbl = "\\" + "\u20B9";
		} else if (currency.equalsIgnoreCase("MWK")) {
			symbl = "MK";
		} else if (currency.equalsIgnoreCase("ZMK")) {
			symbl = "ZK";
		} else if (currency.equalsIgnoreCase("BWP")) {
			symbl = "P";
		} else if (currency.equalsIgnoreCase("MXN")) {
			symbl = "\\$";
		} else if (currency.equalsIgnoreCase("COP")) {
			symbl = "\\$";
		} else if (currency.equalsIgnoreCase("AOA")) {
			symbl = "Kz";
		} else if (currency.equalsIgnoreCase("UGX")) {
			symbl = "USh";
		} else {
			// An unknown code, for example "XYZ", is returned as is. The wallet text stays "XYZ"
			// plus the amount, and the symbol length used for the substring matches.
			symbl = currency;
		}

		return symbl;
	}

	/**
	 * Send money, airtime and pay bill are looked up inside the header component, and the other
	 * views in the activity layout. All of them are sent to onClick.
	 */
	private void initMenuEvents(ExtendedHeaderComponent head) {
		TextView tv_sendmoney = (TextView) head.findViewById(R.id.txt_head_send_money);
		tv_sendmoney.setOnClickListener(this);

		TextView tv_airtimeTopup = (TextView) head.findViewById(R.id.txt_head_airtime_topup);
		tv_airtimeTopup.setOnClickListener(this);

		TextView tv_payBills = (TextView) head.findViewById(R.id.txt_head_pay_bill);
		tv_payBills.setOnClickListener(this);

		TextView tv_fundWallet = (TextView) findViewById(R.id.txt_head_fund_wallet);
		tv_fundWallet.setOnClickListener(this);

		TextView tv_req_statement = (TextView) findViewById(R.id.txt_head_request_statement);
		tv_req_statement.setOnClickListener(this);

		Button btn_view_profile = (Button) findViewById(R.id.btn_view_profile);
		btn_view_profile.setOnClickListener(this);
		
		ImageView iv_switch_vw = (ImageView) findViewById(R.id.iv_switch_vw);
		iv_switch_vw.setOnClickListener(this);

		Button but_head_setting = (Button) head.findViewById(R.id.but_head_setting);
		but_head_setting.setOnClickListener(this);

		Button but_head_submenu = (Button) head.findViewById(R.id.but_head_submenu);
		but_head_submenu.setOnClickListener(this);

		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
		iv_refresh.setOnClickListener(this);

	}

	/**
	 * Shows the flag drawable whose resource name matches the registered country's text code. When
	 * no country is registered it uses INVISIBLE, which keeps the flag's space in the layout.
	 */
	private void proceesCountryFlag(Context context) {

		if (RalneViaApp.getMyapp().registerData.getCountry() != null
				&& !RalneViaApp.getMyapp().registerData.getCountry()
						.trim().equals("")) {
			String selectedCountryCodeTxt = RalneViaApp.getMyapp().country
					.getSelectedCountryData(RalneViaApp.getMyapp().registerData.getCountry(),context)
					.getCountryTxtCode();
			iv_CountryFlag.setImageResource(RalneViaApp.getResId(
					selectedCountryCodeTxt, context, R.drawable.class));
			iv_CountryFlag.setVisibility(View.VISIBLE);
		} else {
			iv_CountryFlag.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Requires processAccInfoRespData to have run, since it reads walletBalance, country_symbol,
	 * pensionBallance and recentTracsac. It also assigns the pension views that onResume and
	 * onClick use later.
	 */
	private void initWidgets() {
		tv_recent_tran = (TextView) findViewById(R.id.tv_recent_tran);
		tv_recent_tran.setOnClickListener(this);
		tv_pension_tran = (TextView) findViewById(R.id.tv_pension_tran);
		tv_pension_tran.setOnClickListener(this);
		TextView tv_greet = (TextView) findViewById(R.id.tv_greet_name);
		// The span covers characters 0 to 3, so only "Hi," is coloured blue and the first name
		// keeps the default colour.
		SpannableString nwUserspan = new SpannableString("Hi, "
				+ RalneViaApp.getMyapp().regist_user_firstName);
		nwUserspan.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.blue)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_greet.setText(nwUserspan);

		iv_CountryFlag = (ImageView) findViewById(R.id.img_country_flag);
		proceesCountryFlag(this);

		iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
		String pic_gender = RalneViaApp.getMyapp().getRegisteredUserGender();
		// Only "M" or "F", after trimming and ignoring case, replace the picture. Any other value
		// leaves the layout's default image.
		if (pic_gender != null) {
			if (pic_gender.trim().equalsIgnoreCase("M")) {
				iv_profile_pic
						.setImageResource(R.drawable.def_profile_pic_male);
			} else if (pic_gender.trim().equalsIgnoreCase("F")) {
				iv_profile_pic
						.setImageResource(R.drawable.def_profile_pic_femaile);
			}
		}
		TextView tv_wallet_amount = (TextView) findViewById(R.id.tv_wallet_amount);
		tv_wallet_amount.setOnClickListener(this);
		tv_pensionAmount = (TextView) findViewById(R.id.tv_pension_bal);
		tv_pensionAmount.setOnClickListener(this);
		// If parsing failed, both amount views keep their layout text rather than partial values.
		if (checkDtaContent) {
			tv_wallet_amount.setText(walletBalance);
			tv_pensionAmount.setText(new StringBuilder().append(country_symbol)
					.append(pensionBallance).toString());
		}
		TextView tv_wallet_amount_lbl = (TextView) findViewById(R.id.tv_wallet_amount_lbl);
		tv_wallet_amount_lbl.setOnClickListener(this);

		tv_pension_bal_lbl = (TextView) findViewById(R.id.tv_pension_bal_lbl);
		tv_pension_bal_lbl.setOnClickListener(this);
		
		// An "NA" pension balance means no pension data. It clears the app's PFA flag and removes
		// the balance, its label and the pension tab from the layout.
		if (pensionBallance.equalsIgnoreCase("NA")) {
			RalneViaApp.getMyapp().add_pfa_helper.setPfaDone(false);
			tv_pension_bal_lbl.setVisibility(View.GONE);
			tv_pensionAmount.setVisibility(View.GONE);
			tv_pension_tran.setVisibility(View.GONE);
		}

		// The recent list is the default tab, so its label gets the underlined string.
		showRecentTransaction();
		tv_recent_tran.setText(Html.fromHtml(getResources().getString(
				R.string.lbl_recent_trans_ul)));
		
		// Hide the pension balance when the selected country has no PFA entries
		DBHelper db = new DBHelper(ExtendedMainMenuActivity.this);
		// Takes the first row whose country_code_number matches the selected country and uses its
		// country_id column to count that country's PFA rows.
		String[] countryidColoumns = (String[]) db.select(
				"country",
				new String[] { "country_id" },
				"country_code_number = ? ",
				new String[] { RalneViaApp.getMyapp()
						.selectedCountryNumCode }, null, null, null).get(0);
		String countryId = countryidColoumns[0];
		// Zero PFA rows hides only the balance and its label. The pension transaction tab keeps
		// whatever visibility it already had.
		int dataCount = db.getDataCount("country_pfa",
				"country_pfa_country_id = " + countryId);
		if (dataCount == 0) {
			tv_pension_bal_lbl.setVisibility(View.GONE);
			tv_pensionAmount.setVisibility(View.GONE);
		}
	}

	/***************************************************
	 * 
	 * Populate the list with recent transaction details
	 * *************************************************
	 */

	private void showRecentTransaction() {
		// Rebuilds the shared list container with one row per recent transaction. A row whose
		// fields fail to parse, a null row, or a missing array each produce a single "No
		// Transaction" row, so the list is never empty.
		mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
		mLinearListView.removeAllViews();
		
		mArrayListData = new ArrayList<Item>();
		ArrayList<String> data;
		if (recentTracsac != null && recentTracsac.length != 0) {
			for (int i = 0; i < recentTracsac.length; i++) {
				if (recentTracsac[i] != null) {
					data = processSplitRecentTransactionData(recentTracsac[i]);
					// This expects exactly three values. If the helper swallowed a parse error and
					// returned fewer, the entry is shown as "No Transaction".
					if (data.size() < 3) {
						mArrayListData.add(new Item("", "No Transaction", ""));
					} else {
						mArrayListData.add(new Item(data.get(0), data.get(1), data
								.get(2)));
					}

				} else {
					mArrayListData.add(new Item("", "No Transaction", ""));
				}
			}
		} else {
			mArrayListData.add(new Item("", "No Transaction", ""));
		}
		// Each Item is inflated into its own row view and added in order.
		for (int i = 0; i < mArrayListData.size(); i++) {
			LayoutInflater mInflter = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mLinearView = mInflter.inflate(R.layout.row, null);
			TextView mDate = (TextView) mLinearView
					.findViewById(R.id.textViewDate);
			mDate.setGravity(Gravity.LEFT);
			mDate.setPadding(25, 0, 0, 0);
			TextView mTransact = (TextView) mLinearView
					.findViewById(R.id.textViewTransaction);
			mTransact.setGravity(Gravity.LEFT);
			TextView mAmount = (TextView) mLinearView
					.findViewById(R.id.textViewAmount);
			mAmount.setGravity(Gravity.RIGHT);
			mAmount.setPadding(0, 0, 30, 0);
			String date_val = mArrayListData.get(i).getmDate();
			String transact_val = mArrayListData.get(i).getmTransaction();
			String amount_val = mArrayListData.get(i).getmAmount();
			// Rows alternate between white for even indexes and slip_green for odd ones, starting
			// white at index 0.
			if (i % 2 == 0) {
				mLinearView.setBackgroundColor(Color.WHITE);
			} else {
				mLinearView.setBackgroundResource(R.color.slip_green);
			}
			// The sign only selects the colour: "-1234.5" is shown in red without the minus, and
			// other amounts are shown in trans_green.
			if (amount_val.contains("-")) {
				amount_val = amount_val.replaceAll("-", "");
				mAmount.setTextColor(Color.RED);
			} else {
				mAmount.setTextColor(getResources().getColor(R.color.trans_green));
			}
			mDate.setText(date_val);
			mTransact.setText(transact_val);
			// "#.00" with grouping by 3 gives two decimals and comma groups: 1234.5 becomes
			// "1,234.50", and 0.5 becomes ".50" because '#' drops a leading zero.
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			decimalFormat.setGroupingUsed(true);
			decimalFormat.setGroupingSize(3);
			// An empty amount, as in the "No Transaction" row, leaves the amount view's text
			// unchanged.
			if (!amount_val.trim().equals("")) {
				mAmount.setText(decimalFormat.format(Double
						.parseDouble(amount_val)));
			}
			mLinearListView.addView(mLinearView);

		}
		// Rows are inflated after the screen-wide font change in onCreate, so the font is applied
		// again to the new children.
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.linear_listview),
				Typefaces.get(ExtendedMainMenuActivity.this, "fonts/GOTHIC.ttf"));
		
	}

	// Pension Transaction Details

	private void showPensionTransaction() {
		// Same row building and formatting as showRecentTransaction, but fed from pensionTracsac
		// and parsed with the pension field layout.
		mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
		mLinearListView.removeAllViews();
		
		mArrayListData = new ArrayList<Item>();
		ArrayList<String> data;
		if (pensionTracsac != null && pensionTracsac.length != 0) {
			for (int i = 0; i < pensionTracsac.length; i++) {
				if (pensionTracsac[i] != null) {
					data = processSplitPensionTransactionData(pensionTracsac[i]);
					if (data.size() < 3) {
						mArrayListData.add(new Item("", "No Transaction", ""));
					} else {
						mArrayListData.add(new Item(data.get(0), data.get(1),
								data.get(2)));
					}
				} else {
					mArrayListData.add(new Item("", "No Transaction", ""));
				}
			}

		} else {
			mArrayListData.add(new Item("", "No Transaction", ""));
		}
		for (int i = 0; i < mArrayListData.size(); i++) {
			LayoutInflater mInflter = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mLinearView = mInflter.inflate(R.layout.row, null);
			TextView mDate = (TextView) mLinearView
					.findViewById(R.id.textViewDate);
			mDate.setGravity(Gravity.LEFT);
			mDate.setPadding(25, 0, 0, 0);
			TextView mTransact = (TextView) mLinearView
					.findViewById(R.id.textViewTransaction);
			mTransact.setGravity(Gravity.LEFT);
			TextView mAmount = (TextView) mLinearView
					.findViewById(R.id.textViewAmount);
			mAmount.setGravity(Gravity.RIGHT);
			mAmount.setPadding(0, 0, 30, 0);
			String date_val = mArrayListData.get(i).getmDate();
			String transact_val = mArrayListData.get(i).getmTransaction();
			String amount_val = mArrayListData.get(i).getmAmount();
			if (i % 2 == 0) {
				mLinearView.setBackgroundColor(Color.WHITE);
			} else {
				mLinearView.setBackgroundResource(R.color.slip_green);
			}
			if (amount_val.contains("-")) {
				amount_val = amount_val.replaceAll("-", "");
				mAmount.setTextColor(Color.RED);
			} else {
				mAmount.setTextColor(getResources().getColor(R.color.trans_green));
			}
			mDate.setText(date_val);
			mTransact.setText(transact_val);
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			decimalFormat.setGroupingUsed(true);
			decimalFormat.setGroupingSize(3);
			if (!amount_val.trim().equals("")) {
				mAmount.setText(decimalFormat.format(Double
						.parseDouble(amount_val)));
			}
			mLinearListView.addView(mLinearView);

		}
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.linear_listview),
				Typefaces.get(ExtendedMainMenuActivity.this, "fonts/GOTHIC.ttf"));
	}

	/**
	 * Reads a recent row as fields 1 (date and time), 2 (name) and 3 (amount); field 0 is not
	 * used. The list is filled in order and the exception is swallowed, so a failure returns fewer
	 * than three entries, which the caller treats as "No Transaction".
	 */
	private ArrayList<String> processSplitRecentTransactionData(String[] recentTransact) {
		ArrayList<String> dataList = new ArrayList<String>();

		try {
			// Only the part before the first space is parsed, and it must follow yyyy/MM/dd.
			String serv_date = recentTransact[1].split(" ")[0];
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");
			Date date = fmt.parse(serv_date);

			String dateVal = new SimpleDateFormat("dd").format(date);
			// The suffix is quoted into the pattern, so day 1 prints as "01st" and day 22 as
			// "22nd", followed by the short month and the year.
			SimpleDateFormat fmtOut = new SimpleDateFormat("dd'"
					+ getDayOfMonthSuffix(dateVal) + "' MMM yyyy");
			String final_date = fmtOut.format(date);
			dataList.add(final_date);
			// Semicolons are stripped from the transaction name before it is displayed.
			String transactionName = recentTransact[2].replace(";", "");
			dataList.add(transactionName);
			dataList.add(recentTransact[3]);
		} catch (Exception e) {

		}
		return dataList;
	}

	/**
	 * Reads a pension row as fields 0 (date in yyyy-MM-dd), 1 (name) and 2 (amount). Like the
	 * recent parser, it returns a short list on any exception.
	 */
	private ArrayList<String> processSplitPensionTransactionData(String[] pensionTransact) {
		ArrayList<String> dataList = new ArrayList<String>();

		try {
			String serv_date = pensionTransact[0];
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			Date date = fmt.parse(serv_date);

			String dateVal = new SimpleDateFormat("dd").format(date);
			SimpleDateFormat fmtOut = new SimpleDateFormat("dd'"
					+ getDayOfMonthSuffix(dateVal) + "' MMM yyyy");
			String final_date = fmtOut.format(date);
			dataList.add(final_date);
			String transactionName = pensionTransact[1];
			dataList.add(transactionName);
			dataList.add(pensionTransact[2]);
		} catch (Exception e) {

		}
		return dataList;
	}

	/**
	 * Single-button notice. OK dismisses it and opens the second registration screen.
	 */
	protected void CallRegistryDialog() {
		Button butOK = new Button(this);
		butOK.setText(getResources().getString(R.string.btnOkayLabel));
		final CustomDialog dialog = new CustomDialog(ExtendedMainMenuActivity.this,
				"", getResources().getString(
						R.string.lbl_one_time_registry_alert), butOK, null,
				null);

		butOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(ExtendedMainMenuActivity.this,
						RegisterUserSecondActivity.class);
				startActivity(intent);
			}

		});
		dialog.setFont(ExtendedMainMenuActivity.this);
		dialog.show();

	}
	

	/**
	 * Password gate. A match shows a success alert and sets the app's loginStatus to false, and
	 * the password dialog closes only when that alert's OK is pressed. Cancel or back closes the
	 * dialog and finishes this activity.
	 */
	public void LoginPwdDialog() {

		/**** Custom Dialog *****/
		LayoutInflater mInflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflter.inflate(R.layout.password_dialog, null);
		Button btnOkay = new Button(ExtendedMainMenuActivity.this);
		btnOkay.setText(getResources().getString(R.string.btnOkayLabel));
		Button btnCancel = new Button(ExtendedMainMenuActivity.this);
		btnCancel.setText(getResources().getString(R.string.btnCancelLabel));
		final CustomDialog loginPwdDialog = new CustomDialog(
				ExtendedMainMenuActivity.this, "", view, btnOkay, btnCancel, null) {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				ExtendedMainMenuActivity.this.finish();
			}

		};
		final EditText editLoginPassword = (EditText) loginPwdDialog
				.findViewById(R.id.editEnterPassword);

		btnOkay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String strLoginPwd = editLoginPassword.getText().toString();
				// A plain string comparison against the stored memorable word. A mismatch keeps
				// the dialog open for another try.
				if (strLoginPwd.equals(RalneViaApp.getMyapp().registerData.memWord)) {
					new AlertDialog.Builder(ExtendedMainMenuActivity.this)
					.setMessage("Login successful.")
					.setTitle("Success Alert")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							loginPwdDialog.dismiss();
						}
					}).show();
					RalneViaApp.getMyapp().loginStatus = false;
				} else {
					Toast.makeText(ExtendedMainMenuActivity.this,
							"Password doesn't match", 20).show();
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginPwdDialog.dismiss();
				finish();
			}
		});
		loginPwdDialog.setFont(ExtendedMainMenuActivity.this);
		loginPwdDialog.show();
	}

	/**
	 * Called after leaving for another screen so the app's helper objects start over.
	 */
	protected void resetSavedListFlag() {
		RalneViaApp.getMyapp().initHelperClasses();
	}

	/***************************************************
	 * 
	 * The back key returns to the splash screen to exit the app
	 * 
	 * @param keyCode
	 * @param event
	 * @return boolean
	 * 
	 *         **************************************************
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than back is passed to the superclass, and its result is returned.
		boolean handled = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Intent intent = new Intent(ExtendedMainMenuActivity.this,
					SplashActivity.class);
			// CLEAR_TOP with the "Exit me" extra brings the splash screen back above the stack,
			// and this activity is finished as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit me", true);
			startActivity(intent);
			ExtendedMainMenuActivity.this.finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Single dispatcher for every view registered with this listener. Most navigation cases start
	 * the target screen first and then reset the app helpers.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Main Menu Head menu settings Button
		case R.id.but_head_setting:
			Intent intent = new Intent(ExtendedMainMenuActivity.this,
					SettingsActivity.class);
			startActivity(intent);
			resetSavedListFlag();
			break;
		case R.id.but_head_submenu:
			PopupMenu popup = new PopupMenu(this, v);
			popup.getMenuInflater().inflate(
					R.menu.extended_mainmenu_submenus, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					// Items are matched by comparing titles with string resources, so a menu title
					// that differs from these strings does nothing and the tap is still reported
					// as handled.
					if (item.getTitle().equals(
							getString(R.string.lbl_menu_service))) {
						Intent intent = new Intent(
								ExtendedMainMenuActivity.this,
								ServiceMenuListActivity.class);
						startActivity(intent);
						resetSavedListFlag();
					} else if (item.getTitle().equals(
							getString(R.string.lbl_menu_security))) {
						Intent intent = new Intent(
								ExtendedMainMenuActivity.this,
								SecurityMenuListActivity.class);
						startActivity(intent);
						resetSavedListFlag();
					} else if (item.getTitle().equals(
							getString(R.string.lbl_menu_logout))) {
						Button butOK = new Button(ExtendedMainMenuActivity.this);
						butOK.setText(getResources().getString(
								R.string.btnOkayLabel));
						Button butCancel = new Button(
								ExtendedMainMenuActivity.this);
						butCancel.setText(getResources().getString(
								R.string.btnCancelLabel));
						final CustomDialog dialog = new CustomDialog(
								ExtendedMainMenuActivity.this, "PocketMoni.!",
								getResources().getString(R.string.lbl_logout_ask),
								butOK, butCancel, null);

						butCancel.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						// Confirming logout opens the login screen and finishes this one. Cancel
						// only closes the dialog.
						butOK.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										ExtendedMainMenuActivity.this,
										LoginActivity.class);
								startActivity(intent);
								finish();
							}

						});
						dialog.setFont(ExtendedMainMenuActivity.this);
						dialog.show();
					}
					return true;
				}
			});
			popup.show();
			break;

		// Main Menu Head menu internal menu Button
		case R.id.txt_head_send_money:
			Intent sendmoneyintent = new Intent(this,
					SendMoneyMenuListActivity.class);
			startActivity(sendmoneyintent);
			resetSavedListFlag();
			break;
		case R.id.txt_head_airtime_topup:
			Intent topupintent = new Intent(this, BuyAirTimeActivity.class);
			startActivity(topupintent);
			resetSavedListFlag();
			break;
		case R.id.txt_head_pay_bill:
			Intent billpayintent = new Intent(this,
					BillPaymentMenuListActivity.class);
			startActivity(billpayintent);
			resetSavedListFlag();
			break;
		case R.id.txt_head_fund_wallet:
			Intent fundwintent = new Intent(this,
					FundPocketMoniMenuListActivity.class);
			startActivity(fundwintent);
			resetSavedListFlag();

			break;
		case R.id.txt_head_request_statement:
			Intent reqsmntintent = new Intent(this,
					StatementMenuListActivity.class);
			startActivity(reqsmntintent);
			resetSavedListFlag();
			break;
		
		case R.id.btn_view_profile:
			resetSavedListFlag();
			callProfileData();
			break;

		// Tapping either balance, either balance label or the refresh icon opens the same
		// app-level login dialog.
		case R.id.tv_wallet_amount:
		case R.id.tv_pension_bal:
		case R.id.tv_wallet_amount_lbl:
		case R.id.tv_pension_bal_lbl:
		case R.id.iv_refresh:
			RalneViaApp.getMyapp().extendedLoginDialog(
					ExtendedMainMenuActivity.this);

			break;

		// Switching tabs rebuilds the list and swaps which tab label uses its underlined string.
		case R.id.tv_recent_tran:
			showRecentTransaction();
			tv_recent_tran.setText(Html.fromHtml(getResources().getString(
					R.string.lbl_recent_trans_ul)));
			tv_pension_tran.setText(Html.fromHtml(getResources().getString(
					R.string.lbl_pension_trans)));
			break;

		case R.id.tv_pension_tran:
			showPensionTransaction();
			tv_recent_tran.setText(Html.fromHtml(getResources().getString(
					R.string.lbl_recent_trans)));
			tv_pension_tran.setText(Html.fromHtml(getResources().getString(
					R.string.lbl_pension_trans_ul)));
			break;
			
		// Records the preference for the other menu style before opening MainMenuActivity. This
		// activity is finished first, so it is not left under the new screen.
		case R.id.iv_switch_vw:
			resetSavedListFlag();
			finish();
			RalneViaApp.getMyapp().saveisMenuTypePreferences(true);
			Intent inte = new Intent(ExtendedMainMenuActivity.this, MainMenuActivity.class);
			startActivity(inte);
			break;

		default:
			break;
		}
	}

	/**
	 * Password gate before fetching the profile. Unlike LoginPwdDialog, this dialog is dismissed
	 * after a match and after a mismatch.
	 */
	private void callProfileData() {
		
		/**** Custom Dialog *****/
		LayoutInflater mInflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflter.inflate(R.layout.password_dialog, null);
		Button btnOkay = new Button(ExtendedMainMenuActivity.this);
		btnOkay.setText(getResources().getString(R.string.btnOkayLabel));
		Button btnCancel = new Button(ExtendedMainMenuActivity.this);
		btnCancel.setText(getResources().getString(R.string.btnCancelLabel));
		final CustomDialog loginPwdDialog = new CustomDialog(
				ExtendedMainMenuActivity.this, "", view, btnOkay, btnCancel, null);
		final EditText editpassword = (EditText) loginPwdDialog
				.findViewById(R.id.editEnterPassword);
		btnOkay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String strLoginPwd = editpassword.getText().toString();
				if (strLoginPwd.equals(RalneViaApp.getMyapp().registerData.memWord)) {

					// A match stores the menu-type preference as false, the opposite of the value
					// set by the view switch.
					RalneViaApp.getMyapp().saveisMenuTypePreferences(false);
					
					String tokenName = "PROFILE_REQ";
					// Creates a new profile helper for the user's international number and marks
					// it as a profile request before sending the "PROFILE_REQ" token.
					RalneViaApp.getMyapp().my_profile_helper = new MyProfileHelper(
							RalneViaApp.getMyapp().intNatPhnNum,					
							"0");
					RalneViaApp.getMyapp().my_profile_helper.setProfile_req_check(true);
					RalneViaApp.getMyapp().my_profile_helper.preparetransferRequest(
							tokenName, ExtendedMainMenuActivity.this);

				} else {
					Toast.makeText(ExtendedMainMenuActivity.this,
							"Password doesn't match", Toast.LENGTH_SHORT).show();

				}
				loginPwdDialog.dismiss();

			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginPwdDialog.dismiss();
			}
		});
		loginPwdDialog.setFont(ExtendedMainMenuActivity.this);
		loginPwdDialog.show();
	
	}

	/**
	 * Returns the English ordinal suffix for a day string. Input that is not a number falls back
	 * to "th".
	 */
	String getDayOfMonthSuffix(String dateVal) {
		String suffix = "th";
		try {

			int day = Integer.parseInt(dateVal);
			// 11, 12 and 13 take "th" even though their last digits are 1, 2 and 3.
			if (day >= 11 && day <= 13) {
				return suffix;
			}
			// Otherwise the last digit decides: 1 and 21 give "st", 22 gives "nd", 23 gives "rd",
			// and 30 gives "th".
			switch (day % 10) {
			case 1:
				suffix = "st";
				break;
			case 2:
				suffix = "nd";
				break;
			case 3:
				suffix = "rd";
				break;
			default:
				suffix = "th";
			}
		} catch (Exception e) {

		}
		return suffix;
	}

}
