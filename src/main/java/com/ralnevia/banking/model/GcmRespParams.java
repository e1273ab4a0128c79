package com.ralnevia.banking.model;

/**
 * Push registration response, read from JSON by Gson.
 */
public class GcmRespParams {

	/**
	 * Gson sets this from the JSON key responseCode. It stays null when the key is absent.
	 */
	private String responseCode;

	public String getResponseCode() {
		return responseCode;
	}
}
