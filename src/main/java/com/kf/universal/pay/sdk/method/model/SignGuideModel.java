/*
 * Plain serializable data. A null guideContent passed to PayGuideSignBubbleView.bindData shows as
 * empty text.
 */
package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * The sign guide of one pay channel: the bubble text that invites the user to sign password-free pay
 * for it, and whether the channel is signed already.
 */
public class SignGuideModel implements Serializable {
    public int channelId;
    public String guideContent;
    public boolean isSigned;
}
