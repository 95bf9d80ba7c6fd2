/*
 * An RpcService interface whose call the RPC library builds from the annotations. The path, HTTP
 * method, body format and callback thread are therefore changed here, not in calling code.
 * @Timeout gives each call 30000 ms.
 */
package server;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.JsonBody;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * The payment marketing server: one call that posts the params (the event, e.g. "sign_result", the
 * page location and the caller's params) as JSON and answers the raw JSON text, on the main thread,
 * for the caller to parse.
 */
@Timeout(30000L)
public interface SignMarketingService extends RpcService {

    /**
     * Gson turns the whole map into the request body, so every value must be a type Gson can
     * write.
     */
    @Post
    @Path("/web_wallet/marketing/sign/content")
    @Serialization(GsonSerializer.class)
    Object request(@BodyParameter("") @JsonBody("") Map<String, Object> params,
                   @TargetThread(ThreadType.MAIN) RpcService.Callback<String> callback);
}
