/*
 * Maps the public function interface onto ListenerManager. The register and unregister methods add
 * to or remove from its listener lists; the set methods fill single slots. The class extends
 * ExternalFunction, so every instance carries that class's behaviour along with these listener
 * methods. The instance holds no state of its own: everything goes to ListenerManager's static
 * storage and is shared by all instances.
 */
package com.didi.unifylogin.api;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * The function API: listeners go to ListenerManager, the passport calls are ExternalFunction's.
 */
@ServiceRegistration(ILoginFunctionApi.class)
public class LoginFunctionApi extends ExternalFunction implements ILoginFunctionApi {

    @Override
    public void registerTokenListener(LoginListeners.TokenListener tokenListener) {
        // Token, jump, login, biz login and logout listeners go into lists, which is why
        // resetListeners clears lists for exactly these five.
        ListenerManager.addTokenListener(tokenListener);
    }

    @Override
    public void registerLoginJumpListener(LoginListeners.LoginJumpListener jumpListener) {
        ListenerManager.addLoginJumpListener(jumpListener);
    }

    @Override
    public void registerGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        // Despite the register name, this fills a single slot through setParamsListener, not a
        // list. There is no matching unregister; resetListeners is the only call here that clears
        // it.
        ListenerManager.setParamsListener(getParamsListener);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        // WhatsApp, loading view, interceptor and custom state page are single slots as well,
        // reset to null by resetListeners.
        ListenerManager.setWhatsAppListener(listener);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.setLoadingViewListener(loadingViewListener);
    }

    @Override
    public void registerLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.addLoginListener(loginListener);
    }

    @Override
    public void registerBizLoginListener(LoginListeners.BizLoginListener loginListener) {
        ListenerManager.addBizLoginListener(loginListener);
    }

    @Override
    public void registerLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.addLoginOutListener(loginOutListener);
    }

    @Override
    public void unregisterTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.removeTokenListener(tokenListener);
    }

    @Override
    public void unregisterLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.removeLoginJumpListener(loginJumpListener);
    }

    @Override
    public void unregisterLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.removeLoginListener(loginListener);
    }

    @Override
    public void unregisterBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.removeBizLoginListener(bizLoginListener);
    }

    @Override
    public void unregisterLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.removeLoginOutListener(loginOutListener);
    }

    @Override
    public void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        ListenerManager.setLoginInterceptor(interceptor);
    }

    /**
     * LoginFragmentManager.createFragment asks this for any state that has no page in its own
     * switch.
     */
    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.setCustomStateFragment(customStateFragment);
    }

    /** Empties the listener queues and slots filled through this API. */
    @Override
    public void resetListeners() {
        // Clearing only works if these getters return ListenerManager's live lists rather than
        // copies.
        ListenerManager.getTokenListeners().clear();
        ListenerManager.getLoginJumpListeners().clear();
        ListenerManager.getLoginListeners().clear();
        ListenerManager.getBizLoginListeners().clear();
        ListenerManager.getLoginOutListeners().clear();
        // Null is the same as never set. For example, after a reset LoginFragmentManager returns
        // null for states it has no page for.
        ListenerManager.setParamsListener(null);
        ListenerManager.setWhatsAppListener(null);
        ListenerManager.setLoadingViewListener(null);
        ListenerManager.setLoginInterceptor(null);
        ListenerManager.setCustomStateFragment(null);
    }
}
