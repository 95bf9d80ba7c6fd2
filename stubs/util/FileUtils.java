/*
 * Stand-in for the file helpers of the maker's SDKs (one-word package util, not available here).
 */
package util;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The directory name under the app's files dir, created when missing; its absolute path. */
    public static String getRecordDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file or a directory with its contents. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }
}
