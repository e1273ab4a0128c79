/*
 * Lets the user pick a linked bank account, enter an amount and a PIN, and send a request tagged
 * FUND_POCKETMONI_BANK_ACCOUNT. initWidgets reads the linked accounts from the local database into
 * parallel bank-id and account-number arrays and fills the spinner with "bankid-accountno" labels.
 * On each click the entered values are read and wrapped in a BankAccountHelper stored on the
 * application object. Once check_validation passes, that helper prepares the transfer request.
 */
package com.ralnevia.banking.ui.fundpocketmoni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.BankAccountHelper;

import java.util.List;

public class FundPockeMoniBankAccountActivity extends BaseActivity implements
		OnClickListener {

	private Button btnSend;
	MySpinner spinner_account;
	EditText edt_amount, edt_pin;
	String amount, pin, account_selected;
	BankAccountHelper helper;
	String[] spinner_data;
	String[] Bankid = null;
	String[] AccountNo = null;

	String tokenName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_account);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		// initWidgets must run first because it is what assigns btnSend.
		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {

		btnSend = (Button) findViewById(R.id.btn_send);
		DBHelper dbh = new DBHelper(this);
		// The two columns are requested in this order, and getDataFromList below reads index 0 as
		// the bank id and index 1 as the account number.
		final List<String[]> linked_account_list = dbh.select(
				"linked_bank_account", new String[] {
						"linked_bank_id",
						"linked_account_number" }, null, null, null,
				null, null);

		// With no linked account, a non-cancelable dialog is shown whose OK button dismisses it
		// and finishes the activity. The rest of the setup still runs and leaves an empty spinner
		// behind the dialog.
		if (linked_account_list.size() == 0) {
			Button butOK = new Button(this);
			butOK.setText(getResources().getString(R.string.btnOkayLabel));
			final CustomDialog dialog = new CustomDialog(this, "PocketMoni !!",
					"No account linked", butOK, null, null);
			butOK.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();

				}
			});
			dialog.setCancelable(false);
			dialog.setFont(this);
			dialog.show();

		}
		Bankid = getDataFromList(linked_account_list, 0);
		AccountNo = getDataFromList(linked_account_list, 1);
		spinner_account = (MySpinner) findViewById(R.id.spinner_account);
		spinner_data = new String[AccountNo.length];
		for (int i = 0; i < AccountNo.length; i++) {

			// Entries are paired by index. For example, bank id 044 with account 0123456789 gives
			// "044-0123456789". Both arrays come from the same rows, so their lengths match.
			spinner_data[i] = Bankid[i] + "-" + AccountNo[i];
		}
		ArrayAdapter<String> adapter_radius = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinner_data);
		// Wraps the account adapter with the contact_spinner_row_nothing_selected layout.
		// check_validation treats a null or blank selection as no account chosen.
		spinner_account.setAdapter(new NothingSelectedSpinnerAdapter(
				adapter_radius,
				R.layout.contact_spinner_row_nothing_selected, this));
		edt_amount = (EditText) findViewById(R.id.edt_amount);
		edt_pin = (EditText) findViewById(R.id.edt_pin);

	}

	/**
	 * Copies one column out of each row in row order. A null list gives the single placeholder "-"
	 * instead of an empty array.
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i] = objArray[positionInList];
				i++;
			}

		} else {
			data = new String[] { "-" };
		}
		return data;
	}

	/**
	 * Returns true for invalid input and false when the form may be sent, so callers negate it.
	 * Checks run in order (amount, a PIN length of 4, then account) and stop at the first failure.
	 * Only the account case shows its own long toast here.
	 */
	private boolean check_validation() {

		if (RalneViaApp.validateForNull(
				((EditText) findViewById(R.id.edt_amount)),
				getString(R.string.mandatory_msg))) {

			if (RalneViaApp.isFixLength(edt_pin,
					getString(R.string.pin_len_msg), 4)) {
				if ((account_selected == null)
						|| (account_selected.trim().length() == 0)) {
					Toast.makeText(this,
							getResources().getString(R.string.select_account_msg),
							Toast.LENGTH_LONG).show();
					return true;
				}

				else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		// Values are read and a new helper replaces the one on the application object on every
		// click, before the button id or validation is checked.
		collectValuesEnteredByUser();
		helper = new BankAccountHelper(account_selected, amount,
				pin);
		RalneViaApp.getMyapp().bank_account_helper = helper;

		switch (v.getId()) {

		case R.id.btn_send:

			if (!check_validation()) {
				// This local shadows the tokenName field.
				String tokenName = "FUND_POCKETMONI_BANK_ACCOUNT";

				RalneViaApp.getMyapp().bank_account_helper
						.preparetransferRequest(tokenName, this);
			}
			break;

		default:
			break;
		}

	}

	private void collectValuesEnteredByUser() {
		// The cast expects the adapter to hand back the label strings built in initWidgets.
		account_selected = (String) spinner_account.getSelectedItem();
		amount = edt_amount.getText().toString();
		pin = edt_pin.getText().toString();

	}

	public Context getContext() {
		return FundPockeMoniBankAccountActivity.this;
	}
}
