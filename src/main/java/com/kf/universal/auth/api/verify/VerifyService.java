/*
 * Declares the HTTP RPC endpoints for binding a channel, verifying identity (a v1 and a v2 path),
 * listing channels and exchanging an auth code for a union id. Each method takes one parameter map
 * for the request and a callback, annotated to run on the main thread, that receives the decoded
 * bean. All methods use the same deserializer class.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2;
import com.didichuxing.foundation.gson.twohundredfortyninelnmksj_2;
import com.didichuxing.foundation.net.rpc.http.twohundredfortynineqdgeenczm_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

import sz.twohundredfortynineifsyiz_2;

/**
 * The connect timeout is declared once on the interface rather than on each method.
 */
@Timeout(connectTimeout = 30000)
public interface VerifyService extends RpcService {
    @Path("/channel/bind")
    @Serialization(twohundredfortynineqdgeenczm_2.class)
    @Deserialization(twohundredfortyninekuukbowz_2.class)
    @twohundredfortynineifsyiz_2
    Object bindChannel(@BodyParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) Callback<BindUrlBean> callback);

    @Path("/channel/identity/verify")
    @Serialization(twohundredfortynineqdgeenczm_2.class)
    @Deserialization(twohundredfortyninekuukbowz_2.class)
    @twohundredfortynineifsyiz_2
    Object verifyIdentity(@BodyParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) Callback<IdentityBean> callback);

    @Path("/v2/channel/identity/verify")
    @Serialization(twohundredfortynineqdgeenczm_2.class)
    @Deserialization(twohundredfortyninekuukbowz_2.class)
    @twohundredfortynineifsyiz_2
    Object verifyIdentityV2(@BodyParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) Callback<IdentityBean> callback);

    /**
     * Unlike the other endpoints, this one uses a different serializer class and marks the same
     * map as both body and query parameters, so its request is built differently from the rest.
     */
    @Path("/v2/channel/list")
    @Serialization(twohundredfortyninelnmksj_2.class)
    @Deserialization(twohundredfortyninekuukbowz_2.class)
    @twohundredfortynineifsyiz_2
    Object queryChannelList(@BodyParameter("") @QueryParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) Callback<VerifyBean> callback);

    @Path("/webapp/platform/oauth2/code2UnionId")
    @Serialization(twohundredfortynineqdgeenczm_2.class)
    @Deserialization(twohundredfortyninekuukbowz_2.class)
    @twohundredfortynineifsyiz_2
    Object getUnionIdFromCode(@BodyParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) Callback<UnionIdBean> callback);
}
