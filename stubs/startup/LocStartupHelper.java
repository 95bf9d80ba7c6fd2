/*
 * Stand-in for the maker's location-service startup helper (one-word package startup), not available
 * here: run once when the location service first starts; it keeps the context and the start time.
 */
package startup;

import android.content.Context;
import android.os.SystemClock;

public class LocStartupHelper {
    public static final LocStartupHelper instance = new LocStartupHelper();

    public Context context;
    public long initElapsedRealtime;

    private LocStartupHelper() {
    }

    public static LocStartupHelper getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        initElapsedRealtime = SystemClock.elapsedRealtime();
    }
}
