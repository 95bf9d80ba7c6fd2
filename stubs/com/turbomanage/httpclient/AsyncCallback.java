/*
 * Stand-in for basic-http-client's async callback (com.turbomanage.httpclient.AsyncCallback; the library
 * is not available here).
 */
package com.turbomanage.httpclient;

public abstract class AsyncCallback {
    public abstract void onComplete(HttpResponse httpResponse);

    public void onError(Exception e) {
    }
}
