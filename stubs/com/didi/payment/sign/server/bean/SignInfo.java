// Stand-in for the maker's payment-sign SDK (com.didi.payment.sign.server.bean.SignInfo): a sign
// channel of the server's sign list.
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

public class SignInfo implements Serializable {
    public int channelId;
    public int signStatus;
}
