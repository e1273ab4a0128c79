/*
 * Drives a logged-in user through the online giving form by way of the AppRunner helpers, checking
 * the receipt dialog and the offer to save the organisation as a biller. It then reopens the
 * biller list and reads the gateway's bank to check the balance and the stored transaction. The
 * user starts at NGN50000.00, so a 3000 giving leaves 47000.00.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online giving from the Send Money menu, saved as a biller. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGivingTest extends GatewayTest {

	@Test
	public void givingPaysTheOrganisationAndIsSavedAsABiller() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");
		Activity screen = AppRunner.menu(menu, 4, 4);
		AppRunner.pick(screen, R.id.spinner_organisation, "RCCG HQ");
		AppRunner.pick(screen, R.id.spinner_giving_type, "Tithe");
		AppRunner.pick(screen, R.id.spinner_account_type, "PocketMoni");
		AppRunner.type(screen, R.id.edt_amount, "3000");
		AppRunner.type(screen, R.id.edt_pin, "1234");
		// Send opens a confirmation; pressing Confirm submits and returns the screen behind the
		// receipt dialog.
		screen = AppRunner.press(AppRunner.click(screen, R.id.btn_send), "Confirm");
		assertEquals("rccg Tithe (Online giving): NGN3000.00 paid\nBalance: NGN47000.00", AppRunner.dialogText());
		screen = AppRunner.press(screen, "OK");
		assertEquals("Do you want to save this biller?", AppRunner.dialogText());
		// OK accepts the save-biller offer, and Cancel on the dialog after it returns to the menu
		// used below.
		menu = AppRunner.press(AppRunner.press(screen, "OK"), "Cancel");

		ExpandableListView list = (ExpandableListView) AppRunner.menu(menu, 4, 5).findViewById(R.id.data_list);
		assertEquals("RCCG HQ", list.getExpandableListAdapter().getChild(4, 0));
		// setScale(2) is needed because BigDecimal.equals also compares scale, so a scale-0 47000
		// would not equal 47000.00.
		assertEquals(new BigDecimal("47000.00"), gateway.gate.bank.users.get("2348031234567").balance.setScale(2));
		assertEquals("rccg Tithe (Online giving)", gateway.gate.bank.users.get("2348031234567").txns.get(2).name);
	}

}
