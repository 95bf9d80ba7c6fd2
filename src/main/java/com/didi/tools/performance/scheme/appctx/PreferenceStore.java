/*
 * Process-wide wrapper over the SharedPreferences file named by prefsName, holding the app
 * version, build version, job id and upload flag that SchemeHandler writes and UploadManager
 * reads. Every put or clear goes through one shared Editor and is committed synchronously before
 * the method returns.
 */
package com.didi.tools.performance.scheme.appctx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    public static final String prefsName = "performance_scheme";

    public static final String appVersionKey = "app_version";

    public static final String buildVersionKey = "build_version";

    public static final String jobIdKey = "job_id";

    public static final String enableUploadFlagKey = "enable_upload_flag";

    private volatile static PreferenceStore instance;

    private SharedPreferences preferences;

    /**
     * One Editor is reused for all writes, so each commit also flushes anything another caller
     * staged on it.
     */
    private SharedPreferences.Editor editor;

    private Context context;

    private PreferenceStore(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(prefsName, 0);
        this.editor = this.preferences.edit();
    }

    /**
     * Uses double-checked locking on the volatile field. The Context from the first call is kept,
     * and later Context arguments are ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }

        return instance;
    }

    public void putString(String key, String value) {
        // Null or empty values remove the key, so a later getString returns its default instead of
        // "".
        if (!TextUtils.isEmpty(value)) {
            this.editor.putString(key, value);
        } else {
            this.editor.remove(key);
        }

        this.commit();
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.commit();
    }

    public void clear() {
        this.editor.clear();
        this.commit();
    }

    /**
     * commit writes to disk on the calling thread. Its boolean result is discarded, so a failed
     * write goes unreported.
     */
    private void commit() {
      this.editor.commit();
    }

    public boolean contains(String key) {
        return this.preferences.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.commit();
     }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.commit();
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }
}
