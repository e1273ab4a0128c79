package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.app.helper.Constants;
import com.ralnevia.banking.ui.MainMenuActivity;
import com.ralnevia.facebook.Facebook;
import com.ralnevia.twitter.TwitterHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After a transaction, the app offers to share it on Facebook or Twitter. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends GatewayTest {

	@Test
	public void transactionIsSharedOnFacebookAndOnTwitter() throws Exception {
		// The stubs' lists are static and outlive a test, so they are emptied first.
		Facebook.feed.clear();
		TwitterHelper.timeline.clear();
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");

		Activity shared = share(addPfa(menu), R.id.img_facebook);
		assertEquals(Arrays.asList(Constants.FaceBook_msg), Facebook.feed);
		assertEquals(menu.getString(R.string.shared_success), ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class, shared.getClass());

		share(addPfa(shared), R.id.img_twitter);
		// Twitter posts the same constant message as Facebook.
		assertEquals(Arrays.asList(Constants.FaceBook_msg), TwitterHelper.timeline);
	}

	/** Adds a PFA from the settings, the transaction that offers sharing; returns the screen with the answer. */
	static Activity addPfa(Activity menu) throws Exception {
		// Main menu item 8 is Settings.
		Activity pfa = AppRunner.click(AppRunner.menu(menu, 8), R.id.txt_addPFA);
		AppRunner.pick(pfa, R.id.spinner_pfa, "LEADWAY");
		AppRunner.type(pfa, R.id.edt_password, "rsa2468");
		return AppRunner.press(AppRunner.click(pfa, R.id.btn_send), "Confirm");
	}

	/** Takes the answer, then taps this icon of the share dialog that follows it. */
	private static Activity share(Activity activity, int icon) throws Exception {
		activity = AppRunner.press(activity, "OK");
		// The share offer must follow the answer before an icon is tapped.
		assertEquals(activity.getString(R.string.share_it), ((TextView) AppRunner.dialog().findViewById(R.id.alertTitle)).getText().toString());
		AppRunner.dialog().findViewById(icon).performClick();
		return AppRunner.settle(activity);
	}
}
