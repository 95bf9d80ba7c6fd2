/*
 * Stand-in for the helpers of the maker's offline speech synthesizer SDK (not available here).
 * AssetsFileToString copies an asset model file into the app's files dir (once) and gives its path,
 * which the engine takes as a parameter; null when the asset is not packaged.
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    private Utils() {
    }

    public static String AssetsFileToString(Context context, String assetName) {
        File target = new File(new File(context.getFilesDir(), "speech_models"), assetName);
        if (target.exists() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
