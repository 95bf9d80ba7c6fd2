/*
 * Stand-in for the maker's Bluetooth transfer SDK (one-word package transfer), not available here:
 * the driving-recorder service an app may provide (found through loader.ComponentLoader).
 */
package transfer;

import android.content.Context;

public interface DriverRecorderService {
    boolean isEnabled(Context context);
}
