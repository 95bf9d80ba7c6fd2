/*
 * Adds the login result fields to the envelope. Snake-case JSON keys map onto camel-case fields
 * through SerializedName, while ticket, uid and role keep their own names.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a successful login (or ticket refresh): the ticket (token), the refresh ticket, the
 * user id, the role, the country and whether the account was just created.
 */
public class BaseLoginSuccessResponse extends BaseResponse {
    public String ticket;
    @SerializedName("refresh_ticket")
    public String refreshTicket;
    public long uid;
    public int role;
    @SerializedName("country_id")
    public int countryId;
    @SerializedName("new_user")
    public boolean newUser;
    @SerializedName("session_key")
    public String sessionKey;
}
