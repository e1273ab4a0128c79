package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.AbsListView;
import android.widget.EditText;

import com.app.helper.DBHelper;
import com.ralnevia.banking.ui.billpayment.PayBillsActivity;

import gateway.GatewayServer;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: bills from the Bill Payment menu, paid from the wallet through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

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
	public void billerListIsDownloadedAndAVerifiedLagosBillIsPaidAndSaved() throws Exception {
		Activity activity = billMenu(1);

		assertEquals(PayBillsActivity.class, activity.getClass());
		AppRunner.pick(activity, R.id.spinner_biller_name, "LASTMA");
		AppRunner.type(activity, R.id.edt_service_id, "LAS-20001");
		activity = AppRunner.click(activity, R.id.btn_verify);
		assertEquals("7500.00", ((EditText) activity.findViewById(R.id.edt_amount)).getText().toString());
		activity = pay(activity, "1234");

		assertTrue(AppRunner.dialogText(), AppRunner.dialogText().startsWith("LASTMA LAS-20001 (Ada Obi): NGN7500.00 paid"));
		AppRunner.press(activity, "OK");
		assertEquals("Do you want to save this biller?", AppRunner.dialogText());
		AppRunner.press(activity, "OK");
		assertEquals(new BigDecimal("42500.00"), gateway.gate.bank.users.get("2348031234567").balance);
		assertEquals("LAS-20001", savedBillers(activity).get(0)[5]);
	}

	/** Logs Ada in and opens this row of the Bill Payment menu. */
	static Activity billMenu(int row) throws Exception {
		return item(item(AppRunner.logIn("08031234567", "1234", "secret1"), 5), row);
	}

	/** Taps a row of the menu on screen (the main menu's grid or a list menu). */
	static Activity item(Activity activity, int position) throws Exception {
		AbsListView list = activity instanceof ListActivity ? ((ListActivity) activity).getListView()
				: (AbsListView) activity.findViewById(R.id.gridView_main_menu);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return AppRunner.settle(activity);
	}

	/** Pays from the wallet with this PIN and confirms; returns the screen with the result. */
	static Activity pay(Activity activity, String pin) throws Exception {
		AppRunner.pick(activity, R.id.spinner_account_type, "PocketMoni");
		AppRunner.type(activity, R.id.edt_pin, pin);
		return AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
	}

	static List<String[]> savedBillers(Activity activity) {
		DBHelper db = new DBHelper(activity);
		List<String[]> rows = db.select("UsersBillPaymentList");
		db.close();
		return rows;
	}
}
