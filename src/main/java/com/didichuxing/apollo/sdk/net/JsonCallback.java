/*
 * Turns the HTTP client's completion callback into a JsonResponse. It logs the raw body when debug
 * logging is on, then converts the response and hands it to the subclass's onResponse.
 */
package com.didichuxing.apollo.sdk.net;

import com.didichuxing.apollo.sdk.log.LogUtils;
import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.HttpResponse;

public abstract class JsonCallback extends AsyncCallback {

    @Override
    public void onComplete(HttpResponse httpResponse) {
        if (LogUtils.debugEnabled) {
            LogUtils.debug("apollo", "HttpResponse: " + httpResponse.getBodyAsString());
        }
        onResponse(JsonResponse.convertFrom(httpResponse));
    }

    public abstract void onResponse(JsonResponse response);

}
