/*
 * Declares calls for the foundation RPC library: RpcServiceFactory builds an implementation from
 * these annotations. Each call sends its map as form fields and deserializes the JSON answer into
 * the callback's bean with Gson. The interface-wide Timeout applies to both calls. Only
 * querySignStatus fixes the callback thread, to the main thread.
 */
package com.didi.payment.sign.server;

import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * The password-free sign server, at {@link #HOST} (the host setting replaces it). Every call posts
 * its params as a form and reads a JSON answer.
 */
@Timeout(30000L)
public interface SignService extends RpcService {

    /**
     * The base url that both paths are appended to; callers pass it to
     * RpcServiceFactory.newRpcService.
     */
    String HOST = "https://pay.example";

    /** The user's bank card. */
    @Post
    @Path("/web_wallet/passenger/bankcard/info")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object queryBankCardInfo(@BodyParameter("") Map<String, Object> params, RpcService.Callback<BankCardInfo> callback);

    /** The user's sign channels and their status; the answer arrives on the main thread. */
    @Post
    @Path("/web_wallet/passenger/withhold/sign/status")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object querySignStatus(@BodyParameter("") Map<String, Object> params,
                           @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);
}
