/*
 * Stand-in for basic-http-client's request logger (com.turbomanage.httpclient.RequestLogger; the library
 * is not available here).
 */
package com.turbomanage.httpclient;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface RequestLogger {
    boolean isLoggingEnabled();

    void log(String message);

    void logRequest(HttpURLConnection uc, Object content) throws IOException;

    void logResponse(HttpResponse res);
}
