/*
 * Stand-in for the upgrade SDK's update check request (request.UpdateRequest, maker internal): GET
 * /api/upgrade/check on the upgrade host on a background thread; the answer (its "data" object) is read
 * into model.UpgradeResult with Gson and handed to the listener on the main thread.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import model.UpgradeResult;

public class UpdateRequest {
    public interface Listener {
        void onSuccess(UpgradeResult response);

        void onFailed(int errorCode);
    }

    private final Map<String, String> params;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UpdateRequest(Map<String, String> params, Listener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Blocking: the parsed answer; throws on failure. */
    static UpgradeResult fetch(Map<String, String> params) throws Exception {
        JsonObject data = UpgradeHttp.get(UpgradeHttp.PATH_CHECK, params);
        return new Gson().fromJson(data, UpgradeResult.class);
    }

    public void execute() {
        new Thread("UpgradeSDK-request") {
            @Override
            public void run() {
                try {
                    final UpgradeResult result = fetch(params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(UpgradeHttp.codeOf(e));
                        }
                    });
                }
            }
        }.start();
    }
}
