/*
 * Both methods show the same short toast, so success and failure differ only by the method called.
 * Empty text shows nothing, as in ToastHelper.
 */
package com.didi.sdk.business.api;

/**
 * Success and failure messages of the business modules, shown as toasts by {@link ToastHelper}.
 */
public final class ToastApi {

    private static final ToastApi INSTANCE = new ToastApi();

    private ToastApi() {
    }

    public static ToastApi getInstance() {
        return INSTANCE;
    }

    public void showSuccess(CharSequence text) {
        ToastHelper.getInstance().showToast(text);
    }

    public void showFail(CharSequence text) {
        ToastHelper.getInstance().showToast(text);
    }
}
