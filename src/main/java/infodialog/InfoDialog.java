/*
 * Shows a DialogInfo as a platform AlertDialog and keeps it for dismiss. show builds the dialog,
 * maps the info's buttons onto the dialog's three button slots, wires each to buttonClickListener
 * and a cancel to cancelListener, and then shows it. dismiss closes the dialog and forgets it.
 */
package infodialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;

import java.util.ArrayList;
import java.util.List;

import commondialog.CommonDialog;

/**
 * A CommonDialog built from a DialogInfo: icon, title, content and up to three buttons (the first
 * highlighted one as the positive button). A button press reports the button's type and dismisses;
 * backing out of a cancelable dialog reports the cancel.
 */
public class InfoDialog extends CommonDialog {

    private final DialogServiceProvider.DialogInfo info;

    private AlertDialog dialog;

    public InfoDialog(DialogServiceProvider.DialogInfo info) {
        this.info = info;
    }

    @Override
    public void show(FragmentActivity activity) {
        // A finishing activity or missing info shows nothing and leaves any earlier dialog
        // reference as it was.
        if (activity == null || activity.isFinishing() || info == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(info.content)
                .setCancelable(info.cancelable);
        if (info.iconRes != 0) {
            builder.setIcon(info.iconRes);
        }
        final AlertDialog created = builder.create();
        // A null button list yields a dialog without buttons.
        List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons =
                info.button != null ? info.button : new ArrayList<>();
        int[] others = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        int next = 0;
        boolean positiveUsed = false;
        boolean highlighted = false;
        // Scanned first so the loop below knows whether any button will claim the positive slot.
        for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : buttons) {
            highlighted |= button.is_highlight;
        }
        // Buttons that are not highlighted fill negative, then neutral. The positive slot takes
        // the first highlighted button, or the third button when none is highlighted. Example: [A,
        // B*, C, D] gives A negative, B positive, C neutral, and D is skipped; [A, B, C] gives A
        // negative, B neutral, C positive.
        for (final DialogServiceProvider.DialogInfo.DialogButtonInfo button : buttons) {
            int which;
            if (button.is_highlight && !positiveUsed) {
                which = AlertDialog.BUTTON_POSITIVE;
                positiveUsed = true;
            } else if (next < others.length) {
                which = others[next++];
            } else if (!highlighted && !positiveUsed) {
                which = AlertDialog.BUTTON_POSITIVE;
                positiveUsed = true;
            } else {
                continue;
            }
            created.setButton(which, button.text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onButtonClick(button.type, button.schemeType, button.url);
                    }
                }
            });
        }
        created.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) {
                    cancelListener.run();
                }
            }
        });
        // Kept so dismiss can close it.
        dialog = created;
        created.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a second dismiss does nothing.
        dialog = null;
    }
}
