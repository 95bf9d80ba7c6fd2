/*
 * Reads both tickets from LoginStore and sends them through LoginModel under the undefined scene.
 * On a good answer it writes the new tickets back and then tells every registered TokenListener.
 * Failures and bad answers are only logged, so callers get no result and the old tickets stay
 * stored.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Exchanges the stored refresh ticket for a new ticket. errno 0 with a ticket stores it (and the
 * new refresh ticket, when one comes) and tells the token listeners; anything else keeps the
 * session as it is. Without a refresh ticket nothing is sent.
 */
public class RefreshTicketManager {

    public void refresh(Context context) {
        // A null or empty refresh ticket ends the call here, before any request is built.
        final String refreshTicket = LoginStore.getInstance().getRefreshToken();
        if (TextUtils.isEmpty(refreshTicket)) {
            LoginLog.log("refreshTicket: no refresh ticket");
            return;
        }
        // The current ticket goes along even when empty; only the refresh ticket is checked.
        RefreshTicketParam param = new RefreshTicketParam(context, LoginScene.SCENE_UNDEFINED.getSceneId())
                .setTicket(LoginStore.getInstance().getTicket())
                .setRefreshTicket(refreshTicket);
        LoginModel.getInstance(context).refreshTicket(param, new RpcService.Callback<BaseLoginSuccessResponse>() {
            @Override
            public void onSuccess(BaseLoginSuccessResponse response) {
                // A missing response, a non-zero errno or an empty ticket all count as failure;
                // the log shows the errno, or "no response" when there was none.
                if (response == null || response.errno != 0 || TextUtils.isEmpty(response.ticket)) {
                    LoginLog.log("refreshTicket failed: " + (response != null ? response.errno : "no response"));
                    return;
                }
                LoginStore.getInstance().setToken(response.ticket);
                // An empty new refresh ticket keeps the one already stored.
                if (!TextUtils.isEmpty(response.refreshTicket)) {
                    LoginStore.getInstance().setRefreshToken(response.refreshTicket);
                }
                // Listeners are told only after both tickets are stored, so reading the store from
                // a listener gives the new values.
                for (LoginListeners.TokenListener listener : ListenerManager.getTokenListeners()) {
                    listener.onSucess(response.ticket);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Network errors are only logged; no listener hears of them.
                LoginLog.log("refreshTicket failed: " + e);
            }
        });
    }
}
