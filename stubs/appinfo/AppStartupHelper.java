/*
 * Stand-in for the maker's app startup helper imported from the one-word package appinfo (device,
 * network and process facts gathered at start-up), not available here: the same facts read from
 * Android's own services.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.didichuxing.security.safecollector.ProcessNameUtil;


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

    /** Name of this process (see {@link ProcessNameUtil}); null without a context. */
    public static String getCurrentProcessName(Context context) {
        return context == null ? null : ProcessNameUtil.getProcessName(context);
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
