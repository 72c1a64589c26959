/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 uppercase hex characters.
 */
package com.brireno.drfun.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * A null input throws NullPointerException. A missing MD5 provider is rethrown as a new
     * NoSuchAlgorithmException without the original cause.
     */
    public static String md5Hex(String in) throws NoSuchAlgorithmException {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");

            digest.reset();
            digest.update(in.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            e.printStackTrace();
            throw new NoSuchAlgorithmException();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] hash = digest.digest();
        int len = hash.length;
        // The capacity is two characters per byte, 32 for the 16-byte digest.
        StringBuffer sb = new StringBuffer(len << 1);

        for (byte b : hash) {
            // Bytes below 0x10 give one hex digit and get a leading zero: 0x0A becomes "0a", then
            // "0A" after upper-casing.
            if (Integer.toHexString(0xFF & b).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & b));
            } else {
                sb.append(Integer.toHexString(0xFF & b));
            }
        }
        return sb.toString().toUpperCase();
    }

}
