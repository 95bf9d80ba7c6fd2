/*
 * Stand-in for the hybrid bridge SDK's callback type (one-word package bridge), which is not
 * available here: how a bridge module hands its result back to the page.
 */
package bridge;

public interface CallbackFunction {
    void onCallBack(Object... objects);
}
