package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

/**
 * Client for the payment verification backend; every method is asynchronous and reports its result
 * only through the supplied callback.
 */
public interface IVerifyApi {

    /**
     * 绑定渠道
     *
     * @param channelId 渠道id
     * @param callback  绑定渠道回调
     */
    void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback);

    /**
     * 验证身份信息
     *
     * @param channelId        渠道id
     * @param productId        产品id
     * @param opType           1：open_id；2：auth_code；3：open_key
     * @param authCodeOrOpenId 按opType提交的open_id、auth_code或open_key
     * @param callback         验证身份信息的回调
     */
    void verifyIdentityByOpType(int channelId, String token, int productId, int opType, String authCodeOrOpenId, RpcService.Callback<IdentityBean> callback);

    /**
     * V2接口
     *
     * @param channelId 渠道id
     * @param productId 产品id
     * @param callback  验证身份信息的回调
     */
    void verifyIdentityByProduct(int channelId, int productId, RpcService.Callback<IdentityBean> callback);

    /**
     * 查询支付渠道列表
     *
     * @param callback 查询渠道列表回调
     */
    void getChannelList(RpcService.Callback<VerifyBean> callback);

    /**
     * 通过授权code获取union id
     *
     * @param appId    appid
     * @param authCode 授权code
     * @param callback 获取结果回调
     */
    void getUnionId(String appId, String authCode, RpcService.Callback<UnionIdBean> callback);

    /**
     * @param appSource 来源
     * @param token     用户token
     * @param callback  接口回调
     */
    void queryChannelList(String appSource, String token, int productId, boolean isWebview, int businessId, RpcService.Callback<VerifyBean> callback);

}
