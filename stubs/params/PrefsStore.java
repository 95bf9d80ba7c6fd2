/*
 * Stand-in for the upgrade SDK's preference store (params.PrefsStore, maker internal): SharedPreferences
 * "upgrade_sdk".
 */
package params;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    private static PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("upgrade_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) instance = new PrefsStore(context);
        return instance;
    }

    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    public int getInt(String key, int def) { return prefs.getInt(key, def); }

    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }

    public long getLong(String key, long def) { return prefs.getLong(key, def); }

    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public String getString(String key, String def) { return prefs.getString(key, def); }
}
