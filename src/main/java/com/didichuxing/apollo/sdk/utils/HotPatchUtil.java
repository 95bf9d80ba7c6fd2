/*
 * Reports the feature as enabled, with the answer fixed at true.
 */
package com.didichuxing.apollo.sdk.utils;

public class HotPatchUtil {
    public static boolean isHotPatchEnabled() {
        return true;
    }
}
