/*
 * Process-wide static settings for the upgrade SDK: the upgrade info, app id, channel, extra
 * parameters, debug and retry settings. It also holds provider callbacks set by the host app, so
 * values such as uid, city, location, phone, token and language are read when needed instead of
 * fixed at setup. Strings start empty, objects start null, and primitives keep the shown defaults.
 */
package com.didichuxing.upgrade.twohundredfortynineifsyiz;

import com.didichuxing.upgrade.info.UpgradeInfo;

import java.util.Map;

/**
 * Des: 下载参数
 */

public class UpgradeParams {

    /**
     * 升级信息
     */
    public static UpgradeInfo upgradeInfo;

    /**
     * appId
     */
    public static String appId = "";

    /**
     * 接入方客户端信息提供器
     */
    public static ClientInfoProvider clientInfoProvider;

    /**
     * uid提供器
     */
    public static UidProvider uidProvider;

    /**
     * 业务 id 提供器
     */
    public static BusinessIdProvider businessIdProvider;

    /**
     * 城市id提供器
     */
    public static CityIdProvider cityIdProvider;

    /**
     * 纬度提供器
     */
    public static LatitudeProvider latitudeProvider;

    /**
     * 经度提供器
     */
    public static LongitudeProvider longitudeProvider;

    /**
     * 手机号提供器
     */
    public static PhoneProvider phoneProvider;

    /**
     * 滴滴 token 提供器
     */
    public static TokenProvider tokenProvider;

    /**
     * 滴滴乘客uid
     */
    public static DidiPassengerUidProvider didiPassengerUidProvider;

    /**
     * 应用语言提供器
     */
    public static AppLanguageProvider languageProvider;

    /**
     * 下载渠道
     */
    public static String channelName = "";

    /**
     * A plain numeric latitude, 0.0 by default, kept apart from LatitudeProvider, which returns a
     * String.
     */
    public static double latitude;

    /**
     * 扩展参数
     */
    public static Map<String, String> extraParams;

    public static boolean debugEnabled = false;

    /**
     * Retry limit, 2 unless the host changes it.
     */
    public static int maxRetryCount = 2;

    /**
     * Supplies channel, app version, device id and an integer OS type through one provider.
     */
    public interface ClientInfoProvider {
        String getChannel();
        String getAppVersion();
        String getDeviceId();
        int getOsType();
    }

    public interface UidProvider {
        String getUid();
    }

    /**
     * Business id is an int, while the city id, latitude and longitude providers return strings.
     */
    public interface BusinessIdProvider {
        int getBusinessId();
    }

    public interface CityIdProvider {
        String getCityId();
    }

    public interface LatitudeProvider {
        String getLatitude();
    }

    public interface LongitudeProvider {
        String getLongitude();
    }

    public interface PhoneProvider {
        String getPhone();
    }

    public interface TokenProvider {
        String getDidiToken();
    }

    public interface DidiPassengerUidProvider {
        String getDidiPassengerUid();
    }

    public interface AppLanguageProvider {
        String getAppLanguage();
    }
}
