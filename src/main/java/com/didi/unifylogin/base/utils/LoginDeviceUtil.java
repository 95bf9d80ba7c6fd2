/*
 * Provides an uppercase MD5 hex encoder, a cached hash of the build.prop modification time, and
 * device-id lookup delegated to the startup helper.
 */
package com.didi.unifylogin.base.utils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import startup.AppStartupHelper;

public class LoginDeviceUtil {

    /**
     * Maps 0–15 to '0'–'9' and 'A'–'F'; for example, 11 gives 'A' + 1 = 'B'.
     */
    public static final char toHexChar(int i) {
        if ((i < 10)) {
            return (char) (i + '0');
        } else {
            return (char) (i + 'A' - 10);
        }
    }

    public static final char[] md5Hex(String str) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset.
            digest.update(str.getBytes());
            byte[] bytes = digest.digest();
            // Each byte needs two hex chars, so a 16-byte MD5 digest fills 32 chars.
            char[] hexChars = new char[bytes.length << 1];
            // j advances twice per byte, once in the index expression and once in the loop update;
            // byte 0x3C writes '3' then 'C'.
            for (int i = 0, j = 0; i < bytes.length; i++, j++) {
                hexChars[(j++)] = toHexChar((0xFF & bytes[i]) >> 4);
                hexChars[j] = toHexChar(0xF & bytes[i]);
            }
            return hexChars;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static volatile String cachedDeviceId;

    public static final String getBuildPropHash() {
        // Once set, even to an empty string after a failure, the value is returned without being
        // recomputed.
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        try {
            // File.lastModified returns 0 for a missing file, so a hash is still produced in that
            // case.
            char[] hash = md5Hex(Long.valueOf(new File("/system/build.prop").lastModified()).toString());
            cachedDeviceId = hash == null ? "" : new String(hash);
        } catch (Exception e) {
            cachedDeviceId = "";
        }

        return cachedDeviceId;
    }

    public static String getDeviceId() {
        return AppStartupHelper.getDeviceId();
    }


}
