/*
 * Holds the seven fields of a push message for Gson to turn into JSON under their own names, so a
 * rename changes the key sent; the push receiver reads back senderName, senderMobile and msg.
 */
package com.ralnevia.banking.model;

/**
 * Push message request, sent as JSON by Gson.
 */
public class MessageRequestParams {

	private String msg;
	private String app;
	private String deviceType;
	private String recipient;
	private String msgType;
	private String senderName;
	private String senderMobile;

	public MessageRequestParams(String msg, String app, String deviceType, String recipient,
			String msgType, String senderName, String senderMobile) {
		this.msg = msg;
		this.app = app;
		this.deviceType = deviceType;
		this.recipient = recipient;
		this.msgType = msgType;
		this.senderName = senderName;
		this.senderMobile = senderMobile;
	}
}
