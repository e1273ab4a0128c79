package org.bouncycastle.java.security;

import java.security.MessageDigest;

/**
 * Stand-in for the security library's SecurityUtil: MD5 of a text as lower-case hex.
 */
public class SecurityUtil {

	public static String md5(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).toLowerCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder out = new StringBuilder();
		for (byte b : bytes) {
			out.append(String.format("%02X", b));
		}
		return out.toString();
	}
}
