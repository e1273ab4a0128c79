/*
 * Sends money from the signed-in user Ada to another app user, a bank account, a card, any mobile
 * and a user in another country, then pays a saved beneficiary again. Each test reaches its form
 * through sendMoneyMenu or sendMoneyMenuFrom and drives it with AppRunner. It checks the dialogs,
 * then reads balances straight from the gateway's in-memory bank. Ada starts at NGN50000.00 and
 * Bola at 20000.00, so every expected balance is one of these less or plus the amounts sent.
 * Shared helpers chain verify, fill and submit in the order the screens need.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Send money from the main menu's Send Money screens; beneficiaries. */
@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest extends SignedInTest {

	@Test
	public void sendToAnotherUserSavesThemAndTheyArePaidAgainFromTheBeneficiaries() throws Exception {
		// Verifying the number fills the form with the holder's stored name and address, which the
		// next asserts read back.
		Activity screen = verifiedRecipient(sendMoneyMenu(0), "08062223333");
		assertEquals("Bola", text(screen, R.id.edt_first_name));
		assertEquals("4 Marina Road", text(screen, R.id.edt_address));
		assertEquals("Lagos", text(screen, R.id.edt_state_region_county));
		screen = send(screen, "1000", "1234");
		assertEquals("Do you want to add this recipient to your beneficiaries?", AppRunner.dialogText());
		// OK on the add-beneficiary prompt saves Bola, and Cancel on the dialog after it returns
		// to the menu.
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");

		// Pays the newly saved beneficiary 500 from group 0 of the list, then dismisses the dialog
		// that follows.
		AppRunner.press(payBeneficiary(menu, 0, "Bola Ade", "500"), "Cancel");

		// 50000 - 1000 - 500 = 48500.
		assertEquals(new BigDecimal("48500.00"), balance("2348031234567"));
		// 20000 + 1000 + 500 = 21500.
		assertEquals(new BigDecimal("21500.00"), balance("2348062223333"));
	}

	@Test
	public void sendToABankAccountNamesTheHolderAndCreditsTheAccount() throws Exception {
		Activity screen = sendMoneyMenu(1);
		AppRunner.type(screen, R.id.edt_account_no, "0234567890");
		AppRunner.pick(screen, R.id.spinner_bank, "GTBANK");
		// Verifying the account and bank looks up the holder, whose names then appear in the form.
		screen = verify(screen);
		assertEquals("Chidi", text(screen, R.id.edt_first_name));
		assertEquals("Okeke", text(screen, R.id.edt_last_name));
		AppRunner.type(screen, R.id.editCustomerMobileNum, "08051112222");
		AppRunner.type(screen, R.id.edt_address, "2 Broad Street");
		AppRunner.type(screen, R.id.edt_city_town, "Lagos Island");
		AppRunner.type(screen, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(screen, R.id.edt_zip_postal_code, "101001");
		// The remaining fields are typed by hand here because the bank lookup fills only the
		// names.
		screen = send(screen, "2500", "1234");

		assertEquals(new BigDecimal("47500.00"), balance("2348031234567"));
		// The account is held in the bank's accounts map rather than its users, and ends at
		// 82500.00 after the 2500 credit.
		assertEquals(new BigDecimal("82500.00"), gateway.gate.bank.accounts.get("0234567890").balance.setScale(2));
	}

	@Test
	public void sendToACardPaysTheUserWhoHoldsIt() throws Exception {
		// The card number belongs to Bola, so her user balance is the one credited.
		send(bolasCard(sendMoneyMenu(2)), "3000", "1234");

		assertEquals(new BigDecimal("47000.00"), balance("2348031234567"));
		// 20000 + 3000 = 23000.
		assertEquals(new BigDecimal("23000.00"), balance("2348062223333"));
	}

	@Test
	public void sendToAnyMobileNamesItsHolderAndPaysThem() throws Exception {
		Activity screen = sendMoneyMenu(3);
		AppRunner.type(screen, R.id.edt_mobile_number, "08062223333");
		screen = verify(screen);
		assertEquals("Bola", text(screen, R.id.edt_first_name));
		assertEquals("Ade", text(screen, R.id.edt_last_name));
		address(screen);
		send(screen, "1500", "1234");

		assertEquals(new BigDecimal("48500.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("21500.00"), balance("2348062223333"));
	}

	@Test
	public void aCardAddedAsVisaPaysByWebConnectInTheBrowserAndLeavesTheWallet() throws Exception {
		Activity main = logIn();
		// The card is added under the name VISA so that the same name can be picked as the paying
		// account below.
		ServicesTest.addCard(main, "VISA", "1234");
		AppRunner.press(main, "OK");
		Activity screen = bolasCard(sendMoneyMenuFrom(main, 2));
		AppRunner.pick(screen, R.id.spinner_account_type, "VISA");
		AppRunner.type(screen, R.id.edt_amount, "3000");
		AppRunner.type(screen, R.id.edt_description, "Rent");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		// Paying with this card opens a browser page instead of a receipt dialog, so confirmToPage
		// captures the started intent.
		Intent page = confirmToPage(AppRunner.click(screen, R.id.btn_send));

		assertEquals(Intent.ACTION_VIEW, page.getAction());
		Uri url = page.getData();
		// Only the part before the query string is compared here; the query parameters are checked
		// one by one below.
		assertEquals("https://www.paygate.example/WebConnectPlus/caller.jsp", url.toString().split("\\?")[0]);
		// The msg value is a run of uppercase hex digits that changes per payment, so it is
		// matched with a pattern rather than compared.
		assertTrue(url.getQueryParameter("RESPONSE_URL")
				.matches("https://www\\.paygate\\.example/MobileGate/MessageReceiver\\?id=2348031234567&msg=[0-9A-F]+&msgtype=exml"));
		assertEquals("3000", url.getQueryParameter("AMOUNT"));
		assertEquals("ada@example.com", url.getQueryParameter("EMAIL"));
		assertEquals("1", url.getQueryParameter("cardtype"));
		// The wallet is not debited, because the payment is handed to the browser.
		assertEquals(new BigDecimal("50000.00"), balance("2348031234567"));
	}

	@Test
	public void sendAcrossCountriesConvertsFirstThenPaysTheRecipientInTheirCurrency() throws Exception {
		Activity screen = sendMoneyMenu(0);
		// Choosing GHANA first makes the verified local number map to 233241234567 instead of a
		// 234 number.
		AppRunner.pick(screen, R.id.spinner_country, "GHANA");
		screen = verifiedRecipient(screen, "0241234567");
		AppRunner.type(screen, R.id.edt_amount, "1100");
		AppRunner.type(screen, R.id.edt_description, "Books");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		screen = AppRunner.press(AppRunner.click(screen, R.id.btn_send), "Confirm");
		// 1100 NGN at 0.009091 GHC per NGN gives 10.0001, which is shown as 10.00 GHC.
		assertEquals("Amount: 1100.00 NGN\nConverted Amount: 10.00 GHC\nRate: 1 NGN = 0.009091 GHC", AppRunner.dialogText());
		// OK closes the conversion dialog, Confirm sends, and OK accepts the result.
		screen = AppRunner.press(AppRunner.press(AppRunner.press(screen, "OK"), "Confirm"), "OK");

		assertEquals(new BigDecimal("48900.00"), balance("2348031234567"));
		// Ada loses the 1100 NGN, while the recipient gains the converted 10.00 GHC and ends at
		// 510.00.
		assertEquals(new BigDecimal("510.00"), balance("233241234567"));
	}

	@Test
	public void theScreenStopsAnEmptyAmountAndTheGatewayRefusesAWrongPinOrMoreThanTheBalance() throws Exception {
		Activity screen = verifiedRecipient(sendMoneyMenu(0), "08062223333");
		AppRunner.type(screen, R.id.edt_description, "Lunch");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		AppRunner.click(screen, R.id.btn_send);
		// An empty amount is stopped on the screen with a field error, so no request reaches the
		// gateway and no dialog opens.
		assertEquals("This field is required", String.valueOf(((EditText) screen.findViewById(R.id.edt_amount)).getError()));
		assertNull(AppRunner.dialog());

		// 9999 is not Ada's PIN, so the gateway refuses the send.
		submit(screen, "1000", "9999");
		assertEquals("Invalid PIN", AppRunner.dialogText());
		// OK and Cancel leave the refusal and return to the menu, so the next attempt starts on a
		// fresh form.
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");
		// 50000.01 is 0.01 above Ada's balance, so the smallest step over it is refused.
		submit(screen = verifiedRecipient(sendMoneyMenuFrom(menu, 0), "08062223333"), "50000.01", "1234");
		assertEquals("Insufficient funds: balance NGN50000.00", AppRunner.dialogText());

		// Neither refusal moves money, so both balances stay at their starting values.
		assertEquals(new BigDecimal("50000.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("20000.00"), balance("2348062223333"));
	}

	@Test
	public void aBeneficiaryIsSavedOnceAndListedOnce() throws Exception {
		Activity screen = send(verifiedRecipient(sendMoneyMenu(0), "08062223333"), "100", "1234");
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");
		// The second send goes to the same recipient, who is already a beneficiary.
		screen = send(verifiedRecipient(sendMoneyMenuFrom(menu, 0), "08062223333"), "100", "1234");
		// The dialog after sending must not be the add-beneficiary AlertDialog, because Bola is
		// already saved.
		assertFalse("no second offer to add", AppRunner.dialog() instanceof android.app.AlertDialog);
		menu = AppRunner.press(screen, "Cancel");

		ExpandableListView list = (ExpandableListView) sendMoneyMenuFrom(menu, 5).findViewById(R.id.data_list);
		// Group 0 holds exactly one child, so the repeated send did not add Bola twice.
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("Bola Ade", list.getExpandableListAdapter().getChild(0, 0));
	}

	private BigDecimal balance(String msisdn) {
		// Scale is forced to 2 because BigDecimal.equals compares scale as well as value; setScale
		// without rounding throws if the balance carries more than two decimals.
		return gateway.gate.bank.users.get(msisdn).balance.setScale(2);
	}

	private static String text(Activity screen, int id) {
		// Works for EditText fields too, since EditText is a TextView.
		return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types the recipient's number on the send-to-user screen, verifies it and returns the form. */
	private static Activity verifiedRecipient(Activity screen, String mobile) throws Exception {
		AppRunner.type(screen, R.id.edt_mobile_number, mobile);
		return verify(screen);
	}

	/** Taps Verify, confirms, and accepts the answer; returns the form the app then shows. */
	private static Activity verify(Activity screen) throws Exception {
		// Verify asks for confirmation and then shows the looked-up result, so two presses are
		// needed before the filled form is returned.
		return AppRunner.press(AppRunner.press(AppRunner.click(screen, R.id.btn_verify), "Confirm"), "OK");
	}

	/** On the send-to-card screen, verifies Bola's card and types her name and address. */
	private static Activity bolasCard(Activity screen) throws Exception {
		AppRunner.type(screen, R.id.edt_card_number, "5061123456789012");
		screen = verify(screen);
		AppRunner.type(screen, R.id.edt_first_name, "Bola");
		AppRunner.type(screen, R.id.edt_last_name, "Ade");
		address(screen);
		return screen;
	}

	/** Types Bola's address on a send form. */
	private static void address(Activity screen) {
		AppRunner.type(screen, R.id.edt_address, "4 Marina Road");
		AppRunner.type(screen, R.id.edt_city_town, "Lagos Island");
		AppRunner.type(screen, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(screen, R.id.edt_zip_postal_code, "101001");
	}

	/** Fills amount, description and PIN, sends, confirms and accepts the result. */
	private static Activity send(Activity screen, String amount, String pin) throws Exception {
		// Accepting with OK leaves whatever dialog the app shows next, such as the add-beneficiary
		// prompt, for the caller to handle.
		return AppRunner.press(submit(screen, amount, pin), "OK");
	}

	/** Fills amount, description and PIN, sends and confirms; the result is on screen. */
	private static Activity submit(Activity screen, String amount, String pin) throws Exception {
		AppRunner.type(screen, R.id.edt_amount, amount);
		AppRunner.type(screen, R.id.edt_description, "Lunch");
		AppRunner.type(screen, R.id.edt_pin, pin);
		return AppRunner.press(AppRunner.click(screen, R.id.btn_send), "Confirm");
	}

	/** Opens Send to Beneficiaries, taps the group's first entry and pays it. */
	private static Activity payBeneficiary(Activity menu, int group, String name, String amount) throws Exception {
		Activity list = sendMoneyMenuFrom(menu, 5);
		ExpandableListView beneficiaries = (ExpandableListView) list.findViewById(R.id.data_list);
		beneficiaries.expandGroup(group);
		// Idling the main looper lets the expanded children be laid out before they are read and
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, beneficiaries.getExpandableListAdapter().getChild(group, 0));
		// In the flat list, group g's header sits at position g and its first child at g + 1,
		// provided the earlier groups are collapsed.
		beneficiaries.performItemClick(null, group + 1, 0);
		// Tapping a beneficiary asks for confirmation, and Confirm opens the send form for that
		// person.
		Activity screen = AppRunner.press(list, "Confirm");
		return send(screen, amount, "1234");
	}

	/** Logs Ada in, opens Send Money from the main menu and the row at this position. */
	private static Activity sendMoneyMenu(int row) throws Exception {
		return sendMoneyMenuFrom(logIn(), row);
	}

	private static Activity sendMoneyMenuFrom(Activity menu, int row) throws Exception {
		// Row 4 of the main menu is Send Money, and row picks the screen inside it, with 5 being
		// the beneficiaries list.
		return open(menu, 4, row);
	}

	/** Taps Confirm on the dialog and waits for the page the app opens outside itself, which AppRunner does not follow. */
	private static Intent confirmToPage(Activity screen) throws Exception {
		ArrayList<View> found = new ArrayList<View>();
		// The dialog's Confirm button is found by its text, since AppRunner.press would wait for a
		// screen that never appears.
		AppRunner.dialog().getWindow().getDecorView().findViewsWithText(found, "Confirm", View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) {
				// Every Button whose text matches is clicked; other views holding the same text
				// are skipped.
				view.performClick();
			}
		}
		// Polls for up to 20 seconds, sleeping 50 ms between checks and idling the main looper so
		// the payment work can post the intent.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (started != null) {
				return started;
			}
		}
		// Fails the test when no activity was started within the time limit.
		throw new AssertionError("no page opened");
	}
}
