/*
 * Groups an 11-digit number as 3-4-4 digits for display.
 */
package com.didi.unifylogin.utils.phone;

import android.text.TextUtils;

/**
 * Phone number display.
 */
public class PhoneUtils {

    /** An 11-digit number as "138 1234 5678"; other numbers are returned unchanged. */
    public static String formatPhone(String phone) {
        // Example: "13812345678" becomes "138 1234 5678", while null, "+8613812345678" or a
        // 10-digit number come back as given.
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
