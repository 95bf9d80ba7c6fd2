/*
 * Builds the request for the login SMS code. Each setter stores one key through BaseParam.put and
 * returns this, so calls chain, and a null cell or country code leaves that key out.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Asks the server to send the login SMS code to a phone.
 */
public class CodeMtParam extends BaseParam {

    public CodeMtParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public CodeMtParam setCell(String value) {
        put("cell", value);
        return this;
    }

    public CodeMtParam setCountryCode(String value) {
        put("country_calling_code", value);
        return this;
    }

    public CodeMtParam setCodeType(int value) {
        put("code_type", value);
        return this;
    }
}
