// Stand-in for the maker's Alipay channel (com.kf.universal.pay.sdk.channel.alipay.AliPayImpl). Alipay
// is an outside app that is not available here: it answers not installed and opens nothing.
package com.kf.universal.pay.sdk.channel.alipay;

import android.content.Context;

public class AliPayImpl implements IAliPayApi {

    public AliPayImpl(Context context) {
    }

    @Override
    public boolean isAlipayInstalled() {
        return false;
    }

    @Override
    public void openBindUrl(Context context, String url) {
    }
}
