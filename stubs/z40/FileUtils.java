/*
 * Stand-in for the upgrade SDK's file helper (z40.FileUtils, renamed maker internal): MD5 check, files
 * under files/upgrade, and the installer intent for a downloaded apk. The apk is handed to the
 * installer through a FileProvider of authority <package>.upgrade.fileprovider (manifest entry needed on
 * API 24+); without it the file uri is used.
 */
package z40;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileUtils {
    private FileUtils() {
    }

    public static String md5(File file) {
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verifyMd5(String expected, File file) {
        String actual = md5(file);
        return expected != null && actual != null && expected.equalsIgnoreCase(actual);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** files/upgrade/<name>, with its directory made; null when the directory can't be made. */
    public static File createFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "upgrade");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        return new File(dir, name);
    }

    public static Intent installIntent(Context context, String path) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade.fileprovider", file);
            } catch (Throwable ignored) {
                // no provider declared: keep the file uri
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void installApk(Context context, String path) {
        if (context == null || path == null) return;
        try {
            context.startActivity(installIntent(context, path));
        } catch (Throwable e) {
            Logger.log("UpgradeSDK", "install failed " + e);
        }
    }
}
