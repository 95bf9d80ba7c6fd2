/*
 * Gson maps the keys onto the public fields, and pay_methods becomes a list of ChannelBean. A
 * missing key leaves errNo and channelID at 0 and the strings null, so an answer without
 * pay_methods gives a null list rather than an empty one.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the channel list (/v2/channel/list): the server's error number and message and the pay
 * methods (channels) the user can verify with.
 */
public class VerifyBean implements Serializable {

    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    @SerializedName("pay_methods")
    public List<ChannelBean> payMethods;

    /** One pay channel of the list. */
    public static class ChannelBean implements Serializable {

        @SerializedName("channel_id")
        public int channelID;

        @SerializedName("channel_name")
        public String channelName;

        @SerializedName("icon")
        public String icon;
    }
}
