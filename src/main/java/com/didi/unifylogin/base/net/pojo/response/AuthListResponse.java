/*
 * Adds the list found under the JSON key auth_list to the envelope.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The authorizations of the account: its third-party accounts, or what a business line is given.
 */
public class AuthListResponse extends BaseResponse {

    @SerializedName("auth_list")
    public List<Auth> authList;

    /**
     * One authorization: its provider, its name and whether it is bound, each read under its field
     * name.
     */
    public static class Auth {
        public String provider;
        public String name;
        public boolean bound;
    }
}
