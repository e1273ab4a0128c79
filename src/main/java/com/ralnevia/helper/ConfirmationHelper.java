/*
 * Shows a confirmation dialog that lists caller-supplied label and value arrays. On confirm it
 * hands the request to TransmissionMode.selectMode, with a user mobile number when one is given.
 * Both ConfirmEntries overloads store the arrays and their length and then call createDialogue.
 * That method builds one row per label through addTextViews and shows a CustomDialog. Cancelling
 * clears the app-wide Visa/MasterCard check flag, if it is set, before dismissing.
 */
package com.ralnevia.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.CustomDialog;

public class ConfirmationHelper {
	/** Member Variables */
	private Context context;
	/**
	 * Parallel to selectedValue: label i is shown beside value i.
	 */
	private String[] selectedMenu;
	private String[] selectedValue;
	/**
	 * Taken from the length of selectedMenu, so selectedValue needs at least as many entries.
	 */
	private int menuValueSize;
	private Dialog confirmationDialog;
	private Button btnConfirm, btnCancel;
	private LinearLayout lv;
	private RelativeLayout reltive;
	private LayoutInflater inflator;

	public ConfirmationHelper() {
	}

	public ConfirmationHelper(Context context) {
		this.context = context;

	}

	/**
	 * <tt><b>ConfirmEntries(selectedMenu, selectedValue) </b></tt> method takes
	 * two argument:
	 * 
	 * <p>
	 * 1. A String[] to hold all title text/name of the selected menu
	 * </p>
	 * 
	 * <p>
	 * 2. A String[] to hold corresponding selected menu value
	 * </p>
	 * and shows a dialog before doing transaction to take a confirmation from
	 * user
	 * 
	 * @param selectedMenu
	 * @param selectedValue
	 */

	public void ConfirmEntries(String[] selectedMenu, String[] selectedValue) {
		this.selectedMenu = selectedMenu;
		this.selectedValue = selectedValue;
		menuValueSize = this.selectedMenu.length;
		// Passing null means selectMode receives no mobile number.
		createDialogue(null);
	}

	public void ConfirmEntries(String[] selectedMenu, String[] selectedValue,
			String UserMobileNo) {
		this.selectedMenu = selectedMenu;
		this.selectedValue = selectedValue;
		menuValueSize = this.selectedMenu.length;
		createDialogue(UserMobileNo);
	}

	/** create a Dialog to make a confirmation from user */

	void createDialogue(final String UsermobileNo) {
		// The mobile number parameter is final so the confirm listener can still pass it on when
		// clicked.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		reltive = (RelativeLayout) inflator.inflate(R.layout.confirmation,
				null);
		for (int i = 0; i < menuValueSize; i++)
			addTextViews(reltive, selectedMenu[i] + " : ", selectedValue[i]);
		btnConfirm = new Button(context);
		btnConfirm.setText(context.getResources().getString(
				R.string.btnSureLabel));
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed before selectMode runs.
				dismissDialog();

				new TransmissionMode(context).selectMode(UsermobileNo);
			}
		});

		btnCancel = new Button(context);
		btnCancel.setText(context.getResources().getString(
				R.string.btnCancelLabel));
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the shared flag only when it is true, so a cancelled Visa/MasterCard
				// confirmation does not leave it set for later requests.
				if (RalneViaApp.getMyapp().webconnect
						.isVisaMasterCardCheck()) {
					RalneViaApp.getMyapp().webconnect
							.setVisaMasterCardCheck(false);
				}
				dismissDialog();
			}
		});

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
		// Each row is a weighted label-value pair with a 10-pixel top margin, appended to the
		// vertical container in the inflated layout.
		lv = (LinearLayout) rel.findViewById(R.id.linearLayoutVertical);
		LinearLayout.LayoutParams lHParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lHParams.setMargins(0, 10, 0, 0);

		LinearLayout linearH = new LinearLayout(context);
		linearH.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams txtlbelparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

		TextView txtLabel = new TextView(context);
		txtLabel.setText(label);
		txtLabel.setTextColor(context.getResources().getColor(R.color.blue));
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

	/** Hide the dialog */

	public void dismissDialog() {
		// Valid only after createDialogue has assigned confirmationDialog.
		confirmationDialog.dismiss();
	}

}
