/*
 * Mutable result of one chain run, filled in by the link that ends it.
 */
package com.didi.drn.download.pkg.model;

import com.didi.drn.download.pkg.BundleDownloadState;

/**
 * What a download chain returns: the state code (a {@link BundleDownloadState} value) and a message.
 */
public class BundleDownloadResult {

    /**
     * Starts as DownloadFailed, so a result whose state is never set reads as failure.
     */
    private int state = BundleDownloadState.DownloadFailed.getValue();
    private String message = "";

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        // True only for code 0; every other code, known or not, counts as failure.
        return state == BundleDownloadState.Success.getValue();
    }

    @Override
    public String toString() {
        return "BundleDownloadResult{state=" + state + ", message=" + message + "}";
    }
}
