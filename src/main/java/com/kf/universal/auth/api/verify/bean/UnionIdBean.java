/*
 * Gson fills the public fields by their SerializedName keys, with the ids nested in a data object.
 * When the answer has no data, the field stays null, so readers check it before taking openid or
 * unionid.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the WeChat code exchange (code2UnionId): the server's error number and message and the
 * ids of the WeChat user.
 */
public class UnionIdBean implements Serializable {

    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    @SerializedName("data")
    public Data data;

    /** The WeChat user's ids. */
    public static class Data implements Serializable {

        @SerializedName("openid")
        public String openid;

        @SerializedName("unionid")
        public String unionid;
    }
}
