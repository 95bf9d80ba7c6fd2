/*
 * Stand-in for the hawaii SDK file writer (com.didi.hawaii.utils.BytesFileWriter), which is not
 * available here. Writes the bytes to the path (appending or replacing) and returns the number of
 * bytes written; 0 when nothing could be written.
 */
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BytesFileWriter {
    private BytesFileWriter() {
    }

    public static int write(byte[] data, String path, boolean append) {
        if (data == null || path == null) {
            return 0;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            out.flush();
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
