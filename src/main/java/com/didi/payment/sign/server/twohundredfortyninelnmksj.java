/*
 * Builds one querySignStatus form per call and relays the RPC callback to the caller's callback
 * after a null check. The params are layered in order, each layer overriding earlier keys: common
 * params first, then parms.requestParams, then parms.token, then query_all and bind_type. Because
 * query_all and bind_type are put last, requestParams can never override them.
 */
package com.didi.payment.sign.server;

import android.content.Context;

import com.didi.payment.base.utils.CommonParamsUtil;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The sign-status request: asks the sign server ({@link SignService#querySignStatus}) for the user's
 * sign channels, with the common params, the sign params' request params and token, whether all
 * channels are wanted (also unsigned ones) and the bind type. The answer, or the failure, reaches
 * the callback on the main thread.
 */
public class twohundredfortyninelnmksj {

    /**
     * Both are fixed at construction; a null parms leaves only the common params and the two
     * flags.
     */
    private final Context context;
    private final KFSignParms parms;

    public twohundredfortyninelnmksj(Context context, KFSignParms parms) {
        this.context = context;
        this.parms = parms;
    }

    public void twohundredfortyninekuukbowz(boolean queryAll, int bindType,
                                            final twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<? super SignStatus> callback) {
        // Copied so that the puts below stay out of the map that getCommonParams returned.
        Map<String, Object> params = new HashMap<>(CommonParamsUtil.getCommonParams(context));
        if (parms != null) {
            if (parms.requestParams != null) {
                params.putAll(parms.requestParams);
            }
            if (parms.token != null) {
                // Overrides any token the common params hold: common "a" with parms token "b"
                // sends "b".
                params.put("token", parms.token);
            }
        }
        // Sent as 1 or 0, not as a boolean.
        params.put("query_all", queryAll ? 1 : 0);
        params.put("bind_type", bindType);
        SignService service = new RpcServiceFactory(context).newRpcService(SignService.class, SignService.HOST);
        service.querySignStatus(params, new RpcService.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus value) {
                // A null callback still sends the request; its answer is then dropped.
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
