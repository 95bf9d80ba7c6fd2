/*
 * Stand-in for the maker's map SDK (one-word package geo), not available here. It has no city
 * boundaries of its own: the city of a point is the city the location service resolved for the
 * latest fix (0 when none is known).
 */
package geo;

import com.didi.sdk.business.api.LocationService;

public final class MapController {

    private static final MapController INSTANCE = new MapController();

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    public int getCityId(LocationPoint point) {
        LocationService service = LocationService.getInstance();
        return service != null ? service.getCityIdNumber() : 0;
    }
}
