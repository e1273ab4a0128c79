/*
 * Covers the app's messages in three areas. It lists and deletes the stored answers of
 * transactions, and it sends a message to another user after the number is checked with the
 * gateway. It also has pushed messages delivered as GCM broadcasts, shows them unread on the inbox
 * tab's badge, then reads and answers them. Bola's messages are posted straight to the gateway's
 * push endpoint, and the gateway keeps them by recipient until deliver hands them to the app.
 */
package com.ralnevia.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnevia.banking.model.MessageRequestParams;
import com.ralnevia.banking.ui.helper.BadgeView;
import com.ralnevia.banking.ui.services.MessageInboxActivity;
import com.ralnevia.banking.ui.services.PushMsgInboxActivity;
import com.ralnevia.banking.ui.services.ReplyToMessageFinalActivity;
import com.ralnevia.banking.ui.services.SendMessageActivity;
import com.ralnevia.banking.ui.services.SendMessageFinalActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: the transaction inbox, sending a message, a pushed message read and answered. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends GatewayTest {

	@Test
	public void transactionInboxListsTheStoredAnswerAndDeletesIt() throws Exception {
		Activity answered = ShareTest.addPfa(AppRunner.logIn("08031234567", "1234", "secret1"));
		String answer = AppRunner.dialogText();
		// OK closes the answer and Cancel closes the dialog after it, which leaves the main menu.
		Activity menu = AppRunner.press(AppRunner.press(answered, "OK"), "Cancel");

		// Row 0 of the messages menu is the transaction inbox.
		Activity inbox = AppRunner.menu(AppRunner.click(menu, R.id.tab_message_inbox), 0);
		assertEquals(MessageInboxActivity.class, inbox.getClass());
		ExpandableListView list = (ExpandableListView) inbox.findViewById(R.id.data_list);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		// Each stored answer is grouped under the app's message token, with the answer's text as
		// the group's only child.
		assertEquals(RalneViaApp.getMyapp().msgToken.token, list.getExpandableListAdapter().getGroup(0));
		assertEquals(answer, list.getExpandableListAdapter().getChild(0, 0));

		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		// The second view of the first row deletes that entry, and reopening the inbox below shows
		// the deletion was stored, not just removed from the list.
		assertEquals(0, ((ExpandableListView) inbox.findViewById(R.id.data_list)).getExpandableListAdapter().getGroupCount());
		assertEquals(0, AppRunner.menu(AppRunner.click(inbox, R.id.tab_message_inbox), 0).<ExpandableListView>findViewById(R.id.data_list)
				.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void messageGoesToAnotherUserOfTheApp() throws Exception {
		Activity compose = compose(sendScreen(), "08062223333");

		assertEquals(SendMessageFinalActivity.class, compose.getClass());
		// Turned, the screen is built again from its intent and a saved state.
		compose = Robolectric.buildActivity(SendMessageFinalActivity.class, compose.getIntent()).setup(new Bundle()).get();
		assertEquals("Bola Ade", ((TextView) compose.findViewById(R.id.txtUserName)).getText().toString());
		AppRunner.type(compose, R.id.editMessage, "Lunch at one?");
		AppRunner.click(compose, R.id.btn_send);

		assertEquals(compose.getString(R.string.msg_sent_success), AppRunner.dialogText());
		// The gateway keeps each sent message under the recipient's 234 number, as JSON with the
		// text and the sender's name and number.
		JsonObject kept = gateway.messages.get("2348062223333").get(0);
		assertEquals("Lunch at one?", kept.get("msg").getAsString());
		assertEquals("Ada Obi", kept.get("senderName").getAsString());
		assertEquals("2348031234567", kept.get("senderMobile").getAsString());
	}

	@Test
	public void numberOfNoUserOfTheAppIsNotVerified() throws Exception {
		Activity send = sendScreen();
		// A bank customer not yet on the app, then a number nobody has.
		for (String number : new String[] { "08051112222", "08099999999" }) {
			send = compose(send, number);

			// A number that fails the check keeps the send screen and shows the refusal, so the
			// next loop pass can type into it again.
			assertEquals(SendMessageActivity.class, send.getClass());
			assertEquals("User not verified", AppRunner.dialogText());
		}
	}

	@Test
	public void emptyMessageIsStoppedByTheScreenAndNotSent() throws Exception {
		Activity compose = compose(sendScreen(), "08062223333");
		AppRunner.type(compose, R.id.editMessage, "   ");

		// Whitespace alone counts as empty, so the click stays on the same screen with the field
		// error.
		assertEquals(compose, AppRunner.click(compose, R.id.btn_send));
		assertEquals(compose.getString(R.string.mandatory_msg), String.valueOf(((EditText) compose.findViewById(R.id.editMessage)).getError()));
		// Nothing reached the gateway, since its message store is still empty.
		assertTrue(gateway.messages.isEmpty());
	}

	@Test
	public void pushedMessageShowsUnreadOpensAsReadAndIsAnswered() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");
		sendAsBola("Are you in town?");
		// Delivering takes the kept message off the gateway and broadcasts it to the app, which is
		// what raises the badge.
		deliver("2348031234567");
		Activity messages = AppRunner.click(menu, R.id.tab_message_inbox);
		assertEquals("1", badge(messages));

		Activity inbox = AppRunner.menu(AppRunner.menu(messages, 1), 0);
		assertEquals(PushMsgInboxActivity.class, inbox.getClass());
		ExpandableListView list = (ExpandableListView) inbox.findViewById(R.id.data_list);
		// An unread message's title is bold.
		TextView title = (TextView) list.getChildAt(0).findViewById(android.R.id.text1);
		assertEquals("Bola Ade 2348062223333", title.getText().toString());
		assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Expanding the group lays out its child row only after the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Are you in town?", ((TextView) list.getChildAt(1)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 0);
		Activity reply = AppRunner.settle(inbox);
		assertEquals(ReplyToMessageFinalActivity.class, reply.getClass());
		// Opening the message marks it read, so no badge shows on the reply screen.
		assertNull(badge(reply));
		assertEquals("2348062223333", ((TextView) reply.findViewById(R.id.txt_recepient_number)).getText().toString());
		AppRunner.type(reply, R.id.editMessage, "Yes, till Friday");
		AppRunner.click(reply, R.id.btn_send);

		assertEquals(reply.getString(R.string.msg_sent_success), AppRunner.dialogText());
		// The reply goes to Bola's number, taken from the message rather than typed.
		assertEquals("Yes, till Friday", gateway.messages.get("2348062223333").get(0).get("msg").getAsString());
	}

	@Test
	public void badgeCountsUnreadMessagesOnly() throws Exception {
		Activity menu = AppRunner.logIn("08031234567", "1234", "secret1");
		sendAsBola("First");
		sendAsBola("Second");
		deliver("2348031234567");
		Activity messages = AppRunner.click(menu, R.id.tab_message_inbox);
		assertEquals("2", badge(messages));

		Activity inbox = AppRunner.menu(AppRunner.menu(messages, 1), 0);
		// After the inbox is opened, only this third message counts as unread.
		sendAsBola("Third");
		deliver("2348031234567");

		assertEquals("1", badge(AppRunner.click(inbox, R.id.tab_message_inbox)));
	}

	/** Logs in, then Messages, Messaging, Send Message from the tab bar; returns that screen. */
	private static Activity sendScreen() throws Exception {
		// Row 1 of the messages menu is Messaging, and row 1 within it is Send Message.
		return AppRunner.menu(AppRunner.menu(AppRunner.click(AppRunner.logIn("08031234567", "1234", "secret1"), R.id.tab_message_inbox), 1), 1);
	}

	/** On the send screen, checks this recipient; returns the screen reached. */
	private static Activity compose(Activity send, String number) throws Exception {
		AppRunner.type(send, R.id.editMobileNo, number);
		return AppRunner.click(send, R.id.btnUserSubmit);
	}

	/** The count on the inbox tab, or null when no badge shows. */
	private static String badge(Activity activity) {
		// The badge is a sibling of the tab inside the tab's parent.
		ViewGroup tab = (ViewGroup) activity.findViewById(R.id.tab_message_inbox).getParent();
		for (int i = 0; i < tab.getChildCount(); i++) {
			// An invisible badge counts as no badge.
			if (tab.getChildAt(i) instanceof BadgeView && tab.getChildAt(i).getVisibility() == View.VISIBLE) {
				return ((TextView) tab.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	/** Bola's app sends Ada a message through the push server. */
	private void sendAsBola(String text) throws Exception {
		String json = new Gson().toJson(new MessageRequestParams(text, "PocketMoni", "4", "2348031234567", "1", "Bola Ade", "2348062223333"));
		// The JSON goes URL-encoded in the json query parameter of a POST to the push endpoint.
		HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("ralnevia.gateway") + "/Push/send?json="
				+ URLEncoder.encode(json, "UTF-8")).openConnection();
		post.setRequestMethod("POST");
		// Anything but 200 fails the test here, before the app is involved.
		assertEquals(200, post.getResponseCode());
		post.disconnect();
	}

	/** Google's push service hands the messages kept for this number to the app, as GCM intents. */
	private void deliver(String msisdn) {
		// Removing the kept list means a later deliver only broadcasts messages sent since this
		// one.
		List<JsonObject> kept = gateway.messages.remove(msisdn);
		for (JsonObject message : kept) {
			// Each message becomes a GCM receive intent limited to the app's package, with every
			// JSON field as a string extra.
			Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
			for (String key : message.keySet()) {
				push.putExtra(key, message.get(key).getAsString());
			}
			RuntimeEnvironment.getApplication().sendBroadcast(push);
		}
		// Running the main looper lets the receivers handle the broadcasts before the test looks
		// at the badge.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
