/*
 * Computes an HMAC-SHA1 of data under key with the JCA Mac. It returns 40 lowercase hex
 * characters, or null if the algorithm or key is rejected.
 */
package com.zalvalin.mvplibrary.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    /**
     * HMAC-SHA1，结果为小写十六进制
     */
    public static String hmacSha1(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] bytes = mac.doFinal(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
