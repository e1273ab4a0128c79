package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import gateway.GatewayServer;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: send money from the main menu's Send Money screens; beneficiaries. */
@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest {

	private GatewayServer gateway;

	@Before
	public void setUp() throws Exception {
		gateway = AppRunner.startGateway();
	}

	@After
	public void tearDown() {
		gateway.stop();
	}

	@Test
	public void sendToAnotherUserSavesThemAndTheyArePaidAgainFromTheBeneficiaries() throws Exception {
		Activity screen = verifiedRecipient(sendMoneyMenu(0), "08062223333");
		assertEquals("Bola", text(screen, R.id.edt_first_name));
		screen = send(screen, "1000", "1234");
		assertEquals("Do you want to add this recipient to your beneficiaries?", AppRunner.dialogText());
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");

		AppRunner.press(payBeneficiary(menu, 0, "Bola Ade", "500"), "Cancel");

		assertEquals(new BigDecimal("48500.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("21500.00"), balance("2348062223333"));
	}

	@Test
	public void sendToABankAccountNamesTheHolderAndCreditsTheAccount() throws Exception {
		Activity screen = sendMoneyMenu(1);
		AppRunner.type(screen, R.id.edt_account_no, "0234567890");
		AppRunner.pick(screen, R.id.spinner_bank, "GTBANK");
		screen = AppRunner.press(AppRunner.press(AppRunner.click(screen, R.id.btn_verify), "Confirm"), "OK");
		assertEquals("Chidi", text(screen, R.id.edt_first_name));
		assertEquals("Okeke", text(screen, R.id.edt_last_name));
		AppRunner.type(screen, R.id.editCustomerMobileNum, "08051112222");
		AppRunner.type(screen, R.id.edt_address, "2 Broad Street");
		AppRunner.type(screen, R.id.edt_city_town, "Lagos Island");
		AppRunner.type(screen, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(screen, R.id.edt_zip_postal_code, "101001");
		screen = send(screen, "2500", "1234");

		assertEquals(new BigDecimal("47500.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("82500.00"), gateway.gate.bank.accounts.get("0234567890").balance.setScale(2));
	}

	@Test
	public void sendToACardPaysTheUserWhoHoldsIt() throws Exception {
		Activity screen = sendMoneyMenu(2);
		AppRunner.type(screen, R.id.edt_card_number, "5061123456789012");
		screen = AppRunner.press(AppRunner.press(AppRunner.click(screen, R.id.btn_verify), "Confirm"), "OK");
		recipient(screen, "Bola", "Ade");
		send(screen, "3000", "1234");

		assertEquals(new BigDecimal("47000.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("23000.00"), balance("2348062223333"));
	}

	@Test
	public void sendToAnyMobileNamesItsHolderAndPaysThem() throws Exception {
		Activity screen = sendMoneyMenu(3);
		AppRunner.type(screen, R.id.edt_mobile_number, "08062223333");
		screen = AppRunner.press(AppRunner.press(AppRunner.click(screen, R.id.btn_verify), "Confirm"), "OK");
		assertEquals("Bola", text(screen, R.id.edt_first_name));
		assertEquals("Ade", text(screen, R.id.edt_last_name));
		recipient(screen, "Bola", "Ade");
		send(screen, "1500", "1234");

		assertEquals(new BigDecimal("48500.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("21500.00"), balance("2348062223333"));
	}

	@Test
	public void sendAcrossCountriesConvertsFirstThenPaysTheRecipientInTheirCurrency() throws Exception {
		Activity screen = sendMoneyMenu(0);
		AppRunner.pick(screen, R.id.spinner_country, "GHANA");
		screen = verifiedRecipient(screen, "0241234567");
		AppRunner.type(screen, R.id.edt_amount, "1100");
		AppRunner.type(screen, R.id.edt_description, "Books");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		screen = AppRunner.press(AppRunner.click(screen, R.id.btn_send), "Confirm");
		assertEquals("Amount: 1100.00 NGN\nConverted Amount: 10.00 GHC\nRate: 1 NGN = 0.009091 GHC", AppRunner.dialogText());
		screen = AppRunner.press(AppRunner.press(AppRunner.press(screen, "OK"), "Confirm"), "OK");

		assertEquals(new BigDecimal("48900.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("510.00"), balance("233241234567"));
	}

	@Test
	public void theScreenStopsAnEmptyAmountAndTheGatewayRefusesAWrongPinOrMoreThanTheBalance() throws Exception {
		Activity screen = verifiedRecipient(sendMoneyMenu(0), "08062223333");
		AppRunner.type(screen, R.id.edt_description, "Lunch");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		AppRunner.click(screen, R.id.btn_send);
		assertEquals("This field is required", String.valueOf(((EditText) screen.findViewById(R.id.edt_amount)).getError()));
		assertNull(AppRunner.dialog());

		submit(screen, "1000", "9999");
		assertEquals("Invalid PIN", AppRunner.dialogText());
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");
		submit(screen = verifiedRecipient(sendMoneyMenuFrom(menu, 0), "08062223333"), "50000.01", "1234");
		assertEquals("Insufficient funds: balance NGN50000.00", AppRunner.dialogText());

		assertEquals(new BigDecimal("50000.00"), balance("2348031234567"));
		assertEquals(new BigDecimal("20000.00"), balance("2348062223333"));
	}

	@Test
	public void aBeneficiaryIsSavedOnceAndListedOnce() throws Exception {
		Activity screen = send(verifiedRecipient(sendMoneyMenu(0), "08062223333"), "100", "1234");
		Activity menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");
		screen = send(verifiedRecipient(sendMoneyMenuFrom(menu, 0), "08062223333"), "100", "1234");
		assertFalse("no second offer to add", AppRunner.dialog() instanceof android.app.AlertDialog);
		menu = AppRunner.press(screen, "Cancel");

		ExpandableListView list = (ExpandableListView) sendMoneyMenuFrom(menu, 5).findViewById(R.id.data_list);
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("Bola Ade", list.getExpandableListAdapter().getChild(0, 0));
	}

	private BigDecimal balance(String msisdn) {
		return gateway.gate.bank.users.get(msisdn).balance.setScale(2);
	}

	private static String text(Activity screen, int id) {
		return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types the recipient's number on the send-to-user screen, verifies it and returns the form. */
	private static Activity verifiedRecipient(Activity screen, String mobile) throws Exception {
		AppRunner.type(screen, R.id.edt_mobile_number, mobile);
		screen = AppRunner.press(AppRunner.click(screen, R.id.btn_verify), "Confirm");
		return AppRunner.press(screen, "OK");
	}

	/** Types the recipient's name and address on a send form. */
	private static void recipient(Activity screen, String first, String last) {
		AppRunner.type(screen, R.id.edt_first_name, first);
		AppRunner.type(screen, R.id.edt_last_name, last);
		AppRunner.type(screen, R.id.edt_address, "4 Marina Road");
		AppRunner.type(screen, R.id.edt_city_town, "Lagos Island");
		AppRunner.type(screen, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(screen, R.id.edt_zip_postal_code, "101001");
	}

	/** Fills amount, description and PIN, sends, confirms and accepts the result. */
	private static Activity send(Activity screen, String amount, String pin) throws Exception {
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
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, beneficiaries.getExpandableListAdapter().getChild(group, 0));
		beneficiaries.performItemClick(null, group + 1, 0);
		Activity screen = AppRunner.press(list, "Confirm");
		return send(screen, amount, "1234");
	}

	/** Logs Ada in, opens Send Money from the main menu and the row at this position. */
	private static Activity sendMoneyMenu(int row) throws Exception {
		return sendMoneyMenuFrom(AppRunner.logIn("08031234567", "1234", "secret1"), row);
	}

	private static Activity sendMoneyMenuFrom(Activity menu, int row) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.gridView_main_menu);
		grid.performItemClick(null, 4, 4);
		ListActivity list = (ListActivity) AppRunner.settle(menu);
		list.getListView().performItemClick(null, row, row);
		return AppRunner.settle(list);
	}
}
