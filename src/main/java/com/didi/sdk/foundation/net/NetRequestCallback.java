/*
 * Callback contract of NetRequestManager.sendRequest; the same id reaches either method, so one
 * callback object can tell several tagged requests apart.
 */
package com.didi.sdk.foundation.net;

/**
 * Result of one request. id is the request's business tag (NetParam.tag), null when none was set;
 * value is the body parsed into T (bytes, text, or a Gson type such as a BaseNetResponse
 * subclass). A transport failure, a non-2xx status or a body that does not parse goes to
 * onReceiveError with a local network-error message.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String id, T value);

    void onReceiveError(String id, BaseNetResponse error);
}
