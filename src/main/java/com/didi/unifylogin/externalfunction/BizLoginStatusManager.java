/*
 * Sends two requests through the login model and copies their results into the shared login store:
 * the status of every business, sent with the current ticket, and the nav id list. Both use the
 * undefined scene id. The calls return at once and the store is updated later, from the callbacks.
 * A null response or a network failure leaves the stored values as they were.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class BizLoginStatusManager {
    public static void requestAllBizStatus(Context context) {
        GetAllBizStatusParam param = new GetAllBizStatusParam(context, LoginScene.SCENE_UNDEFINED.getSceneId());
        // The ticket is read when the param is built, so only the ticket stored at this moment
        // goes with the request.
        param.setTicket(LoginStore.getInstance().getTicket());
        LoginModel.getInstance(context).getAllBizStatus(param, new RpcService.Callback<AllBizStatusResponse>() {
            @Override
            public void onSuccess(AllBizStatusResponse allBizStatusResponse) {
                if (allBizStatusResponse != null) {
                    // The store gets the list from the response as is; only a null response object
                    // is filtered out.
                    LoginStore.getInstance().setBizStatus(allBizStatusResponse.getBizStatusList());
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    public static void requestNavIdList(Context context) {
        NavIdListParam param = new NavIdListParam(context, LoginScene.SCENE_UNDEFINED.getSceneId());
        LoginModel.getInstance(context).getNavIdList(param, new RpcService.Callback<NavIdListResponse>() {
            @Override
            public void onSuccess(NavIdListResponse navIdListResponse) {
                if (navIdListResponse != null) {
                    // Unlike the status call, this request carries no ticket, so it needs no
                    // signed-in user.
                    LoginStore.getInstance().setNavIdList(navIdListResponse.mAppData);
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }
}
