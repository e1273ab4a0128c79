/*
 * Pays bills from the Bill Payment menu, which is row 5 of the main menu, with Ada's wallet
 * starting at 50000.00. Each test drives screens through AppRunner and checks the answer dialog's
 * text against the balance the gateway's bank then holds for 2348031234567. It also checks the
 * app's database for saved billers and for downloaded lists. Rows 0 to 5 of the bill menu open
 * cable TV, Lagos billers, merchant payment, electricity, school fees and saved billers.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.ui.billpayment.PayBillsActivity;
import com.ralnevia.banking.ui.billpayment.PaySchoolFeesActivity;
import com.ralnevia.banking.ui.billpayment.TransferToSavedBillerActivity;

import gateway.GatewayServer;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bills from the Bill Payment menu, paid from the wallet through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest extends GatewayTest {

	@Test
	public void billerListIsDownloadedAndAVerifiedLagosBillIsPaidAndSaved() throws Exception {
		// Picking LASTMA is only possible once the biller list has been downloaded into the
		// spinner.
		Activity activity = billMenu(1);

		assertEquals(PayBillsActivity.class, activity.getClass());
		AppRunner.pick(activity, R.id.spinner_biller_name, "LASTMA");
		AppRunner.type(activity, R.id.edt_service_id, "LAS-20001");
		activity = AppRunner.click(activity, R.id.btn_verify);
		// Verifying the service id fills the amount from the gateway's bill.
		assertEquals("7500.00", ((EditText) activity.findViewById(R.id.edt_amount)).getText().toString());
		activity = pay(activity, "1234");

		// The dialog text is passed as the assertion message, so a failed run shows what the app
		// actually said.
		assertTrue(AppRunner.dialogText(), AppRunner.dialogText().startsWith("LASTMA LAS-20001 (Ada Obi): NGN7500.00 paid"));
		AppRunner.press(activity, "OK");
		assertEquals("Do you want to save this biller?", AppRunner.dialogText());
		// OK on the save question stores the biller in the app's saved-biller table, which is
		// checked below.
		AppRunner.press(activity, "OK");
		// The balance is 50000.00 minus the 7500.00 bill, which is 42500.00.
		assertEquals(new BigDecimal("42500.00"), gateway.gate.bank.users.get("2348031234567").balance);
		// Column 5 of the saved row holds the service id.
		assertEquals("LAS-20001", savedBillers(activity).get(0)[5]);
	}

	@Test
	public void cableTvIsPaidSavedAndPaidAgainAsASavedBiller() throws Exception {
		Activity activity = billMenu(0);
		AppRunner.pick(activity, R.id.spinner_provider, "DSTV");
		AppRunner.type(activity, R.id.edt_smart_card_num, "70123456789");
		AppRunner.type(activity, R.id.edt_amount, "4000");
		activity = pay(activity, "1234");
		// As in the Lagos test, the first OK closes the answer and the second saves the biller,
		// and then Cancel closes the dialog that follows.
		AppRunner.press(activity, "OK");
		AppRunner.press(activity, "OK");
		activity = AppRunner.press(activity, "Cancel");

		// Main menu row 5 leads to Bill Payment, and row 5 there opens the saved billers.
		activity = AppRunner.menu(AppRunner.menu(activity, 5), 5);
		ExpandableListView billers = (ExpandableListView) activity.findViewById(R.id.data_list);
		// The group must be expanded before its first child has a flat row, and for group 0 at the
		// top that row is 1.
		billers.expandGroup(0);
		int row = billers.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		billers.performItemClick(null, row, 0);
		activity = AppRunner.press(activity, "Confirm");
		assertEquals(TransferToSavedBillerActivity.class, activity.getClass());
		AppRunner.type(activity, R.id.edt_amount, "2500");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");

		// The balance is 50000.00 minus 4000 and then 2500, which is 43500.00.
		assertAnswered(gateway, "DSTV 70123456789 (Ada Obi): NGN2500.00 paid", "43500.00");
	}

	@Test
	public void prepaidMeterIsSavedWhenPaidAndPickedAgain() throws Exception {
		Activity activity = billMenu(3);
		AppRunner.pick(activity, R.id.spinner_provider, "PHCN");
		AppRunner.pick(activity, R.id.spinner_zone_name, "Eko");
		AppRunner.type(activity, R.id.edt_meter_no, "45012345678");
		AppRunner.type(activity, R.id.edt_con_meter_no, "45012345678");
		AppRunner.type(activity, R.id.edt_amount, "3000");
		AppRunner.pick(activity, R.id.spinner_account_type, "PocketMoni");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		activity = AppRunner.click(activity, R.id.btn_send);
		((TextView) ((AlertDialog) AppRunner.dialog()).findViewById(R.id.editOtherTopupValue)).setText("Home");
		activity = AppRunner.press(AppRunner.press(activity, "OK"), "Confirm");
		assertTrue(AppRunner.dialogText(), AppRunner.dialogText().startsWith("PHCNEko 45012345678 (Ada Obi, 3 Marina): NGN3000.00 paid"));
		AppRunner.press(activity, "OK");
		// These presses close the remaining dialogs in turn, ending on the screen used for the
		// menu taps below.
		AppRunner.press(activity, "Cancel");
		activity = AppRunner.press(activity, "Cancel");

		activity = AppRunner.menu(AppRunner.menu(activity, 5), 3);
		// The add button lists the stored meters in a dialog, and picking row 0 fills the meter
		// field.
		activity = AppRunner.click(activity, R.id.add_meter_no);
		ListView meters = (ListView) AppRunner.dialog().findViewById(R.id.cust_dialog_list);
		meters.performItemClick(meters.getAdapter().getView(0, null, meters), 0, 0);
		assertEquals("45012345678", ((EditText) activity.findViewById(R.id.edt_meter_no)).getText().toString());
	}

	@Test
	public void schoolListIsDownloadedAndAVerifiedStudentsFeeIsPaid() throws Exception {
		Activity activity = billMenu(4);
		assertEquals(PaySchoolFeesActivity.class, activity.getClass());
		AppRunner.pick(activity, R.id.spinner_school_name, "UNIVERSITY OF LAGOS");
		// Choosing a school loads its payment types, so the screen is settled again before the
		// type is picked.
		activity = AppRunner.settle(activity);
		AppRunner.pick(activity, R.id.spinner_payment_type, "School Fees");
		AppRunner.type(activity, R.id.edt_payment_id, "S1001");
		activity = AppRunner.click(activity, R.id.btn_verify);
		assertEquals("Tunde Obi", ((EditText) activity.findViewById(R.id.edt_full_name)).getText().toString());
		assertEquals("45000.00", ((EditText) activity.findViewById(R.id.edt_amount)).getText().toString());
		AppRunner.type(activity, R.id.edt_pin, "1234");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");

		// The balance is 50000.00 minus the 45000.00 fee, which is 5000.00.
		assertAnswered(gateway, "UNIVERSITY OF LAGOS School Fees Tunde Obi: NGN45000.00 paid", "5000.00");
	}

	@Test
	public void merchantIsPaidByCompanyNameAndServiceId() throws Exception {
		Activity activity = billMenu(2);
		AppRunner.type(activity, R.id.edt_company_name, "SMILE");
		AppRunner.type(activity, R.id.edt_service_id, "SM-556677");
		AppRunner.type(activity, R.id.edt_amount, "2500");
		activity = pay(activity, "1234");

		// The balance is 50000.00 minus 2500, which is 47500.00.
		assertAnswered(gateway, "SMILE SM-556677 (Ada Obi): NGN2500.00 paid", "47500.00");
	}

	@Test
	public void postpaidElectricityIsPaidByAccountNumber() throws Exception {
		Activity activity = billMenu(3);
		// The postpaid toggle switches the screen from meter fields to account number fields.
		activity.findViewById(R.id.tglbtn_postpaid).performClick();
		AppRunner.pick(activity, R.id.spinner_provider, "PHCN");
		AppRunner.type(activity, R.id.edt_account_no, "0401234567");
		AppRunner.type(activity, R.id.edt_con_account_no, "0401234567");
		AppRunner.type(activity, R.id.edt_amount, "6000");
		activity = pay(activity, "1234");

		// The balance is 50000.00 minus 6000, which is 44000.00.
		assertAnswered(gateway, "PHCN 0401234567 (Ada Obi, 12 Allen Avenue): NGN6000.00 paid", "44000.00");
	}

	@Test
	public void downloadedListsAreStoredInPlaceOfTheSeededOnes() throws Exception {
		Activity menu = AppRunner.menu(AppRunner.logIn("08031234567", "1234", "secret1"), 5);
		AppRunner.menu(menu, 1);
		DBHelper db = new DBHelper(menu);
		List<String[]> billers = db.select("ltma_biller", new String[] { "acc_number", "merchant_code" }, null, null, null, null, null);
		// The stored billers match the gateway's collection accounts one for one, so the rows
		// seeded before the download are gone.
		assertEquals(gateway.gate.bank.collectionAccounts.size(), billers.size());
		assertEquals("1001195706", billers.get(0)[0]);
		assertEquals("0330000508", billers.get(0)[1]);

		AppRunner.menu(menu, 4);
		List<String[]> schools = db.select("school", new String[] { "school_name", "school_code", "countryid", "school_alias" }, null, null, null, null, null);
		db.close();
		assertEquals(2, schools.size());
		// All four selected columns of the first school are joined with bars to compare the whole
		// row at once.
		assertEquals("UNIVERSITY OF LAGOS|UNILAG|1|UNILAG-PAY", String.join("|", schools.get(0)));
	}

	@Test
	public void shortSmartCardNumberIsStoppedByTheScreen() throws Exception {
		Activity activity = billMenu(0);
		AppRunner.pick(activity, R.id.spinner_provider, "DSTV");
		// Ten digits fall short of the eleven the screen asks for.
		AppRunner.type(activity, R.id.edt_smart_card_num, "7012345678");
		AppRunner.type(activity, R.id.edt_amount, "4000");
		AppRunner.pick(activity, R.id.spinner_account_type, "PocketMoni");
		AppRunner.type(activity, R.id.edt_pin, "1234");
		AppRunner.click(activity, R.id.btn_send);

		// No dialog means the screen stopped before the confirmation, so nothing was paid.
		assertEquals(null, AppRunner.dialog());
		assertTrue(String.valueOf(((EditText) activity.findViewById(R.id.edt_smart_card_num)).getError()).contains("11 digits"));
	}

	@Test
	public void wrongPinIsRefusedAndALagosBillIsPaidOnceOnly() throws Exception {
		Activity activity = billMenu(1);
		AppRunner.pick(activity, R.id.spinner_biller_name, "LASTMA");
		AppRunner.type(activity, R.id.edt_service_id, "LAS-20001");
		activity = pay(AppRunner.click(activity, R.id.btn_verify), "4321");
		assertEquals("Invalid PIN", AppRunner.dialogText());
		// The refused PIN leaves the wallet at its opening 50000.00.
		assertEquals(new BigDecimal("50000.00"), gateway.gate.bank.users.get("2348031234567").balance);

		activity = AppRunner.press(activity, "OK");
		// Marking the bill as paid at the gateway makes a second verification find nothing to pay.
		gateway.gate.bank.billers.get("LASTMA").get("LAS-20001").paid = true;
		AppRunner.click(activity, R.id.btn_verify);
		assertEquals(activity.getString(R.string.alert_data_unavailable), AppRunner.dialogText());
	}

	/** Logs Ada in and opens this row of the Bill Payment menu. */
	static Activity billMenu(int row) throws Exception {
		// Ada is 08031234567 with PIN 1234 and password secret1, and this helper opens main menu
		// row 5 and then the given bill row.
		return AppRunner.menu(AppRunner.menu(AppRunner.logIn("08031234567", "1234", "secret1"), 5), row);
	}

	/** Pays from the wallet with this PIN and confirms; returns the screen with the result. */
	static Activity pay(Activity activity, String pin) throws Exception {
		// Every payment screen that uses this helper has the same account type spinner, PIN field
		// and send button.
		AppRunner.pick(activity, R.id.spinner_account_type, "PocketMoni");
		AppRunner.type(activity, R.id.edt_pin, pin);
		return AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
	}

	/** The answer on screen starts with this text, and Ada's wallet then holds this much. */
	static void assertAnswered(GatewayServer gateway, String answer, String wallet) {
		assertTrue(AppRunner.dialogText(), AppRunner.dialogText().startsWith(answer));
		// The gateway keys users by the 234 form of the number, so 08031234567 becomes
		// 2348031234567.
		assertEquals(new BigDecimal(wallet), gateway.gate.bank.users.get("2348031234567").balance);
	}

	static List<String[]> savedBillers(Activity activity) {
		DBHelper db = new DBHelper(activity);
		// Reads every row of the saved-biller table and closes the helper before returning.
		List<String[]> rows = db.select("UsersBillPaymentList");
		db.close();
		return rows;
	}
}
