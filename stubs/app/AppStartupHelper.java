/*
 * Stand-in for the maker's app startup helper imported from the one-word package app, not available
 * here: device model and whether the app is in the background, from Android's own data.
 */
package app;

import android.app.ActivityManager;
import android.os.Build;

public class AppStartupHelper {
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isAppInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
