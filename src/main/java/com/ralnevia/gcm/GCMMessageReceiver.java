package com.ralnevia.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevia.banking.RalneViaApp;

/**
 * Takes a pushed message (extras senderName, senderMobile, msg, as the push server forwards a
 * MessageRequestParams) and stores it in the push inbox, titled "name mobile".
 */
public class GCMMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra becomes the text "null" through string concatenation, e.g. "Ann null"
		// for a title with no mobile.
		RalneViaApp.getMyapp().insertGCMinboxData(context,
				intent.getStringExtra("senderName") + " " + intent.getStringExtra("senderMobile"),
				intent.getStringExtra("msg"));
	}
}
