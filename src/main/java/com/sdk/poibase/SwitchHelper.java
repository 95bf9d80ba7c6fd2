/*
 * Reads remote feature toggles to answer yes-or-no questions. They cover whether logging is on,
 * whether the pick-up session feature is on, and whether the current user or process is on an
 * allow list for the unencrypted database. Each call queries the toggle again, and nothing is
 * cached here.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.security.safecollector.ProcessNameUtil;

/**
 * 开关状态辅助类
 */
public class SwitchHelper {

    private static final String LOG_SWITCH_NAME = "map_log_enable_switcher_2";


    /**
     * 日志是否打印，根据开关确定，默认为关闭
     */
    public static boolean isLogEnabled() {
        boolean isEnabled = false;
        // An IncompatibleClassChangeError from the toggle library is swallowed, and the method
        // then reports false.
        try {
            //noinspection ConstantConditions
            isEnabled = Apollo.getToggle(LOG_SWITCH_NAME).allow();
        } catch (IncompatibleClassChangeError error) {
            // just ignore.
        }
        return isEnabled;
    }


    /**
     * app pick up session配置开关
     */
    public static boolean isPickUpSessionEnabled() {
        // Unlike isLogEnabled, nothing is caught here, so a library error reaches the caller.
        return Apollo.getToggle("pick_up_session_front").allow();
    }

    /**
     * 是否白名单用户（不使用加密数据库）
     */
    public static boolean isUserAllowed(String uid) {
        IToggle toggle = Apollo.getToggle("map_poi_database_no_encrypt");
        boolean allow = false;
        // 开关关闭，都使用加密数据库
        if (toggle.allow() && toggle.getExperiment() != null) {
            // This "uid" parameter is later checked with contains, so a uid only has to appear
            // somewhere inside it; the same holds for the process name in model_type.
            String phone = toggle.getExperiment().getParam("uid", "");
            String apps = toggle.getExperiment().getParam("model_type", "");
            int plan = toggle.getExperiment().getParam("plan", 0);
            // plan 0 checks only the uid, plan 1 only the process name, and plan 2 requires both;
            // any other plan value gives false.
            if (plan == 0) {
                // 用户模式
                if (!TextUtils.isEmpty(uid) && phone.contains(uid)) {
                    allow = true;
                }
            } else if (plan == 1) {
                String appName = ProcessNameUtil.getProcessName();
                if (!TextUtils.isEmpty(appName) && apps.contains(appName)) {
                    allow = true;
                }
            } else if (plan == 2) {
                // 混合模式
                String appName = ProcessNameUtil.getProcessName();
                if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(uid)
                        && phone.contains(uid) && apps.contains(appName)) {
                    allow = true;
                }
            }
        }
        return allow;
    }
}
