/*
 * Declares the HTTP endpoints behind VerifyApiImpl's two proxies, with annotations that give the
 * RPC library each method, path, body encoding and reply parser. Every method posts a parameter
 * map and hands the Gson-parsed reply to a callback marked to run on the main thread.
 * getChannelList alone serializes its body with GsonSerializer and tags it as JSON; the others use
 * FormSerializer. VerifyApiImpl ignores the Object each method returns.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.JsonBody;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * Set on the interface, so this single timeout of 30000 applies to every endpoint below.
 */
@Timeout(
        30000L)
public interface VerifyRpc extends RpcService {

    /**
     * 渠道列表查询
     */
    @Post
    @Path("/v2/channel/list")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getChannelList(@BodyParameter("") @JsonBody("") Map<String, Object> paramMap,
                          @TargetThread(ThreadType.MAIN) RpcService.Callback<VerifyBean> listener);

    /**
     * 获取渠道绑定链接
     */
    @Post
    @Path("/channel/bind")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getBindUrl(@BodyParameter("") Map<String, Object> paramMap,
                      @TargetThread(ThreadType.MAIN) RpcService.Callback<BindUrlBean> listener);

    /**
     * Filled by verifyIdentityWithOpType with token, channel_id, unifiedProductId, the optional
     * op_type pair, and the nested publicParam.
     */
    @Post
    @Path("/channel/identity/verify")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object verifyIdentity(@BodyParameter("") Map<String, Object> paramMap,
                          @TargetThread(ThreadType.MAIN) RpcService.Callback<IdentityBean> listener);

    /**
     * Receives the same fields minus the op_type pair; verifyIdentityV2 supplies a token read from
     * ParamUtils rather than one from its caller.
     */
    @Post
    @Path("/v2/channel/identity/verify")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object verifyIdentityV2(@BodyParameter("") Map<String, Object> paramMap,
                            @TargetThread(ThreadType.MAIN) RpcService.Callback<IdentityBean> listener);

    /**
     * Only the common-service proxy calls this method, so the path is resolved against that base
     * URL, not the pay one.
     */
    @Post
    @Path("/webapp/platform/oauth2/code2UnionId")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getUnionId(@BodyParameter("") Map<String, Object> paramMap,
                      @TargetThread(ThreadType.MAIN) RpcService.Callback<UnionIdBean> listener);

}
