/*
 * Declares what the host app must implement to give the login module its build details, device and
 * user identity, token, location, region and language. Only the version and device getters take a
 * Context; every other method reads values the implementer is expected to already hold.
 */
package com.didi.unifylogin.base.net;

import android.content.Context;

public interface LoginNetParamListener {
    /**
     * 获取App版本号
     */
    int getAppVersionCode(Context context);

    /**
     * 获取App版本名
     */
    String getAppVersion(Context context);

    /**
     * 设备号
     */
    String getDeviceId(Context context);

    /**
     * App ID
     */
    int getAppId();

    /**
     * 获取经度
     */
    double getLng();

    /**
     * 获取纬度
     */
    double getLat();

    /**
     * 获取角色信息
     */
    int getRole();

    /**
     * 获取token
     */
    String getToken();

    /**
     * 获取地图类型
     */
    String getMapType();

    /**
     * 获取城市ID
     */
    int getCityId();

    /**
     * 获取国家ID
     */
    int getCountryId();

    /**
     * 语言
     */
    String getLanguage();

    /**
     * 用户id
     */
    String getUserId();

    /**
     * 手机号
     */
    String getPhone();
}
