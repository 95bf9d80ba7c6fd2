/*
 * Logs the user out. When the login facade is initialized, it sends a sign-off request for the
 * current ticket. It then clears the login store and notifies each registered logout listener,
 * without waiting for the server's answer.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * 退出登录
 */
public class LoginOutManager {
    public static final String LOG_TAG = "LoginOutManager-";

    public void loginOut(Context context) {
        if (!OneLoginFacade.getInstance().isInitialized()) {
            return;
        }

        SignOffParam param = new SignOffParam(context, LoginScene.SCENE_LOGINOUT.getSceneId());
        // The ticket must be read here, before the store is cleared at the end of this method.
        param.setEncryptedTicket(LoginStore.getInstance().getTicket());
        param.setContext(context);
        LoginModel loginModel = LoginModel.getInstance(context);
        // The sign-off result is ignored, so the local logout goes ahead whether the request
        // succeeds, fails or is still pending.
        loginModel.signOff(param, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailure(IOException e) {
            }
        });

        LoginStore.getInstance().clear();

        // Listeners run on the calling thread after the store is cleared, so any store read from
        // them sees the cleared state.
        for (LoginListeners.LoginOutListener loginOutListener : ListenerManager.getLoginOutListeners()) {
            loginOutListener.onSuccess();
        }

        LoginLog.logInfo(LOG_TAG, "loginOut");
    }
}
