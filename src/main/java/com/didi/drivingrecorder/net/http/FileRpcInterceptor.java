/*
 * Rewrites each outgoing file request before handing it down the interceptor chain. Common
 * parameters are added first. When the shared NetUtil.newSignEnabled flag is on, the SignParam
 * path segment is cut from the url and decoded. It is then signed with a fresh millisecond
 * timestamp, the secret and the app key. The new sign replaces any earlier one, and the encoded
 * url is set on the builder. Unlike the other interceptors here, the HTTP method is not passed to
 * SignUtil.sign.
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

public class FileRpcInterceptor implements RpcInterceptor<HttpRequest
        , HttpResponse> {

    public final String signKey = "sign";
    public final String timestampKey = "ts=";

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse>
                                          rpcChain) throws IOException {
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
            // Drops the SignParam= prefix so only the encoded parameter text is left to
            // URL-decode.
            signParamStr = signParamStr.replace("SignParam=", "");

            signParamStr = URLDecoder.decode(signParamStr);

            String tsStr = timestampKey + System.currentTimeMillis();

            // Only a url with no ts parameter is timestamped, signed and re-encoded. Otherwise the
            // builder keeps its incoming url, even though the logged url has the segment stripped.
            if(!url.contains("?" + timestampKey) && !url.contains("&" + timestampKey)) {
                if(url.contains("?")) {
                    url = url + "&" + tsStr;
                } else {
                    url = url + "?" + tsStr;
                }
                String sign = SignUtil.sign(tsStr, signParamStr, NetUtil.secret, NetUtil.appKey);

                Logger.info("xc", "FileRpcInterceptor getSign =" + sign);
                builder.removeParam(signKey);
                NetUtil.putParam(builder, signKey, sign);

                url = NetUtil.encodeUrl(url);
                builder.setUrl(url);
            }
        }

        Logger.info("xc", "FileRpcInterceptor end url=" + url);

        return rpcChain.proceed(builder.build());
    }
}
