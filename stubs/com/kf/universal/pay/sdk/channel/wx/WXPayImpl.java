// Stand-in for the maker's WeChat pay channel (com.kf.universal.pay.sdk.channel.wx.WXPayImpl). WeChat
// is an outside app that is not available here: it answers not installed and sends no request.
package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;

public class WXPayImpl implements IWXPayApi {

    private String appId;

    public WXPayImpl(Context context) {
    }

    @Override
    public void registerApp(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean isWechatInstalled() {
        return false;
    }

    @Override
    public void sendAuthRequest() {
    }
}
