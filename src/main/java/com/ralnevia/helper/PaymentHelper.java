package com.ralnevia.helper;

import android.content.Context;

import com.ralnevia.banking.RalneViaApp;

/**
 * Holds a short name and number
 */
public class PaymentHelper {

	/**
	 * Only set by the Context constructor; the no-arg constructor leaves it null.
	 */
	private RalneViaApp app;

	private String shortName;

	private String number;

	/**
	 * Holds a short name and number pair; no setter validates its input.
	 */
	public PaymentHelper() {

	}

	public PaymentHelper(Context context) {
		app = (RalneViaApp) context.getApplicationContext();
	}

	/**
	 * Sets shortname and number
	 *
	 * @param ShortName
	 *            maps to shortName
	 * @param Number
	 *            maps to number
	 */
	public void setShortNameAndNumber(String ShortName, String Number) {
		shortName = ShortName;
		number = Number;
	}

	/**
	 * Sets number
	 *
	 * @param Number
	 *            maps to number
	 */
	public void setNumber(String Number) {
		number = Number;

	}

	/**
	 * Sets shortname
	 *
	 * @param ShortName
	 *            maps to shortName
	 */
	public void setShortName(String ShortName) {
		shortName = ShortName;

	}

}
