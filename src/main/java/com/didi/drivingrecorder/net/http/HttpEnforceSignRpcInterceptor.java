/*
 * Signs every outgoing request whether or not NetUtil.newSignEnabled is on. After common
 * parameters are added, the SignParam path segment is cut from the url and decoded, and a
 * millisecond timestamp is appended. The timestamp, the decoded parameters, the HTTP method, the
 * secret and the app key then go to SignUtil.sign. The sign parameter is replaced, src is replaced
 * by the app key, and the encoded url is set on the builder before the chain proceeds. The flag
 * only decides whether signVersion 2.0 is added.
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.net.URLDecoder;

import utils.Logger;

import network.NetUtil;
import network.SignUtil;

public class HttpEnforceSignRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public final String signKey = "sign";
    public final String timestampKey = "ts=";

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse> rpcChain)
            throws IOException {
        HttpRequest.Builder builder = rpcChain.getRequest().toBuilder();

        //添加公共参数
        NetUtil.addCommonParams(builder);

        String url = rpcChain.getRequest().getUrl();

        String signParamStr = SignUtil.extractSignParam(url);
        //截取原url
        if (!TextUtils.isEmpty(signParamStr)) {
            String tmp = "/" + signParamStr;
            url = url.replace(tmp, "");
        }
        // Strips the SignParam= prefix so only the encoded parameter text remains for decoding.
        signParamStr = signParamStr.replace("SignParam=", "");
        //解码签名参数
        signParamStr = URLDecoder.decode(signParamStr);

        String tsStr = timestampKey + System.currentTimeMillis();
        // A url that already has a ts= parameter skips signing and the src replacement, and is not
        // re-encoded.
        if (!url.contains("?" + timestampKey) && !url.contains("&" + timestampKey)) {
            if (url.contains("?")) {
                url = url + "&" + tsStr;
            } else {
                url = url + "?" + tsStr;
            }

            String method = rpcChain.getRequest().getMethod();
            String sign = SignUtil.sign(tsStr, signParamStr, method, NetUtil.secret, NetUtil.appKey);

            Logger.info("xc", "HttpRpcInterceptor getSign =" + sign);
            // Any sign the caller already set is removed before the new one is put.
            builder.removeParam(signKey);
            NetUtil.putParam(builder, signKey, sign);
            //不打新签名
            if (!NetUtil.newSignEnabled) {
                // With newSignEnabled on, the request carries no signVersion parameter at all.
                NetUtil.putParam(builder, "signVersion", "2.0");
            }

            //将src参数替换为appKey
            builder.removeParam("src");
            builder.addParam("src", NetUtil.appKey);

            url = NetUtil.encodeUrl(url);
            builder.setUrl(url);
        }

        Logger.info("xc", "HttpRpcInterceptor end url=" + url);

        return rpcChain.proceed(builder.build());
    }

}
