/*
 * Declares how a host attaches callbacks to the login module. Token, jump, login, biz-login and
 * logout listeners come in register/unregister pairs. The get-params listener has only a register
 * call. WhatsApp, loading-view, interceptor and custom-state-fragment hooks are set through single
 * setters, which take one object each rather than adding to a set.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Implementers must also provide every member of IExternalFunction, since this interface extends
 * it.
 */
public interface ILoginFunctionApi extends IExternalFunction {

    /**
     * @param tokenListener
     */
    void registerTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * @param jumpListener
     */
    void registerLoginJumpListener(LoginListeners.LoginJumpListener jumpListener);

    /**
     * @param getParamsListener
     */
    void registerGetParamsListener(LoginListeners.GetParamsListener getParamsListener);

    /**
     * 为WhatsApp登录提供监听
     *
     * @param listener
     */
    void setWhatsAppListener(LoginListeners.WhatsAppListener listener);

    /**
     * @param loadingViewListener
     */
    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    /**
     * @param loginListener
     */
    void registerLoginListener(LoginListeners.LoginListener loginListener);

    /**
     * @param loginListener
     */
    void registerBizLoginListener(LoginListeners.BizLoginListener loginListener);

    /**
     * @param loginOutListener
     */
    void registerLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    /**
     * @param tokenListener
     */
    void unregisterTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * @param loginJumpListener
     */
    void unregisterLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    /**
     * @param loginListener
     */
    void unregisterLoginListener(LoginListeners.LoginListener loginListener);

    /**
     * @param bizLoginListener
     */
    void unregisterBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    /**
     * @param loginOutListener
     */
    void unregisterLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    /**
     * 设置登录拦截
     *
     * @param interceptor
     */
    void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor);

    /**
     * @param customStateFragment
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment);

    /**
     * Takes no argument, unlike the unregister calls, which each remove the one listener instance
     * passed in.
     */
    void resetListeners();

}
