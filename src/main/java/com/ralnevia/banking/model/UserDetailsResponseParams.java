package com.ralnevia.banking.model;

/**
 * User details response, read from JSON by Gson.
 */
public class UserDetailsResponseParams {

	/**
	 * Gson fills this from the key name. It is null when the response lacks that key.
	 */
	private String name;

	public String getName() {
		return name;
	}
}
