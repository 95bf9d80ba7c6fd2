/*
 * Stand-in for the upgrade SDK's switch/interval query (request.CubeClient, maker internal): asks the
 * upgrade host whether checks are on and the ignore interval (seconds) on a background thread.
 * Answer: {"state":1,"interval":21600}; state 0 means checks are off (onFailed(0)).
 */
package request;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.HashMap;

import util.AppInfo;

public final class CubeClient {
    public interface Listener {
        void onResult(int state, int interval);

        void onFailed(int errorCode);
    }

    private CubeClient() {
    }

    public static void requestCube(Context context, final Listener listener) {
        AppInfo.init(context.getApplicationContext());
        final HashMap<String, String> params = new HashMap<>();
        params.put("package_name", AppInfo.getPackageName());
        params.put("version_code", String.valueOf(AppInfo.getVersionCode()));
        new Thread("UpgradeSDK-cube") {
            @Override
            public void run() {
                try {
                    JsonObject data = UpgradeHttp.get(UpgradeHttp.PATH_CUBE, params);
                    int state = data.has("state") ? data.get("state").getAsInt() : 1;
                    int interval = data.has("interval") ? data.get("interval").getAsInt() : 0;
                    if (state == 0) {
                        listener.onFailed(0);
                    } else {
                        listener.onResult(state, interval);
                    }
                } catch (Throwable e) {
                    listener.onFailed(UpgradeHttp.codeOf(e));
                }
            }
        }.start();
    }
}
