/*
 * Implements VerifyApi by packing each call's arguments into a HashMap and passing it to one of
 * two VerifyRpc proxies, each built for a different base URL. Public parameters come from
 * ParamUtils through the stored Context. verifyPay merges them into the top level of the map,
 * while getBindUrl and both identity checks nest them under the single key publicParam. Integer
 * arguments are sent as decimal strings, and results reach the caller asynchronously through the
 * callback it passed in.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.ParamUtils;

import java.util.HashMap;

public class VerifyApiImpl implements VerifyApi {

    public static final String CHANNEL_ID = "channel_id";
    public static final String TOKEN = "token";
    public static final String OPEN_ID = "open_id";
    public static final String OPEN_KEY = "open_key";
    public static final String AUTH_CODE = "auth_code";
    public static final String OP_TYPE = "op_type";
    public static final String PUBLIC_PARAM = "publicParam";
    public static final String APP_ID = "app_id";
    public static final String CODE = "code";
    public static final String SOURCE = "source";
    public static final String CALLER = "caller";
    public static final String PRICE = "price";
    public static final String PARAMS = "params";
    public static final String UNIFIED_PRODUCT_ID = "unifiedProductId";
    public static final String APP_SOURCE = "appSource";

    public static final String BUSINESS_CHANNEL_LIST = "businessChannelList";

    public static final int OP_TYPE_OPEN_ID = 1;
    public static final int OP_TYPE_AUTH_CODE = 2;
    public static final int OP_TYPE_OPEN_KEY = 3;

    /**
     * Proxy for the pay base URL; it serves channel list, bind URL and both identity checks.
     */
    private VerifyRpc payService;
    /**
     * Proxy for the common base URL; only getUnionId uses it.
     */
    private VerifyRpc commonService;
    private Context context;

    /**
     * Two proxies are needed because getUnionId targets a different base URL than every other
     * call.
     */
    public VerifyApiImpl(Context context) {
        this.context = context;
        payService = new RpcServiceFactory(context).newRpcService(VerifyRpc.class, "https://pay.service.example/web_wallet/passenger/pay");
        commonService = new RpcServiceFactory(context).newRpcService(VerifyRpc.class, "https://common.service.example");
    }

    private HashMap<String, Object> buildPublicParam() {
        return ParamUtils.getPublicParams(context);
    }

    @Override
    public void verifyPayDefault(RpcService.Callback<VerifyBean> callback) {
        // Delegates with null strings and zeros, so the map holds null token and appSource values
        // and unifiedProductId "0".
        verifyPay(null, null, 0, false, 0, callback);
    }

    @Override
    public void verifyPay(String appSource, String tokenOfCard, int unifiedProductId, boolean isRecovery, int payScene, final RpcService.Callback<VerifyBean> callback) {
        // Starts from the public-parameter map itself, so token, unifiedProductId and appSource
        // sit beside the public fields and replace any public field with the same key, since
        // HashMap.put overwrites.
        HashMap<String, Object> dataMap = buildPublicParam();
        dataMap.put(TOKEN, tokenOfCard);
        // Integers become strings, e.g. 1001 is sent as "1001".
        dataMap.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        dataMap.put(APP_SOURCE, appSource);

        payService.getChannelList(dataMap, callback);
    }

    @Override
    public void getBindUrl(int channelId, String token, RpcService.Callback<BindUrlBean> callback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put(TOKEN, token);
        dataMap.put(CHANNEL_ID, String.valueOf(channelId));
        // Unlike verifyPay, the public parameters travel as one nested value under publicParam
        // rather than as top-level keys.
        dataMap.put(PUBLIC_PARAM, buildPublicParam());
        payService.getBindUrl(dataMap, callback);
    }

    @Override
    public void verifyIdentityWithOpType(int channelId, String token, int unifiedProductId, int opType, String opTypeValue, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put(TOKEN, token);
        dataMap.put(CHANNEL_ID, String.valueOf(channelId));
        dataMap.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        // An empty key marks an unknown opType. The switch maps 1 to open_id, 3 to open_key and 2
        // to auth_code; e.g. opType 2 with value "abc" adds op_type "2" and auth_code "abc".
        String opTypeKey = "";
        switch (opType) {
            case OP_TYPE_OPEN_ID:
                opTypeKey = OPEN_ID;
                break;

            case OP_TYPE_OPEN_KEY:
                opTypeKey = OPEN_KEY;
                break;

            case OP_TYPE_AUTH_CODE:
                opTypeKey = AUTH_CODE;
                break;
        }
        // 未知的 opType 不携带 op_type 及其取值
        if (!TextUtils.isEmpty(opTypeKey)) {
            dataMap.put(OP_TYPE, String.valueOf(opType));
            dataMap.put(opTypeKey, opTypeValue);
        }
        dataMap.put(PUBLIC_PARAM, buildPublicParam());
        payService.verifyIdentity(dataMap, callback);
    }

    @Override
    public void verifyIdentityV2(int channelId, int productId, RpcService.Callback<IdentityBean> callback) {
        // The token is not a parameter here; it is read through ParamUtils under the key token,
        // and productId is sent under unifiedProductId.
        String token = ParamUtils.getParam(context, TOKEN);

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put(TOKEN, token);
        dataMap.put(CHANNEL_ID, String.valueOf(channelId));
        dataMap.put(UNIFIED_PRODUCT_ID, String.valueOf(productId));
        dataMap.put(PUBLIC_PARAM, buildPublicParam());
        payService.verifyIdentityV2(dataMap, callback);
    }

    @Override
    public void getUnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put(CODE, code);
        // source and caller are fixed values, only code and appId vary, and no public parameters
        // are added to this request.
        dataMap.put(SOURCE, "weixin_mini");
        dataMap.put(CALLER, "pay_verify");
        dataMap.put(APP_ID, appId);
        commonService.getUnionId(dataMap, callback);
    }

}
