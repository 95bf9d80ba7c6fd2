/*
 * Callback that receives the int code of each connection result.
 */
package com.didi.sdk.tpush;

public interface IConnectionRspListener {

    void onConnectionResponse(int errorCode);
}
