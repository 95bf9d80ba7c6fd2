/*
 * Stand-in for the maker's fused location provider (FLP) SDK, one-word package flp, which is not
 * available here: the log callback the provider writes its messages to.
 */
package flp;

public interface LogCallback {
    void log(String msg);

    void logUpload(String msg);

    void logDebug(String msg);
}
