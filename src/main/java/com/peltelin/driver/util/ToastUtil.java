/*
 * Every toast goes through ToastHelper's singleton. The String overloads all end in
 * showToast(String), which drops null or empty text; the resource overload goes straight through.
 */
package com.peltelin.driver.util;

import android.text.TextUtils;

import com.didi.sdk.business.api.ToastHelper;

/**
 * Toasts of the app module, shown through the business toast helper; an empty text shows nothing.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastHelper.getInstance().showToast(text);
    }

    public static void showToast(int resId) {
        ToastHelper.getInstance().showToast(resId);
    }

    /**
     * Alias of showToast(String) with the same empty-text rule.
     */
    public static void show(String text) {
        showToast(text);
    }

    /** The payment result of a trip (its pay type text). */
    public static void showPaymentToast(String payTypeText) {
        // Shows the text as it is, so an empty pay type text shows no toast.
        showToast(payTypeText);
    }
}
