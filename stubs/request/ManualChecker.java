/*
 * Stand-in for the upgrade SDK's dialog-less check (request.ManualChecker, maker internal): runs the
 * update request on the calling thread and reports whether a newer version is available.
 */
package request;

import java.util.Map;

import model.UpgradeResult;

public class ManualChecker {
    public interface Callback {
        void onResult(boolean hasUpdate, UpgradeResult result);

        void onFailed(int errorCode);
    }

    private final Map<String, String> params;
    private final Callback callback;

    public ManualChecker(Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void check() {
        UpgradeResult result;
        try {
            result = UpdateRequest.fetch(params);
        } catch (Throwable e) {
            callback.onFailed(UpgradeHttp.codeOf(e));
            return;
        }
        callback.onResult(result != null && result.available, result);
    }
}
