/*
 * Declares asynchronous payment-verification calls: querying pay channels, fetching a channel bind
 * URL, verifying identity, and exchanging a code for a union ID. Every method returns nothing and
 * delivers its parsed bean to the RpcService callback it is given.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface VerifyApi {

    /**
     * 使用默认参数查询渠道列表
     */
    void verifyPayDefault(RpcService.Callback<VerifyBean> callback);

    /**
     * In VerifyApiImpl, the two ints are sent as strings, while isRecovery and payScene are not
     * put into the request map.
     */
    void verifyPay(String appSource, String tokenOfCard, int unifiedProductId, boolean isRecovery, int payScene, RpcService.Callback<VerifyBean> callback);

    void getBindUrl(int channelId, String token, RpcService.Callback<BindUrlBean> callback);

    /**
     * In VerifyApiImpl, opType 1, 2 or 3 picks the key that opTypeValue is sent under; any other
     * opType sends neither op_type nor opTypeValue.
     */
    void verifyIdentityWithOpType(int channelId, String token, int unifiedProductId, int opType, String opTypeValue, RpcService.Callback<IdentityBean> callback);

    void verifyIdentityV2(int channelId, int productId, RpcService.Callback<IdentityBean> callback);

    void getUnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback);

}
