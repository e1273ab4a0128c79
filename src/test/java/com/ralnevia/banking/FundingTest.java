/*
 * Runs the app's funding screens against the gateway that GatewayTest provides. Each test logs in
 * from the launcher with AppRunner, walks menu rows by index, fills the screen's fields and sends,
 * mostly through BillPaymentTest.pay with the PIN. It then checks the reply dialog and the
 * balances held in the gateway's in-memory bank. Balances are compared as BigDecimal values with
 * two decimals, so "80000.00" and "80000" are not equal. The two web-connect tests stop at the
 * browser intent and do not follow it.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Buy airtime, fund the wallet (linked account, card, bank), receive money sent from abroad. */
@RunWith(RobolectricTestRunner.class)
public class FundingTest extends GatewayTest {

	/**
	 * The key is the sign-in number 08031234567 in its 234 form, which is also the form the card
	 * URL below carries.
	 */
	private BigDecimal balance() {
		return gateway.gate.bank.users.get("2348031234567").balance;
	}

	@Test
	public void airtimeIsBoughtFromTheWallet() throws Exception {
		// Row 0 of the classic menu is the airtime screen.
		Activity activity = AppRunner.menu(AppRunner.logIn("08031234567", "1234", "secret1"), 0);
		AppRunner.pick(activity, R.id.spinner_network, "MTN");
		AppRunner.pick(activity, R.id.spinner_rechargeType, "Auto Topup - VTU");
		AppRunner.pick(activity, R.id.spinner_topup, "400");
		AppRunner.type(activity, R.id.editCustomerMobileNum, "08062223333");
		activity = BillPaymentTest.pay(activity, "1234");

		// The expected 49600.00 is the 50000.00 starting wallet less the 400 top-up.
		BillPaymentTest.assertAnswered(gateway, "MTN airtime 2348062223333: NGN400.00 paid", "49600.00");
	}

	@Test
	public void walletIsFundedFromTheLinkedAccount() throws Exception {
		// Rows 6 then 1 link a bank account first, so that it can be chosen as a funding source
		// further down.
		Activity activity = AppRunner.menu(AppRunner.logIn("08031234567", "1234", "secret1"), 6, 1);
		AppRunner.pick(activity, R.id.spinner_bank, "FIRST BANK");
		AppRunner.type(activity, R.id.edt_account_no, "0123456789");
		AppRunner.type(activity, R.id.edt_con_account_no, "0123456789");
		// Send, Confirm on the confirmation dialog, then OK on the reply, each press settling
		// before the next looks for its dialog.
		activity = AppRunner.press(AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm"), "OK");
		activity = AppRunner.menu(activity, 3, 0);
		// The account is picked by position, because pickRow sets the selection directly and does
		// not match displayed text as AppRunner.pick does.
		pickRow(activity, R.id.spinner_account, 1);
		AppRunner.type(activity, R.id.edt_amount, "15000");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");

		// The wallet gains 15000 (50000.00 to 65000.00) and the linked account loses the same
		// amount, leaving 235000.00.
		BillPaymentTest.assertAnswered(gateway, "Wallet funded with NGN15000.00 from 0123456789", "65000.00");
		assertEquals(new BigDecimal("235000.00"), gateway.gate.bank.accounts.get("0123456789").balance);
	}

	@Test
	public void westernUnionTransferIsReceivedOnceOnly() throws Exception {
		// Row 2 of the fund menu receives a remittance, and the 30000 lifts 50000.00 to 80000.00.
		Activity activity = receiveWesternUnion(fundMenu(2));
		BillPaymentTest.assertAnswered(gateway, "Received NGN30000.00 from John Smith", "80000.00");

		activity = AppRunner.press(activity, "OK");
		// Rows 3 then 2 reopen the same screen, and the same control number is sent again.
		receiveWesternUnion(AppRunner.menu(AppRunner.menu(activity, 3), 2));
		assertEquals("WESTERN UNION transfer 8412345670 has already been paid", AppRunner.dialogText());
		// The refused second payout leaves 80000.00, so the transfer is credited once.
		assertEquals(new BigDecimal("80000.00"), balance());
	}

	@Test
	public void moneyGramReferenceIsVerifiedThenReceived() throws Exception {
		Activity activity = fundMenu(3);
		AppRunner.type(activity, R.id.edt_ref_no, "MG-77001234");
		// Without the receive option the reference is only checked, so the balance stays at
		// 50000.00.
		activity = BillPaymentTest.pay(activity, "1234");
		assertEquals("MoneyGram MG-77001234\nFrom: Mary Jones\nAmount: NGN25000.00", AppRunner.dialogText());
		assertEquals(new BigDecimal("50000.00"), balance());

		activity = AppRunner.menu(AppRunner.menu(AppRunner.press(activity, "OK"), 3), 3);
		AppRunner.type(activity, R.id.edt_ref_no, "MG-77001234");
		// With receive selected, the same reference credits 25000, giving 75000.00.
		activity.findViewById(R.id.rb_receive_money).performClick();
		activity = BillPaymentTest.pay(activity, "1234");
		BillPaymentTest.assertAnswered(gateway, "Received NGN25000.00 from Mary Jones", "75000.00");
	}

	@Test
	public void transferFromAnotherCompanyIsReceivedByItsReference() throws Exception {
		Activity activity = fundMenu(4);
		AppRunner.type(activity, R.id.edt_remittance_comp_name, "WorldRemit");
		AppRunner.type(activity, R.id.edt_referance, "WR-55512");
		AppRunner.type(activity, R.id.edt_exp_amount, "10000");
		activity = BillPaymentTest.pay(activity, "1234");

		// The sender's name and the company and reference in the reply come from the gateway's
		// record for that reference, not from the form.
		BillPaymentTest.assertAnswered(gateway, "Received NGN10000.00 from Kofi Mensah (WorldRemit WR-55512)", "60000.00");
	}

	@Test
	public void cardFundingOpensTheWebConnectPageInTheBrowser() throws Exception {
		Activity activity = fundMenu(1);
		AppRunner.pick(activity, R.id.spinner_card_type, "VISA");
		AppRunner.type(activity, R.id.edt_amount, "5000");
		// The tap bypasses AppRunner.click because settle would take the started intent off the
		// queue through getNextStartedActivity.
		activity.findViewById(R.id.btn_send).performClick();
		// Runs the work the click posted, so the intent is started before it is read.
		ShadowLooper.idleMainLooper();

		Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.paygate.example/WebConnectPlus/loadPM.jsp?phoneno=2348031234567&curr=NGN&amount=5000&cardtype=1",
				browser.getDataString());
		// The funding screen finishes itself once it hands off to the browser.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void foreignBankFundingIsConvertedThenOpensTheWebConnectPage() throws Exception {
		// Grace Lee, registered in the United States: her Fund from Bank Account opens the bank screen.
		Activity activity = AppRunner.menu(AppRunner.menu(AppRunner.logIn("UNITED STATES OF AMERICA", "2025550123", "2580", "secret3"), 3), 0);
		// This account's list offers a bank row in another currency.
		AppRunner.pick(activity, R.id.spinner_card_type, "My UK Bank Account");
		AppRunner.type(activity, R.id.edt_amount, "100");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
		// 100 USD at 0.775 gives 77.50 GBP, and this is shown before anything opens.
		assertEquals("77.50 GBP\n100.00 USD\nRate: 1 USD = 0.775 GBP", AppRunner.dialogText());

		// OK is tapped on the dialog itself: what it opens is the browser, not a screen of the app to follow.
		((ViewGroup) AppRunner.dialog().findViewById(R.id.button_area)).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The URL keeps the typed amount 100 but names GBP, with the number in its country-code
		// form and cardtype=6.
		assertEquals("https://www.mobile-payments.example/WebConnectPlus/loadPM.jsp?phoneno=12025550123&curr=GBP&amount=100&cardtype=6",
				browser.getDataString());
	}

	/**
	 * Shared by both passes of the once-only test, so the second pass sends the identical control
	 * number.
	 */
	private static Activity receiveWesternUnion(Activity activity) throws Exception {
		AppRunner.type(activity, R.id.edt_mctn, "8412345670");
		AppRunner.type(activity, R.id.edt_sender_first_name, "John");
		AppRunner.type(activity, R.id.edt_sender_last_name, "Smith");
		AppRunner.type(activity, R.id.edt_exp_amount, "30000");
		return BillPaymentTest.pay(activity, "1234");
	}

	/** Logs Ada in and opens this row of the Fund PocketMoni menu. */
	private static Activity fundMenu(int row) throws Exception {
		// Row 3 of the classic menu is the fund menu, and row picks one of its entries.
		return AppRunner.menu(AppRunner.menu(AppRunner.logIn("08031234567", "1234", "secret1"), 3), row);
	}

	/**
	 * Idling the main looper lets any work posted by the selection run before the next field is
	 * filled.
	 */
	private static void pickRow(Activity activity, int id, int row) {
		((Spinner) activity.findViewById(id)).setSelection(row);
		ShadowLooper.idleMainLooper();
	}
}
