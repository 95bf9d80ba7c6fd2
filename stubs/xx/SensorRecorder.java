/*
 * Stand-in for the maker's sensor trace recorder (one-word package xx), which is not available here.
 * It keeps, per sensor code (0 acceleration, 1 raw gyroscope, 2 pressure, 3 magnetic, 4 gyroscope,
 * 5 orientation), the count of samples and the last sample recorded.
 */
package xx;

import java.util.HashMap;
import java.util.Map;

public class SensorRecorder {

    private static volatile SensorRecorder instance;

    private final Map<Integer, float[]> lastSamples = new HashMap<>();
    private final Map<Integer, Long> lastTimes = new HashMap<>();
    private final Map<Integer, Integer> counts = new HashMap<>();

    public static SensorRecorder getInstance() {
        if (instance == null) {
            synchronized (SensorRecorder.class) {
                if (instance == null) {
                    instance = new SensorRecorder();
                }
            }
        }
        return instance;
    }

    public synchronized void record(float x, float y, float z, int type, long localTimeMills) {
        lastSamples.put(type, new float[]{x, y, z});
        lastTimes.put(type, localTimeMills);
        Integer c = counts.get(type);
        counts.put(type, c == null ? 1 : c + 1);
    }

    public synchronized int getCount(int type) {
        Integer c = counts.get(type);
        return c == null ? 0 : c;
    }

    public synchronized float[] getLastSample(int type) {
        return lastSamples.get(type);
    }

    public synchronized long getLastTime(int type) {
        Long t = lastTimes.get(type);
        return t == null ? 0L : t;
    }
}
