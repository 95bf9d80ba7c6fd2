/*
 * Reads the uid from LoginApi on each call and caches nothing, giving the same value as
 * UserInfoProvider.getUid.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in user's id, from the login store; null while nobody is signed in.
 */
public final class UserService {

    private static final UserService INSTANCE = new UserService();

    private UserService() {
    }

    public static UserService getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LoginApi.getInstance().getUid();
    }
}
