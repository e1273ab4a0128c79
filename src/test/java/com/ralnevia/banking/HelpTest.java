/*
 * Reaches the FAQ, the helpline for a picked country and the about screen through the tab bar, and
 * then returns home. Each screen is checked by its class and by texts read from its views.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralnevia.banking.ui.AboutActivity;
import com.ralnevia.banking.ui.FAQActivity;
import com.ralnevia.banking.ui.GetHelpActivity;
import com.ralnevia.banking.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FAQ, help by country and about, reached from the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends GatewayTest {

	@Test
	public void tabBarOpensTheFaqTheHelplineOfACountryAndTheVersion() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");

		// The help tab shows a menu whose row 0 is the FAQ and whose row 1 is Get Help.
		Activity faq = AppRunner.menu(AppRunner.click(menu, R.id.tab_help), 0);
		assertEquals(FAQActivity.class, faq.getClass());
		ExpandableListView questions = (ExpandableListView) faq.findViewById(R.id.data_list);
		// There are sixteen question groups, and each answer is child 0 of its group.
		assertEquals(16, questions.getExpandableListAdapter().getGroupCount());
		assertEquals("Who can use PocketMoni Account?", questions.getExpandableListAdapter().getGroup(2));
		assertEquals("PocketMoni can be used by anyone with a mobile phone.", questions.getExpandableListAdapter().getChild(2, 0));

		Activity help = AppRunner.menu(AppRunner.click(faq, R.id.tab_help), 1);
		assertEquals(GetHelpActivity.class, help.getClass());
		AppRunner.pick(help, R.id.spinner_country, "GHANA");
		// Picking a country rewrites the contact line at once, without a request to the gateway.
		assertEquals("Helpline: +233-302-555010", text(help, R.id.txt_get_help_contact));

		Activity about = AppRunner.click(help, R.id.tab_about);
		assertEquals(AboutActivity.class, about.getClass());
		assertEquals("Version 1.0", text(about, R.id.tv_version));
		// The home tab ends back on the main menu.
		assertEquals(MainMenuActivity.class, AppRunner.click(about, R.id.tab_home).getClass());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
