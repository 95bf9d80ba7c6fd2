/*
 * Every getPrefs call wraps the private-mode SharedPreferences of that name in a new Prefs. The
 * app context has to be set already, because it is used without a null check.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Opens the app's named preferences files.
 */
public final class StorageFactory {

    private static final StorageFactory INSTANCE = new StorageFactory();

    private StorageFactory() {
    }

    public static StorageFactory getInstance() {
        return INSTANCE;
    }

    public PrefsStore.Prefs getPrefs(String name) {
        Context context = AppContextProvider.getInstance().getAppContext();
        return new PrefsStore.Prefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
