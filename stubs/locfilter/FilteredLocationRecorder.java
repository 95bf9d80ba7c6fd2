/*
 * Stand-in for the maker's location filter SDK (one-word package locfilter), which is not available
 * here: it records fixes that a filter dropped, counting them per reason and keeping the last one.
 */
package locfilter;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.HashMap;
import java.util.Map;

public class FilteredLocationRecorder {

    private static final Map<String, Integer> counts = new HashMap<>();
    private static final Map<String, DLocation> lastLocations = new HashMap<>();

    public static synchronized void record(String reason, DLocation location) {
        Integer c = counts.get(reason);
        counts.put(reason, c == null ? 1 : c + 1);
        lastLocations.put(reason, location);
    }

    public static synchronized int getCount(String reason) {
        Integer c = counts.get(reason);
        return c == null ? 0 : c;
    }

    public static synchronized DLocation getLast(String reason) {
        return lastLocations.get(reason);
    }
}
