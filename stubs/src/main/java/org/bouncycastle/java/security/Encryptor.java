package org.bouncycastle.java.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the security library's Encryptor: Triple DES (ECB, PKCS5 padding) with a
 * 24-character key, cipher text out as upper-case hex. A shorter key (the app passes a bare phone
 * number in one place) is left-padded with '0' to 24 characters, as the app pads its keys.
 */
public class Encryptor {

	private final SecretKeySpec key;

	public Encryptor(String key24) {
		StringBuilder padded = new StringBuilder(key24);
		while (padded.length() < 24) {
			padded.insert(0, '0');
		}
		key = new SecretKeySpec(padded.toString().getBytes(), "DESede");
	}

	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return SecurityUtil.hex(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
