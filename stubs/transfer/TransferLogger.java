/*
 * Stand-in for the maker's Bluetooth transfer SDK (one-word package transfer) that exchanges data
 * with a driving recorder, not available here: the logger it writes to.
 */
package transfer;

public interface TransferLogger {
    void log(String msg);

    void logVerbose(String msg);
}
