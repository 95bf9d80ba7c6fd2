/*
 * Stand-in for the maker's system info helper (com.didi.sdk.util.SystemInfoUtils), which is not
 * available here. Locale values: [0] the language tag (e.g. "zh-CN"), [1] the language ("zh").
 */
package com.didi.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String[] getLocaleValues(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new String[]{locale.toLanguageTag(), locale.getLanguage()};
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
