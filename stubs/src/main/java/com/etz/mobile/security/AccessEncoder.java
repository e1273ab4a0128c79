package com.etz.mobile.security;

import java.security.MessageDigest;

/**
 * Stand-in for the security library's AccessEncoder: a one-way code (SHA-256, hex) of a mobile
 * number and its PIN.
 */
public class AccessEncoder {

	public String getESACode(String mobile, String pin) {
		try {
			StringBuilder out = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest((mobile + ":" + pin).getBytes("UTF-8"))) {
				out.append(String.format("%02x", b));
			}
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
