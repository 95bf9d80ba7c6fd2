/*
 * Drives the voice assistant button. setView and onCreatePage attach the view, and
 * onAssistantClick starts a recognition and switches the view to its listening state. The shared
 * callback switches the view back when a result or a failure arrives. The recognition task is made
 * on the first tap and kept until onDestroyPage cancels and releases it.
 */
package com.peltelin.driver.order_serving.voiceassistant.presenter;

import android.content.Context;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask;
import com.peltelin.driver.order_serving.voiceassistant.twohundredfortyninekuukbowz.IAssistantRecognizeCallback;
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantShowType;
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView;

/**
 * The voice assistant on the passenger card: a tap starts a recognition of the driver's speech
 * (through {@link VoiceAssistantHelper}); the view shows that it listens, then what it understood.
 */
public class VoiceAssistantPresenter {

    private static final int RECOGNIZE_SECONDS = 10;

    private final Context context;
    private VoiceAssistantView view;
    private IAssistantRecognizeTask task;

    /**
     * Shared by every task this presenter creates; both outcomes return the view to its default
     * state, and a null or empty result shows nothing more.
     */
    private final IAssistantRecognizeCallback callback = new IAssistantRecognizeCallback() {
        @Override
        public void onRecognizeResult(String result) {
            if (view != null) {
                view.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT);
                if (result != null && !result.isEmpty()) {
                    view.showResult(result);
                }
            }
        }

        @Override
        public void onRecognizeFailed(int errorCode) {
            // Only logged; the driver sees the view return to its default state without a message.
            AppLogger.getInstance().info(VoiceAssistantHelper.TAG, "recognize failed, code = " + errorCode);
            if (view != null) {
                view.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT);
            }
        }
    };

    public VoiceAssistantPresenter(Context context) {
        this.context = context;
    }

    public void setView(VoiceAssistantView view) {
        this.view = view;
    }

    public void onCreatePage() {
        if (view != null) {
            view.setPresenter(this);
            view.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT);
        }
    }

    public void onAssistantClick() {
        // Reused across taps; a tap after onDestroyPage makes a fresh task.
        if (task == null) {
            task = VoiceAssistantHelper.INSTANCE.createAssistantRecognizeTask(callback);
        }
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (view != null) {
            view.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_LISTEN);
        }
        // With no current order the order id goes in as null; the view is set to listening before
        // the call and stays that way until a callback arrives.
        VoiceAssistantHelper.INSTANCE.performStartAsr(task, System.currentTimeMillis(),
                order != null ? order.mOrderId : null, 0, RECOGNIZE_SECONDS, 0, null);
    }

    public void onDestroyPage() {
        // Cancel comes before release, and the field is cleared so the released task is never
        // started again.
        if (task != null) {
            VoiceAssistantHelper.INSTANCE.performCancelTask(task, false);
            VoiceAssistantHelper.INSTANCE.performRelease(task);
            task = null;
        }
    }
}
