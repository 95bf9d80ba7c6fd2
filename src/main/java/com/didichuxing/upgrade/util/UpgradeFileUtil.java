/*
 * Helpers for a downloaded upgrade apk: createFile gives its path under the app's files/upgrade
 * directory, checkMd5 compares the file with the expected digest, installApk hands it to the
 * system installer and deleteFile removes it.
 */
package com.didichuxing.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Upgrade files: MD5 check, files/upgrade/<name>, and handing the apk to the installer.
 */
public final class UpgradeFileUtil {
    private UpgradeFileUtil() {
    }

    public static boolean checkMd5(String md5, File file) {
        // A null digest, a null file or a path that isn't a regular file all count as a mismatch.
        if (md5 == null || file == null || !file.isFile()) return false;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // Two lowercase hex digits per byte, 32 characters in all; the comparison ignores
            // case, so an uppercase expected digest matches too.
            for (byte b : digest.digest()) sb.append(String.format("%02x", b & 0xff));
            return md5.equalsIgnoreCase(sb.toString());
        } catch (Exception e) {
            // Read or digest errors count as a mismatch.
            return false;
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) file.delete();
    }

    public static File createFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "upgrade");
        // Null when the directory can't be made; only a path is returned, the file itself isn't
        // created.
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        return new File(dir, name);
    }

    public static void installApk(Context context, String path) {
        if (context == null || path == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets it open
        // the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // From Android 7 a file uri can't leave the app: the installer reads the apk through
            // the app's FileProvider (files/upgrade).
            File file = new File(path);
            // The authority must match a FileProvider the app declares for that directory;
            // otherwise getUriForFile throws, and the catch below only logs.
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context,
                    context.getPackageName() + ".upgrade.fileprovider", file) : Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.log("UpgradeSDK", "install failed " + e);
        }
    }
}
