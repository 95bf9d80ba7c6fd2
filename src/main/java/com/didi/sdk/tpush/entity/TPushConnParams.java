/*
 * Carries what a push connection is set up with: login phone and token, role, app id, main and
 * fallback server addresses, location, a region key name and value pair, and device details.
 * Callers fill a TPushConnParamsBuilder with chained setters, and build() copies its fields one by
 * one into a new TPushConnParams. ExtraParams collects device and locale data from an Android
 * Context. No setter and no build step checks its input, so null and zero values pass through
 * unchanged.
 */
package com.didi.sdk.tpush.entity;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemInfoUtils;

import startup.AppStartupHelper;

/**
 * Fields are public and not final, so callers can still change them after build.
 */
public final class TPushConnParams {

    /**
     * Android context, which initPush puts into the push option.
     */
    public Context context;

    /**
     * 用户手机号码
     */
    public String phone;

    /**
     * token
     */
    public String token;
    /**
     * 角色
     */
    public int role;
    /**
     * 应用ID
     */
    public String appId;

    /**
     * 主地址
     */
    public PushAddress serverAddress;

    /**
     * 备灾地址
     */
    public PushAddress fallbackAddress;


    /**
     * 纬度
     */
    public double lat;

    /**
     * 经度
     */
    public double lng;

    /**
     * 灾备参数
     */
    public String regionKeyValue;
    /**
     * Paired with regionKeyValue; initPush passes both into PushOption as the region key name and
     * value.
     */
    public String regionKeyName;

    /**
     * 其他参数
     */
    public ExtraParams extraParams;

    public String regionId;
    public String uid;
    public String extraInfo;


    /**
     * Copies each builder field once, so later builder changes do not reach this object, though
     * referenced objects such as the addresses and ExtraParams are shared with the builder.
     */
    public TPushConnParams(TPushConnParamsBuilder builder) {
        context = builder.context;
        phone = builder.phone;
        token = builder.token;
        role = builder.role;
        appId = builder.appId;
        serverAddress = builder.serverAddress;
        fallbackAddress = builder.fallbackAddress;
        lat = builder.lat;
        lng = builder.lng;
        // Region key name and value come through the static getters, which simply return the
        // builder's fields.
        regionKeyName = TPushConnParamsBuilder.getRegionKeyName(builder);
        regionKeyValue = TPushConnParamsBuilder.getRegionKeyValue(builder);
        extraParams = builder.extraParams;
        regionId = builder.regionId;
        uid = builder.uid;
        extraInfo = builder.extraInfo;
    }


    /**
     * Each setter stores its argument and returns this so calls chain before build. Fields never
     * set stay null or zero; for example, role stays 0, the same number as PushRole.ROLE_ZERO.
     */
    public static class TPushConnParamsBuilder {

        public Context context;
        public String phone;
        public String token;
        public int role;
        public String appId;
        public PushAddress serverAddress;
        public PushAddress fallbackAddress;
        public double lat;
        public double lng;
        public String regionKeyName;
        public String regionKeyValue;

        /*
        初始化参数的额外参数
         */
        public ExtraParams extraParams;


        public TPushConnParamsBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public TPushConnParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public TPushConnParamsBuilder setRole(int role) {
            this.role = role;
            return this;
        }

        public TPushConnParamsBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TPushConnParamsBuilder setServerAddress(PushAddress serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        public TPushConnParamsBuilder setFallbackAddress(PushAddress fallbackAddress) {
            this.fallbackAddress = fallbackAddress;
            return this;
        }

        public TPushConnParamsBuilder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public TPushConnParamsBuilder setLng(double lng) {
            this.lng = lng;
            return this;
        }

        public TPushConnParamsBuilder setExtraParams(ExtraParams extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public TPushConnParamsBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public TPushConnParamsBuilder setRegionKeyName(String regionKeyName) {
            this.regionKeyName = regionKeyName;
            return this;
        }

        public TPushConnParamsBuilder setRegionKeyValue(String regionKeyValue) {
            this.regionKeyValue = regionKeyValue;
            return this;
        }

        /**
         * Region, user id and extra info of the connecting driver; kept with the parameters.
         */
        public String regionId;
        /**
         * uid and extraInfo, like regionId, are copied into the built parameters unchanged.
         */
        public String uid;
        public String extraInfo;

        public TPushConnParamsBuilder setRegionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public TPushConnParamsBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public TPushConnParamsBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Each call creates a new TPushConnParams, so one builder can produce several independent
         * copies.
         */
        public TPushConnParams build() {
            return new TPushConnParams(this);
        }

        public static String getRegionKeyValue(TPushConnParamsBuilder builder) {
            return builder.regionKeyValue;
        }

        public static String getRegionKeyName(TPushConnParamsBuilder builder) {
            return builder.regionKeyName;
        }
    }

    /**
     * 额外参数的信息
     *
     */
    public static class ExtraParams {
        public String deviceKey;
        public String appVersion;
        public String[] localeValues;
        public String primaryId;
        public String secondaryId;
        public String platform;
        public String osVersion;

        /**
         * Sets platform to the fixed string android and the OS version from Build.VERSION.RELEASE.
         * The device key, locale values and app version are read from helper calls on ctx.
         */
        public static ExtraParams buildFromContext(Context ctx) {
            ExtraParams params = new ExtraParams();
            // Locale values are read here for the two id fields and read again below for the
            // stored array.
            String[] localeValues = com.didi.sdk.util.SystemInfoUtils.getLocaleValues(ctx);
            params.platform = "android";
            params.deviceKey = AppStartupHelper.getDeviceKey(ctx);
            params.localeValues = SystemInfoUtils.getLocaleValues(ctx);
            // The array must hold at least two entries: index 1 becomes primaryId and index 0
            // secondaryId, and a null entry becomes an empty string, so neither id is ever null.
            params.primaryId = localeValues[1] != null ? localeValues[1] : "";
            params.secondaryId = localeValues[0] != null ? localeValues[0] : "";
            params.osVersion = Build.VERSION.RELEASE;
            params.appVersion = SystemInfoUtils.getAppVersion(ctx);
            return params;
        }

    }
}
