/*
 * Stand-in for the maker's navigation SDK (one-word package mapmanager), not available here: the
 * navigation engine is absent, so no order is being navigated and there is no controller.
 */
package mapmanager;

import mapcontroller.MapController;

public final class MapManager {

    private static final MapManager INSTANCE = new MapManager();

    private final OrderMap orderMap = new OrderMap();

    private MapManager() {
    }

    public static MapManager getInstance() {
        return INSTANCE;
    }

    public OrderMap getMapController() {
        return orderMap;
    }

    public static final class OrderMap {
        /** The controller of the order being navigated; always null here. */
        public MapController getController() {
            return null;
        }
    }
}
