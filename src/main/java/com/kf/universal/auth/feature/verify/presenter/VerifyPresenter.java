/*
 * Runs the verification screen. It loads the available pay methods and checks or binds the user's
 * identity through a server check, a WeChat authorization or an Alipay bind page. Results go to
 * the view and, for identity checks, to the caller's callback. The WeChat route runs
 * handleAction(127), then bindWechat, the auth reply, fetchUnionId and finally submitVerify(127,
 * 1, openid). The Alipay route runs handleAction(128) and then bindAlipay, which opens the
 * server's bind URL. Most server calls read the param stored by setParam, so that call has to come
 * first.
 */
package com.kf.universal.auth.feature.verify.presenter;

import android.app.Activity;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.SignWithUIFragment;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.VerifyApi;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.channel.alipay.AliPayImpl;
import com.kf.universal.pay.sdk.channel.alipay.IAliPayApi;
import com.kf.universal.pay.sdk.channel.wx.IWXPayApi;
import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;

import sign.SignCallback;

import wxentry.WxEntryHolder;

import wxentry.WxEntryListener;

public class VerifyPresenter implements VerifyContract.Presenter {
    /**
     * Starts true and is set to false once bindWechat runs; nothing in this class sets it back,
     * and isWaitingAuth only reads it.
     */
    public boolean waitingAuth = true;

    public VerifyApi verifyApi;
    public VerifyParam param;
    public VerifyContract.View view;
    public VerifyCallback callback;

    public VerifyPresenter(VerifyContract.View view) {
        this.view = view;
        // The API is built from the view's context during construction, so the view must already
        // be able to return a context at this point.
        verifyApi = DidiAuthFactory.createVerifyApi(view.getContext());
    }

    @Override
    public void setParam(VerifyParam param, VerifyCallback callback) {
        // Most server requests below read fields of param, so this must run before them. The
        // callback may stay null, because every use of it is null-checked.
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void handleAction(int action) {
        // The action code picks the binding route: 127 starts WeChat authorization, 128 fetches
        // the Alipay bind page, and any other value does nothing.
        switch (action) {
            case 127:
                bindWechat("YOUR_WX_APP_ID");
                break;
            case 128:
                bindAlipay();
                break;
            default:
                break;
        }
    }

    @Override
    public void queryVerifyInfo(int action, boolean changeMethod) {
        // 提示加载中
        view.showLoading(view.getContext().getString(R.string.auth_loading));
        // Sends the project name, token, product line, cash support flag and estimated price from
        // param. The reply decides between the failure state and the list of pay methods.
        verifyApi.verifyPay(param.projectName,
                param.token,
                param.productLine,
                param.isSupportCash,
                param.estimatePrice,
                new RpcService.Callback<VerifyBean>() {
                    @Override
                    public void onSuccess(VerifyBean bean) {
                        // Each branch of both callbacks hides the loading indicator before showing
                        // anything else.
                        view.hideLoading();
                        if (bean == null) {
                            // error
                            view.showFailure(-1, null);
                            return;
                        }
                        // Error 101 is reported like a null body, as -1 with no message, instead
                        // of passing on the server's code and text.
                        if (bean.errNo == 101) {
                            view.showFailure(-1, null);
                            return;
                        }
                        // A zero error code still counts as a failure when the method list is null
                        // or empty. For example, errNo 0 with an empty list gives showFailure(0,
                        // errMsg).
                        if (bean.errNo != 0
                                || bean.payMethods == null || bean.payMethods.size() == 0) {
                            view.showFailure(bean.errNo, bean.errMsg);
                        } else {
                            // no error
                            view.resetState();
                            view.showPayMethods(bean);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showFailure(-1, null);
                    }
                });
    }

    @Override
    public void verifyIdentity(final int type) {
        // 提示加载中
        view.showLoading(view.getContext().getString(R.string.auth_verify_querying));

        // Checks whether an identity of this type exists for the product line. Unlike
        // submitVerify, it sends no token and no open id.
        verifyApi.verifyIdentityV2(type,
                param.productLine, new RpcService.Callback<IdentityBean>() {
                    @Override
                    public void onSuccess(IdentityBean bindBean) {
                        view.hideLoading();
                        if (bindBean == null) {
                            view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                            return;
                        }
                        if (bindBean.errNo != 0) {
                            view.showError(bindBean.errNo, view.getContext().getString(R.string.auth_verify_failed));
                            return;
                        }
                        // Only idnetityExist equal to 1 counts as verified. On success the
                        // callback gets the type with an empty open id and the view closes. Any
                        // other value shows an error and reports -3.
                        if (bindBean.idnetityExist == 1) {
                            if (callback != null) {
                                callback.onVerifySuccess(type, "");
                            }
                            view.close();
                        } else {
                            view.showError(0, view.getContext().getString(R.string.auth_verify_failed));
                            if (callback != null) {
                                callback.onVerifyFailed(type, -3);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        // A network failure reports -4, so callers can tell it apart from the -3
                        // of a missing identity. A null body or a nonzero errNo shows an error but
                        // tells the callback nothing.
                        view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                        if (callback != null) {
                            callback.onVerifyFailed(type, -4);
                        }
                    }
                });
    }

    @Override
    public void startSign(SignInfo info, int type) {
        SignParam params = new SignParam();
        // The server's channel id and a fixed bind type of 24 go into the sign parameters, and the
        // token comes from param.
        params.channelId = info.channelId;
        params.bindType = 24;

        KFSignParms signParms = new KFSignParms();
        signParms.token = param.token;

        SignWithUIFragment.Companion.startSign(signParms,
                view.getFragmentActivity(),
                params, true, new SignCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int bindResult) {
                        // A failed sign returns without touching the view. A successful one hides
                        // loading and closes the view, and bindResult is never read.
                        if (!isSuccess) {
                            return;
                        }
                        view.hideLoading();
                        view.close();
                    }
                });
    }

    @Override
    public void fetchUnionId(String code) {
        view.showLoading("");
        // Exchanges the WeChat authorization code for an open id, using the same app id string
        // that handleAction registers.
        verifyApi.getUnionId("YOUR_WX_APP_ID",
                code, new RpcService.Callback<UnionIdBean>() {
                    @Override
                    public void onSuccess(UnionIdBean bean) {
                        view.hideLoading();
                        // A missing body and missing data both count as a network failure; this is
                        // checked before data.openid is read below.
                        if (bean == null || bean.data == null) {
                            view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                            return;
                        }
                        if (bean.errNo != 0) {
                            view.showError(bean.errNo,
                                    view.getContext().getString(R.string.auth_verify_failed));
                            return;
                        }
                        String openIdStr = bean.data.openid;
                        submitVerify(127, 1,
                                openIdStr);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                    }
                });
    }

    @Override
    public void submitVerify(int action, int productLine, String openId) {
        // 提示加载中
        view.showLoading(view.getContext().getString(R.string.auth_verify_querying));

        // 提交验证
        verifyApi.verifyIdentityWithOpType(action,
                param.token,
                param.productLine,
                productLine,
                openId,
                new RpcService.Callback<IdentityBean>() {
                    @Override
                    public void onSuccess(IdentityBean bindBean) {
                        view.hideLoading();
                        if (bindBean == null) {
                            view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                            return;
                        }
                        if (bindBean.errNo != 0) {
                            view.showError(bindBean.errNo, view.getContext().getString(R.string.auth_verify_failed));
                            return;
                        }
                        // Follows the same result rules as verifyIdentity, except that success
                        // reports the action and the open id, and -3 and -4 are reported against
                        // the action.
                        if (bindBean.idnetityExist == 1) {
                            if (callback != null) {
                                callback.onVerifySuccess(action, openId);
                            }
                            view.close();
                        } else {
                            view.showError(0, view.getContext().getString(R.string.auth_verify_failed));
                            if (callback != null) {
                                callback.onVerifyFailed(action, -3);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                        if (callback != null) {
                            callback.onVerifyFailed(action, -4);
                        }
                    }
                });
    }

    @Override
    public boolean isWaitingAuth() {
        return waitingAuth;
    }

    public final void bindWechat(String appId) {
        // This is set before the install check, so it stays false even when WeChat turns out to be
        // missing.
        waitingAuth = false;
        IWXPayApi wxPayApi = new WXPayImpl(view.getContext());
        // The app id is registered on this instance before the install check and the auth request,
        // which both go through it.
        wxPayApi.registerApp(appId);
        if (!wxPayApi.isWechatInstalled()) {
            view.showError(2, view.getContext()
                    .getString(R.string.auth_wechat_not_installed));
            return;
        }
        // 微信回调
        WxEntryHolder.setListener(new WxEntryListener() {
            @Override
            public void onReq(BaseReq baseReq, Activity activity) {
            }

            @Override
            public void onResp(BaseResp baseResp, Activity activity) {
                // Only an auth response carries a code; any other response type shows its own
                // errStr with code 0.
                if (baseResp instanceof SendAuth.Resp) {
                    int errCode = baseResp.errCode;

                    // errCode 0 sends the code to fetchUnionId. -2 is a user cancel and shows
                    // nothing. Any other value shows a failure using a string from the replying
                    // activity.
                    switch (errCode) {
                        case 0: {
                            String code = ((SendAuth.Resp) baseResp).code;
                            fetchUnionId(code);
                        }
                        break;

                        case -2:
                            // 用户手动取消
                            break;

                        default: {
                            // 认证失败
                            view.showError(0, activity.getString(R.string.auth_verify_failed));
                        }
                    }

                } else {
                    view.showError(0, baseResp.errStr);
                }
            }
        });
        wxPayApi.sendAuthRequest();
    }

    public final void bindAlipay() {
        // 提示加载中
        view.showLoading(view.getContext().getString(R.string.auth_verify_jumping));
        // Asks the server for a bind URL for action 128 with the token. The Alipay install check
        // runs only after a valid, error-free answer.
        verifyApi.getBindUrl(128,
                param.token, new RpcService.Callback<BindUrlBean>() {
                    @Override
                    public void onSuccess(BindUrlBean bindBean) {
                        view.hideLoading();
                        if (bindBean == null) {
                            view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                            return;
                        }
                        if (bindBean.errNo != 0) {
                            view.showError(bindBean.errNo, view.getContext().getString(R.string.auth_verify_failed));
                            return;
                        }

                        // If Alipay is missing, error code 2 is shown, the same code used when
                        // WeChat is missing.
                        IAliPayApi aliPayApi = new AliPayImpl(view.getContext());
                        if (!aliPayApi.isAlipayInstalled()) {
                            view.showError(2, view.getContext().getString(R.string.auth_alipay_not_installed));
                            return;
                        }
                        // Hands the bind URL to Alipay; the outcome of the binding is not reported
                        // back through this class.
                        aliPayApi.openBindUrl(view.getContext(), bindBean.bindUrl);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(-1, view.getContext().getString(R.string.auth_net_work_fail));
                    }
                });
    }


}
