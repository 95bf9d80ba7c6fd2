/*
 * Backs IPreference with a SharedPreferences file of the given name in the app context. Primitive
 * and string values go straight to the file. A Parcelable or other object is written as a string
 * under its key, with its class name under a companion key, and is read back by loading that
 * class; any decoding error gives the caller's default. Each write is applied at once and then
 * calls this store object's listeners on the caller's thread.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.didi.sdk.business.api.AppContextProvider;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the named settings stores, each a SharedPreferences file of the app. Parcelables are kept
 * as their marshalled bytes (Base64), other objects as JSON (with their class name).
 */
public final class PreferenceFactory {

    private PreferenceFactory() {
    }

    /**
     * Every call makes a new store object. Two stores with one name share the file but not their
     * listeners, so a write through one does not notify the other's listeners.
     */
    public static IPreference create(String name) {
        return new SharedPreference(name);
    }

    private static final class SharedPreference implements IPreference {

        /**
         * Appended to a key to name its class record, so key "seat" keeps its class name under
         * "seat#class".
         */
        private static final String CLASS_SUFFIX = "#class";

        private final String name;
        private final CopyOnWriteArrayList<OnChangeListener> listeners = new CopyOnWriteArrayList<>();
        private final Gson gson = new Gson();

        SharedPreference(String name) {
            this.name = name;
        }

        /**
         * Looked up on every call through the app context, so the store needs that context each
         * time it is used, not only when it is created.
         */
        private SharedPreferences prefs() {
            return AppContextProvider.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * Runs after apply(), whose change is already visible to reads, so a listener that reads
         * the key sees the new value.
         */
        private void changed(String key) {
            for (OnChangeListener listener : listeners) {
                listener.onChanged(this, key);
            }
        }

        @Override
        public void clear() {
            prefs().edit().clear().apply();
            changed(null);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return prefs().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return prefs().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return prefs().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
            changed(key);
        }

        @Override
        public void putFloat(String key, float value) {
            prefs().edit().putFloat(key, value).apply();
            changed(key);
        }

        @Override
        public void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
            changed(key);
        }

        @Override
        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
            changed(key);
        }

        @Override
        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
            changed(key);
        }

        @Override
        public void remove(String key) {
            // The class record goes too, so a later getObject or getParcelable on the key falls
            // back to its default.
            prefs().edit().remove(key).remove(key + CLASS_SUFFIX).apply();
            changed(key);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
            String stored = prefs().getString(key, null);
            String className = prefs().getString(key + CLASS_SUFFIX, null);
            // Both entries must be present; a key written by putString alone has no class record
            // and gives the default.
            if (stored == null || className == null) {
                return defaultValue;
            }
            Parcel parcel = Parcel.obtain();
            try {
                byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end of the data, so it is reset before
                // reading.
                parcel.setDataPosition(0);
                // The stored class supplies the loader that readParcelable uses to find the
                // Parcelable's class.
                Class<?> type = Class.forName(className);
                T value = (T) parcel.readParcelable(type.getClassLoader());
                return value != null ? value : defaultValue;
            } catch (Exception e) {
                return defaultValue;
            } finally {
                // Returns the pooled Parcel on every path, including the return from the catch.
                parcel.recycle();
            }
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T value) {
            if (value == null) {
                remove(key);
                return;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                String stored = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
                // The value and its class name go in one edit, so they are applied together.
                prefs().edit().putString(key, stored).putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
            } finally {
                parcel.recycle();
            }
            changed(key);
        }

        @Override
        public IPreference withString(String key, String value) {
            putString(key, value);
            return this;
        }

        @Override
        public IPreference withLong(String key, long value) {
            putLong(key, value);
            return this;
        }

        @Override
        public <T extends Parcelable> IPreference withParcelable(String key, T value) {
            putParcelable(key, value);
            return this;
        }

        @Override
        public IPreference withObject(String key, Object value) {
            putObject(key, value);
            return this;
        }

        @Override
        public IPreference withFloat(String key, float value) {
            putFloat(key, value);
            return this;
        }

        @Override
        public IPreference withInt(String key, int value) {
            putInt(key, value);
            return this;
        }

        @Override
        public IPreference withBoolean(String key, boolean value) {
            putBoolean(key, value);
            return this;
        }

        @Override
        public void putObject(String key, Object value) {
            if (value == null) {
                remove(key);
                return;
            }
            // Stored as Gson JSON. getObject rebuilds it with Gson from the recorded class, so a
            // value of class a.b.Seat comes back as a new a.b.Seat holding the fields Gson wrote.
            prefs().edit().putString(key, gson.toJson(value))
                    .putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
            changed(key);
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            String json = prefs().getString(key, null);
            String className = prefs().getString(key + CLASS_SUFFIX, null);
            if (json == null || className == null) {
                return defaultValue;
            }
            try {
                // Class.forName resolves the recorded name; an unknown class, or JSON that does
                // not fit it, gives the default.
                Object value = gson.fromJson(json, Class.forName(className));
                return value != null ? value : defaultValue;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @Override
        public void addOnChangeListener(OnChangeListener listener) {
            if (listener != null) {
                // Null is ignored, and a listener already added is not added twice.
                listeners.addIfAbsent(listener);
            }
        }

        @Override
        public boolean contains(String key) {
            // Looks at the plain key only, so it is true for any type stored under it, whether or
            // not a class record exists.
            Map<String, ?> all = prefs().getAll();
            return all.containsKey(key);
        }
    }
}
