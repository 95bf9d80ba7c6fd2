/*
 * A plain serializable bean; a missing errNo stays 0, the success value.
 */
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/** The marketing server's content for a sign page location: errNo 0 on success, the text and its link. */
public class SignMarketingResponse implements Serializable {
    public int errNo;
    public String errMsg;
    public String content;
    public String link;
}
