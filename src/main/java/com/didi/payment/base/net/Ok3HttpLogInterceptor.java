/*
 * Adds an OkHttp interceptor that reports each completed request's URL and HTTP status code as a
 * "pay_request_statistics" event, and returns the response unchanged.
 */
package com.didi.payment.base.net;

import ed.StatisticsReporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志收集功能
 */
public class Ok3HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request runs first, so only calls that produce a response are reported; an
        // IOException from proceed propagates and nothing is reported.
        Response response = chain.proceed(request);

        // Reporting failures are caught and printed so a statistics error never replaces the
        // network response.
        try {
            reportRequestStatistics(request, response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }


    /**
     * 收集用户网络请求的埋点
     *
     * @param request  请求的request对象
     * @param response 返回的response对象
     */
    public final void reportRequestStatistics(Request request, Response response) {
        if (null == request || null == response) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("url", request.url().toString());
        params.put("status", response.code());
        StatisticsReporter.getInstance().report("pay_request_statistics", params);
    }

}
