/*
 * Shows a confirmation dialog that summarizes a beneficiary transfer or a saved-biller payment
 * before it goes ahead. Each ConfirmEntries overload copies the non-null fields of its helper into
 * two parallel label and value lists, keeps the helper and its id, and then calls createDialogue.
 * That method inflates the confirmation layout, adds one label-value row per list entry through
 * addTextViews, and shows a CustomDialog with confirm and cancel buttons. Confirming dismisses the
 * dialog and starts the matching transfer activity with the stored id, while cancelling only
 * dismisses it. Use the Context constructor, since every dialog step reads context.
 */
package com.ralnevia.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.billpayment.TransferToSavedBillerActivity;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.sendmoney.TransferToBenificiaryActivity;

import java.util.ArrayList;

public class ConfirmationBenificiaryHelper {
	/** Member Variables */
	private Context context;
	/**
	 * Labels for the dialog rows. Index i here pairs with index i in selectedValue, so both lists
	 * must always be appended together.
	 */
	private ArrayList<String> selectedMenu;
	private ArrayList<String> selectedValue;
	/**
	 * Row count, taken from selectedMenu when the dialog is built.
	 */
	private int menuValueSize;
	private Dialog confirmationDialog;
	private Button btnConfirm, btnCancel;

	private LinearLayout lv;
	private RelativeLayout reltive;
	private LayoutInflater inflator;
	/**
	 * Sent as the "id" extra on confirm, and in the biller overload it also picks the row labels.
	 * It is overwritten only by a non-zero id, so a zero id keeps the value from an earlier call
	 * on the same instance.
	 */
	private int id;
	/**
	 * Whichever of these two helpers is set decides which activity the confirm button opens.
	 */
	SendMoneyToBeneficiaryHelper send_moni_benificiary_helper;
	PaySavedBillersHelper pay_saved_biller_helper;

	public ConfirmationBenificiaryHelper() {
	}
	
	public ConfirmationBenificiaryHelper(Context context) {
		this.context = context;
	}
	
	

	/**
	 * <tt><b>ConfirmEntries(send_moni_benificiary_helper) </b></tt> method
	 * gets:
	 * <p>
	 * send money to beneficiary service
	 * </p>
	 * and shows a dialog before doing transaction to take a confirmation from
	 * user
	 * 
	 * @param send_moni_benificiary_helper
	 */
	public void ConfirmEntries(
			SendMoneyToBeneficiaryHelper send_moni_benificiary_helper) {
		// New lists on each call, so rows from an earlier confirmation are not shown again.
		selectedMenu = new ArrayList<String>();
		selectedValue = new ArrayList<String>();

		if (send_moni_benificiary_helper.getId()!=0) {
			id = send_moni_benificiary_helper.getId();
		}
		// Each field gets a row only when it is non-null, in a fixed order from country to card
		// number. An empty string still gets a row.
		if (send_moni_benificiary_helper.getCountry() != null) {
			selectedMenu.add("Country");
			selectedValue.add(send_moni_benificiary_helper.getCountry());
		}

		if (send_moni_benificiary_helper.getFirst_name() != null) {
			selectedMenu.add("First name");
			selectedValue.add(send_moni_benificiary_helper.getFirst_name());
		}

		if (send_moni_benificiary_helper.getLast_name() != null) {
			selectedMenu.add("Last name");
			selectedValue.add(send_moni_benificiary_helper.getLast_name());
		}

		if (send_moni_benificiary_helper.getAddress() != null) {
			selectedMenu.add("Address");
			selectedValue.add(send_moni_benificiary_helper.getAddress());
		}

		if (send_moni_benificiary_helper.getCity() != null) {
			selectedMenu.add("City");
			selectedValue.add(send_moni_benificiary_helper.getCity());
		}

		if (send_moni_benificiary_helper.getState() != null) {
			selectedMenu.add("State");
			selectedValue.add(send_moni_benificiary_helper.getState());
		}

		if (send_moni_benificiary_helper.getZipcode() != null) {
			selectedMenu.add("Zip code");
			selectedValue.add(send_moni_benificiary_helper.getZipcode());
		}
		if (send_moni_benificiary_helper.getMobile_number() != null) {
			selectedMenu.add("Mobile no.");
			selectedValue.add(send_moni_benificiary_helper.getMobile_number());
		}
		if (send_moni_benificiary_helper.getAccount_number() != null) {
			selectedMenu.add("Account no.");
			selectedValue.add(send_moni_benificiary_helper.getAccount_number());
		}

		if (send_moni_benificiary_helper.getBank_name() != null) {
			selectedMenu.add("Bank");
			selectedValue.add(send_moni_benificiary_helper.getBank_name());
		}

		if (send_moni_benificiary_helper.getCard_number() != null) {
			selectedMenu.add("Card no.");
			selectedValue.add(send_moni_benificiary_helper.getCard_number());
		}

		// Stored so the confirm listener knows this is a beneficiary transfer.
		this.send_moni_benificiary_helper = send_moni_benificiary_helper;
		createDialogue();
	}

	/**
	 * <tt><b>ConfirmEntries(pay_saved_biller_helper) </b></tt> method gets:
	 * <p>
	 * PaySavedBillerHelper
	 * </p>
	 * and shows a dialog before doing transaction to take a confirmation from
	 * user
	 * 
	 * @param pay_saved_biller_helper
	 */

	public void ConfirmEntries(PaySavedBillersHelper pay_saved_biller_helper) {
		selectedMenu = new ArrayList<String>();
		selectedValue = new ArrayList<String>();

		if (pay_saved_biller_helper.getId() != 0) {
			id = pay_saved_biller_helper.getId();
		}
		if (pay_saved_biller_helper.getCountry() != null) {
			selectedMenu.add("Country");
			selectedValue.add(pay_saved_biller_helper.getCountry());
		}
		// the label depends on the biller id
		if (pay_saved_biller_helper.getProvider() != null) {
			// For id 201 or 202 the provider row reads "Company Name", for 205 it reads
			// "Organisation", and for 200, 203 or 204 it reads "Provider".
			switch (id) {
			case 200:
			case 203:
			case 204:
				selectedMenu.add("Provider");
				break;
			case 201:
			case 202:
				selectedMenu.add("Company Name");
				break;
			case 205:
				selectedMenu.add("Organisation");
				break;

			}
			selectedValue.add(pay_saved_biller_helper.getProvider());
		}
		if (pay_saved_biller_helper.getService_id() != null) {
			// The same id picks the service row label: 200 gives "Smart Card No.", 203 gives
			// "Meter No." and 204 gives "Account No.". So id 203 shows "Provider" and then "Meter
			// No.".
			switch (id) {
			case 200:
				selectedMenu.add("Smart Card No.");
				break;
			case 201:
			case 202:
				selectedMenu.add("Service id");
				break;
			case 203:
				selectedMenu.add("Meter No.");
				break;
			case 204:
				selectedMenu.add("Account No.");
				break;
			case 205:
				selectedMenu.add("Type of giving.");
				break;
			}
			selectedValue.add(pay_saved_biller_helper.getService_id());

		}
		// Listed under "Account to use" whatever the id is.
		if (pay_saved_biller_helper.getCard_type() != null) {
			selectedMenu.add("Account to use");
			selectedValue.add(pay_saved_biller_helper.getCard_type());
		}

		// Stored so that confirming opens the saved-biller activity.
		this.pay_saved_biller_helper = pay_saved_biller_helper;
		createDialogue();
	}

	/** create a Dialog to make a confirmation from user */

	void createDialogue() {
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		reltive = (RelativeLayout) inflator.inflate(
				R.layout.confirmation, null);
		// Rows follow list order, so an empty list gives a dialog with no rows.
		menuValueSize = selectedMenu.size();
		for (int i = 0; i < menuValueSize; i++)
			addTextViews(reltive, selectedMenu.get(i) + " : ",
					selectedValue.get(i));
		btnConfirm = new Button(context);
		btnConfirm.setText(context.getResources().getString(
				R.string.btnSureLabel));
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
				Intent intent = null;
				// The biller helper is checked first. If one instance has handled both kinds of
				// entry, the saved-biller activity is the one opened.
				if (pay_saved_biller_helper != null) {
					intent = new Intent(context, TransferToSavedBillerActivity.class);	
				} else if (send_moni_benificiary_helper != null) {
					intent = new Intent(context, TransferToBenificiaryActivity.class);
				}
				intent.putExtra("id", id);
				context.startActivity(intent);
			}
		});

		btnCancel = new Button(context);
		btnCancel.setText(context.getResources().getString(
				R.string.btnCancelLabel));
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		// The inflated layout, now holding all rows, and both buttons are handed to CustomDialog
		// under the confirmation title string.
		confirmationDialog = new CustomDialog(context, context.getResources()
				.getString(R.string.confirmationMsg), reltive, btnConfirm,
				btnCancel, null);

		confirmationDialog.show();
	}

	/**
	 * Creates horizontal linear layouts dynamically and displays in vertical
	 * linear
	 * 
	 * @param label
	 * @param data
	 */

	void addTextViews(RelativeLayout rel, String label, String data) {
		// The vertical container is looked up in the inflated layout on each call, and each new
		// row is appended at its end.
		lv = (LinearLayout) rel.findViewById(R.id.linearLayoutVertical);
		LinearLayout.LayoutParams lHParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 10-pixel top margin separates each row from the one above it.
		lHParams.setMargins(0, 10, 0, 0);

		LinearLayout linearH = new LinearLayout(context);
		linearH.setOrientation(LinearLayout.HORIZONTAL);

		// Label and value both use weight 1 with the same width settings, so they split the row
		// width evenly.
		LinearLayout.LayoutParams txtlbelparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

		TextView txtLabel = new TextView(context);
		txtLabel.setText(label);
		txtLabel.setTextColor(context.getResources().getColor(R.color.blue));
		// The label is right-aligned and the value is left-aligned with 5 pixels of padding, so
		// the pair meets at the middle of the row around the " : " separator.
		txtLabel.setGravity(Gravity.RIGHT);
		linearH.addView(txtLabel, txtlbelparams);

		LinearLayout.LayoutParams txtdataparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

		TextView txtdata = new TextView(context);
		txtdata.setText(data);
		txtdata.setTextColor(context.getResources().getColor(R.color.blue));
		txtdata.setGravity(Gravity.LEFT);
		txtdata.setPadding(5, 0, 0, 0);
		linearH.addView(txtdata, txtdataparams);

		lv.addView(linearH, lHParams);
	}

	/**
	 * Call only after a ConfirmEntries call, since confirmationDialog is assigned only in
	 * createDialogue.
	 */
	public void dismissDialog() {
		confirmationDialog.dismiss();
	}
}
