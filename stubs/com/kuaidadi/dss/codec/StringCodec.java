/*
 * Stand-in for the maker's string codec (com.kuaidadi.dss.codec.StringCodec, native/obfuscated, not
 * available here): a reversible Base64 of the UTF-8 text; null stays null, undecodable input gives null.
 */
package com.kuaidadi.dss.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String value) {
        if (value == null) return null;
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (value == null) return null;
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
