/*
 * Covers the two ways a session ends: logging out from either main menu, and the idle timer
 * closing the app. Both start from an AppRunner login and end on LoginActivity. The idle test
 * instruments the session-management package so its timer reads Robolectric's clock instead of the
 * real one.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Logging out from the classic and the extended menu, and the app closing to the login screen when left idle. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends GatewayTest {

	@Test
	public void logoutFromEitherMenuReturnsToTheLoginScreen() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");
		// The classic menu shows the logout button in its header.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.but_head_logout).getVisibility());
		Activity asked = AppRunner.click(menu, R.id.but_head_logout);

		assertEquals(menu.getString(R.string.lbl_logout_ask), AppRunner.dialogText());
		Activity login = AppRunner.press(asked, "OK");
		assertEquals(LoginActivity.class, login.getClass());

		// Toggling the extended option before logging in opens ExtendedMainMenuActivity instead of
		// the classic menu.
		login.findViewById(R.id.tglbtn_extended).performClick();
		AppRunner.type(login, R.id.edt_login_pwd, "secret1");
		AppRunner.click(login, R.id.btn_login);
		((TextView) AppRunner.dialog().findViewById(R.id.editEnterPin)).setText("1234");
		// OK submits the PIN typed into the login dialog, and the header's submenu button then
		// opens a popup menu.
		Activity extended = AppRunner.click(AppRunner.press(login, "OK"), R.id.but_head_submenu);
		assertEquals(ExtendedMainMenuActivity.class, extended.getClass());
		PopupMenu submenu = ShadowPopupMenu.getLatestPopupMenu();
		// The logout entry is found by its title, so a change in its position in the popup does
		// not matter.
		for (int i = 0; i < submenu.getMenu().size(); i++) {
			if (submenu.getMenu().getItem(i).getTitle().equals(extended.getString(R.string.lbl_menu_logout))) {
				// Robolectric does not click popup items, so the listener is called directly with
				// the matching item.
				shadowOf(submenu).getOnMenuItemClickListener().onMenuItemClick(submenu.getMenu().getItem(i));
			}
		}
		assertEquals(menu.getString(R.string.lbl_logout_ask), AppRunner.dialogText());
		assertEquals(LoginActivity.class, AppRunner.press(extended, "OK").getClass());
	}

	/**
	 * Instrumenting CloseAppWhenIdle's package makes it read Robolectric's clock, so three minutes
	 * pass at once; the interrupt stands for its next 20-second check.
	 */
	@Test
	@Config(instrumentedPackages = "com.ralnevia.sessionmanagement")
	public void threeIdleMinutesCloseTheAppToTheLoginScreen() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");

		// Moves the clock a second past three minutes, so the idle limit has surely passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));
		// Waking the timer thread makes it check the elapsed time now, without waiting for its
		// next check.
		RalneViaApp.getMyapp().closeAppWhenIdle.forceInterrupt();
		// Waits at most 100 × 50 ms = 5 s for the menu to begin finishing, idling the looper so
		// the close can run.
		for (int i = 0; i < 100 && !menu.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// settle follows the activity that was started after the menu closed.
		assertEquals(LoginActivity.class, AppRunner.settle(menu).getClass());
	}
}
