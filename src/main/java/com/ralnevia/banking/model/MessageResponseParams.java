package com.ralnevia.banking.model;

/**
 * Push message response, read from JSON by Gson; success 1 means sent.
 */
public class MessageResponseParams {

	/**
	 * Integer rather than int, so a missing key reads as null instead of 0.
	 */
	private Integer success;

	public Integer getSuccess() {
		return success;
	}
}
