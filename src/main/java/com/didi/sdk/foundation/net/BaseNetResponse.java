/*
 * Gson needs no constructor arguments to fill errno and errmsg. The one-argument constructor
 * leaves errno at 0, the success code, so only the text is set.
 */
package com.didi.sdk.foundation.net;

/**
 * Common envelope of the server's answers: errno 0 is success (NetConstants.ErrorNo.SUCCESS),
 * errmsg the server's text. Response models extend it and Gson fills the fields; the network layer
 * builds one itself to report a local failure.
 */
public class BaseNetResponse {

    public int errno;

    public String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(String errmsg) {
        this.errmsg = errmsg;
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
