package org.bouncycastle.java.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the security library's Encryptor: Triple DES (ECB, PKCS5 padding) with a
 * 24-character key, cipher text out as upper-case hex.
 */
public class Encryptor {

	private final SecretKeySpec key;

	public Encryptor(String key24) {
		key = new SecretKeySpec(key24.getBytes(), "DESede");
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
