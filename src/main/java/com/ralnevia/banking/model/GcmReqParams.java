/*
 * Carries the six fields of a push registration request for Gson to write as JSON; Gson uses the
 * field names as keys, so renaming a field changes the JSON sent.
 */
package com.ralnevia.banking.model;

/**
 * Push registration request, sent as JSON by Gson.
 */
public class GcmReqParams {

	private String app;
	private String mobile;
	private String regId;
	private String deviceType;
	private String name;
	private String deviceId;

	public GcmReqParams() {
	}

	public GcmReqParams(String app, String mobile, String regId, String deviceType, String name,
			String deviceId) {
		this.app = app;
		this.mobile = mobile;
		this.regId = regId;
		this.deviceType = deviceType;
		this.name = name;
		this.deviceId = deviceId;
	}
}
