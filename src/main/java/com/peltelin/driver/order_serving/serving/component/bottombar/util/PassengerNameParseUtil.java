/*
 * Splits a passenger display string into two parts. A "{" that comes before a "}" splits it into
 * the text before the brace and the text inside. Otherwise it becomes the first two characters and
 * the rest. Empty or null input gives null.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class PassengerNameParseUtil {

    private PassengerNameParseUtil() {
    }

    @Nullable
    public static String[] splitNickname(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        String[] strings = new String[2];
        // Only the first "{" and the first "}" are used. For example, "Mr{Li}" gives "Mr" and
        // "Li", while "}a{b}" has the close brace first and falls through to the two-character
        // split.
        int startIndex = data.indexOf("{");
        int endIndex = data.indexOf("}");

        // "prefix{name}" is split at the braces; anything else after the first two characters
        if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            strings[0] = data.substring(0, startIndex);
            strings[1] = data.substring(startIndex + 1, endIndex);
        } else {
            // A string shorter than two characters makes substring throw, so the whole string goes
            // in the first slot and the second is null. For example, "A" gives "A" and null, while
            // "AB" gives "AB" and "".
            try {
                strings[0] = data.substring(0, 2);
                strings[1] = data.substring(2);
            } catch (Exception e) {
                strings[0] = data;
                strings[1] = null;
            }
        }

        return strings;
    }
}
