/*
 * Builds the check of a second-factor SMS code on top of the shared parameters, with each setter
 * adding one key and returning this for chaining.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;

/**
 * Checks the SMS code of a second-factor verification (the phone, the session, the typed code).
 */
public class CommonVerifyParam extends BaseParam {

    public CommonVerifyParam(Context context, String phone) {
        // The scene is always SCENE_MFA, whatever the caller's flow, and a null phone leaves cell
        // out.
        super(context, LoginScene.SCENE_MFA.getSceneNum());
        put("cell", phone);
    }

    /**
     * Stored under ticket, the same key the other requests use for their ticket setters.
     */
    public CommonVerifyParam setToken(String value) {
        put("ticket", value);
        return this;
    }

    public CommonVerifyParam setCountryCode(String value) {
        put("country_calling_code", value);
        return this;
    }

    public CommonVerifyParam setSessionId(String value) {
        put("session_id", value);
        return this;
    }

    public CommonVerifyParam setCode(String value) {
        put("code", value);
        return this;
    }
}
