/*
 * Shows saved send-money beneficiaries and saved billers in an expandable list, with one group per
 * entry of a menu string array, and opens a confirmation step for the tapped entry. onCreate loads
 * the group names and then builds each group's child labels from the shared helpers on the app
 * instance. It keeps the helper objects in two parallel lists whose indices follow the group and
 * child positions. A child click copies the matching helper object onto the app instance and hands
 * it to ConfirmationBenificiaryHelper.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.ExpandableListAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.ConfirmationBenificiaryHelper;
import com.ralnevia.helper.PaySavedBillersHelper;
import com.ralnevia.helper.SendMoneyToBeneficiaryHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendMoneyToBenficiariesActivity extends BaseActivity {

	ExpandableListView expListView;
	List<String> groupList;
	List<String> childList;
	Map<String, List<String>> dataCollection;

	private String[] sendBenificiariesMenu;
	private HeaderComponent head;

	/**
	 * Holds one entry per beneficiary group in menu order, with null where a group has no records,
	 * so an index equals the group position; the saved-billers group adds to biller_data instead.
	 */
	ArrayList<ArrayList<SendMoneyToBeneficiaryHelper>> benif_data = new ArrayList<ArrayList<SendMoneyToBeneficiaryHelper>>();
	/**
	 * Filled by the saved-billers group: its collection sits at index 0, or null when there are no
	 * saved billers.
	 */
	ArrayList<ArrayList<PaySavedBillersHelper>> biller_data = new ArrayList<ArrayList<PaySavedBillersHelper>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_layout);
		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));
		head = (HeaderComponent) findViewById(R.id.dynamicHeadingTxt);
		head.setHeadingText(R.string.heading_send_beneficieries);

		// createGroupList must run first, because it sets sendBenificiariesMenu and groupList,
		// which createCollection reads.
		createGroupList();
		createCollection();

		expListView = (ExpandableListView) findViewById(R.id.data_list);
		final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(
				this, groupList, dataCollection);
		expListView.setAdapter(expListAdapter);
		setGroupIndicatorToRight();
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Beneficiary groups resolve here by position. A null placeholder or an
				// out-of-range child fails these checks, so the single 'No records found' row does
				// nothing when tapped.
				if (benif_data != null && benif_data.size() > groupPosition
						&& benif_data.get(groupPosition) != null
						&& benif_data.get(groupPosition).size() > childPosition
						&& benif_data.get(groupPosition).get(childPosition) != null) {
					RalneViaApp.getMyapp().send_moni_benificiary_helper = benif_data
							.get(groupPosition).get(childPosition);
					new ConfirmationBenificiaryHelper(
							SendMoneyToBenficiariesActivity.this)
							.ConfirmEntries(RalneViaApp.getMyapp().send_moni_benificiary_helper);
				} else if (groupPosition == sendBenificiariesMenu.length - 1
						&& biller_data != null && biller_data.size() != 0
						&& biller_data.get(0) != null
						&& biller_data.get(0).size() > childPosition
						&& biller_data.get(0).get(childPosition) != null) {

					// Reached for the last menu group, which createCollection maps to saved
					// billers; its list is read from biller_data index 0 whatever the group
					// position.
					RalneViaApp.getMyapp().pay_saved_biller_helper = biller_data
							.get(0).get(childPosition);

					new ConfirmationBenificiaryHelper(
							SendMoneyToBenficiariesActivity.this)
							.ConfirmEntries(RalneViaApp.getMyapp().pay_saved_biller_helper);
				}
				// Returning true marks the click as handled whether or not an entry matched.
				return true;
			}
		});
		RalneViaApp.getMyapp().initTabContent(this);
	}

	/**
	 * Matches each group name, trimmed and compared case-insensitively, against the first five
	 * menu entries and loads its children under a request code: 100 to 103 for the four
	 * beneficiary groups and 205 for saved billers. addChildData leaves the labels in childList,
	 * which is then stored under the group name. A group matching none of the five gets whatever
	 * childList the previous group left.
	 */
	private void createCollection() {
		// LinkedHashMap keeps the groups in the same order as groupList and the menu.
		dataCollection = new LinkedHashMap<String, List<String>>();

		// map each menu group to its beneficiary request code
		for (String data : groupList) {

			if (data.trim().equalsIgnoreCase(
					sendBenificiariesMenu[0].trim())) {
				addChildData(100);

			} else if (data.trim().equalsIgnoreCase(
					sendBenificiariesMenu[1].trim())) {
				addChildData(101);

			} else if (data.trim().equalsIgnoreCase(
					sendBenificiariesMenu[2].trim())) {
				addChildData(102);

			} else if (data.trim().equalsIgnoreCase(
					sendBenificiariesMenu[3].trim())) {
				addChildData(103);
			}
			// saved billers
			else if (data.trim().equalsIgnoreCase(
					sendBenificiariesMenu[4].trim())) {
				addChildData(205);
			}
			dataCollection.put(data, childList);
		}
	}

	/**
	 * For a request code, reads the record count from a shared helper on the app instance: the
	 * biller helper for 205 and the beneficiary helper otherwise. A zero count yields one 'No
	 * records found' label and a null placeholder, so later group positions still line up.
	 * Otherwise beneficiaries are labelled 'first last' and billers by provider, and the fetched
	 * collection is appended in the same order as its labels.
	 */
	private void addChildData(int benificiary_req) {
		if (benificiary_req != 205
				&& RalneViaApp.getMyapp().send_moni_benificiary_helper.getrequestedBenificiaryCount(benificiary_req) == 0) {
			loadChild(new String[] { "No records found" });
			benif_data.add(null);
		} else if (benificiary_req == 205
				&& RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(benificiary_req) == 0) {
			loadChild(new String[] { "No records found" });
			biller_data.add(null);
		} else {

			// Cases 100 to 103 use this list; case 205 reads its own list from the biller helper.
			ArrayList<SendMoneyToBeneficiaryHelper> collection = RalneViaApp.getMyapp().send_moni_benificiary_helper
					.getRequestedBenificiaries(benificiary_req);

			switch (benificiary_req) {

			case 100: {
				String[] childData = new String[collection.size()];
				for (int i = 0; i < collection.size(); i++) {
					SendMoneyToBeneficiaryHelper helper = collection.get(i);
					childData[i] = helper.getFirst_name() + " "
							+ helper.getLast_name();
				}

				loadChild(childData);
				benif_data.add(collection);
				break;
			}
			case 101: {
				String[] childData = new String[collection.size()];
				for (int i = 0; i < collection.size(); i++) {
					SendMoneyToBeneficiaryHelper helper = collection.get(i);
					childData[i] = helper.getFirst_name() + " "
							+ helper.getLast_name();
				}

				loadChild(childData);
				benif_data.add(collection);
				break;
			}
			case 102: {
				String[] childData = new String[collection.size()];
				for (int i = 0; i < collection.size(); i++) {
					SendMoneyToBeneficiaryHelper helper = collection.get(i);
					childData[i] = helper.getFirst_name() + " "
							+ helper.getLast_name();
				}

				loadChild(childData);
				benif_data.add(collection);
				break;
			}
			case 103: {
				String[] childData = new String[collection.size()];
				for (int i = 0; i < collection.size(); i++) {
					SendMoneyToBeneficiaryHelper helper = collection.get(i);
					childData[i] = helper.getFirst_name() + " "
							+ helper.getLast_name();
				}

				loadChild(childData);
				benif_data.add(collection);
				break;
			}
			case 205: {
				ArrayList<PaySavedBillersHelper> collectionBill = RalneViaApp
						.getMyapp().pay_saved_biller_helper
						.getRequestedBenificiaries(benificiary_req);
				String[] childData = new String[collectionBill.size()];
				for (int i = 0; i < collectionBill.size(); i++) {
					PaySavedBillersHelper helper = collectionBill.get(i);
					childData[i] = helper.getProvider();
				}

				loadChild(childData);
				biller_data.add(collectionBill);
				break;
			}

			}
		}
	}

	/**
	 * Replaces childList with a fresh list on each call, so every group keeps its own list in
	 * dataCollection instead of sharing one.
	 */
	private void loadChild(String[] childModels) {
		childList = new ArrayList<String>();
		for (String model : childModels)
			childList.add(model);
	}

	/**
	 * Places the expand indicator in a band from 35 dp to 5 dp left of the display's right edge.
	 * On a 1080-pixel-wide screen at density 1.5, the bounds come out as 1080 - 53 = 1027 and 1080
	 * - 8 = 1072 pixels.
	 */
	private void setGroupIndicatorToRight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;

		expListView.setIndicatorBounds(width - getDipsFromPixel(35), width
				- getDipsFromPixel(5));

	}

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
	 * values to the nearest pixel: 35 at density 1.5 gives 52.5 + 0.5 = 53.
	 */
	public int getDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * createCollection and the click handler both rely on this array's order, with saved billers
	 * as the fifth and last entry.
	 */
	private void createGroupList() {
		sendBenificiariesMenu = getResources().getStringArray(
				R.array.menu_send_beneficiaries);

		groupList = new ArrayList<String>();
		for (int i = 0; i < sendBenificiariesMenu.length; i++)
			groupList.add(sendBenificiariesMenu[i]);
	}
}
