/*
 * Prepares general requests for the chain. Common parameters are always added. When
 * NetUtil.newSignEnabled is on, the SignParam path segment is cut and decoded, and it is signed
 * with a fresh millisecond timestamp, the HTTP method, the secret and the app key. The sign
 * parameter is then replaced and the encoded url set. When the flag is off, the segment is still
 * cut, any sign parameter is removed and the encoded url is set without a timestamp. The flag is
 * read on every call, so each request follows its current value.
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

public class HttpRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public final String signKey = "sign";
    public final String timestampKey = "ts=";

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse> rpcChain)
            throws IOException {
        HttpRequest.Builder builder = rpcChain.getRequest().toBuilder();

        //添加公共参数
        NetUtil.addCommonParams(builder);

        String url = rpcChain.getRequest().getUrl();

        if (NetUtil.newSignEnabled) {
            String signParamStr = SignUtil.extractSignParam(url);
            //截取原url
            if (!TextUtils.isEmpty(signParamStr)) {
                String tmp = "/" + signParamStr;
                url = url.replace(tmp, "");
            }
            // Strips the SignParam= prefix so the remaining text can be URL-decoded into the
            // parameters to sign.
            signParamStr = signParamStr.replace("SignParam=", "");

            signParamStr = URLDecoder.decode(signParamStr);

            // A clock of 1700000000000 ms gives ts=1700000000000, which is appended after ? or &
            // depending on whether the url already has a query.
            String tsStr = timestampKey + System.currentTimeMillis();
            // Urls already carrying a ts= parameter are not re-signed and are not encoded again.
            if(!url.contains("?" + timestampKey) && !url.contains("&" + timestampKey)) {
                if(url.contains("?")) {
                    url = url + "&" + tsStr;
                } else {
                    url = url + "?" + tsStr;
                }

                String method = rpcChain.getRequest().getMethod();
                String sign = SignUtil.sign(tsStr, signParamStr, method, NetUtil.secret, NetUtil.appKey);

                Logger.info("xc", "HttpRpcInterceptor getSign =" + sign);
                // Any sign the caller already set is removed before the fresh one is put.
                builder.removeParam(signKey);
                NetUtil.putParam(builder, signKey, sign);

                url = NetUtil.encodeUrl(url);
                builder.setUrl(url);
            }
        } else {
            // Even without signing, the SignParam segment is cut, so the url set on the builder
            // does not contain it.
            String signParamStr = SignUtil.extractSignParam(url);
            //截取原url
            if (!TextUtils.isEmpty(signParamStr)) {
                String tmp = "/" + signParamStr;
                url = url.replace(tmp, "");
            }

            // With the flag off no sign is sent and the url gets no ts parameter, but it is still
            // encoded and set on the builder.
            builder.removeParam(signKey);
            url = NetUtil.encodeUrl(url);
            builder.setUrl(url);
        }

        Logger.info("xc", "HttpRpcInterceptor end url=" + url);

        return rpcChain.proceed(builder.build());
    }
}
