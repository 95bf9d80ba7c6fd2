/*
 * Sends the HTTP client's log messages to the SDK debug log under the "apollo_net" tag and always
 * reports logging as enabled. The request and response hooks have empty bodies.
 */
package com.didichuxing.apollo.sdk.net;

import com.didichuxing.apollo.sdk.log.LogUtils;
import com.turbomanage.httpclient.HttpResponse;
import com.turbomanage.httpclient.RequestLogger;

import java.io.IOException;
import java.net.HttpURLConnection;

public class DRequestLogger implements RequestLogger {

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }

    @Override
    public void log(String message) {
        LogUtils.debug("apollo_net", message);
    }

    @Override
    public void logRequest(HttpURLConnection uc, Object content) throws IOException {

    }

    @Override
    public void logResponse(HttpResponse res) {

    }

}
