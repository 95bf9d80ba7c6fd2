/*
 * Declares typed reads and writes, Parcelable and object storage, removal, clearing, a presence
 * test and change listeners; PreferenceFactory.create returns an implementation backed by
 * SharedPreferences.
 */
package prefs;

import android.os.Parcelable;

/**
 * A named store of settings kept across runs. The put methods write at once; the with methods
 * write and return the store for chaining.
 */
public interface IPreference {

    /**
     * Told of each key written or removed.
     */
    interface OnChangeListener {
        /**
         * In PreferenceFactory's store, key is the key written or removed, and it is null after
         * clear.
         */
        void onChanged(IPreference preference, String key);
    }

    void clear();

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);

    <T extends Parcelable> T getParcelable(String key, T defaultValue);

    <T extends Parcelable> void putParcelable(String key, T value);

    IPreference withString(String key, String value);

    IPreference withLong(String key, long value);

    <T extends Parcelable> IPreference withParcelable(String key, T value);

    /**
     * In PreferenceFactory's store, a null value for the object and Parcelable writes removes the
     * key instead of storing anything.
     */
    IPreference withObject(String key, Object value);

    IPreference withFloat(String key, float value);

    IPreference withInt(String key, int value);

    IPreference withBoolean(String key, boolean value);

    void putObject(String key, Object value);

    /**
     * The default comes back when the key or its class record is missing, or when the stored value
     * cannot be rebuilt.
     */
    Object getObject(String key, Object defaultValue);

    void addOnChangeListener(OnChangeListener listener);

    boolean contains(String key);
}
