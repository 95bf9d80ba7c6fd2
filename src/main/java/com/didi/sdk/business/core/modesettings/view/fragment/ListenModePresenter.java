/*
 * Presenter for the listen-mode screen. Binding a response wires the view's close and listen
 * buttons to the handlers below: close dismisses the view and records a close event, and listen
 * starts listening.
 */
package com.didi.sdk.business.core.modesettings.view.fragment;

import android.content.Context;
import android.view.View;

import com.didi.sdk.business.core.modesettings.ModeSettingLog;
import com.didi.sdk.business.core.modesettings.ModeSettingTracker;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.view.base.BasePresenter;

public class ListenModePresenter extends BasePresenter<ListenModeView> {

    public ListenModePresenter(Context context, ListenModeView indexView) {
        super(context, indexView);
    }

    @Override
    public void bindResponse(ListenModeResponse response) {
        mView.setCloseClickListener(v -> onCloseClick(v));
        mView.setListenClickListener(v -> onListenClick(v));
    }

    /**
     * Both click handlers act only while the view is attached.
     */
    private void onCloseClick(View v) {
        ModeSettingLog.log("ModeSettingPresenter:CloseButtonClick()");
        if (isViewAttached()) {
            mView.dismiss();
            // Tracking runs only after a dismiss, so a click on a detached view is logged but not
            // counted.
            ModeSettingTracker.trackClose();
        }
    }

    private void onListenClick(View v) {
        if (isViewAttached()) {
            mView.startListening();
        }
    }
}
