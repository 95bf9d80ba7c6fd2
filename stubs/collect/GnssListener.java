/*
 * Stand-in for the maker's data collection SDK (one-word package collect), which is not available
 * here: the listener for GNSS measurement events, each given as a string.
 */
package collect;

public interface GnssListener {
    void onEvent(String eventArgs);
}
