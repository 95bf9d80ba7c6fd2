/*
 * Every overload ends in showToast(text, duration). The context and the text are checked on the
 * caller's thread before posting, and only the Toast itself is built on the main looper. The
 * resource overload resolves the string first and skips everything when there is no context.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, over the application context. Empty texts show nothing.
 */
public class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The package-private constructor and getContext let a subclass in this package supply another
     * context.
     */
    ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    Context getContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        Context context = getContext();
        if (context != null) {
            showToast(context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public void showToast(final CharSequence text, final int duration) {
        final Context context = getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
