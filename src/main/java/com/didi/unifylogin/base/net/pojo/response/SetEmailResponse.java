package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of setting the account e-mail.
 */
public class SetEmailResponse extends BaseResponse {

    public static class PromoConfig {
    }
}
