/*
 * On each call, getParams lets the subclass fill the one shared params object and then returns
 * that same instance.
 */
package com.didichuxing.apollo.sdk.net;

public abstract class RequestHandler {

    public RequestParams params = new RequestParams();

    public RequestParams getParams() {
        fillParams(params);
        return params;
    }

    public abstract void fillParams(RequestParams params);

}
