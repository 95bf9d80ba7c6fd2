/*
 * Stand-in for the maker's renamed startup helper (one-word package startup), which is not available
 * here. The device key (and the device id) is the Android id of the device; the channel is the
 * app's "channel" meta-data ("" when it has none).
 */
package startup;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.peltelin.driver.app.HHDriverApplication;

public final class AppStartupHelper {
    private AppStartupHelper() {
    }

    public static String getDeviceKey(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The Android id of this device, "" before the application exists. */
    public static String getDeviceId() {
        Application app = HHDriverApplication.getInstance();
        return app != null ? getDeviceKey(app) : "";
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData != null ? info.metaData.get("channel") : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
