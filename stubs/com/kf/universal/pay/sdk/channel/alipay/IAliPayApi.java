// Stand-in for the maker's Alipay channel (com.kf.universal.pay.sdk.channel.alipay.IAliPayApi).
package com.kf.universal.pay.sdk.channel.alipay;

import android.content.Context;

public interface IAliPayApi {
    boolean isAlipayInstalled();

    void openBindUrl(Context context, String url);
}
