// Stand-in for the softgarden base library's MD5Util (the library is on no registry).
package com.softgarden.baselibrary.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signs: the lower-case hex MD5 of key + time + body (UTF-8).
 */
public class MD5Util {

    public static String ToMD5(String key, long time, String body) {
        return md5(key + time + body);
    }

    /** The file host's sign, made the same way. */
    public static String ToMD51(String key, long time, String body) {
        return md5(key + time + body);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
