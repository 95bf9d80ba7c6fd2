package com.didi.unifylogin.base.net.pojo.response;

/**
 * The third-party authorizations of the account.
 */
public class AuthListResponse extends BaseResponse {

    public static class Auth {
    }
}
