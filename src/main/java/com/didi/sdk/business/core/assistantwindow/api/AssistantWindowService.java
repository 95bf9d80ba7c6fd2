/*
 * Declares the contract for a floating assistant window that can be shown, hidden, minimized and
 * restored and later released, plus registration of Callback2 listeners that receive the Activity
 * involved on show and hide. The @ServiceInterface annotation marks it for lookup through the
 * foundation ServiceLoader, which is how AssistantWindowServiceImpl obtains its delegate.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/**
 * 悬浮窗服务
 */
@ServiceInterface
public interface AssistantWindowService {

    /**
     * Each method receives the Activity on which the window was shown or hidden.
     */
    interface Callback2 {
        void onShow(Activity activity);

        void onHide(Activity activity);
    }

    void addCallback(Callback2 callback);

    void addShowCallback(Callback2 callback);

    void hide();

    boolean isHidden();

    boolean isMinimized();

    boolean isRestorable();

    boolean isShowing();

    void release();

    void removeCallback(Callback2 callback);

    void restore();

    void show();

    void addActivityListener(AssistantWindowEvents.ActivityListener callback2);

    /**
     * Whether the floating window may show message notices (reported with the driver status check).
     */
    boolean isMessageNoticeEnabled();

}
