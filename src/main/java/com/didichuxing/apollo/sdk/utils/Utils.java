/*
 * Gathers device and app identity values, mostly through AppStartupHelper, and memoizes several of
 * them in public static fields that are fetched again whenever they are still empty. getUniqueKey
 * hashes the device serial together with the Build fingerprint, display, hardware and board
 * strings into an MD5 hex key. getDeviceSerial uses the platform id on API 29 and above. It falls
 * back to a digit string built from Build field lengths when the platform id is empty, reads
 * "null", or the API level is lower.
 */
package com.didichuxing.apollo.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import deviceinfo.AppStartupHelper;

public class Utils {
    /**
     * Each memo field treats null or empty as unset, so an empty helper result is fetched again on
     * the next call. Only getUniqueKey writes its field under a lock.
     */
    public static String cachedBuildDetail;
    public static String cachedDeviceName;
    public static String cachedMachineId;
    public static String cachedPlatformId;
    public static String deviceSerial;
    public static String uniqueKey;

    public static int getSdkVersionCode() {
        return AppStartupHelper.getSdkVersionCode();
    }

    public static String getVersionName() {
        return AppStartupHelper.getVersionName();
    }

    public static String getDeviceName() {
        if (TextUtils.isEmpty(cachedDeviceName)) {
            cachedDeviceName = AppStartupHelper.getDeviceName();
        }
        return cachedDeviceName;
    }

    /**
     * Builds "35" followed by thirteen digits, each digit being a value's length modulo 10, for 15
     * characters in all. For example, a 7-character BOARD adds 7 and a 12-character DEVICE adds 2.
     */
    public static String buildFallbackSerial() {
        return "35" +
                (Build.BOARD.length() % 10) +
                (getCachedMachineId().length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (getCachedBuildDetail().length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
    }

    public static String getPlatformId() {
        if (TextUtils.isEmpty(cachedPlatformId)) {
            cachedPlatformId = AppStartupHelper.getPlatformId();
        }
        return cachedPlatformId;
    }

    /**
     * Synchronized, so concurrent first calls compute and store the key only once.
     */
    public static synchronized String getUniqueKey() {
        if (TextUtils.isEmpty(uniqueKey)) {
            String buildFallbackSerial = getDeviceSerial();
            String buildInfo = Build.FINGERPRINT;
            // Null Build values are replaced with empty strings, so they add nothing to the hashed
            // text instead of the word null.
            if (buildInfo == null) {
                buildInfo = "";
            }
            String buildInfo2 = Build.DISPLAY;
            if (buildInfo2 == null) {
                buildInfo2 = "";
            }
            String buildInfo3 = Build.HARDWARE;
            if (buildInfo3 == null) {
                buildInfo3 = "";
            }
            String board = Build.BOARD;
            uniqueKey = md5Hex(buildFallbackSerial + buildInfo + buildInfo2 + buildInfo3 + (board == null ? "" : board));
        }
        // Logs on every call, including calls that return the memoized key.
        LogUtils.log("uKey: " + uniqueKey);
        return uniqueKey;
    }

    public static String getDeviceSerial() {
        if (TextUtils.isEmpty(deviceSerial)) {
            // API level 29 is Android 10; below it, the platform id is never consulted.
            if (Build.VERSION.SDK_INT >= 29) {
                deviceSerial = getPlatformId();
            }
            // The comparison ignores case, so "NULL" or "Null" from the helper also triggers the
            // fallback.
            if (TextUtils.isEmpty(deviceSerial) || "null".equalsIgnoreCase(deviceSerial)) {
                deviceSerial = buildFallbackSerial();
            }
        }
        return deviceSerial;
    }

    public static String getBuildInfo() {
        return AppStartupHelper.getBuildInfo();
    }

    public static String getCachedMachineId() {
        if (TextUtils.isEmpty(cachedMachineId)) {
            cachedMachineId = AppStartupHelper.getMachineId();
        }
        return cachedMachineId;
    }

    public static String getCachedBuildDetail() {
        if (TextUtils.isEmpty(cachedBuildDetail)) {
            cachedBuildDetail = AppStartupHelper.getBuildDetail();
        }
        return cachedBuildDetail;
    }

    /**
     * Hashes the default-charset bytes of value with MD5 and returns an empty string if MD5 is
     * unavailable.
     */
    public static String md5Hex(String value) {
        String validKey = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            byte[] digestResult = digest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digestResult) {
                // Each byte is masked to 0..255 and written without zero padding: 0x0A becomes "a"
                // and 0xFF becomes "ff". The result is therefore 16 to 32 hex characters long.
                stringBuffer.append(Integer.toHexString(b & 255));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return validKey;
        }
    }

    public static String getOsType() {
        return "android";
    }

}
