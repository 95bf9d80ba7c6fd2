/*
 * Prepares algorithm requests for the chain. Common parameters are added, and the SignParam path
 * segment is stripped from the url and decoded as JSON. A positive detectId read from that JSON is
 * exposed as a detectId query parameter. With NetUtil.newSignEnabled on, detectId travels inside
 * the timestamp string that is appended to the url and passed to SignUtil.sign with the method,
 * secret and app key. With the flag off, the url only gains detectId, any sign is removed, and the
 * url is encoded and set.
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;

import utils.JsonUtil;
import utils.Logger;

import network.NetUtil;
import network.SignUtil;

/**
 * 算法相关请求的Rpc Interceptor，附加detectId参数
 */
public class HttpRpcAlgorithmInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public static final String signKey = "sign";
    public static final String logTag = "AlgorithmInterceptor";
    public static final String detectIdParam = "detectId=";
    public static final String timestampParam = "ts=";

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse> rpcChain) throws IOException {
        HttpRequest.Builder builder = rpcChain.getRequest().toBuilder();
        // 添加公共参数
        NetUtil.addCommonParams(builder);

        String url = rpcChain.getRequest().getUrl();
        // 提取签名参数片段
        String signParamStr = SignUtil.extractSignParam(url);
        // 截取原url
        if (!TextUtils.isEmpty(signParamStr)) {
            String tmp = "/" + signParamStr;
            url = url.replace(tmp, "");
        }

        // 解码签名参数
        signParamStr = signParamStr.replace("SignParam=", "");
        signParamStr = URLDecoder.decode(signParamStr);

        // 解析detectId
        int detectId = parseDetectId(signParamStr);
        // Zero or negative ids, including the -1 that parseDetectId returns on failure, add no
        // parameter; id 42 gives detectId=42.
        String detectIdStr = detectId <= 0 ? "" : (detectIdParam + detectId);

        if (NetUtil.newSignEnabled) {
            // With id 42 and a clock of 1000 ms this is ts=1000&detectId=42, appended to the url
            // and passed whole to SignUtil.sign.
            String tsStr = timestampParam + System.currentTimeMillis() +
                    (TextUtils.isEmpty(detectIdStr) ? "" : "&" + detectIdStr);
            // A url that already has ts= gets no detectId, no new sign and no re-encoding, and the
            // builder keeps its incoming url.
            if (!url.contains("?" + timestampParam) && !url.contains("&" + timestampParam)) {
                if (url.contains("?")) {
                    url = url + "&" + tsStr;
                } else {
                    url = url + "?" + tsStr;
                }

                String method = rpcChain.getRequest().getMethod();
                String sign = SignUtil.sign(tsStr, signParamStr, method, NetUtil.secret, NetUtil.appKey);

                Logger.info("xc", "HttpRpcInterceptor getSign =" + sign);
                builder.removeParam(signKey);
                NetUtil.putParam(builder, signKey, sign);

                url = NetUtil.encodeUrl(url);
                builder.setUrl(url);
            }
        } else {
            // Skips appending when detectId= already appears anywhere in the url, so an id already
            // present is not duplicated.
            if (!url.contains(detectIdParam) && !TextUtils.isEmpty(detectIdStr)) {
                if (url.contains("?")) {
                    url = url + "&" + detectIdStr;
                } else {
                    url = url + "?" + detectIdStr;
                }
            }

            // Without new signing, any incoming sign is dropped and the url is encoded and set
            // every time.
            builder.removeParam(signKey);
            url = NetUtil.encodeUrl(url);
            builder.setUrl(url);
        }

        Logger.info("xc", "HttpRpcInterceptor end url=" + url);
        return rpcChain.proceed(builder.build());
    }

    /**
     * Returns the detectId field of the decoded SignParam JSON. It gives -1 when the text is
     * empty, when parsing yields null, or when parsing throws.
     */
    public final int parseDetectId(String signParamStr) {
        if (TextUtils.isEmpty(signParamStr)) {
            return -1;
        }

        try {
            AlgorithmCommonParams params = JsonUtil.fromJson(signParamStr, AlgorithmCommonParams.class);
            if (params != null) {
                return params.getDetectId();
            }
        } catch (Throwable e) {
            Logger.error(logTag, "获取detectId异常:" + Log.getStackTraceString(e));
        }

        return -1;
    }

    /**
     * Binding target for the SignParam JSON; detectId is the only field it declares.
     */
    public static class AlgorithmCommonParams implements Serializable {
        private int detectId;

        public void setDetectId(int detectId) {
            this.detectId = detectId;
        }

        public int getDetectId() {
            return detectId;
        }
    }
}
