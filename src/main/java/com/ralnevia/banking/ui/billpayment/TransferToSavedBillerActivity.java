/*
 * Collects an amount and a pin for paying a biller the user saved earlier, then passes the payment
 * to one of five payment helpers chosen by the integer "id" extra of the launching intent. On a
 * send click, onClick first copies both fields into amount and pin. The branch for id then builds
 * a helper from those values and the saved biller details held in the app-wide
 * pay_saved_biller_helper, and stores it in the matching app-wide field. It calls isExchangeNeeded
 * only when check_validation finds no problem, but the helper is stored before validation, so even
 * a rejected attempt replaces the shared one.
 */
package com.ralnevia.banking.ui.billpayment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.OnlineGivingHelper;
import com.ralnevia.helper.PayBillHelper;
import com.ralnevia.helper.PayBillMerchantHelper;
import com.ralnevia.helper.PayCableTvHelper;
import com.ralnevia.helper.PayElectricityHelper;

public class TransferToSavedBillerActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnSend;

	private EditText edt_amount;

	private EditText edt_pin;

	/**
	 * Branch selector read once in onCreate. Values 200 to 205 pick a payment kind; any other
	 * value, including the default 0 when the extra is absent, makes the send button only read the
	 * fields.
	 */
	int id;

	/**
	 * Each of these holds the last helper its branch built; the same object is also placed in the
	 * app-wide field for that payment kind.
	 */
	PayCableTvHelper cableTvHelper;

	PayBillHelper billHelper;

	PayBillMerchantHelper billMerchantHelper;

	PayElectricityHelper electricityHelper;
	OnlineGivingHelper onlineGivingHelper;

	/**
	 * Raw field text, refreshed on every send click before the branch runs; it is neither trimmed
	 * nor parsed here.
	 */
	String pin;
	String amount;
	String tokenName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_biller_transfer_layout);
		ViewGroup bodyContent = (ViewGroup) this
				.findViewById(R.id.main_parent_body);

		RalneViaApp.getMyapp().changeChildrenFont(bodyContent,
				Typefaces.get(TransferToSavedBillerActivity.this,
						"fonts/GOTHIC.ttf"));
		// id is read from the launching intent, which is kept when the activity is recreated.
		id = getIntent().getIntExtra("id", 0);

		// initWidgets must run before the listener is set, since btnSend is null until then.
		initWidgets();

		btnSend.setOnClickListener(this);
		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {

		btnSend = (Button) this.findViewById(R.id.btn_send);

		edt_amount = (EditText) this.findViewById(R.id.edt_amount);
		edt_pin = (EditText) this.findViewById(R.id.edt_pin);

	}

	@Override
	public void onClick(View v) {
		// The fields are read first so that every branch builds its helper from the current text.
		collectValuesEnteredByUser();
		switch (id) {

		case 200: // Cable TV data receiving
			processPay_CableTV_Data();
			break;
		case 201: // Bills data receiving
			processPay_Bills_Data();
			break;

		case 202: // Bill Merchant data receiving
			processPay_Bill_Merchant_Data();
			break;

		case 203: // Electricity(Prepaid) data receiving
			processPay_Electricity_Prepaid();
			break;

		case 204: // Electricity(Postpaid) data
					// receiving
			processPay_Electricity_Postpaid();
			break;
		case 205:
			processPay_Online_giving();
			break;

		// Unknown ids fall through silently, with no message to the user.
		default:
			break;
		}

	}

	private void processPay_CableTV_Data() {
		// The country record is looked up before validation, so this lookup runs even when the
		// input is then rejected.
		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		cableTvHelper = new PayCableTvHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), pin);

		RalneViaApp.getMyapp().pay_cable_tv_helper = cableTvHelper;

		// check_validation returns true when a problem was found, hence the negation: the exchange
		// step runs only on valid input.
		if (!check_validation()) {

			RalneViaApp.getMyapp().pay_cable_tv_helper
					.isExchangeNeeded(selectedCountryData, TransferToSavedBillerActivity.this);

		}

	}

	private void processPay_Bills_Data() {

		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		// Unlike the other branches, bills also pass the saved zone name and payment_for values.
		billHelper = new PayBillHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), RalneViaApp.getMyapp().pay_saved_biller_helper
						.getZone_name(), RalneViaApp.getMyapp().pay_saved_biller_helper
				.getPayment_for(),
				pin);

		RalneViaApp.getMyapp().pay_bill_helper = billHelper;

		if (!check_validation()) {

			RalneViaApp.getMyapp().pay_bill_helper
					.isExchangeNeeded(selectedCountryData,
							TransferToSavedBillerActivity.this);
		}

	}

	/**
	 * Like cable TV and bills, this branch goes on to the exchange step only when amount and pin
	 * pass.
	 */
	private void processPay_Bill_Merchant_Data() {

		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		billMerchantHelper = new PayBillMerchantHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), pin);

		RalneViaApp.getMyapp().pay_bill_merchant_helper = billMerchantHelper;

		if (!check_validation()) {
			RalneViaApp.getMyapp().pay_bill_merchant_helper
					.isExchangeNeeded(selectedCountryData, TransferToSavedBillerActivity.this);
		}

	}

	private void processPay_Electricity_Prepaid() {

		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		// Both electricity branches call this constructor with ten arguments but fill different
		// slots. Prepaid leaves slots two, four and five null and puts provider and service id
		// sixth and seventh. Postpaid puts provider second and service id fourth and leaves slots
		// five to seven null.
		electricityHelper = new PayElectricityHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				null,
				"prepaid",
				null,
				null,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), pin);

		// Prepaid and postpaid share both electricityHelper and the app-wide
		// pay_electricity_helper, so whichever ran last is the one kept.
		RalneViaApp.getMyapp().pay_electricity_helper = electricityHelper;

		if (!check_validation()) {
			RalneViaApp.getMyapp().pay_electricity_helper
					.isExchangeNeeded(selectedCountryData, TransferToSavedBillerActivity.this);
		}

	}

	private void processPay_Electricity_Postpaid() {

		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		electricityHelper = new PayElectricityHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider(), "postpaid",
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), null,
				null,
				null,
				amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), pin);

		RalneViaApp.getMyapp().pay_electricity_helper = electricityHelper;

		if (!check_validation()) {
			RalneViaApp.getMyapp().pay_electricity_helper
					.isExchangeNeeded(selectedCountryData, TransferToSavedBillerActivity.this);
		}

	}

	/**
	 * The provider alias, not the provider, is passed here.
	 */
	private void processPay_Online_giving() {

		Country  selectedCountryData = RalneViaApp.getMyapp().country
				.getSelectedCountryData(
						RalneViaApp.getMyapp().pay_saved_biller_helper
								.getCountry(), TransferToSavedBillerActivity.this);

		onlineGivingHelper = new OnlineGivingHelper(
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCountry(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getProvider_alias(),
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getService_id(), amount,
				RalneViaApp.getMyapp().pay_saved_biller_helper
						.getCard_type(), pin);

		RalneViaApp.getMyapp().online_giving_helper = onlineGivingHelper;
		if (!check_validation()) {
			RalneViaApp.getMyapp().online_giving_helper
					.isExchangeNeeded(selectedCountryData, TransferToSavedBillerActivity.this);
		}

	}

	/*
	 * Collect the entered amount and pin
	 */
	private void collectValuesEnteredByUser() {

		amount = edt_amount.getText().toString();
		pin = edt_pin.getText().toString();

	}

	/*
	 * Returns true if the amount or pin is empty or the pin is not 4
	 * characters long
	 */
	private boolean check_validation() {

		// The views are found again by id instead of through the fields. The checks short-circuit
		// in order: amount present, pin present, then pin length. Once one fails, the later ones
		// are skipped. For example, amount "50" and pin "123" pass the first two checks, fail the
		// length check of 4, and the method returns true.
		if (!RalneViaApp
				.validateForNull(((EditText) findViewById(R.id.edt_amount)),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp.validateForNull(
						((EditText) findViewById(R.id.edt_pin)),
						getString(R.string.mandatory_msg))
				|| !RalneViaApp.isFixLength(
						(EditText) findViewById(R.id.edt_pin),
						getString(R.string.pin_len_msg), 4)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the activity itself as its own Context.
	 */
	public Context getContext() {
		return this;
	}
}
