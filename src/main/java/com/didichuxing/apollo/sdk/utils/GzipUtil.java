/*
 * Provides in-memory gzip helpers: decompress reads an entire gzip stream into a String, and
 * compress turns a byte array into gzip bytes. Both methods close the gzip stream on success and
 * on failure. A failure while closing is only logged, and any earlier failure is rethrown
 * unchanged to the caller.
 */
package com.didichuxing.apollo.sdk.utils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class GzipUtil {
    public static String decompress(InputStream inputStream) throws Exception {
        GZIPInputStream gzipInputStream = null;
        try {
            // The constructor reads the gzip header, so non-gzip input fails here while the
            // variable is still null, and the catch block then has nothing to close.
            gzipInputStream = new GZIPInputStream(inputStream);
            // This IOUtils overload decodes with the platform default charset.
            String result = IOUtils.toString(gzipInputStream);
            if (gzipInputStream != null) {
                try {
                    // Closing the gzip stream also closes the wrapped inputStream, so the caller's
                    // stream is consumed and closed on this path.
                    gzipInputStream.close();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
            }
            return result;
        } catch (Throwable th) {
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
            }
            throw th;
        }
    }

    public static byte[] compress(byte[] data) throws Exception {
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // finish must come before toByteArray, because it flushes the deflater and writes the
            // gzip trailer; without it the returned bytes would be incomplete.
            gzipOutputStream.finish();
            byte[] result = byteArrayOutputStream.toByteArray();
            try {
                // Close runs after the result is captured; closing the byte-array sink has no
                // effect on the copy already taken.
                gzipOutputStream.close();
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
            return result;
        } catch (Throwable th) {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
            }
            throw th;
        }
    }
}
