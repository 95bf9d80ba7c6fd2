/*
 * Stand-in for the upgrade SDK's dialog controller (dialog.MapController, renamed maker internal): only
 * its listener of the upgrade dialog is used.
 */
package dialog;

import model.UpgradeResult;

public class MapController {
    public interface Listener {
        void onShow();

        void onConfirm(UpgradeResult response);

        void onIgnore();

        void onDismiss();
    }
}
