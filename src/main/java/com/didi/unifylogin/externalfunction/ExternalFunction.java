/*
 * Implements the external login operations. Each one builds request params, mostly from the login
 * store's ticket, sends them through the shared login model, and turns the response into a
 * listener callback. In most callbacks errno 0 means success, and a nonzero errno passes on the
 * server's error text. A null response and an IOException are also reported as errors. Wander,
 * ticket validation and OTT fetching first check the stored ticket and report an error without
 * sending anything when it is empty. Business status and ticket refresh do their work only after
 * the login facade has been initialized.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginPreferredConfig;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.RsaEncryptUtil;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExternalFunction implements IExternalFunction {
    @Override
    public void requestBizStatus(Context context) {
        LoginLog.logDebug("requestBizStatus");
        if (OneLoginFacade.getInstance().isInitialized()) {
            LoginLog.logDebug("requestBizStatus all status");
            BizLoginStatusManager.requestAllBizStatus(context);
        }
        // The nav id list is requested even before initialization, unlike the per-business status
        // above.
        BizLoginStatusManager.requestNavIdList(context);
    }

    @Override
    public void requestWander(Context context, final LoginListeners.WanderListener wanderListener) {
        // With no ticket the listener gets an error at once and no request is sent.
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            wanderListener.onError(new Exception("user is not logged"));
            return;
        }

        WanderParam param = new WanderParam(context);
        param.setTicket(LoginStore.getInstance().getTicket());
        LoginModel loginModel = LoginModel.getInstance(context);
        loginModel.wander(param, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A null listener only skips the result handling; the request itself was still
                // sent.
                if (wanderListener == null) {
                    return;
                }
                if (response == null) {
                    wanderListener.onError(new Exception("response is null"));
                    return;
                }

                if (response.errno != 0) {
                    wanderListener.onError(new Exception(response.error));
                } else {
                    wanderListener.onSuccess();
                }
            }

            @Override
            public void onFailure(IOException failException) {
                wanderListener.onError(failException);
            }
        });
    }

    @Override
    public void verifyPassword(final Context context, String password, final LoginListeners.PasswordVerifyListener passwordVerifyListener) {
        VerifyPasswordParam param = new VerifyPasswordParam(context, LoginScene.SCENE_UNDEFINED.getSceneId());
        // The entered password is always RSA-encrypted, and the current ticket goes with it.
        param.setEncryptedPassword(RsaEncryptUtil.encrypt(context, password))
                .setTicket(LoginStore.getInstance().getTicket());
        // With login check enabled, the stored password is encrypted into a separate secret field;
        // otherwise it is sent unchanged in the password field.
        if (LoginPreferredConfig.isLoginCheckEnabled()) {
            param.setEncryptedSecret(RsaEncryptUtil.encrypt(context, LoginStore.getInstance().getPassword()));
        } else {
            param.setPassword(LoginStore.getInstance().getPassword());
        }
        LoginModel loginModel = LoginModel.getInstance(context);
        loginModel.verifyPassword(param, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A missing response is reported like a network failure.
                if (response == null) {
                    if (passwordVerifyListener != null) {
                        passwordVerifyListener.onFailure(-1, context.getString(R.string.login_unify_net_error));
                    }
                    return;
                }
                // A nonzero errno passes the server's own code and message to the listener; -1 is
                // used only for local failures, such as a null response or an IOException.
                int errno = response.errno;
                if (errno != 0) {
                    if (passwordVerifyListener != null) {
                        passwordVerifyListener.onFailure(errno, response.error);
                    }
                    return;
                }

                if (passwordVerifyListener != null) {
                    passwordVerifyListener.onSucess();
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (passwordVerifyListener != null) {
                    passwordVerifyListener.onFailure(-1, context.getString(R.string.login_unify_net_error));
                }
            }
        });
    }

    @Override
    public void validateTicket(Context context, final LoginListeners.ValidateTicketListener validateTicketListener) {
        // Checked before any request; with no ticket the listener gets the error at once.
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            validateTicketListener.onError("user is not logged");
            return;
        }

        // Only the ticket is put in this map; no param object is built for this call.
        Map<String, String> map = new HashMap<>();
        map.put("ticket", LoginStore.getInstance().getTicket());
        LoginModel loginModel = LoginModel.getInstance(context);
        loginModel.validateTicket(map, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (validateTicketListener == null) {
                    return;
                }
                if (response == null) {
                    validateTicketListener.onError("response is null");
                    return;
                }
                if (response.errno != 0) {
                    validateTicketListener.onError(response.error);
                } else {
                    validateTicketListener.onSuccess();
                }
            }

            @Override
            public void onFailure(IOException failException) {
                // Only the exception's text reaches this listener, while the other calls pass the
                // exception itself.
                validateTicketListener.onError(failException.toString());
            }
        });
    }

    @Override
    public void refreshTicket(Context context) {
        // Before initialization this does nothing; when it runs, each call creates a fresh
        // RefreshTicketManager.
        if (OneLoginFacade.getInstance().isInitialized()) {
            RefreshTicketManager refreshTicketManager = new RefreshTicketManager();
            refreshTicketManager.refresh(context);
        }
    }

    @Override
    public void fetchOtt(Context context, final LoginListeners.OttListener<String> ottListener) {
        if (ottListener == null) {
            // nobody to report the error to
            return;
        }
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            ottListener.onError(new Exception("user is not logged"));
            return;
        }

        // The ticket was checked above, so the request always carries a non-empty ticket.
        RutParam param = new RutParam(context, LoginScene.SCENE_UNDEFINED.getSceneId());
        param.setType("1")
                .setTicket(LoginStore.getInstance().getTicket());

        LoginModel.getInstance(context).fetchRut(param, new RpcService.Callback<RutResponse>() {
            @Override
            public void onSuccess(RutResponse response) {
                if (response == null) {
                    ottListener.onError(new Exception("response is null"));
                } else if (response.errno != 0) {
                    ottListener.onError(new Exception(response.error));
                } else {
                    // On success the listener gets the ticket field of the response, not the
                    // stored login ticket.
                    ottListener.onSuccess(response.ticket);
                }
            }

            @Override
            public void onFailure(IOException e) {
                ottListener.onError(e);
            }
        });
    }

    @Override
    public void callPassportServer(Context context, Map<String, Object> params, final LoginListeners.PassportServerCallback callback) {
        // A null context drops the call without invoking the callback.
        if (context == null) {
            return;
        }
        if (params == null) {
            // A null map is replaced by a new one; a non-null map from the caller is itself
            // changed by the puts below.
            params = new HashMap<>();
        }

        BaseParam baseParams = new BaseParam(context, LoginScene.SCENE_UNDEFINED.getSceneId());
        // Base params overwrite caller entries that have the same keys. The ticket is put last, so
        // it replaces any ticket the caller supplied with whatever the store holds.
        params.putAll(baseParams.getParams());
        params.put("ticket", LoginStore.getInstance().getTicket());

        LoginModel.getInstance(context).callPassport(params, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse == null) {
                    if (callback != null) {
                        // A null response is reported as code -1; the second argument is always
                        // null in this method.
                        callback.onResult(-1, null);
                    }
                    return;
                }
                if (callback != null) {
                    // Any errno, 0 included, goes to onResult; only an IOException goes to
                    // onError.
                    callback.onResult(baseResponse.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
}
