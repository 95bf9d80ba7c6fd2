/*
 * Stand-in for the maker's map renderer (one-word package mapcontrol), not available here: no map
 * is ever shown, so the map manager has no map.
 */
package mapcontrol;

public final class MapController {

    private static final MapController INSTANCE = new MapController();

    private final MapManager mapManager = new MapManager();

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    public MapManager getMapManager() {
        return mapManager;
    }

    public static final class MapManager {
        /** The map on screen; always null here. */
        public Object getMap() {
            return null;
        }
    }
}
