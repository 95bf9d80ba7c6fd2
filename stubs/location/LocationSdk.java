/*
 * Stand-in for the maker's location data SDK (one-word package location), not available here: it
 * keeps its context and the enabled switch the location facade applies.
 */
package location;

import android.content.Context;

public class LocationSdk {
    public static final LocationSdk instance = new LocationSdk();

    public Context context;
    public volatile boolean enabled;

    private LocationSdk() {
    }

    public static LocationSdk getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
