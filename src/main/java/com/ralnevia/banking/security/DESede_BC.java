/*
 * Holds a 24-byte Triple DES key and passes text with it to the security library's Encryptor.
 * Separately, it builds one-time passwords from random letters, digits and characters drawn from a
 * caller's string. Both constructors set the key, and the string constructor forces it to 24
 * characters. generateOtp is static and shares only the random source with the rest of the class.
 */
package com.ralnevia.banking.security;

import java.security.SecureRandom;

import org.bouncycastle.java.security.Encryptor;

public class DESede_BC {

    // Random source for the generated OTP characters
    private static final SecureRandom RANDOM = new SecureRandom();

    byte[] buf = new byte[8];
    byte[] obuf = new byte[512];
    byte[] key = null;

    public DESede_BC() {

        String tempkey = "SECRET_1SECRET_2SECRET_3";
        this.key = tempkey.getBytes();
    }

    /**
     * Cuts the string to its first 24 characters or left-pads it with '0'. For example, "12345"
     * becomes nineteen zeros followed by "12345". The bytes come from the platform default
     * charset, so non-ASCII characters can give more than 24 bytes.
     */
    public DESede_BC(String keyString) {

        if (keyString.length() > 24) {

            keyString = keyString.substring(0, 24);
        }
        while (keyString.length() < 24) {

            keyString = "0" + keyString;
        }

        byte[] keyBytes = keyString.getBytes();
        this.key = new byte[keyBytes.length];
        System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);

    }

    /**
     * Triple DES of the text with this key, through the security library's Encryptor.
     */
    public String encrypt(String text) {
        return new Encryptor(new String(key)).encrypt(text);
    }

    /**
     * skey needs at least 9 characters for substring(5, 9). The result is "02", then two random
     * letters, skey characters 5 to 8, two digits each from 0 to 8, five random skey characters
     * (the last two upper-cased), and finally a number below 1000000.
     */
    public static String generateOtp(String skey) {

        String otp = "";

        String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        String uniqueId = "02";

        int pos = 0;
        uniqueId = uniqueId + alphabets[RANDOM.nextInt(26)];

        uniqueId = uniqueId + alphabets[RANDOM.nextInt(26)];

        uniqueId = uniqueId + skey.substring(5, 9);

        uniqueId = uniqueId + RANDOM.nextInt(9);
        uniqueId = uniqueId + RANDOM.nextInt(9);

        pos = RANDOM.nextInt(skey.length());
        uniqueId = uniqueId + skey.substring(pos, pos + 1);
        pos = RANDOM.nextInt(skey.length());
        uniqueId = uniqueId + skey.substring(pos, pos + 1);

        pos = RANDOM.nextInt(skey.length());
        uniqueId = uniqueId + skey.substring(pos, pos + 1);
        pos = RANDOM.nextInt(skey.length());

        uniqueId = uniqueId + skey.substring(pos, pos + 1).toUpperCase();
        pos = RANDOM.nextInt(skey.length());
        uniqueId = uniqueId + skey.substring(pos, pos + 1).toUpperCase();

        String randomNo = "" + RANDOM.nextInt(1000000);


        // Pads only to five digits, so 42 becomes "00042" while values from 100000 up keep six
        // digits, and the OTP length is not fixed.
        while (randomNo.length() < 5) {
            randomNo = "0" + randomNo;
        }
        uniqueId = uniqueId + randomNo;

        otp = uniqueId;

        return otp;
    }

    public static void main(String[] args) {

        String temp = generateOtp("2342345678912");
        System.out.println("OTP :: " + temp);

        DESede_BC des = new DESede_BC("00002UO83111138331814529");

    }
}
