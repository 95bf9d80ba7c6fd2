/*
 * Callers fill a Params, pass a callback, and after the dialog hear one of three outcomes:
 * onSignSucceed, onSignFailed or onRefused.
 */
package com.didi.sdk.business.api;

/**
 * The agreement-signing dialog of the business modules: what it shows (Params) and what it reports
 * (PrivacyProtocolShowCallback). PrivacyProtocolManager shows it.
 */
public interface PrivacyProtocolServiceProvider {

    /**
     * In PrivacyProtocolManager the dialog shows agreementTitle, agreementContent and signTip, and
     * the request carries signId and agreementId.
     */
    void showPrivacyProtocol(Params params, PrivacyProtocolShowCallback callback);

    /**
     * The agreement to sign. signId identifies the signing at the server; agreed is whether the
     * driver already ticked the agreement box on the page.
     */
    class Params {
        public boolean agreed;
        public String agreementId;
        public String agreementTitle;
        public String agreementContent;
        public String checkText;
        public String agreementUrl;
        public String protocolUrl;
        public String signId;
        public String signTip;
    }

    interface PrivacyProtocolShowCallback {
        /**
         * Called once the dialog is on screen, before the driver answers.
         */
        void onDialogShown();

        /** The server recorded the signature. */
        void onSignSucceed();

        /** The signature request failed; the error has been shown. */
        void onSignFailed();

        /** The driver refused to sign. */
        void onRefused();
    }
}
