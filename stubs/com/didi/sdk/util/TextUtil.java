/*
 * Stand-in for the maker's text utility com.didi.sdk.util.TextUtil, not available here: the empty
 * check of Android's TextUtils.
 */
package com.didi.sdk.util;

import android.text.TextUtils;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}
