/*
 * Turns a navigation target into a geo: view intent and starts whichever app on the device handles
 * it, from the caller's activity when there is one and otherwise from the application context that
 * AppContextProvider gives.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * The map service of the business modules. The map types they share are in
 * {@link MapServiceProvider}.
 */
public final class MapService {

    private static final MapService INSTANCE = new MapService();

    private MapService() {
    }

    public static MapService getInstance() {
        return INSTANCE;
    }

    /**
     * Hands navigation to the place to the device's navigation app (a geo: intent with the place's
     * coordinates and name), started from the given activity or, without one, from the application
     * context in a new task. Returns false when there is no place or nothing on the device can
     * navigate.
     */
    public boolean startNavigation(Activity activity, MapServiceProvider.NavInfo navInfo) {
        if (navInfo == null) {
            AppLogger.getInstance().info("MapService", "startNavigation: no destination");
            return false;
        }
        Context context = activity != null ? activity : AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale; with six decimals,
        // 39.9 and 116.4 become "39.900000,116.400000".
        String point = String.format(Locale.US, "%.6f,%.6f", navInfo.latitude, navInfo.longitude);
        // The name is URL-encoded inside parentheses so spaces or commas in it don't break the
        // query, e.g. "Gate A" becomes "(Gate%20A)"; without a name the query is the bare point.
        String label = navInfo.name != null ? "(" + Uri.encode(navInfo.name) + ")" : "";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        // Android requires NEW_TASK when an activity is started from a non-activity context, and
        // throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().warn("MapService", "startNavigation: no navigation app", e);
            return false;
        }
    }
}
