/*
 * Stand-in for the upgrade SDK's dialog manager (dialog.DialogManager, maker internal): the upgrade
 * AlertDialog (title, content, update / later; no "later" when forced), a loading dialog and the progress
 * shown in the dialog. Runs its UI work on the main thread.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import model.UpgradeResult;
import z40.FileUtils;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;
    private ProgressDialog loading;
    private Context context;
    private int progress;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public int getProgress() {
        return progress;
    }

    private void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    public void showDialog(final Context context, final UpgradeResult response, final MapController.Listener listener) {
        ui(new Runnable() {
            @Override
            public void run() {
                hideLoadingNow();
                if (UpgradeConfig.upgradeDialog != null) {
                    UpgradeConfig.upgradeDialog.show(context, response, listener);
                    listener.onShow();
                    return;
                }
                DialogManager.this.context = context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(response.title != null ? response.title : context.getString(R.string.sdk_upgrade_title))
                        .setMessage(response.content)
                        .setCancelable(!response.forceUpdate)
                        .setPositiveButton(R.string.sdk_upgrade_confirm, null);
                if (!response.forceUpdate) {
                    builder.setNegativeButton(R.string.sdk_upgrade_ignore, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            listener.onIgnore();
                        }
                    });
                }
                dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onDismiss();
                    }
                });
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                dialog.show();
                // The confirm button keeps the dialog open; UpgradeSDK decides whether it closes.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm(response));
                listener.onShow();
            }
        });
    }

    public void dismissDialog() {
        ui(new Runnable() {
            @Override
            public void run() {
                if (UpgradeConfig.upgradeDialog != null) UpgradeConfig.upgradeDialog.dismiss();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                dialog = null;
            }
        });
    }

    public void setProgress(final int value) {
        progress = value;
        ui(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(value + "%");
                }
            }
        });
    }

    /** The download is verified: a forced dialog offers installing the file. */
    public void onPatchFinished(final boolean force, final String path) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (dialog == null || !dialog.isShowing()) return;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.sdk_upgrade_install);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> FileUtils.installApk(context, path));
                if (!force) dialog.setCancelable(true);
            }
        });
    }

    public void showLoading(final Context context) {
        ui(new Runnable() {
            @Override
            public void run() {
                hideLoadingNow();
                loading = new ProgressDialog(context);
                loading.setCancelable(true);
                loading.show();
            }
        });
    }

    public void hideLoading() {
        ui(new Runnable() {
            @Override
            public void run() {
                hideLoadingNow();
            }
        });
    }

    private void hideLoadingNow() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public void dismissProgress() {
        hideLoading();
    }
}
