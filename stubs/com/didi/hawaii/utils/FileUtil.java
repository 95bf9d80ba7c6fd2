/*
 * Stand-in for the hawaii SDK file helper (com.didi.hawaii.utils.FileUtil), which is not available
 * here. delete removes a file or a whole folder tree; copyFiles copies the contents of a folder
 * tree into another folder, keeping the relative layout.
 */
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Copies everything under fromDir into toDir; rootDir is the top target folder of the copy,
     * which is never copied into itself when it lies inside fromDir.
     */
    public static void copyFiles(String fromDir, String toDir, String rootDir) {
        File from = new File(fromDir);
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        File to = new File(toDir);
        if (!to.exists()) {
            to.mkdirs();
        }
        File root = rootDir == null ? null : new File(rootDir);
        for (File child : children) {
            if (root != null && child.getAbsoluteFile().equals(root.getAbsoluteFile())) {
                continue;
            }
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copyFiles(child.getAbsolutePath(), target.getAbsolutePath(), rootDir);
            } else {
                copyFile(child, target);
            }
        }
    }

    private static void copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException ignored) {
            // the file stays missing in the target folder
        }
    }
}
