// Stand-in for the maker's payment-sign SDK (com.didi.payment.sign.sdk.open.param.SignParam): which
// channel to sign and the bind type.
package com.didi.payment.sign.sdk.open.param;

public class SignParam {
    public int channelId;
    public int bindType;
}
