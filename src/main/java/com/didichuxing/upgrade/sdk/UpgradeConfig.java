package com.didichuxing.upgrade.sdk;

import ext.ExternalConfig;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 升级配置
 */
public class UpgradeConfig {

    /**
     * Debug 开关
     */
    public static boolean debugEnabled = false;

    /**
     * 渠道
     */
    public static String channel = "";

    /**
     * Region
     */
    public static String region = "";

    /**
     * Starts at 0 until the host sets it.
     */
    public static double scale = 0;

    /**
     * Dialog width rate, set by the host.
     */
    public static double widthRate = 0;

    /**
     * Custom upgrade dialog, set by the host.
     */
    public static dialog.UpgradeDialog upgradeDialog;

    /**
     * define platform type
     */
    public static int platformType = 2;

    /**
     * Custom Params
     */
    public static Map<String, String> extraParams;

    /**
     * Callback : 获取语言信息
     * 模块: 升级模块
     */
    public static IGetLanguage languageProvider;

    /**
     * Callback : 获取城市基本信息
     * 模块: 升级模块
     */
    public static IGetCityId cityIdProvider;
    /**
     * Callback : 获取经纬度信息
     * 模块: 升级模块
     */
    public static IGetLongitude longitudeProvider;
    /**
     * Callback : 获取纬度信息, paired with longitudeProvider.
     */
    public static IGetLatitude latitudeProvider;
    /**
     * Callback : 获取Uid信息
     * 模块: 升级模块
     */
    public static IGetUid uidProvider;
    /**
     * Callback : 获取手机号信息
     * 模块: 升级模块
     */
    public static IGetPhone phoneProvider;
    /**
     * Callback : 获取通知参数
     * 模块: 升级模块
     */
    public static IGetNotifyParams notifyParamsProvider;
    /**
     * Callback : 获取DidiToken信息
     * 模块: 升级模块
     */
    public static IGetDidiToken didiTokenProvider;
    /**
     * Callback : 获取业务ID
     * 模块: 升级模块
     */
    public static IGetBusinessId businessIdProvider;
    /**
     * Callback : 获取业务名称
     * 模块: 升级模块
     */
    public static IGetBusinessName businessNameProvider;
    /**
     * Set by the host; no default is given.
     */
    public static ExternalConfig externalConfig;

    public interface IGetBusinessId {

        int getBusinessId();

    }

    public interface IGetBusinessName {

        String getBusinessName();

    }

    public interface IGetLatitude {

        String getLatitude();

    }

    public interface IGetLongitude {

        String getLongitude();

    }

    public interface IGetLanguage {

        String getLanguage();

    }

    public interface IGetUid {

        String getDidiPassengerUid();

    }

    public interface IGetCityId {

        String getCityId();

    }

    public interface IGetDidiToken {

        String getDidiToken();

    }

    public interface IGetPhone {

        String getPhone();

    }

    public interface IGetNotifyParams {

        @NonNull
        String getContent();

        @NonNull
        int getIconId();

        @NonNull
        String getTitle();

        @NonNull
        String getActionText();

    }

}
