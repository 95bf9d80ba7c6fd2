/*
 * Defines what a recorder implementation must offer to be discoverable through the
 * service-interface annotation: setup through init and setMaxDuration, session control, state
 * queries, and add/remove pairs for error, upload, state and duration listeners. Microphone
 * permission can be checked or requested, with or without a scene constant. Implementations carry
 * the behaviour; the interface fixes only signatures and nullability.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

@com.didichuxing.foundation.spi.annotation.ServiceInterface
public interface AudioRecordServiceProvider {
    /**
     * Interface fields are implicitly public static final; this one is 0L.
     */
    long DEFAULT_DURATION = 0L;

    /**
     * Check if this record session has been initialized.
     *
     * @return true if it has else false.
     */
    boolean isInitialized();

    /**
     * Set the max recording time to {@code limit}.
     *
     * @param limit max recording time
     */
    void setMaxDuration(long limit);

    void addErrorListener(@NonNull AudioRecordErrorListener errorListener);

    void addUploadListener(@NonNull AudioRecordUploadListener uploadListener);

    void start();

    void removeUploadListener(@NonNull AudioRecordUploadListener uploadListener);

    void stop();

    void removeErrorListener(@NonNull AudioRecordErrorListener errorListener);

    /**
     * Named register rather than add, but removeDurationListener is its counterpart for taking the
     * listener off.
     */
    void registerDurationListener(@NonNull AudioRecordDurationListener durationListener);

    /**
     * The caller argument is limited to MicPermissionCheckScene values; the activity and the
     * callback may both be null.
     */
    void checkMicPermission(@MicPermissionCheckScene int caller, @Nullable FragmentActivity fragmentActivity,
                            @Nullable MicPermissionCheckCallback callback);

    void addStateListener(@NonNull AudioRecordStateListener stateListener);

    void requestMicPermissionWithScene(@MicPermissionCheckScene int caller, @Nullable FragmentActivity fragmentActivity,
                                       @Nullable MicPermissionCheckCallback callback);

    /**
     * @return true if a recording is in process.
     */
    boolean isRecording();

    void pause();

    boolean isPaused();

    void resume();

    void init(@NonNull AudioRecordConfig model, @NonNull AudioRecordServiceConfig serviceConfig);

    void removeDurationListener(@NonNull AudioRecordDurationListener durationListener);

    void cancel();

    /**
     * Same as requestMicPermissionWithScene but without a scene argument.
     */
    void requestMicPermission(@Nullable FragmentActivity fragmentActivity, @Nullable MicPermissionCheckCallback callback);

    void removeStateListener(@NonNull AudioRecordStateListener stateListener);
}
