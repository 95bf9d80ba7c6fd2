/*
 * Runs the module's one-time start-up. Each non-null part of LoginInitParam is copied into its
 * process-wide holder: BaseListenerContainer, RsaEncryptUtil or LoginPreferredConfig. LoginStore
 * is then initialised with the longest-lived context available. A log line records whether a
 * session was found. The holders are filled before the store is initialised, so they are already
 * set while it loads.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;
import com.didi.unifylogin.base.api.BaseListenerContainer;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.RsaEncryptUtil;

/**
 * Starts the login module: the host's listeners and key are taken from the init parameters (those
 * left null keep what was set before), and the store loads the last session.
 */
@ServiceRegistration(ILoginFacade.class)
public class LoginFacadeImpl implements ILoginFacade {

    @Override
    public void init(@NonNull Context context, @NonNull LoginInitParam param) {
        if (param.netModeListener != null) {
            BaseListenerContainer.setNetModeListener(param.netModeListener);
        }
        if (param.logListener != null) {
            BaseListenerContainer.setLogListener(param.logListener);
        }
        if (param.netParamListener != null) {
            BaseListenerContainer.setNetParamListener(param.netParamListener);
        }
        if (param.rsaPublicKey != null) {
            RsaEncryptUtil.setPublicKey(param.rsaPublicKey);
        }
        if (param.appId != null) {
            LoginPreferredConfig.setAppId(param.appId);
        }
        // Prefers the application context so the long-lived store does not keep an Activity alive.
        // It falls back to the given context only when there is no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LoginStore.getInstance().init(app);
        // Read after the store's init, so the log reflects the session that was just loaded.
        LoginLog.log("OneLogin init, logged in: " + LoginStore.getInstance().isLoggedIn());
    }
}
