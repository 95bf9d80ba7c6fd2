/*
 * Process-wide static registry of login providers, plus the log and tracking hooks they report to.
 * addLogin appends to a lazily created list. The lookups pick entries by provider and isAvailable,
 * and removeUnavailable swaps in a filtered copy. Log text goes synchronously to the single log
 * listener. Tracking events go to the track listener on a background thread.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ThirdPartyLoginManager {

    public static List<AbsThirdPartyLoginBase> loginList;

    public static AbsOneKeyLogin oneKeyLogin;

    public static ThirdPartyLoginLogListener logListener;

    public static ThirdPartyLoginTrackListener trackListener;

    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    public static void setLogListener(ThirdPartyLoginLogListener logListener) {
        // Null is ignored, so an installed log listener cannot be removed here. setTrackListener,
        // by contrast, accepts null.
        if (logListener != null) {
            ThirdPartyLoginManager.logListener = logListener;
        }
    }

    public static void removeLogin(AbsThirdPartyLoginBase login) {
        if (null == loginList) {
            return;
        }
        // Removes the first equal entry. This is a no-op before the first addLogin.
        loginList.remove(login);
    }

    /**
     * 获取可用的一键登录
     */
    public static AbsThirdPartyLoginBase getAvailableLogin(String provider) {
        // Returns the first available entry, in add order, whose provider matches. For example,
        // [A(oneKeyAli, unavailable), B(oneKeyAli, available)] yields B. A null or empty provider
        // yields null.
        if (!TextUtils.isEmpty(provider) && loginList != null) {
            for (AbsThirdPartyLoginBase login : loginList) {
                if (provider.equals(login.getProvider()) && login.isAvailable()) {
                    return login;
                }
            }
        }
        return null;
    }

    public static void addLogin(AbsThirdPartyLoginBase login) {
        if (login == null) {
            log("addThirdPartyLogin is null ");
            return;
        }
        // Duplicates are not checked, so adding the same login twice stores it twice.
        if (loginList == null) {
            loginList = new ArrayList<AbsThirdPartyLoginBase>();
        }
        log("addThirdPartyLogin :" + login.getProvider());
        loginList.add(login);
    }

    /**
     * 获取trackListener
     */
    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * 设置trackListener
     */
    public static void setTrackListener(ThirdPartyLoginTrackListener trackListener) {
        ThirdPartyLoginManager.trackListener = trackListener;
    }

    /**
     * 剔除不可用的一键登录
     */
    public static void removeUnavailable() {
        if (loginList != null && loginList.size() > 0) {
            List<AbsThirdPartyLoginBase> availableLogins = new ArrayList<AbsThirdPartyLoginBase>();
            for (AbsThirdPartyLoginBase login : getLoginList()) {
                if (login.isAvailable()) {
                    availableLogins.add(login);
                }
            }
            // A new list replaces the old one instead of removing entries while iterating, which
            // avoids ConcurrentModificationException. Lists obtained earlier from getLoginList
            // keep the unavailable entries.
            loginList = availableLogins;
        }
    }

    public static List<AbsThirdPartyLoginBase> getLoginList() {
        return loginList;
    }

    public static boolean hasAvailableLogin() {
        // False when nothing was ever added or when every entry reports unavailable.
        if (loginList == null) return false;
        for (AbsThirdPartyLoginBase login : loginList) {
            if (login.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 旧的埋点入口，废弃
     */
    @Deprecated
    public static void reportEvent(String eventName, AbsThirdPartyLoginBase login) {
        if (trackListener != null && login != null && !TextUtils.isEmpty(eventName)) {
            trackListener.onErrorEvent(eventName, login);
        }
    }

    public static void log(String msg) {
        if (logListener != null && !TextUtils.isEmpty(msg)) {
            logListener.onLog(msg);
        }
    }

    /**
     * 新的埋点入口
     */
    public static void trackAsync(final AbsThirdPartyLoginBase login, final String eventName, final String eventType, final Map<String, Object> paramMap) {
        if (trackListener != null && login != null && !TextUtils.isEmpty(eventName)) {
            // Each call creates its own single-thread executor, so events from separate calls can
            // run concurrently and in any order. trackListener is read again when the task runs.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // A listener receives two calls per event: onTrack with the event type, then
                    // onEvent with the same name and params without it.
                    trackListener.onTrack(login, eventName, eventType, paramMap);
                    trackListener.onEvent(login, eventName, paramMap);
                }
            });
        }
    }

    @Deprecated
    public static void trackLegacy(AbsThirdPartyLoginBase loginBase, String param) {
        // Not implemented
    }
}
