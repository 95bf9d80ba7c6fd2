/*
 * Base for dialogs shown on a FragmentActivity. A subclass reports a button press through
 * buttonClickListener or a cancel through cancelListener. Both fields are null until set, so a
 * subclass must check them before calling.
 */
package commondialog;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;

/**
 * A dialog of the business modules: shown on an activity, it reports the button pressed (its type,
 * scheme type and url, as DialogServiceProvider.ButtonClickListener) or that it was cancelled.
 */
public abstract class CommonDialog {

    protected DialogServiceProvider.ButtonClickListener buttonClickListener;

    protected Runnable cancelListener;

    public void setOnButtonClickListener(DialogServiceProvider.ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnCancelListener(Runnable listener) {
        this.cancelListener = listener;
    }

    public abstract void show(FragmentActivity activity);

    public abstract void dismiss();
}
