/*
 * Builds the SMS-code login request; cell, country_calling_code and code_type are the same keys
 * CodeMtParam sends, and this class also adds code.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Logs in with a phone and the SMS code the server sent it.
 */
public class SignInByCodeParam extends BaseParam {

    public SignInByCodeParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public SignInByCodeParam setCell(String value) {
        put("cell", value);
        return this;
    }

    public SignInByCodeParam setCountryCode(String value) {
        put("country_calling_code", value);
        return this;
    }

    public SignInByCodeParam setCode(String value) {
        put("code", value);
        return this;
    }

    /**
     * code_type is a boxed int, so once set it is always sent, 0 included.
     */
    public SignInByCodeParam setCodeType(int value) {
        put("code_type", value);
        return this;
    }
}
