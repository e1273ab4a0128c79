/*
 * Shows a pension mini statement that arrives as one delimited string, one styled row per
 * transaction. onCreate reads the mini_stat_data extra, and initData splits it into rows of
 * fields. showPensionTransaction turns each row into an Item via
 * processSplitPensionTransactionData and inflates one row view per Item into linear_listview. Rows
 * are separated by "|" and fields by "#", in the order date, transaction name, amount; input that
 * yields no rows produces a single "No Transaction" row.
 */
package com.ralnevia.banking.ui.statement;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Item;
import com.ralnevia.banking.ui.helper.Typefaces;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PensionMinistatementActivity extends BaseActivity {

	/**
	 * Raw statement string from the launching intent; stays null when the intent has no extras.
	 */
	String mini_stat_data;
	/**
	 * One array of fields per row; stays null until initData finds at least one "|".
	 */
	String pensionTracsac[][];
	private ArrayList<Item> mArrayListData;
	private LinearLayout mLinearListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pension_mini_statement_layout);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// The extra is read on every creation, including after recreation.
		Bundle extras = getIntent().getExtras();
		if (extras != null) { // retrieve data by identifier
			mini_stat_data = extras.getString("mini_stat_data");
		}

		initData();
		showPensionTransaction();
		RalneViaApp.getMyapp().initTabContent(
				PensionMinistatementActivity.this);
	}
	
	private void initData() {

		// Without a "|" there is nothing to split, so pensionTracsac stays null and a single "No
		// Transaction" row is shown.
		if (mini_stat_data == null || mini_stat_data.length() == 0
				|| mini_stat_data.indexOf("|") == -1)
			return;

		String[] datasplit = mini_stat_data.split("\\|");

		// The segment after the last "|" is never parsed. Example: "r1|r2|r3" gives rows from r1
		// and r2. Because String.split drops trailing empty strings, "r1|r2|" gives one row, from
		// r1, and "r1|" gives a zero-length array.
		pensionTracsac = new String[datasplit.length - 1][];
		for (int i = 0; i < datasplit.length - 1; i++) {

			pensionTracsac[i] = datasplit[i].split("#");
		}

	}
	
	private void showPensionTransaction() {
		mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
		mLinearListView.removeAllViews();
		mArrayListData = new ArrayList<Item>();

		// A zero-length array from initData takes the else branch, the same as null.
		if (pensionTracsac != null && pensionTracsac.length != 0) {
			for (int i = 0; i < pensionTracsac.length; i++) {

				if (pensionTracsac[i] != null) {

					// A row with fewer than 3 fields or an unparseable date gives a shorter list,
					// and is shown as a "No Transaction" row.
					ArrayList<String> data = processSplitPensionTransactionData(pensionTracsac[i]);
					if (data.size() < 3) {
						mArrayListData.add(new Item("", "No Transaction", ""));
						continue;
					}
					mArrayListData.add(new Item(data.get(0), data.get(1), data
							.get(2)));
				} else {
					mArrayListData.add(new Item("", "No Transaction", ""));
				}
			}
		} else {

			mArrayListData.add(new Item("", "No Transaction", ""));
		}

		for (int i = 0; i < mArrayListData.size(); i++) {

			View mLinearView = null;

			// Each row is inflated with no parent, so it is attached only by the addView call at
			// the end of the loop.
			LayoutInflater mLayoutInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mLinearView = mLayoutInflater.inflate(R.layout.row, null);

			TextView mDate = (TextView) mLinearView.findViewById(R.id.textViewDate);
			mDate.setGravity(Gravity.LEFT);
			mDate.setPadding(25, 0, 0, 0);
			TextView mTransact = (TextView) mLinearView.findViewById(R.id.textViewTransaction);
			mTransact.setGravity(Gravity.LEFT);

			TextView mAmount = (TextView) mLinearView.findViewById(R.id.textViewAmount);
			mAmount.setGravity(Gravity.RIGHT);
			mAmount.setPadding(0, 0, 30, 0);
			String date_val = mArrayListData.get(i).getmDate();
			String transact_val = mArrayListData.get(i).getmTransaction();
			String amount_val = mArrayListData.get(i).getmAmount();
			// Even positions get a white background and odd ones slip_green, so rows alternate
			// starting with white.
			if (i % 2 == 0) {
				mLinearView.setBackgroundColor(Color.WHITE);
			} else {
				mLinearView.setBackgroundResource(R.color.slip_green);
			}

			// An amount containing "-" is shown in red with every minus sign removed; every other
			// amount uses trans_green. Example: "-20" is displayed as 20.00 in red.
			if (amount_val.contains("-")) {

				amount_val = amount_val.replaceAll("-", "");
				mAmount.setTextColor(Color.RED);
			} else {
				mAmount.setTextColor(getResources().getColor(
						R.color.trans_green));
			}
			mDate.setText(date_val);
			mTransact.setText(transact_val);
			// Two decimals with groups of three: 1234.5 formats as 1,234.50 where the locale
			// groups with commas. An empty amount, as in "No Transaction" rows, leaves the amount
			// text unset.
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			decimalFormat.setGroupingUsed(true);
			decimalFormat.setGroupingSize(3);
			if (!amount_val.trim().equals(""))
				mAmount.setText(decimalFormat.format(Double
						.parseDouble(amount_val)));
			mLinearListView.addView(mLinearView);
		}
		
		// The rows were inflated after the font pass in onCreate, so the font is applied again to
		// the filled list.
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.linear_listview),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
	}
	
	/**
	 * Returns date, name and amount in that order, reformatting the date from yyyy-MM-dd to day,
	 * short month and year, with a literal "th" after every day number. The first exception ends
	 * parsing, so a bad date gives an empty list and a row with two fields gives two entries.
	 */
	private ArrayList<String> processSplitPensionTransactionData(
			String[] pensionTransact) {

		ArrayList<String> dataList = new ArrayList<String>();
		try {

			String serv_date = pensionTransact[0];
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			Date date = fmt.parse(serv_date);
			SimpleDateFormat fmtOut = new SimpleDateFormat("dd'th' MMM yyyy");
			String final_date = fmtOut.format(date);

			dataList.add(final_date);
			

			String transactionName = pensionTransact[1];
			dataList.add(transactionName);

			String amount = pensionTransact[2];
			dataList.add(amount);
		} catch (Exception ex) {
		}

		return dataList;
	}
}
