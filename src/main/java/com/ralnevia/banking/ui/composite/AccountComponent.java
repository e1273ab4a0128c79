/*
 * A compound LinearLayout that inflates the account_amount layout and gives its host screen amount
 * and pin fields, two dropdowns and a send button. The constructor inflates the layout and binds
 * the views. It then reads two row lists through DBHelper, turns each list into a string array
 * taken from column index 1, and installs each array in a spinner through a
 * NothingSelectedSpinnerAdapter. Hosts read values through the getters and can hide parts with the
 * set...Visibility methods, which only ever hide.
 */
package com.ralnevia.banking.ui.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;

import java.util.List;

public class AccountComponent extends LinearLayout {
	private TextView txtAmt;
	private EditText edtAmt;
	private TextView txtPin;
	private EditText edtPin;
	private TextView txtAccName;
	private TextView txt_account_type;
	private MySpinner spnrAccountName;
	private MySpinner spnrAccountType;
	private Button btnSnd;
	private LayoutInflater layoutInflater;
	private String[] accountType;
	private String[] accountName;
	private ArrayAdapter<String> dataAdapter;

	private Context context;

	private List<String[]> accountNameList;

	private List<String[]> accountTypeList;

	private RalneViaApp app;

	private DBHelper dbhelper;

	public AccountComponent(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.app = (RalneViaApp) context.getApplicationContext();
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view before initCardComponents, because findViewById
		// searches only the children that are already attached.
		layoutInflater.inflate(R.layout.account_amount, this);
		initCardComponents();

		// Load card and account type rows from the database
		dbhelper = new DBHelper(context);
		// Rows selected with "card" feed the account type spinner, and rows selected with
		// "account_type" feed the account name spinner. Both lists must be loaded before the array
		// builders run, and the arrays must exist before the adapters are made.
		accountTypeList = dbhelper.select("card");
		accountNameList = dbhelper.select("account_type");
		// The helper is closed once both selects are done; only the returned lists are kept.
		dbhelper.close();

		getAccountNameFromList();
		addItemsOnSpinnerAccountName();
		getAccountTypeFromList();
		addItemsOnSpinnerAccountType();
	}

	public void initCardComponents() {
		txtAmt = (TextView) findViewById(R.id.txt_amount);
		edtAmt = (EditText) findViewById(R.id.edt_amount);
		txtPin = (TextView) findViewById(R.id.txt_pin);
		edtPin = (EditText) findViewById(R.id.edt_pin);
		txtAccName = (TextView) findViewById(R.id.txt_account_name);
		txt_account_type = (TextView) findViewById(R.id.txt_account_type);
		spnrAccountName = (MySpinner) findViewById(R.id.spinner_account_name);
		spnrAccountType = (MySpinner) findViewById(R.id.spinner_account_type);
		btnSnd = (Button) findViewById(R.id.btn_send);
	}

	/**
	 * Takes the second element of each row as its label: rows {"1","Savings"} and {"2","Current"}
	 * give {"Savings","Current"}. A null list gives the single placeholder "-", while an empty
	 * list gives an empty array.
	 */
	public void getAccountNameFromList() {
		if (accountNameList != null) {
			accountName = new String[accountNameList.size()];
			int i = 0;
			// Each row is only read at index 1, so every row needs at least two elements; a null
			// element becomes the text "null".
			for (final Object[] objArray : accountNameList) {
				accountName[i++] = String.valueOf(objArray[1]);
			}
		} else {
			accountName = new String[1];
			accountName[0] = "-";
		}
	}

	public void getAccountTypeFromList() {
		if (accountTypeList != null) {
			accountType = new String[accountTypeList.size()];
			int i = 0;
			for (final Object[] objArray : accountTypeList) {
				accountType[i++] = String.valueOf(objArray[1]);
			}
		} else {
			accountType = new String[1];
			accountType[0] = "-";
		}
	}

	/**
	 * The dataAdapter field is reused by both spinner methods, so it ends up holding only the last
	 * adapter built.
	 */
	public void addItemsOnSpinnerAccountName() {
		dataAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, accountName);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The plain adapter is wrapped together with the contact_spinner_row_nothing_selected
		// layout before it reaches the spinner.
		spnrAccountName.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
				R.layout.contact_spinner_row_nothing_selected, context));
	}

	public void addItemsOnSpinnerAccountType() {
		dataAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, accountType);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnrAccountType.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
				R.layout.contact_spinner_row_nothing_selected, context));
	}

	public MySpinner getSpinnerAccountTypeObject() {
		return spnrAccountType;
	}

	public String getSelectedAmount() {
		return edtAmt.getText().toString();
	}

	public void setAmount(final String amount) {
		edtAmt.setText(amount);
	}

	/**
	 * The selected item is cast to String, so the spinner's adapter must supply string items.
	 */
	public String getSelectedAccountType() {
		return (String) spnrAccountType.getSelectedItem();
	}

	public String getSelectedAccountName() { return (String) spnrAccountName.getSelectedItem(); }

	public String getEnteredPin() {
		return edtPin.getText().toString();
	}

	public EditText getEdt_EnteredPin() {
		return edtPin;
	}

	public void setPin(final String pin) {
		edtPin.setText(pin);
	}

	public Button getButtonSend() {
		return btnSnd;
	}

	/**
	 * Passing true changes nothing; this and the other visibility setters cannot show a view again
	 * once it is hidden.
	 */
	public void setAmountVisibility(boolean flag) {
		if (!flag) {
			txtAmt.setVisibility(View.GONE);
			edtAmt.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the whole row, so txtAccName's parent in account_amount must be a LinearLayout or the
	 * cast throws.
	 */
	public void setAccountNameVisibility(boolean flag) {
		if (!flag) {
			((LinearLayout) txtAccName.getParent()).setVisibility(View.GONE);
		}
	}

	public void setAccountTypeVisibility(boolean flag) {
		if (!flag) {
			((LinearLayout) txt_account_type.getParent()).setVisibility(View.GONE);
		}
	}


	public void setPinVisibility(boolean flag) {
		if (!flag) {
			txtPin.setVisibility(View.GONE);
			edtPin.setVisibility(View.GONE);
		}
	}

	public void setSendButtonVisibility(boolean flag) {
		if (!flag) {
			btnSnd.setVisibility(View.GONE);
		}
	}
}
