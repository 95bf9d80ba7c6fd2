/*
 * Exposes one process-wide recorder entry point that forwards every recording, listener and
 * microphone-permission call to a provider looked up once through the service registry when the
 * instance is built. The nested holder class creates that instance on the first getInstance call,
 * and JVM class initialisation makes this thread-safe. Each method checks the provider for null,
 * so with no provider every call does nothing and every boolean query returns false. Any required
 * order of calls, such as init before start, is left to the provider and not checked here.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Delegates every call to the loaded {@link AudioRecordServiceProvider}; calls are ignored when none is available.
 */
public final class AudioRecordService implements AudioRecordServiceProvider {

    /**
     * Resolved in the constructor, so the registry lookup runs once for the single instance; every
     * method below re-checks it for null rather than failing here.
     */
    public final AudioRecordServiceProvider provider = serviceloader.ServiceRegistration.getService(AudioRecordServiceProvider.class).load();

    /**
     * Returns the same object on every call; the first call triggers loading of Singleton, which
     * builds it.
     */
    public static final AudioRecordService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created only when Singleton is first touched, which is inside
     * getInstance.
     */
    public static final class Singleton {
        public static final AudioRecordService INSTANCE = new AudioRecordService();

        private Singleton() {
        }
    }

    /**
     * Private, so Singleton.INSTANCE is the only way callers obtain an instance.
     */
    private AudioRecordService() {
    }

    @Override
    public final boolean isInitialized() {
        // Short-circuits to false with no provider, so callers cannot tell a missing provider from
        // an uninitialised one.
        return provider != null && provider.isInitialized();
    }

    @Override
    public final void setMaxDuration(long limit) {
        if (provider != null) {
            provider.setMaxDuration(limit);
        }
    }

    @Override
    public final void addErrorListener(@NonNull AudioRecordErrorListener listener) {
        if (provider != null) {
            provider.addErrorListener(listener);
        }
    }

    @Override
    public final void addUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (provider != null) {
            provider.addUploadListener(listener);
        }
    }

    @Override
    public final void start() {
        if (provider != null) {
            provider.start();
        }
    }

    @Override
    public final void removeUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (provider != null) {
            provider.removeUploadListener(listener);
        }
    }

    @Override
    public final void stop() {
        if (provider != null) {
            provider.stop();
        }
    }

    @Override
    public final void removeErrorListener(@NonNull AudioRecordErrorListener listener) {
        if (provider != null) {
            provider.removeErrorListener(listener);
        }
    }

    @Override
    public final void registerDurationListener(@NonNull AudioRecordDurationListener stateListener) {
        if (provider != null) {
            provider.registerDurationListener(stateListener);
        }
    }

    /**
     * Both the activity and the callback are passed on unchanged, even when null; with no provider
     * the callback is never invoked, so callers waiting on it get no answer.
     */
    @Override
    public final void checkMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity fa, @Nullable MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.checkMicPermission(scene, fa, callback);
        }
    }

    @Override
    public final void addStateListener(@NonNull AudioRecordStateListener listener) {
        if (provider != null) {
            provider.addStateListener(listener);
        }
    }

    @Override
    public final void requestMicPermissionWithScene(@MicPermissionCheckScene int scene, @Nullable FragmentActivity fa, @Nullable MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.requestMicPermissionWithScene(scene, fa, callback);
        }
    }

    @Override
    public final boolean isRecording() {
        // Like isInitialized, false both when nothing is recording and when there is no provider.
        return provider != null && provider.isRecording();
    }

    @Override
    public final void pause() {
        if (provider != null) {
            provider.pause();
        }
    }

    @Override
    public final boolean isPaused() {
        return provider != null && provider.isPaused();
    }

    @Override
    public final void resume() {
        if (provider != null) {
            provider.resume();
        }
    }

    /**
     * With no provider the configs are dropped, so isInitialized keeps returning false afterwards.
     */
    @Override
    public final void init(@NonNull AudioRecordConfig sdkConfig, @NonNull AudioRecordServiceConfig serviceConfig) {
        if (provider != null) {
            provider.init(sdkConfig, serviceConfig);
        }
    }

    @Override
    public final void removeDurationListener(@NonNull AudioRecordDurationListener stateListener) {
        if (provider != null) {
            provider.removeDurationListener(stateListener);
        }
    }

    @Override
    public final void cancel() {
        if (provider != null) {
            provider.cancel();
        }
    }

    @Override
    public final void requestMicPermission(@Nullable FragmentActivity fa, @Nullable MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.requestMicPermission(fa, callback);
        }
    }

    @Override
    public final void removeStateListener(@NonNull AudioRecordStateListener listener) {
        if (provider != null) {
            provider.removeStateListener(listener);
        }
    }
}
