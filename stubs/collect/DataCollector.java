/*
 * Stand-in for the maker's data collection SDK (one-word package collect), which is not available
 * here. It keeps the last GNSS data and route sent to it, and the GNSS measurement listeners;
 * dispatchEvent hands a measurement event to them, as the SDK does when the GNSS chip reports one.
 */
package collect;

import java.util.concurrent.CopyOnWriteArraySet;

public class DataCollector {

    private static volatile DataCollector instance;

    private final CopyOnWriteArraySet<GnssListener> listeners = new CopyOnWriteArraySet<>();
    private volatile byte[] lastData;
    private volatile long[] lastRouteIds;
    private volatile long lastCurrentRouteId = -1;
    private volatile int sendCount;

    public static DataCollector getInstance() {
        if (instance == null) {
            synchronized (DataCollector.class) {
                if (instance == null) {
                    instance = new DataCollector();
                }
            }
        }
        return instance;
    }

    public synchronized void sendData(byte[] data, long[] routeIds, long currentRouteId) {
        lastData = data;
        lastRouteIds = routeIds;
        lastCurrentRouteId = currentRouteId;
        sendCount++;
    }

    public void addListener(GnssListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GnssListener listener) {
        listeners.remove(listener);
    }

    public void dispatchEvent(String eventArgs) {
        for (GnssListener listener : listeners) {
            listener.onEvent(eventArgs);
        }
    }

    public boolean hasListener(GnssListener listener) {
        return listeners.contains(listener);
    }

    public byte[] getLastData() {
        return lastData;
    }

    public long[] getLastRouteIds() {
        return lastRouteIds;
    }

    public long getLastCurrentRouteId() {
        return lastCurrentRouteId;
    }

    public int getSendCount() {
        return sendCount;
    }
}
