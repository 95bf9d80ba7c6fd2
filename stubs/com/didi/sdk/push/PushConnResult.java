/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * Result of one connection attempt: 0 when connected, otherwise the failure code.
 */
package com.didi.sdk.push;

public class PushConnResult {
    private final int retCode;

    public PushConnResult(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
