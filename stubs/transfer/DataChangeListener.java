/*
 * Stand-in for the maker's Bluetooth transfer SDK (one-word package transfer), not available here:
 * the listener for data received from the driving recorder (type and key/value fields).
 */
package transfer;

import java.util.Map;

public interface DataChangeListener {
    void onReceivedDataChanged(int type, Map<String, String> data);
}
