package com.didi.tools.performance.hook.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

class SpUtils private constructor() {
    /**
     * Both pref and editor stay null until init runs; the put, get and clear calls then do nothing
     * or return the default.
     */
    private var pref: SharedPreferences? = null

    /**
     * Get the editor for changing values in the preference file.
     *
     * @return returns the editor object.
     */

    var editor: SharedPreferences.Editor? = null
        private set

    /**
     * Initialise preferences.
     *
     * @param context which can be an app, or activity.
     */

    fun init(context: Context) {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        pref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        // One editor is created and reused for every write, so edits from different callers share
        // it until the next apply.
        editor = pref?.edit()
    }

    /**
     * Put a key value pair in session; an empty value removes the key.
     *
     * @param key   key.
     * @param value value.
     */

    fun putString(key: String?, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            editor?.putString(key, value)?.apply()
        } else {
            // The removal is staged but never applied here; it takes effect only when a later put
            // or clear calls apply on the same editor.
            editor?.remove(key)
        }
    }

    /**
     * Put a key value pair in session
     *
     * @param key   key.
     * @param value value.
     */

    fun putBoolean(key: String?, value: Boolean) {
        editor?.putBoolean(key, value)?.apply()
    }

    /**
     * clear session details
     */

    fun clear() {
        editor?.clear()?.apply()
    }

    /**
     * Check whether a key is stored in the session
     *
     * @param key key to look for.
     * @return True if the key exists, false if not.
     */

    fun containsKey(key: String?): Boolean {
        // Unlike the other readers, this throws NullPointerException if init has not run.
        return pref!!.contains(key)
    }

    /**
     * Get a string for given key
     *
     * @param key key for which you want the string.
     * @return string that you have saved at key.
     */

    fun getString(key: String?, defValue: String?): String? {
        pref?.apply {
            // Returning from inside the lambda works because apply is inline; a stored null falls
            // through to defValue.
            this.getString(key, defValue)?.let { return it }
        }
        return defValue
    }

    /**
     * Get a boolean for given key
     *
     * @param key key for which you want the boolean.
     * @return boolean that you have saved at key.
     */

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return pref?.getBoolean(key, defValue) ?: defValue
    }

    /**
     * Put a key value pair in session
     *
     * @param key   key.
     * @param value value.
     */

    fun putInt(key: String?, value: Int) {
        editor?.putInt(key, value)?.apply()
    }

    /**
     * Get an int for given key
     *
     * @param key key for which you want the int.
     * @return int that you have saved at key.
     */

    fun getInt(key: String?, defValue: Int): Int {
        return pref?.getInt(key, defValue) ?: defValue
    }

    /**
     * Put a key value pair in session
     *
     * @param key   key.
     * @param value value.
     */

    fun putLong(key: String?, value: Long) {
        editor?.putLong(key, value)?.apply()
    }

    /**
     * Get a long for given key
     *
     * @param key key for which you want the long.
     * @return long that you have saved at key.
     */

    fun getLong(key: String?, defValue: Long): Long {
        return pref?.getLong(key, defValue) ?: defValue
    }


    companion object {
        /**
         * SYNCHRONIZED ensures one instance across threads; init still has to be called on it
         * before use.
         */
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }

        val instance: SpUtils by instanceDelegate

        private const val SHARED_PREFERENCE_NAME = "performance_tihook"

        const val IS_INIT_SUCCESS = "is_init_success"

        const val IS_INIT_REPORTED = "is_init_reported"

        const val IS_START_SUCCESS = "is_start_success"

        const val IO_THREAD_ENABLE = "io_thread_enable"

        const val IS_REPORTED = "is_reported"

        const val IS_ALLOW_CHECK = "is_allow_check"

        const val IS_CHECK_START_ERROR = "is_check_start_error"

    }

}
