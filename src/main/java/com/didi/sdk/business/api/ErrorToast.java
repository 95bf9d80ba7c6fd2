/*
 * A singleton ToastHelper whose showError only forwards the message to the inherited showToast, so
 * ToastHelper decides how empty or null text is handled.
 */
package com.didi.sdk.business.api;

/**
 * Shows the error text of a failed request or action as a short toast, as {@link ToastHelper};
 * an empty text shows nothing.
 */
public final class ErrorToast extends ToastHelper {

    private static final ErrorToast INSTANCE = new ErrorToast();

    private ErrorToast() {
    }

    public static ErrorToast getInstance() {
        return INSTANCE;
    }

    public void showError(String message) {
        showToast(message);
    }
}
