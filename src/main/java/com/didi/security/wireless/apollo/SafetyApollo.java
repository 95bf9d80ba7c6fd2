package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder for remote config values, caching each config's payload in a private app
 * file so the next launch can start from the previous value.
 */
public class SafetyApollo {

    public static volatile SafetyApollo instance;

    public Context context;
    public Handler handler = null;
    public static final String cachePrefix = "wsg_khporujx_";

    public final Map<String, ApolloConfig> configs = new HashMap();

    /**
     * A null context leaves context and handler unset, so any later file access or scheduleWrite
     * on this instance throws.
     */
    public SafetyApollo(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        final HandlerThread mSafetyApollThread = new HandlerThread("safety_apollo_thread");
        mSafetyApollThread.start();
        handler = new Handler(mSafetyApollThread.getLooper());
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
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

    /**
     * Overwrites the whole file with MODE_PRIVATE; failures to open or write are swallowed, so a
     * caller cannot tell whether the cache was written.
     */
    public final void writeFile(String path, String content) {

        FileOutputStream out = null;
        try {
            out = context.openFileOutput(path,
                    Context.MODE_PRIVATE);
        } catch (Throwable e) {
            return;
        }
        try {
            // getBytes uses the platform default charset, and readFile decodes with the same
            // default.
            out.write(content.getBytes());
        } catch (Throwable e) {
        } finally {
            try {
                out.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns the file's lines joined with "\n" and no trailing newline, so a trailing newline in
     * the file is lost; a missing or unreadable file yields "" and never null.
     */
    public final String readFile(String path) {
        BufferedReader reader = null;
        StringBuilder buffer = null;
        FileInputStream in = null;
        InputStreamReader inputReader = null;
        try {
            in = context.openFileInput(path);
            inputReader = new InputStreamReader(in);
            reader = new BufferedReader(inputReader);

            String tempString = null;
            buffer = new StringBuilder();
            boolean appendNewline = false;
            while ((tempString = reader.readLine()) != null) {
                if (appendNewline) {
                    buffer.append("\n");
                } else {
                    appendNewline = true;
                }
                buffer.append(tempString);
            }

        } catch (Throwable e) {
            buffer = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
        return buffer == null ? "" : buffer.toString();
    }

    public void deleteFile(String path) {

        try {
            File file = new File(context.getFilesDir(), path);
            file.delete();
        } catch (Throwable e) {
        }
    }

    /**
     * A config knows its key, holds the value restored from cache, and builds the payload string
     * that gets cached for the next launch.
     */
    public abstract static class ApolloConfig {
        public String value;

        public abstract String getKey();

        public final String getValue() {
            return value;
        }

        public void setValue(@NonNull String value) {
            this.value = value;
        }

        public abstract String getPayload();
    }

    /**
     * The cached value is applied before the config is registered, and the file is deleted so a
     * stale value is used at most once if no new payload is written.
     */
    public void registerConfig(final ApolloConfig config) {
        if (config == null) {
            return;
        }

        final String key = config.getKey();
        // 读取上次缓存的配置，读到后删除缓存文件
        String value = readFile(buildFileName(key));
        if (!TextUtils.isEmpty(value)) {
            config.setValue(value);
            deleteFile(buildFileName(key));
        }

        // Runs before put, so the delayed write always sees this config even if the same key is
        // registered again later.
        scheduleWrite(key, config);

        // A second registration with the same key replaces the earlier config in the map, but both
        // scheduled writes still run.
        configs.put(key, config);
    }

    public ApolloConfig getConfig(String key) {
        return configs.get(key);
    }

    // 延迟5秒后将最新配置写入缓存文件
    public final void scheduleWrite(final String key, final ApolloConfig config) {
        // The write runs on the background thread five seconds later; an empty or null payload
        // writes nothing, leaving no cache file for the next launch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String value = config.getPayload();
                if (!TextUtils.isEmpty(value)) {
                    writeFile(buildFileName(key), value);
                }
            }
        }, 5000);
    }

    /**
     * For example, key "wsg_time_sign" maps to file "wsg_khporujx_wsg_time_sign".
     */
    public final String buildFileName(final String key) {
        return cachePrefix + key;
    }

}
