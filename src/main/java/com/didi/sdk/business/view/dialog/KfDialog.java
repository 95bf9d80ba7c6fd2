/*
 * Wraps a platform AlertDialog that is built once, in the constructor; show, dismiss and isShowing
 * just pass through to it. The buttons are rewired once the dialog shows, so a click never closes
 * it on its own. The listener used is whichever one was set last.
 */
package com.didi.sdk.business.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * The app's two-button message dialog: a title, a content text, a confirm and a cancel button. A
 * click goes to the {@link ClickListener}, which closes the dialog itself through the
 * {@link DialogDismisser} (this dialog) when it is done.
 */
public class KfDialog implements DialogDismisser {

    /**
     * Told of the button clicked: onConfirm for the confirm button, cancel for the cancel button.
     */
    public interface ClickListener {
        void onConfirm();

        void cancel();
    }

    private final AlertDialog dialog;

    private ClickListener listener;

    /**
     * The listener may be set later ({@link #setClickListener}), so that it can be built with this
     * dialog as its dismisser.
     */
    public KfDialog(Activity activity, String title, String content, String confirmText, String cancelText,
                    ClickListener listener) {
        this.listener = listener;
        // setCancelable(false) keeps the back key and outside taps from closing the dialog. Only a
        // listener calling dismiss closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false);
        // A blank confirm or cancel text adds no such button to the dialog.
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, null);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        dialog = builder.create();
        // Buttons are wired after show so a click does not close the dialog by itself.
        dialog.setOnShowListener(d -> {
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // The field is read on each click, not when the dialog shows. A listener set
                    // after show still receives clicks, and with none set a click does nothing.
                    ClickListener l = KfDialog.this.listener;
                    if (l != null) {
                        l.onConfirm();
                    }
                });
            }
            if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    ClickListener l = KfDialog.this.listener;
                    if (l != null) {
                        l.cancel();
                    }
                });
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        // Guarded by isShowing, so a second dismiss call, or one before show, has no effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
