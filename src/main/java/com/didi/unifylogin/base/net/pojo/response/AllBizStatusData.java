/*
 * Only holds the nested BizInfo type, one entry per business line in the status answer.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Login (authorization) status of the business lines.
 */
public class AllBizStatusData {

    public static class BizInfo {
        /**
         * SerializedName maps the JSON keys biz_id and is_login onto the camel-case fields, while
         * info keeps its own name.
         */
        @SerializedName("biz_id")
        public int bizId;
        public String info;
        @SerializedName("is_login")
        public boolean login;

        public int getBizId() {
            return bizId;
        }

        public String getInfo() {
            return info;
        }

        public boolean isLogin() {
            return login;
        }
    }
}
