/*
 * Contract the listen-mode presenter drives: dismiss the screen, start listening, take a response,
 * and accept click listeners for the close and listen controls.
 */
package com.didi.sdk.business.core.modesettings.view.fragment;

import android.view.View;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.view.base.BaseView;

public interface ListenModeView extends BaseView {
    void dismiss();
    void startListening();
    void bindResponse(ListenModeResponse response);
    void setCloseClickListener(View.OnClickListener listener);
    void setListenClickListener(View.OnClickListener listener);
}
