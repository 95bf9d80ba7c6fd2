/*
 * Builds the password check request. Each setter adds one key, so the plain and encrypted
 * password, the ticket and the secret can be set in any combination.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Checks the account password.
 */
public class VerifyPasswordParam extends BaseParam {

    public VerifyPasswordParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public VerifyPasswordParam setEncryptedPassword(String value) {
        put("encrypted_password", value);
        return this;
    }

    public VerifyPasswordParam setTicket(String value) {
        put("ticket", value);
        return this;
    }

    public VerifyPasswordParam setEncryptedSecret(String value) {
        put("encrypted_secret", value);
        return this;
    }

    /**
     * password and encrypted_password are separate keys; a caller that sets only one leaves the
     * other absent.
     */
    public VerifyPasswordParam setPassword(String value) {
        put("password", value);
        return this;
    }
}
