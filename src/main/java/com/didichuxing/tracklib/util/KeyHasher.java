/*
 * Turns a key into the 32-character lowercase hex MD5 of its UTF-8 bytes.
 */
package com.didichuxing.tracklib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Preference keys hashed (MD5, hex) so stored keys don't carry the driver id in clear.
 */
public final class KeyHasher {
    private KeyHasher() {
    }

    public static String hash(String key) {
        try {
            // String.valueOf makes a null key hash as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the key is returned unhashed.
            return String.valueOf(key);
        }
    }
}
