/*
 * Collects locations whose accuracy is within the ride config maximum. On filter, it checks their
 * speeds in km/h against the config limits and sets a flag that isSpeedOk reads back.
 */
package com.didichuxing.tracklib.ride;

import com.didichuxing.tracklib.ILocation;
import com.didichuxing.tracklib.twohundredfortyninejqmaw.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationFilter {
    private List<ILocation> locations = new ArrayList<>(10);
    private boolean speedOk;

    public void addLocation(ILocation location) {
        if (null != location && ConfigHolder.getRideConfig().getMaxAccuracy() >= location.getAccuracy()) {
            locations.add(location);
        }
    }

    public void clear() {
        locations.clear();
    }

    public List<ILocation> filter() {
        speedOk = true;
        if (!locations.isEmpty()) {
            double sumSpeed = 0;
            for (ILocation iLocation : locations) {
                // getSpeed times 3.6 converts metres per second to km/h; for example, 10 and 20
                // m/s become 36 and 72, averaging 54. One point above the maximum clears the flag
                // but the list is still returned.
                if (iLocation.getSpeed() * 3.6 > ConfigHolder.getRideConfig().getMaxSpeedKmh()) {
                    speedOk = false;
                }
                sumSpeed += iLocation.getSpeed() * 3.6;
            }
            if (sumSpeed / locations.size() < ConfigHolder.getRideConfig().getMinAverageSpeedKmh()) {
                speedOk = false;
                // A low average returns a fresh empty list. An empty input instead returns the
                // stored list itself, also with the flag false.
                return new ArrayList<>();
            }
        } else {
            speedOk = false;
        }

        return locations;
    }

    public boolean isSpeedOk() {
        return speedOk;
    }

}
