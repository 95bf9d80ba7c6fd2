package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches Apollo configs for the security SDK in private files named wsg_khporujx_&lt;key&gt;. Registering
 * a config reads the cached payload of the last run and deletes the file; 5 s later, on a background
 * thread, the file is written again with the config's current payload.
 */
public final class SafetyApollo {

    private static final String FILE_PREFIX = "wsg_khporujx_";

    private static final long WRITE_DELAY_MS = 5000L;

    private static volatile SafetyApollo instance;

    private final Context context;

    private final Handler handler;

    private final Map<String, String> cached = new ConcurrentHashMap<>();

    private SafetyApollo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread thread = new HandlerThread("SafetyApollo");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SafetyApollo getInstance(Context context) {
        if (instance == null) {
            synchronized (SafetyApollo.class) {
                if (instance == null) {
                    instance = new SafetyApollo(context);
                }
            }
        }
        return instance;
    }

    public void registerConfig(final ApolloConfig config) {
        if (config == null || config.getKey() == null) {
            return;
        }
        final File file = new File(context.getFilesDir(), FILE_PREFIX + config.getKey());
        String last = read(file);
        if (last != null) {
            cached.put(config.getKey(), last);
        }
        file.delete();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String payload = config.getPayload();
                if (payload != null) {
                    write(file, payload);
                }
            }
        }, WRITE_DELAY_MS);
    }

    /** The payload cached by the last run for the key, or null. */
    public String getCachedPayload(String key) {
        return key != null ? cached.get(key) : null;
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(File file, String payload) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /** A config cached for the security SDK: its key and its current payload (null: nothing to cache). */
    public abstract static class ApolloConfig {
        public abstract String getKey();

        public abstract String getPayload();
    }
}
