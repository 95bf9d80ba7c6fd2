/*
 * Stand-in for the maker's map SDK (one-word package maps), not available here: a map page is a
 * page whose class name says Map.
 */
package maps;

import android.app.Activity;

public final class MapController {

    private static final MapController INSTANCE = new MapController();

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    public boolean isMapActivity(Activity activity) {
        return activity != null && activity.getClass().getSimpleName().contains("Map");
    }
}
