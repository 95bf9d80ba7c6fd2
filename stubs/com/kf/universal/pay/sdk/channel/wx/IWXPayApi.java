// Stand-in for the maker's WeChat pay channel (com.kf.universal.pay.sdk.channel.wx.IWXPayApi) over the
// WeChat OpenSDK.
package com.kf.universal.pay.sdk.channel.wx;

public interface IWXPayApi {
    void registerApp(String appId);

    boolean isWechatInstalled();

    void sendAuthRequest();
}
