/*
 * Deletes a stored card using an AccountComponent, which supplies the card selector, PIN field and
 * send button, with its account name and amount hidden. A click reads the selection and PIN. When
 * check_validation passes, it builds a DeleteCardHelper, stores it on the application object and
 * asks it to prepare a "DELETE_CARD" request.
 */
package com.ralnevia.banking.ui.services;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.DeleteCardHelper;

public class DeleteCardActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnSend;
	private String accountSelected, cardPin;
	private HeaderComponent head;
	private AccountComponent account;
	private String cardSelected;
		String tokenName="";
		DeleteCardHelper helper;
		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_card);
		
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup)findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();

		btnSend.setOnClickListener(this);
		
		//Initialize tab content view		
	 	RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		account = (AccountComponent) findViewById(R.id.reusable_account);
		account.setAccountNameVisibility(false);
		account.setAmountVisibility(false);
		// The send button belongs to the component, so onCreate can only attach its listener after
		// this runs.
		btnSend = account.getButtonSend();
	}

	@Override
	public void onClick(View v) {
		collectValuesEnteredByUser();
		if (!check_validation()) {
			helper = new DeleteCardHelper(
				cardSelected, cardPin);
			RalneViaApp.getMyapp().delete_card_helper = helper;
			
			
			tokenName="DELETE_CARD";
			helper.preparetransferRequest(tokenName, this);
		}

	}

	private void collectValuesEnteredByUser() {
		cardSelected = account.getSelectedAccountType();
		cardPin = account.getEnteredPin();

	}

	/**
	 * Returns true on failure. A PIN that fails isFixLength with length 4 stops here without a
	 * toast from this method. Otherwise "PocketMoni" and "Visa/Master Card", matched ignoring
	 * case, are refused as default entries, and finally a blank selection is rejected.
	 */
	private boolean check_validation() {
		
		boolean flag = false;
		if (RalneViaApp.isFixLength(account
				.getEdt_EnteredPin(), getString(R.string.pin_len_msg), 4)) {
			// Reads the selection from the component again rather than using cardSelected.
			if (account.getSelectedAccountType().equalsIgnoreCase("PocketMoni")||account.getSelectedAccountType().equalsIgnoreCase("Visa/Master Card")) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.default_selection_not_allowed),
						Toast.LENGTH_SHORT).show();
				flag=true;
			} else {
				if ((cardSelected == null)
						|| (cardSelected.trim().length() == 0)) {
					Toast.makeText(
							this,
							getResources().getString(
									R.string.select_card_type_msg),
							Toast.LENGTH_LONG).show();
					flag = true;
				}
			}
		} else {
			flag = true;
		}

		return flag;
	}
}
