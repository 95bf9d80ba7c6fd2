/*
 * Reads an app-market attribution string from a content provider on Huawei-branded devices and
 * keeps it in a static volatile cache. The read happens only when a privacy listener exists and
 * reports agreement. getAttributionInfo uses the context saved by initialize, so initialize must
 * run first. getCachedAttributionInfo guards queryAttribution with double-checked locking. Any
 * value it stores, including an empty string, is returned on later calls without querying again.
 */
package com.didi.unifylogin.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.api.BaseListenerContainer;
import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Locale;

import startup.AppStartupHelper;

/**
 * description: 华为获取应用市场归因信息
 */
public class HuaweiChannelUtil {
    public static final String TAG = "HuaweiChannelUtil";
    public static final String CONTENT_URI =
        "content://com.huawei.appmarket.commondata/item/5";
    public static final String EMPTY_STRING = "";
    public static final int LOG_TYPE_INFO = 1;
    public static final int LOG_TYPE_WARN = 2;
    public static final int LOG_TYPE_ERROR = 4;

    /**
     * Null means unresolved, so a later call queries again; an empty string is a settled "no
     * attribution" result.
     */
    public static volatile String mCachedAttribution;

    /**
     * Matches case-insensitively on brand first and then manufacturer; either one containing
     * "huawei" is enough.
     */
    public static boolean isHuawei() {
        String brand = Build.BRAND;
        log("BRAND: " + brand);
        if (brand != null && brand.toLowerCase(Locale.getDefault()).contains("huawei")) {
            return true;
        }

        String manu = Build.MANUFACTURER;
        log("MANUFACTURER: " + manu);
        if (manu != null && manu.toLowerCase(Locale.getDefault()).contains("huawei")) {
            return true;
        }
        return false;
    }

    public static String getAttributionInfo() {
        // Depends on initialize having stored appContext.
        return getCachedAttributionInfo(appContext);
    }

    /**
     * Returns null without touching the cache when consent is absent or unknown, an empty string
     * for non-Huawei devices, and otherwise the provider's value or an empty string.
     */
    public static String queryAttribution(@NonNull Context context) {
        LoginListeners.PrivacyListener privacyListener = ListenerManager.getPrivacyListener();
        if (privacyListener == null) {
            log("取消获取归因信息（未设置隐私状态获取回调）");
            return null;
        } else if (!privacyListener.isAgreed()) {
            log("取消获取归因信息（未同意隐私协议）");
            return null;
        } else if (!isHuawei()) {
            log("取消获取归因信息（非华为设备）");
            return EMPTY_STRING;
        }
        log("开始获取归因信息");
        try (Cursor query = context.getContentResolver()
                .query(Uri.parse(CONTENT_URI), null, null, new String[] {AppStartupHelper.getChannel(context)}, null)) {
            if (query != null) {
                query.moveToFirst();
                // The attribution is read from the fifth column (index 4); a cursor with four or
                // fewer columns falls through to the empty-string result.
                if (query.getColumnCount() > 4) {
                    mCachedAttribution = query.getString(4);
                    log("归因信息：" + mCachedAttribution);
                    if (mCachedAttribution == null) {
                        mCachedAttribution = EMPTY_STRING;
                        return mCachedAttribution;
                    } else {
                        return mCachedAttribution;
                    }
                } else {
                    log("取消获取归因信息（当前应用市场版本太低，不支持）");
                }
            } else {
                // 查询结果为空时不改动缓存
                return mCachedAttribution;
            }
        } catch (Exception e) { // 捕获所有异常
            log("取消获取归因信息（获取异常："+e.getLocalizedMessage()+"）");
        }

        // Reached after too few columns or an exception; storing an empty string stops
        // getCachedAttributionInfo from querying again.
        mCachedAttribution = EMPTY_STRING;
        return mCachedAttribution;
    }

    public static Context appContext;

    /**
     * 初始化方法，保存 Application Context
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();

    }
    public static String getCachedAttributionInfo(@NonNull Context context) {
        // Only one thread runs the query at a time. A waiting thread re-checks the field, so it
        // reuses any non-null result from the thread before it.
        if (mCachedAttribution == null) {
            synchronized (HuaweiChannelUtil.class) {
                if (mCachedAttribution == null) {
                    mCachedAttribution = queryAttribution(context);
                }
            }
        }
        return mCachedAttribution;
    }

    /**
     * Each message gets a fixed prefix and is dropped when no log listener is registered.
     */
    public static void log(String message) {
        LogListener logListener = BaseListenerContainer.getLogListener();
        if (logListener != null) {
            logListener.log("[华为分包渠道]：" + message);
        }
    }
}
