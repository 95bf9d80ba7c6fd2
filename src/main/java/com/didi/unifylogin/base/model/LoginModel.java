/*
 * The single shared entry point for passport requests. getInstance creates the model once per
 * process, net() supplies the RPC service for the current URL, and each request method turns its
 * parameter object into a map and passes it on with the callback. No request method waits for the
 * answer or returns it: the result only arrives through the callback. Callers may use getInstance
 * or getNet; both return the same object.
 */
package com.didi.unifylogin.base.model;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginNet;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.utils.LoginLog;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The passport server model: each request's parameters go through the RPC library (LoginNet) to the
 * API URL of the current environment (LoginUrlProvider), the answer to the callback on the main
 * thread. The service is made again when the environment's URL changes.
 */
public class LoginModel {

    /**
     * Public and volatile for the double-checked creation in getInstance. A write from outside
     * would replace the shared model for every caller.
     */
    public static volatile LoginModel instance;

    /**
     * The application context whenever one exists, so the process-wide model does not keep an
     * Activity alive.
     */
    public final Context context;
    public LoginNet net;
    /**
     * net and netUrl change together only inside the synchronized net(). netUrl records the URL
     * that net was built for.
     */
    public String netUrl;

    public LoginModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking. The first null test skips the lock once the model exists; the
     * second, inside the lock, stops two threads from both creating one. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static LoginModel getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginModel.class) {
                if (instance == null) {
                    instance = new LoginModel(context);
                }
            }
        }
        return instance;
    }

    /** The same model; the flow presenters name it by its network role. */
    public static LoginModel getNet(Context context) {
        // Returns the model, not the RPC service; the service comes from net().
        return getInstance(context);
    }

    /**
     * Checks the environment's URL on every request. For example, the first call at URL A builds a
     * service for A, and later calls at A reuse it. After the host switches to B, the next call
     * builds a service for B and drops the one for A. Synchronized, so threads never build
     * services at once or see net and netUrl out of step. The URL must not be null, because equals
     * is called on it.
     */
    public synchronized LoginNet net() {
        String url = LoginUrlProvider.getInstance().getApiUrl();
        if (net == null || !url.equals(netUrl)) {
            net = new RpcServiceFactory(context).newRpcService(LoginNet.class, url);
            netUrl = url;
        }
        return net;
    }

    public void wander(WanderParam param, RpcService.Callback<BaseResponse> callback) {
        net().wander(param.getParams(), callback);
    }

    public void verifyPassword(VerifyPasswordParam param, RpcService.Callback<BaseResponse> callback) {
        net().verifyPassword(param.getParams(), callback);
    }

    public void validateTicket(Map<String, String> params, RpcService.Callback<BaseResponse> callback) {
        // Copies the string map into a new HashMap<String, Object> because the call takes Object
        // values. The caller's map is not changed.
        net().validateTicket(new HashMap<String, Object>(params), callback);
    }

    public void refreshTicket(RefreshTicketParam param, RpcService.Callback<BaseLoginSuccessResponse> callback) {
        net().refreshTicket(param.getParams(), callback);
    }

    public void fetchRut(RutParam param, RpcService.Callback<RutResponse> callback) {
        net().fetchRut(param.getParams(), callback);
    }

    public void callPassport(Map<String, Object> params, RpcService.Callback<BaseResponse> callback) {
        // The only request that takes the caller's map as is, with no parameter object.
        net().callPassport(params, callback);
    }

    public void signOff(SignOffParam param, RpcService.Callback<BaseResponse> callback) {
        net().signOff(param.getParams(), callback);
    }

    public void getAllBizStatus(GetAllBizStatusParam param, RpcService.Callback<AllBizStatusResponse> callback) {
        net().getAllBizStatus(param.getParams(), callback);
    }

    public void getNavIdList(NavIdListParam param, RpcService.Callback<NavIdListResponse> callback) {
        net().getNavIdList(param.getParams(), callback);
    }

    public void requestActions(LoginActionParam param, RpcService.Callback<ActionResponse> callback) {
        net().requestActions(param.getParams(), callback);
    }

    /**
     * From here on, each method takes any BaseParam. The server call is fixed by the method
     * called, not chosen by the parameter's class as in send.
     */
    public void setPassword(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().setPassword(param.getParams(), callback);
    }

    public void changeCell(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().changeCell(param.getParams(), callback);
    }

    public void setEmail(BaseParam param, RpcService.Callback<SetEmailResponse> callback) {
        net().setEmail(param.getParams(), callback);
    }

    public void getDeleteAccountInfo(BaseParam param, RpcService.Callback<DeleteAccountResponse> callback) {
        net().getDeleteAccountInfo(param.getParams(), callback);
    }

    public void deleteAccount(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().deleteAccount(param.getParams(), callback);
    }

    public void getAuthList(BaseParam param, RpcService.Callback<AuthListResponse> callback) {
        net().getAuthList(param.getParams(), callback);
    }

    public void bindAuth(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().bindAuth(param.getParams(), callback);
    }

    public void unbindAuth(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().unbindAuth(param.getParams(), callback);
    }

    public void authorizeBiz(BaseParam param, RpcService.Callback<BaseResponse> callback) {
        net().authorizeBiz(param.getParams(), callback);
    }

    /**
     * Sends a page's request to the call its kind of parameters belongs to; the callback's type has
     * to be that call's answer (CodeMtResponse for code requests, BaseLoginSuccessResponse for a
     * login, BaseResponse for a code check).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void send(BaseParam param, RpcService.Callback<T> callback) {
        // The raw type drops T so any callback fits the calls below. The cast is unchecked: a
        // callback of the wrong answer type still compiles, and the mismatch only shows up when
        // the answer arrives.
        RpcService.Callback raw = callback;
        Map<String, Object> params = param.getParams();
        // The instanceof tests run in order and the first match picks the call. A parameter class
        // that extends another one in this chain must be tested before it.
        if (param instanceof MfaCodeMtParam) {
            net().mfaCodeMT(params, raw);
        } else if (param instanceof CommonVerifyParam) {
            net().mfaVerify(params, raw);
        } else if (param instanceof CodeMtParam) {
            net().codeMT(params, raw);
        } else if (param instanceof SignInByCodeParam) {
            net().signInByCode(params, raw);
        } else {
            // For any other parameter type, no request is made and the callback is never called.
            // This log line is the only trace.
            LoginLog.log("LoginModel.send: no call for " + param.getClass().getSimpleName());
        }
    }
}
