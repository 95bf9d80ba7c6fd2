/*
 * Gson fills the public fields by their SerializedName keys. A missing key leaves the Java
 * default: errNo and idnetityExist are 0 and errMsg is null.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the identity verification: the server's error number and message and whether the
 * identity exists (1) or not.
 */
public class IdentityBean implements Serializable {

    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    @SerializedName("identity_exist")
    public int idnetityExist;
}
