/*
 * Provider strings for one-key logins, compared with getProvider() in
 * ThirdPartyLoginManager.getAvailableLogin.
 */
package com.didi.thirdpartylogin.base;

public class ThirdPartyConstants {

    //一键登录的类型
    public static final String oneKeyAliProvider = "oneKeyAli";
    public static final String oneKeyMobProvider = "oneKeyMob";

    public static final String oneKeyCLProvider = "oneKeyCL";
}
