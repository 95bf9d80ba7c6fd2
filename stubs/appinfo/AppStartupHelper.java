/*
 * Stand-in for the maker's app startup helper imported from the one-word package appinfo (device,
 * network and process facts gathered at start-up), not available here: the same facts read from
 * Android's own services.
 */
package appinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

public class AppStartupHelper {

    /** "WIFI", "MOBILE" ... of the active network, "UNKNOWN" without one. */
    public static String getNetworkTypeName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "UNKNOWN";
            }
            return info.getTypeName() != null ? info.getTypeName().toUpperCase() : "UNKNOWN";
        } catch (Throwable e) {
            return "UNKNOWN";
        }
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    /** MCC+MNC of the registered network, "" when unknown. */
    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm != null ? tm.getNetworkOperator() : null;
            return op != null ? op : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** Name of this process, from the running processes; the package name when not found. */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable e) {
            // fall back below
        }
        return context.getPackageName();
    }

    public static String getProcessName(Context context) {
        return getCurrentProcessName(context);
    }

    public static boolean canDrawOverlays(Context context) {
        try {
            return Settings.canDrawOverlays(context);
        } catch (Throwable e) {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }
}
