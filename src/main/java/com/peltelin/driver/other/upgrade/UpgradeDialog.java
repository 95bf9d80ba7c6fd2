/*
 * Builds a loading dialog in code: a vertical card holding a ProgressBar and a TextView that is
 * initially hidden. All three public show variants go through one private show(), which sets
 * cancelability, spinner visibility and message text before display. The host context is kept so a
 * finishing activity is never asked to show a window.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner, optionally with a message below it, or the message alone,
 * on a dark rounded card.
 */
public class UpgradeDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Context hostContext;

    public UpgradeDialog(Context context) {
        super(context);
        hostContext = context;
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts dp to pixels and truncates to int; at density 2.0, 16 dp gives 32 px.
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Makes the window background transparent, so only the rounded card is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The spinner alone. */
    public void show(boolean cancelable) {
        show(cancelable, true, null);
    }

    /** The spinner with the message below it. */
    public void showWithMessage(boolean cancelable, String message) {
        show(cancelable, true, message);
    }

    /** The message alone, without the spinner. */
    public void showTextOnly(boolean cancelable, String message) {
        show(cancelable, false, message);
    }

    private void show(boolean cancelable, boolean spinner, String message) {
        setCancelable(cancelable);
        // Outside touches never dismiss the dialog. Only the back key can, and only when
        // cancelable is true.
        setCanceledOnTouchOutside(false);
        progressBar.setVisibility(spinner ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        // A null or empty message hides the text view, leaving just the spinner.
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        // The views are still updated, but show() is skipped when the host activity is finishing.
        if (hostContext instanceof Activity && ((Activity) hostContext).isFinishing()) {
            return;
        }
        show();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
