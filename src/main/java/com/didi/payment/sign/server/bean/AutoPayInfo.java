/*
 * A plain serializable holder; unset fields stay 0 and false.
 */
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/** The user's auto-pay setting: whether it is on and through which channel. */
public class AutoPayInfo implements Serializable {
    public int channelId;
    public boolean autoPayEnable;
}
