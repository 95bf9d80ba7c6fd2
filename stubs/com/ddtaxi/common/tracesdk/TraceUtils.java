/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. Helpers: the log-file name prefix (the process name, ':' made '_') and the config handed to the fused provider (a JSON string of app and device).
 */
package com.ddtaxi.common.tracesdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceUtils {

    public static String getFileNamePrefix(Context context) {
        String name = Application.getProcessName();
        if (name == null || name.isEmpty()) {
            name = context != null ? context.getPackageName() : "app";
        }
        return name.replace(':', '_').replace('.', '_');
    }

    public static String getTraceConfig(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("package", context != null ? context.getPackageName() : "");
            json.put("model", Build.MODEL);
            json.put("sdk_int", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
            // only string and int values are put
        }
        return json.toString();
    }
}
