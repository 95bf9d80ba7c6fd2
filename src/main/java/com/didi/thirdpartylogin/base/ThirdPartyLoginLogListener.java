/*
 * Receives the messages forwarded by ThirdPartyLoginManager.log, never null or empty ones.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyLoginLogListener {

    void onLog(String logMsg);
}
