/*
 * Builds the request for post-login actions from the caller's scene, the ticket and the user id.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Asks for the follow-up actions (pages) after a login.
 */
public class LoginActionParam extends BaseParam {

    public LoginActionParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public LoginActionParam setToken(String value) {
        put("ticket", value);
        return this;
    }

    /**
     * A long is never null here, so once set, uid is sent even when it is 0.
     */
    public LoginActionParam setUid(long value) {
        put("uid", value);
        return this;
    }
}
