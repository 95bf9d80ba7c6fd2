/*
 * Adds the object under promo_config, whose only field is text.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of setting the account e-mail.
 */
public class SetEmailResponse extends BaseResponse {

    @SerializedName("promo_config")
    public PromoConfig promoConfig;

    public static class PromoConfig {
        public String text;
    }
}
