/*
 * Gson fills the public fields by their SerializedName keys. A missing key leaves the Java
 * default, so errNo is 0 and errMsg and bindUrl are null.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the channel bind (/channel/bind): the server's error number and message and the URL that
 * opens the channel's bind page.
 */
public class BindUrlBean implements Serializable {

    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    @SerializedName("bind_url")
    public String bindUrl;
}
