/*
 * Gives static access to the application context, read from the AppContextProvider singleton on
 * every call; the class cannot be instantiated.
 */
package appcontext;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * The application's context for the order pages (one-word package appcontext).
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
