/*
 * Builds the keep-alive request, adding only the ticket.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;

/**
 * Keeps the session of the ticket alive (wander).
 */
public class WanderParam extends BaseParam {

    public WanderParam(Context context) {
        // The scene is always SCENE_UNDEFINED, so the request sends scene 0.
        super(context, LoginScene.SCENE_UNDEFINED.getSceneNum());
    }

    public WanderParam setTicket(String value) {
        put("ticket", value);
        return this;
    }
}
