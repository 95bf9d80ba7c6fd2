/*
 * Stand-in for the maker's data collection SDK (one-word package collect), which is not available
 * here: the gate through which sensor listeners are registered. It hands them to the sensor
 * collector, which registers on Android's SensorManager; register throws while the collector has
 * not been given a Context.
 */
package collect;

import xx.SensorCollector;

public class PermissionChecker {

    private static volatile PermissionChecker instance;

    public static PermissionChecker getInstance() {
        if (instance == null) {
            synchronized (PermissionChecker.class) {
                if (instance == null) {
                    instance = new PermissionChecker();
                }
            }
        }
        return instance;
    }

    public void register(SensorCollector.Listener listener) {
        SensorCollector.getInstance().addListener(listener);
    }

    public void unregister(SensorCollector.Listener listener) {
        SensorCollector.getInstance().removeListener(listener);
    }
}
