/*
 * Stand-in for the maker's device-info helper (deviceinfo.AppStartupHelper, renamed SDK internal, not
 * available here): answers from android.os.Build and the app's package info.
 */
package deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.didi.sdk.business.api.AppContextProvider;

public final class AppStartupHelper {
    private AppStartupHelper() {
    }

    private static Context context() {
        try {
            return AppContextProvider.getInstance().getAppContext();
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getSdkVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getVersionName() {
        Context c = context();
        if (c == null) return "";
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPlatformId() {
        return "android";
    }

    public static String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    public static String getMachineId() {
        Context c = context();
        if (c == null) return "";
        try {
            String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getBuildDetail() {
        return Build.BRAND + "/" + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.VERSION.RELEASE + "/" + Build.ID;
    }
}
