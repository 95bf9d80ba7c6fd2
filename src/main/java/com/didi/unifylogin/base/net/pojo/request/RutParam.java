/*
 * Builds the derived-token request from the caller's scene, a type and the ticket.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Asks for a token derived from the login ticket; type "1" is the one-time token.
 */
public class RutParam extends BaseParam {

    public RutParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    /**
     * The type is a string, so the one-time type goes in as text, not as a number.
     */
    public RutParam setType(String value) {
        put("type", value);
        return this;
    }

    public RutParam setTicket(String value) {
        put("ticket", value);
        return this;
    }
}
