/*
 * Stand-in for the driving-recorder SDK's signing helper (network.SignUtil, renamed maker internal, not
 * available here): finds the "/SignParam=..." path segment, and signs with HMAC-SHA256 (hex, upper case)
 * keyed by the secret over the timestamp, sign params, method and app key.
 */
package network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignUtil {
    private SignUtil() {
    }

    /** The "SignParam=..." segment of the url's path ("" when there is none). */
    public static String extractSignParam(String url) {
        if (url == null) return "";
        int start = url.indexOf("/SignParam=");
        if (start < 0) return "";
        start += 1;
        int end = start;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') end++;
        return url.substring(start, end);
    }

    public static String sign(String ts, String signParams, String method, String secret, String appKey) {
        return hmac(secret, ts + "&" + signParams + "&" + method + "&" + appKey);
    }

    public static String sign(String ts, String signParams, String secret, String appKey) {
        return hmac(secret, ts + "&" + signParams + "&" + appKey);
    }

    /** MD5 of the text, hex upper case. */
    public static String generateSign(String params) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(params).getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (Exception e) {
            return "";
        }
    }

    private static String hmac(String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] k = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA256"));
            return hex(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
