/*
 * Forwards each query to the LoginApi singleton at the moment it is asked and caches nothing, so
 * the values follow sign-in and sign-out. The ticket is the value of LoginApi.getToken.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in user as the SDKs that ask for it (the security SDK) read it: phone, uid and ticket
 * (the login token) from the login store, each read when asked; null without a login store.
 */
public final class UserInfoProvider {

    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return LoginApi.getInstance().getPhone();
    }

    public String getUid() {
        return LoginApi.getInstance().getUid();
    }

    public String getTicket() {
        return LoginApi.getInstance().getToken();
    }
}
