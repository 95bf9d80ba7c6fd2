/*
 * Declares read and write access to the stored login session and user data: token, role, uid,
 * phone, email, names, login time, keys and per-business authorization.
 */
package com.didi.unifylogin.api;

public interface ILoginStoreApi {

    /**
     * 获取Token
     */
    String getToken();

    /**
     * Takes an explicit token, whereas getRole takes none.
     */
    int getRoleByToken(String token);

    int getRole();

    String getEmail();

    /**
     * 获取Phone
     */
    String getPhone();

    /**
     * 判断是否已登录
     */
    boolean isLoggedIn();

    String getUserName();

    String getNickname();

    /**
     * 获取Uid
     */
    String getUid();

    /**
     * 根据bizId判断是否已经授权
     *
     * @param bizId 业务线id
     */
    boolean isBizAuthorized(int bizId);

    boolean isEmailBound();

    boolean isNewUser();

    long getLoginTime();

    String getAccessKey();

    String getRefreshToken();

    /**
     * 更新Token
     *
     * @param token
     */
    void setToken(String token);

    /**
     * 保存用户信息
     */
    void saveLoginInfo(String token, String uid, long loginTime, int role);

    void setUserName(String name);

    long getLongUid();

    boolean isPhoneBound();

    String getSessionKey();

    /**
     * Exists alongside getPhone as a separate accessor.
     */
    String getFullPhone();
}
