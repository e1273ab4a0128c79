/*
 * Adds and deletes cards, tries the hotlist entry, links bank accounts and registers a second
 * user, all from row 6 of the main menu. Each test reaches its screen with open and finishes it
 * with sendAndConfirm. It then reads the dialog text, the app's local database through DBHelper,
 * or the gateway's bank records for the signed-in user Ada. addCard is package-visible so that
 * other tests can give Ada a card before paying with it.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.Spinner;

import com.app.helper.DBHelper;
import com.ralnevia.banking.ui.MainMenuActivity;

import gateway.Bank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card management (ADDCARD, DELETECARD, hotlist), linking a bank account
 * (LINKACC), and registering another user (REGISTER) from the services menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends SignedInTest {

	@Test
	public void addedCardIsListedAndADeletedOneIsGone() throws Exception {
		Activity main = logIn();
		addCard(main, "Ada Travel", "1234");
		// 7890 is the last four digits of the card number typed in addCard.
		assertEquals("Card Ada Travel ending 7890 added", AppRunner.dialogText());
		AppRunner.press(main, "OK");
		// Opens the delete-card screen, one row after add-card in the same card submenu.
		Activity delete = open(main, 6, 0, 1);
		assertTrue(cards(delete).contains("Ada Travel"));

		// The card is chosen by the name given when it was added.
		AppRunner.pick(delete, R.id.spinner_account_type, "Ada Travel");
		AppRunner.type(delete, R.id.edt_pin, "1234");
		sendAndConfirm(delete);
		assertEquals("Card Ada Travel deleted", AppRunner.dialogText());
		AppRunner.press(main, "OK");

		// Reopening the screen rebuilds the spinner, which shows that the app also removed the
		// card.
		assertEquals(false, cards(open(main, 6, 0, 1)).contains("Ada Travel"));
		// The bank's own record for Ada holds no cards either.
		assertEquals(0, ada().cards.size());
	}

	@Test
	public void hotlistShowsItsMessage() throws Exception {
		// Row 2 of the card submenu only shows a notice and opens no form.
		open(6, 0, 2);

		assertEquals("This activity is not yet activated for this app.", AppRunner.dialogText());
	}

	@Test
	public void linkedAccountIsStoredByTheAppAndTheBank() throws Exception {
		linkAccount("FIRST BANK", "0123456789");

		assertEquals("Account 0123456789 (Ada Obi) linked to your PocketMoni", AppRunner.dialogText());
		// Read from the app's linked_bank_account table as bank, then number.
		assertEquals("[FIRST BANK, 0123456789]", linked());
		// The bank holds its own linked list for Ada, which is checked separately from the app's
		// table.
		assertEquals("[0123456789]", ada().linked.toString());
	}

	@Test
	public void registeringAnotherUserMakesThemTheAppsUser() throws Exception {
		Activity activity = open(6, 2);
		AppRunner.pick(activity, R.id.spinner_country, "NIGERIA");
		AppRunner.pick(activity, R.id.spinner_gender, "Male");
		AppRunner.type(activity, R.id.edt_first_name, "Tunde");
		AppRunner.type(activity, R.id.edt_last_name, "Bello");
		AppRunner.type(activity, R.id.editCustomerMobileNum, "08077778888");
		AppRunner.type(activity, R.id.editConCustomerMobileNum, "08077778888");
		AppRunner.type(activity, R.id.edt_email_id, "tunde@example.com");
		AppRunner.type(activity, R.id.edt_con_email_id, "tunde@example.com");
		activity = AppRunner.click(activity, R.id.btn_next);
		AppRunner.type(activity, R.id.edt_street_address, "4 Marina");
		AppRunner.type(activity, R.id.edt_city_town, "Lagos Island");
		AppRunner.type(activity, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(activity, R.id.edt_zip_postal_code, "101001");
		// Opens the birth-date picker and accepts its preset date.
		AppRunner.press(AppRunner.click(activity, R.id.btn_birth_date), "OK");
		AppRunner.type(activity, R.id.edt_password, "tundepass1");
		AppRunner.type(activity, R.id.edt_con_password, "tundepass1");
		AppRunner.type(activity, R.id.edt_create_pin, "1357");
		AppRunner.type(activity, R.id.edt_confirm_create_pin, "1357");
		sendAndConfirm(activity);
		// The welcome message carries the first name typed on the first page.
		assertEquals("Welcome Tunde. Complete the one-time registry with your ID to finish your registration", AppRunner.dialogText());

		// OK closes the welcome, and Cancel on the dialog after it lands on the main menu.
		activity = AppRunner.press(AppRunner.press(activity, "OK"), "Cancel");
		assertEquals(MainMenuActivity.class, activity.getClass());
		// The local number 08077778888 is stored under 2348077778888.
		Bank.User tunde = gateway.gate.bank.users.get("2348077778888");
		assertEquals("1357", tunde.pin);
		// Registering switches the app's current user to Tunde.
		assertEquals("2348077778888", RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode());
	}

	@Test
	public void cardWithAWrongPinIsRefusedAndNotListed() throws Exception {
		Activity main = logIn();
		// 9999 is not Ada's PIN, so the gateway refuses the card.
		addCard(main, "Ada Travel", "9999");

		assertEquals("Invalid PIN", AppRunner.dialogText());
		// A refused card must not appear among the cards the delete screen offers.
		assertEquals(false, cards(open(main, 6, 0, 1)).contains("Ada Travel"));
	}

	@Test
	public void accountOfSomeoneElseIsNotLinked() throws Exception {
		// This GTBANK account is held by someone other than Ada.
		linkAccount("GTBANK", "0234567890");

		assertEquals("Account 0234567890 is not in your name", AppRunner.dialogText());
		// A refused link writes nothing to the app's table.
		assertEquals("[]", linked());
	}

	/** Adds Ada's card 4187451234567890 (expiring September 2030) under this name with this PIN, from the main menu. */
	static void addCard(Activity main, String name, String pin) throws Exception {
		Activity activity = open(main, 6, 0, 0);
		AppRunner.type(activity, R.id.edt_name, name);
		AppRunner.type(activity, R.id.edt_card_num, "4187451234567890");
		AppRunner.click(activity, R.id.btn_exp_date);
		((DatePickerDialog) AppRunner.dialog()).updateDate(2030, 8, 1);
		// OK closes the date picker and keeps the date set just above.
		AppRunner.press(activity, "OK");
		AppRunner.type(activity, R.id.edt_pin, pin);
		// The result dialog stays open for the caller to read and dismiss.
		sendAndConfirm(activity);
	}

	private void linkAccount(String bank, String account) throws Exception {
		Activity activity = open(6, 1);
		AppRunner.pick(activity, R.id.spinner_bank, bank);
		AppRunner.type(activity, R.id.edt_account_no, account);
		AppRunner.type(activity, R.id.edt_con_account_no, account);
		sendAndConfirm(activity);
	}

	/** The cards the delete screen offers. */
	private static List<String> cards(Activity delete) {
		Spinner spinner = (Spinner) delete.findViewById(R.id.spinner_account_type);
		List<String> names = new ArrayList<String>();
		// Starts at position 1, leaving out the spinner's first entry, so only card names are
		// returned.
		for (int i = 1; i < spinner.getCount(); i++) {
			names.add(String.valueOf(spinner.getItemAtPosition(i)));
		}
		return names;
	}

	/** The app's linked accounts, as bank and number. */
	private static String linked() {
		List<String> rows = new ArrayList<String>();
		List<String[]> found = new DBHelper(RalneViaApp.getContext()).select("linked_bank_account",
				new String[] { "linked_bank_id", "linked_account_number" }, null, null, null, null, null);
		// A null result from select is treated as no rows, which gives "[]".
		for (String[] row : found == null ? new ArrayList<String[]>() : found) {
			rows.add(row[0]);
			rows.add(row[1]);
		}
		return rows.toString();
	}
}
