package com.ralnevia.banking.model;

/**
 * Thrown by the model classes when a lookup cannot be made.
 */
public class ModelException extends Exception {

	/**
	 * Checked, so callers of the model lookups must handle or declare it.
	 */
	public ModelException(String message) {
		super(message);
	}
}
