/*
 * Builds the logout request from the caller's scene and the ticket.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Logs the ticket out on the server. The ticket is sent as it is stored under "ticket".
 */
public class SignOffParam extends BaseParam {

    public SignOffParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    /**
     * The value is stored unchanged; nothing in this method encrypts it.
     */
    public SignOffParam setEncryptedTicket(String ticket) {
        put("ticket", ticket);
        return this;
    }

    /** The context the request is made in; it is not sent. */
    public SignOffParam setContext(Context context) {
        return this;
    }
}
