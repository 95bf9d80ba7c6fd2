/*
 * Stand-in for the task lifecycle callback of the maker's TTS helper package (one-word package kp,
 * not available here): a TTS task started, completed, was cancelled or failed.
 */
package kp;

public interface TtsCallback {
    void onStart(int taskId);

    void onComplete(int taskId);

    void onCancel(int taskId);

    void onError(int taskId, int errorCode);
}
