/*
 * The contract for a page's assistant presenter. The page creates it with CreateParams and then
 * forwards its lifecycle calls to it. Status comes out through getStatus and the bound
 * StatusListener, while attachKeyboardView and stopVoiceRecognition are direct commands.
 */
package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;
import android.view.ViewGroup;

import config.AccountInfo;

/**
 * The voice assistant ("orange") on one page, driven by the page's lifecycle.
 */
public interface IOrangePresenter {

    void onCreate(CreateParams params);

    void onShow();

    void onHide();

    void onResume();

    void onPause();

    void onDestroy();

    int getStatus();

    void bindStatusListener(StatusListener listener);

    void stopVoiceRecognition();

    /** Puts the assistant icon above the soft keyboard; false when the page cannot take it. */
    boolean attachKeyboardView(Bundle obj);

    boolean isInit();

    /**
     * What the page hands the assistant when it is created.
     */
    class CreateParams {
        /**
         * All three fields are final and set once in the constructor; none is checked for null, so
         * the getters return exactly what the page passed.
         */
        private final MapController mapController;
        private final AccountInfo accountInfo;
        private final ViewGroup containerView;

        public CreateParams(MapController mapController, AccountInfo accountInfo, ViewGroup containerView) {
            this.mapController = mapController;
            this.accountInfo = accountInfo;
            this.containerView = containerView;
        }

        public MapController getMapController() {
            return mapController;
        }

        public AccountInfo getAccountInfo() {
            return accountInfo;
        }

        public ViewGroup getContainerView() {
            return containerView;
        }
    }
}
