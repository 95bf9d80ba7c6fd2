/*
 * Stores URL-to-path strings in a private preferences file whose name each subclass supplies. The
 * file is opened afresh from the app context on every call. Writes use apply, so they return
 * before the disk write finishes.
 */
package com.peltelin.driver.appctx;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * A persisted map of URLs to local file paths, kept in the SharedPreferences file named by
 * {@link #getKey()}; subclasses name their own file. Without an app context nothing is kept.
 */
public abstract class BroadcastManager {

    /** The name of the SharedPreferences file. */
    protected abstract String getKey();

    private SharedPreferences prefs() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(getKey(), Context.MODE_PRIVATE);
    }

    public void savePath(String url, String path) {
        SharedPreferences prefs = prefs();
        // A null URL is ignored; a null path goes to putString, which then removes the entry.
        if (prefs != null && url != null) {
            prefs.edit().putString(url, path).apply();
        }
    }

    public void removePath(String url) {
        SharedPreferences prefs = prefs();
        if (prefs != null && url != null) {
            prefs.edit().remove(url).apply();
        }
    }

    /** The path saved for the URL, or defValue. */
    public String getPath(String url, String defValue) {
        SharedPreferences prefs = prefs();
        // A missing context or a null URL yields defValue, the same answer as a URL never saved.
        if (prefs == null || url == null) {
            return defValue;
        }
        return prefs.getString(url, defValue);
    }
}
