// Stand-in for the GreedyGame ad SDK's StringUtils.
package com.greedygame.android.utilities;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String capitalize(String value) {
        if (isNullOrEmpty(value))
            return value;
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    public static String getMd5Hash(String value) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
