/*
 * Groups three signing helpers: a native createSign backed by sign_creator-lib, which is loaded
 * when the class initializes, a Java HMAC-SHA256 that returns uppercase hex, and a lowercase
 * wrapper over SignUtil.generateSign.
 */
package com.didi.drivingrecorder.net.http;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import network.SignUtil;

public class SignCreator {


    static {
        // Runs once at class load; if the library cannot be loaded, the first use of this class
        // throws UnsatisfiedLinkError.
        System.loadLibrary("sign_creator-lib");
    }

    public native static String createSign(String[][] paramArr, boolean isRemote, String timestamp);

    /**
     * 使用HMAC-SHA256计算报文内容的签名，返回大写十六进制字符串
     *
     * @param key
     * @param value
     */
    public static String hmacSha256(String key, String value) throws Exception {
        SecretKeySpec signKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        Mac hmacSHA256 = Mac.getInstance("HmacSHA256");
        hmacSHA256.init(signKey);
        byte[] hash = hmacSHA256.doFinal(value.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; hash != null && i < hash.length; i++) {
            // Masking with 0xFF maps negative bytes into 0-255. A byte below 16, such as 0x0a,
            // gives one digit, so a 0 is prepended to keep two characters per byte.
            String tmp = Integer.toHexString(0xFF & hash[i]);
            if (tmp.length() == 1) {
                builder.append('0');
            }
            builder.append(tmp);
        }
        // A 32-byte HMAC-SHA256 digest yields 64 uppercase hex characters.
        String result = builder.toString().toUpperCase();
        return result;
    }

    public static String generateSignLowerCase(String params) {
        return SignUtil.generateSign(params).toLowerCase();
    }

}
