/*
 * Stand-in for the upgrade SDK's network info helper (util.NetworkInfo, maker internal).
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public final class NetworkInfo {
    private NetworkInfo() {
    }

    public static String getNetworkType() {
        Context context = AppInfo.getContext();
        if (context == null) return "UNKNOWN";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
        } catch (Throwable e) {
            return "UNKNOWN";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : String.valueOf(tm.getNetworkOperatorName());
        } catch (Throwable e) {
            return "";
        }
    }
}
