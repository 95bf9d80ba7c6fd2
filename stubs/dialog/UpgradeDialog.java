/*
 * Stand-in for the upgrade SDK's custom dialog hook (dialog.UpgradeDialog, maker internal): a host-given
 * dialog that DialogManager shows instead of its own.
 */
package dialog;

import android.content.Context;

import model.UpgradeResult;

public interface UpgradeDialog {
    void show(Context context, UpgradeResult response, MapController.Listener listener);

    void dismiss();
}
