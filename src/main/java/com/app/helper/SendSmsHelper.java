/*
 * Sends one text message through the platform's default SmsManager, with no service centre address
 * and no sent or delivery intents.
 */
package com.app.helper;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Sends a text message from the device.
 */
public class SendSmsHelper {

	private Context context;

	public SendSmsHelper(Context context) {
		this.context = context;
	}

	public void sendSMS(String number, String text) {
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
	}
}
