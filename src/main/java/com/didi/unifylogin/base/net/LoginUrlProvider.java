/*
 * Picks the login URL and the API base URL for the current environment, which it reads on every
 * call from the mode listener kept in BaseListenerContainer. When no listener is registered, it
 * falls back to RELEASE. A single shared instance is created by the nested holder class and
 * returned by getInstance.
 */
package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.api.BaseListenerContainer;

/**
 *    对外提供IP地址
 *
 */
public class LoginUrlProvider {

    public static boolean debugEnabled;

    public static void setDebugEnabled(boolean debugEnabled) {
        LoginUrlProvider.debugEnabled = debugEnabled;
    }

    public static class LoginUrlProviderHolder {
        public static final LoginUrlProvider INSTANCE = new LoginUrlProvider();

        private LoginUrlProviderHolder() {
        }

        public static LoginUrlProvider getInstance() {
            return INSTANCE;
        }
    }

    public static LoginUrlProvider getInstance() {
        return LoginUrlProviderHolder.getInstance();
    }

    public String getLoginUrl() {
        // PRE_RELEASE has no login URL of its own and gets the release one, so only DEBUG changes
        // the result here.
        switch (this.getEnvironment()) {
            case DEBUG:
                return LoginNetConstants.LOGIN_URL_DEBUG;
            case PRE_RELEASE:
            case RELEASE:
            default:
                return LoginNetConstants.LOGIN_URL;
        }
    }
    /**
     * 环境由外部设置的监听器提供，未设置时默认线上环境
     */
    public final LoginEnvironment getEnvironment() {
        // The listener is fetched again on each call, so one registered or replaced later takes
        // effect on the next lookup.
        LoginNetModeListener networkModeListener = BaseListenerContainer.getNetModeListener();
        if (networkModeListener != null) {
            LoginEnvironment environment = networkModeListener.getEnvironment();
            return environment;
        } else {
            return LoginEnvironment.RELEASE;
        }
    }


    /**
     * 获取统一登录的域名
     */
    public String getApiUrl() {

        // Unlike getLoginUrl, each of the three environments maps to its own API URL here, and any
        // other value falls through to the release one.
        switch (this.getEnvironment()) {
            case PRE_RELEASE:
                return LoginNetConstants.API_URL_PRE_RELEASE;
            case DEBUG:
                return LoginNetConstants.API_URL_DEBUG;
            case RELEASE:
            default:
                return LoginNetConstants.API_URL;
        }
    }

    private LoginUrlProvider() {

    }

}
