/*
 * Holds back hybrid requests that arrive while audio recording is active and replays them through
 * the base class's handleRequest once recording stops or resumes. The constructor reads the
 * current recording state, registers an audio listener that keeps audioRecording up to date, and
 * adds a lifecycle observer that unregisters that listener on ON_DESTROY. deferIfRecording keeps
 * one PendingTask, and a later call replaces it. onResume flushes deferred work through
 * HybridSpiDepsApi when hasPendingTask is set. onDestroy detaches the same listener and observer
 * directly.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

public final class CustomerServiceSupportImpl extends BaseCustomerServiceSupport {

    public boolean hasPendingTask;
    public Runnable pendingTask;
    public boolean audioRecording;
    public Lifecycle lifecycle;
    public LifecycleStateObserver lifecycleObserver;

    public CustomerServiceSupportImpl(final CustomerServiceHost.Callback callback, FragmentActivity activity) {
        super(callback, activity);
        // The flag starts from the current recording state, so a request that arrives before any
        // listener event is still sorted correctly.
        audioRecording = HybridSpiDepsApi.isAudioRecording();

        HybridSpiDepsApi.registerAudioRecordListener(audioRecordListener);
        lifecycle = activity.getLifecycle();
        // The observer removes itself and the audio listener when the activity is destroyed,
        // whether or not onDestroy is called on this object.
        lifecycle.addObserver(lifecycleObserver = new LifecycleStateObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before flushing, so a second resume does not flush again.
        // pendingTask itself stays in place and still runs on the next stop event.
        if (hasPendingTask) {
            hasPendingTask = false;
            HybridSpiDepsApi.flushDeferredTask();
        }
    }

    @Override
    public void onDestroy() {
        HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
        // Removes the same observer instance that the constructor stored, then drops both
        // references.
        lifecycle.removeObserver(lifecycleObserver);
        lifecycle = null;
        lifecycleObserver = null;

        super.onDestroy();
    }

    @Override
    public void deferIfRecording(JSONObject json) {
        // Only one request is held: a second call while recording overwrites pendingTask, and only
        // the latest json is replayed.
        if (audioRecording) {
            hasPendingTask = true;
            pendingTask = new PendingTask(json);
            HybridSpiDepsApi.beginDeferral();
        } else {
            super.deferIfRecording(json);
        }
    }

    /**
     * Pause is handled like start and resume like stop. So audioRecording is true after start or
     * pause, and false after stop or resume.
     */
    public final HybridSpiDepsApi.AudioRecordListener audioRecordListener = new HybridSpiDepsApi.AudioRecordListener() {

        @Override
        public void onAudioRecordStart() {
            audioRecording = true;
        }

        @Override
        public void onAudioRecordPause() {
            onAudioRecordStart();
        }

        @Override
        public void onAudioRecordStop() {
            audioRecording = false;
            if (pendingTask != null) {
                // pendingTask is cleared before running, so later stop or resume events do not
                // replay the same request.
                Runnable task = pendingTask;
                pendingTask = null;
                task.run();
            }
        }

        @Override
        public void onAudioRecordResume() {
            onAudioRecordStop();
        }
    };

    public interface LifecycleStateObserver extends LifecycleEventObserver { }

    public class PendingTask implements Runnable {

        public JSONObject json;

        public PendingTask(JSONObject json) {
            this.json = json;
        }

        @Override
        public void run() {
            // Hands the stored json to the base class's handleRequest through superHandleRequest.
            superHandleRequest(json);
        }
    }

    /**
     * The private helper lets the inner PendingTask reach the base-class handleRequest through
     * this instance.
     */
    private void superHandleRequest(JSONObject object) {
        super.handleRequest(object);
    }
}
