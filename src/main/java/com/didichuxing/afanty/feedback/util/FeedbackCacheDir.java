/*
 * Keeps a feedback folder under the app's cache directory, created by init; getDir returns null
 * until init has run with a non-null context.
 */
package com.didichuxing.afanty.feedback.util;

import android.content.Context;

import java.io.File;

public class FeedbackCacheDir {

    private static File dir;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();
        dir = new File(cacheDir, "feedback");
        ensureDirExists(dir);
    }

    public static File getDir() {
        return dir;
    }

    public static void ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
