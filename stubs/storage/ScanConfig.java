/*
 * Stand-in for the maker's key-value store imported from the one-word package storage, which is not
 * available here: a named store of strings, kept in the SharedPreferences file of that name.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

public final class ScanConfig {

    private final SharedPreferences preferences;

    private ScanConfig(String name) {
        preferences = HHDriverApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ScanConfig getInstance(String name) {
        return new ScanConfig(name);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
