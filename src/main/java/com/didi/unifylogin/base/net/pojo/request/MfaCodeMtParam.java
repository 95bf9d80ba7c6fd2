/*
 * Builds the second-factor SMS code request. The constructor fixes the scene to SCENE_MFA and
 * stores the phone, and the setters add the rest, each returning this for chaining.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;

/**
 * Asks the server to send the SMS code of a second-factor verification.
 */
public class MfaCodeMtParam extends BaseParam {

    public MfaCodeMtParam(Context context, String phone) {
        super(context, LoginScene.SCENE_MFA.getSceneNum());
        put("cell", phone);
    }

    public MfaCodeMtParam setType(int value) {
        put("code_type", value);
        return this;
    }

    public MfaCodeMtParam setToken(String value) {
        put("ticket", value);
        return this;
    }

    public MfaCodeMtParam setSessionId(String value) {
        put("session_id", value);
        return this;
    }

    /**
     * encrypted_secure_token and secure_token are separate keys; setting one does not clear the
     * other, so both are sent if both were set.
     */
    public MfaCodeMtParam setEncryptedToken(String value) {
        put("encrypted_secure_token", value);
        return this;
    }

    public MfaCodeMtParam setSecureToken(String value) {
        put("secure_token", value);
        return this;
    }
}
