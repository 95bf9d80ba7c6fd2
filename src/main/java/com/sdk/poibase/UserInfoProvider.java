/*
 * Supplies the current user's token, user id and phone on request.
 */
package com.sdk.poibase;

public interface UserInfoProvider {
    String getToken();

    String getUserId();

    String getPhone();


}
