/*
 * Carries the app, device type, phone and request type of a user details request as Gson JSON;
 * only the phone has a getter.
 */
package com.ralnevia.banking.model;

/**
 * User details request, sent as JSON by Gson.
 */
public class UserDetailsRequestParams {

	private String app;
	private String deviceType;
	private String phone;
	private String type;

	public UserDetailsRequestParams() {
	}

	public UserDetailsRequestParams(String app, String deviceType, String phone, String type) {
		this.app = app;
		this.deviceType = deviceType;
		this.phone = phone;
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}
}
