/*
 * Drives registration and checks its results in the gateway's user records and in the app's
 * register data. An unknown number goes through a disclaimer and two forms. A bank customer who is
 * not yet on the app fills one local form. setUp installs an in-memory contacts provider, so the
 * share screen lists one friend whose number the sent SMS is checked against. Numbers typed with a
 * leading 0 are looked up in the gateway under their 234 form.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralnevia.banking.ui.ContactMultipleSelectionShareActivity;
import com.ralnevia.banking.ui.DisclaimerActivity;
import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.LocalUserRegistrationActivity;
import com.ralnevia.banking.ui.RegisterUserSecondActivity;
import com.ralnevia.banking.ui.services.Service_RegisterUserSecondActivity;

import gateway.Bank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new number registers, shares the app with a friend by SMS and reaches the main menu. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends GatewayTest {

	@Before
	public void setUp() throws Exception {
		// Without a provider under the contacts authority, the share screen's contact queries
		// would have nothing to read.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	@Test
	public void newNumberRegistersSharesAndReachesTheMainMenu() throws Exception {
		Activity activity = registerNewNumber();
		Bank.User user = gateway.gate.bank.users.get("2348099990000");
		assertTrue(user.onApp);
		assertEquals("5678", user.pin);
		assertEquals("Plot 1 & 2 Marina", user.street);
		// The otp24 value the gateway issued must equal what the app keeps in registerData.
		assertEquals(user.otp24, RalneViaApp.getMyapp().registerData.getOTP24Digit());

		// Two OKs dismiss the reply dialogs and reach the share screen.
		activity = AppRunner.press(AppRunner.press(activity, "OK"), "OK");
		assertEquals(ContactMultipleSelectionShareActivity.class, activity.getClass());
		((ListView) activity.findViewById(R.id.contact_list)).setItemChecked(0, true);
		activity = AppRunner.click(activity, R.id.btn_send_invite);

		// A new user has no menu preference yet: the extended menu is the default.
		assertEquals(ExtendedMainMenuActivity.class, activity.getClass());
		// The invite goes to the phone row's number 08011112222.
		assertEquals("08011112222", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void mainMenuAsksForTheOneTimeRegistryUntilItIsSent() throws Exception {
		AppRunner.press(registerNewNumber(), "OK");
		// A fresh launch shows the login screen, where the password set at registration logs in.
		Activity activity = AppRunner.logIn(AppRunner.launch(), "password9");
		// Row 1 prompts for the one-time registry, and OK on that prompt opens its form.
		activity = AppRunner.press(AppRunner.menu(activity, 1), "OK");
		assertEquals(RegisterUserSecondActivity.class, activity.getClass());

		AppRunner.pick(activity, R.id.spinner_id_type, "National ID");
		AppRunner.type(activity, R.id.edt_id_num, "NIN778899");
		AppRunner.type(activity, R.id.edt_password, "password9");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");

		// The ID number typed on the form is stored in the gateway's record.
		assertEquals("NIN778899", gateway.gate.bank.users.get("2348099990000").idno);
		assertEquals("Your details have been updated", AppRunner.dialogText());
	}

	@Test
	public void bankCustomerNewToTheAppCompletesRegistration() throws Exception {
		// This number is known to the bank but not on the app, so sign-in leads to the single
		// local form.
		Activity activity = AppRunner.signIn("08051112222", "4321");
		assertEquals(LocalUserRegistrationActivity.class, activity.getClass());

		AppRunner.pick(activity, R.id.spinner_gender, "Male");
		AppRunner.type(activity, R.id.edt_street_address, "5 Broad Street");
		AppRunner.type(activity, R.id.edt_city_town, "Lagos");
		AppRunner.type(activity, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(activity, R.id.edt_zip_postal_code, "100001");
		AppRunner.type(activity, R.id.edt_con_email_id, "chidi@example.com");
		AppRunner.type(activity, R.id.edt_password, "password9");
		AppRunner.type(activity, R.id.edt_con_password, "password9");
		// The birth date button opens a picker, and OK keeps its default date.
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_birth_date), "OK");
		activity = AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
		// OK on the reply, then Cancel on the following prompt, leads to the menu.
		activity = AppRunner.press(AppRunner.press(activity, "OK"), "Cancel");

		assertEquals(ExtendedMainMenuActivity.class, activity.getClass());
		Bank.User user = gateway.gate.bank.users.get("2348051112222");
		assertTrue(user.onApp);
		assertEquals(user.otp24, RalneViaApp.getMyapp().registerData.getOTP24Digit());
	}

	@Test
	public void mismatchedPinConfirmationStopsTheForm() throws Exception {
		// It is the same fresh number as registerNewNumber, but the two PIN fields below differ.
		Activity activity = AppRunner.signIn("08099990000", "1111");
		((CheckBox) activity.findViewById(R.id.chkbx_accept)).setChecked(true);
		activity = fillFirstForm(AppRunner.click(activity, R.id.btn_next));
		AppRunner.type(activity, R.id.edt_street_address, "1 Marina");
		AppRunner.type(activity, R.id.edt_create_pin, "5678");
		AppRunner.type(activity, R.id.edt_confirm_create_pin, "5679");

		// The form stays with no dialog shown, and the gateway never creates the user.
		assertEquals(Service_RegisterUserSecondActivity.class, AppRunner.click(activity, R.id.btn_send).getClass());
		assertEquals(null, AppRunner.dialog());
		assertEquals(null, gateway.gate.bank.users.get("2348099990000"));
	}

	/** From the launcher: an unknown number, the disclaimer, both forms, confirmed. */
	private static Activity registerNewNumber() throws Exception {
		Activity activity = AppRunner.signIn("08099990000", "1111");
		// An unknown number opens the disclaimer, which must be ticked before Next.
		assertEquals(DisclaimerActivity.class, activity.getClass());
		((CheckBox) activity.findViewById(R.id.chkbx_accept)).setChecked(true);
		activity = fillSecondForm(fillFirstForm(AppRunner.click(activity, R.id.btn_next)), "5678");
		// Send then Confirm submits both forms, and the caller receives the reply dialog still on
		// screen.
		return AppRunner.press(AppRunner.click(activity, R.id.btn_send), "Confirm");
	}

	/**
	 * The mobile number and email are each typed twice, because the form has a confirmation field
	 * for each.
	 */
	private static Activity fillFirstForm(Activity activity) throws Exception {
		AppRunner.pick(activity, R.id.spinner_country, "NIGERIA");
		AppRunner.pick(activity, R.id.spinner_gender, "Female");
		AppRunner.type(activity, R.id.edt_first_name, "Ngozi");
		AppRunner.type(activity, R.id.edt_last_name, "Eze");
		AppRunner.type(activity, R.id.editCustomerMobileNum, "08099990000");
		AppRunner.type(activity, R.id.editConCustomerMobileNum, "08099990000");
		AppRunner.type(activity, R.id.edt_email_id, "ngozi@example.com");
		AppRunner.type(activity, R.id.edt_con_email_id, "ngozi@example.com");
		return AppRunner.click(activity, R.id.btn_next);
	}

	/**
	 * Checks that the second form is on screen, fills the address, a password pair and a PIN pair,
	 * then accepts the birth date picker's default.
	 */
	private static Activity fillSecondForm(Activity activity, String pin) throws Exception {
		assertEquals(Service_RegisterUserSecondActivity.class, activity.getClass());
		AppRunner.type(activity, R.id.edt_street_address, "Plot 1 & 2 Marina");
		AppRunner.type(activity, R.id.edt_city_town, "Lagos");
		AppRunner.type(activity, R.id.edt_state_region_county, "Lagos");
		AppRunner.type(activity, R.id.edt_zip_postal_code, "100001");
		AppRunner.type(activity, R.id.edt_password, "password9");
		AppRunner.type(activity, R.id.edt_con_password, "password9");
		AppRunner.type(activity, R.id.edt_create_pin, pin);
		AppRunner.type(activity, R.id.edt_confirm_create_pin, pin);
		activity = AppRunner.click(activity, R.id.btn_birth_date);
		return AppRunner.press(activity, "OK");
	}

	/** The phone's address book: one friend with a mobile number. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any Phone URI answers with one mobile number, and any other URI answers with one
			// contact whose HAS_PHONE_NUMBER is "1", so both kinds of query see a single row.
			if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] { Phone.NUMBER, Phone.TYPE });
				phones.addRow(new Object[] { "08011112222", Phone.TYPE_MOBILE });
				return phones;
			}
			MatrixCursor contacts = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME });
			contacts.addRow(new Object[] { "1", "1", "Emeka" });
			return contacts;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not kept: insert returns null, and delete and update report 0 rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
