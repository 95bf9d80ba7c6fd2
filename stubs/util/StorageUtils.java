/*
 * Stand-in for the upgrade SDK's storage helper (util.StorageUtils, maker internal): free space of the
 * app's files dir (data partition when no context is known).
 */
package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static boolean hasEnoughSpace(long bytes) {
        Context context = AppInfo.getContext();
        File dir = context != null ? context.getFilesDir() : Environment.getDataDirectory();
        return dir == null || dir.getUsableSpace() >= bytes;
    }
}
