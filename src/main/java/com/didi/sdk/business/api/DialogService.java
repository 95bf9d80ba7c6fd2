/*
 * Builds and shows alert dialogs from DialogInfo models on the main thread. It maps up to three
 * buttons onto Android's positive, negative and neutral slots and routes each click to a
 * ButtonClickListener. The button listeners are attached only once the dialog is shown, which lets
 * each button decide whether its click closes the dialog.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the business modules' dialogs as Android alert dialogs over the given activity (or the
 * activity on top), their loading through {@link LoadingHelper} and short messages as toasts.
 */
public final class DialogService {

    private static final DialogService INSTANCE = new DialogService();

    /**
     * Bound to the main looper so showDialog can be called from any thread while the dialog is
     * always built and shown on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DialogService() {
    }

    public static DialogService getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the dialog; a click on a button tells the listener and, unless the button says
     * otherwise, closes the dialog. A dialog without title and content shows nothing.
     */
    public void showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        showDialog(context, info, null);
    }

    public void showDialog(final Context context, final DialogServiceProvider.DialogInfo info,
                           final DialogServiceProvider.ButtonClickListener listener) {
        // This check runs on the caller's thread before posting; a null info, or one with neither
        // title nor content, is dropped without notice.
        if (info == null || (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(info.content))) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Resolved inside the posted task, so the top activity is the one current when the
                // task runs, not when showDialog was called.
                Activity host = context instanceof Activity ? (Activity) context
                        : AppContextProvider.getInstance().getTopActivity();
                // A finishing activity can no longer host the dialog's window, so nothing is shown
                // and the listener is never told.
                if (host == null || host.isFinishing()) {
                    return;
                }
                final AlertDialog dialog = new AlertDialog.Builder(host)
                        .setTitle(info.title)
                        .setMessage(info.content)
                        .setCancelable(info.cancelable)
                        .create();
                List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons =
                        info.button != null ? info.button : new ArrayList<>();
                // Android shows three buttons at most; the first highlighted one is the positive one,
                // and with none highlighted the positive slot takes the third button.
                boolean highlighted = false;
                for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : buttons) {
                    highlighted |= button.is_highlight;
                }
                final List<Integer> slots = new ArrayList<>();
                final List<DialogServiceProvider.DialogInfo.DialogButtonInfo> shown = new ArrayList<>();
                int[] others = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
                int next = 0;
                // Trace: buttons A, B (highlighted), C, D give A negative, B positive, C neutral,
                // and D is dropped. Four plain buttons give negative, neutral, positive, and the
                // fourth is dropped. A second highlighted button falls into the remaining slots.
                for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : buttons) {
                    int which;
                    if (button.is_highlight && !slots.contains(AlertDialog.BUTTON_POSITIVE)) {
                        which = AlertDialog.BUTTON_POSITIVE;
                    } else if (next < others.length) {
                        which = others[next++];
                    } else if (!highlighted && !slots.contains(AlertDialog.BUTTON_POSITIVE)) {
                        which = AlertDialog.BUTTON_POSITIVE;
                    } else {
                        continue;
                    }
                    slots.add(which);
                    shown.add(button);
                    // The null listener only puts the button on screen. A click through this path
                    // would still dismiss the dialog automatically, so the real click handling is
                    // set in the show listener.
                    dialog.setButton(which, button.text, (DialogInterface.OnClickListener) null);
                }
                dialog.setOnShowListener(d -> {
                    for (int i = 0; i < slots.size(); i++) {
                        final DialogServiceProvider.DialogInfo.DialogButtonInfo button = shown.get(i);
                        // getButton returns null until the dialog is shown, which is why this runs
                        // in the show listener. Replacing the button view's click listener skips
                        // AlertDialog's automatic dismiss, so dismissOnClick alone decides.
                        dialog.getButton(slots.get(i)).setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onButtonClick(button.type, button.schemeType, button.url);
                            }
                            if (button.dismissOnClick) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    public void showLoading() {
        LoadingHelper.getInstance().showLoading();
    }

    public void dismissLoading() {
        LoadingHelper.getInstance().dismissLoading();
    }

    public void showMessage(String message) {
        ToastHelper.getInstance().showToast(message);
    }
}
