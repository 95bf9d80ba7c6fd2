/*
 * Manages the third-party accounts linked to the logged-in user. refresh and the shared static
 * loadAuthList fetch and show the list. bindThirdParty first runs the provider's own login to get
 * a token. Bind and unbind both go through send, which adds the ticket, picks bindAuth or
 * unbindAuth and reloads the list on success. swapAccount logs out through OneLoginFacade and
 * closes this screen.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.view.ability.ILoginBaseView;
import com.didi.unifylogin.presenter.ability.IThirdPartySetIPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.ThirdPartySetFragment;
import com.didi.unifylogin.view.ui.AuthListView;

import java.util.ArrayList;

/**
 * The third-party settings page: the account's third-party accounts (getAuthList); linking one logs
 * in with its provider and sends the provider's token (bindAuth), unlinking sends the provider
 * (unbindAuth); either reloads the list. Switching the account logs out, which opens the login.
 */
public class ThirdPartySetPresenter extends LoginBasePresenter<ThirdPartySetFragment> implements IThirdPartySetIPresenter {

    public ThirdPartySetPresenter(@NonNull ThirdPartySetFragment fragment, @NonNull Context context) {
        super(fragment, context);
    }

    /** Loads the list. */
    @Override
    public void refresh() {
        fragment.showLoading(null);
        loadAuthList(context, new BaseParam(context, getSceneId()).put("ticket", LoginStore.getInstance().getTicket()), fragment);
    }

    /** Asks getAuthList with these params and shows the answer's list on the page (BizAuthorPresenter too). */
    static <F extends ILoginBaseView & AuthListView> void loadAuthList(Context context, BaseParam param, final F page) {
        // The type bound lets one helper serve any page that is both an ILoginBaseView, which the
        // callback takes, and an AuthListView, which shows the result. It keeps no presenter
        // state, so BizAuthorPresenter can call it too.
        LoginModel.getInstance(context).getAuthList(param, new LoginServiceCallback<AuthListResponse>(page) {
            @Override
            public boolean handleResponse(AuthListResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                // A success with no list shows an empty list rather than passing null to the page.
                page.showAuthList(response.authList != null ? response.authList : new ArrayList<AuthListResponse.Auth>());
                return true;
            }
        });
    }

    @Override
    public void bindThirdParty(final AbsThirdPartyLoginBase login) {
        // The provider login needs an Activity; otherwise the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        login.login((Activity) context, new ThirdPartyLoginListener() {
            @Override
            public void onResponse(ThirdPartyLoginResp response) {
            }

            @Override
            public void onSuccess(String token, String response) {
                // The provider's token is sent as third_token with the provider id, and send adds
                // the ticket.
                send(true, new BaseParam(context, getSceneId()).put("provider", login.getProvider()).put("third_token", token));
            }

            @Override
            public void onFailure(Exception e) {
                fragment.showError(e != null ? e.getMessage() : null);
            }
        });
    }

    @Override
    public void unbindThirdParty(AbsThirdPartyLoginBase login) {
        send(false, new BaseParam(context, getSceneId()).put("provider", login.getProvider()));
    }

    /**
     * send changes the caller's param by adding the ticket, so a BaseParam passed here should not
     * be reused for another request.
     */
    public void send(boolean bind, BaseParam param) {
        fragment.showLoading(null);
        param.put("ticket", LoginStore.getInstance().getTicket());
        LoginServiceCallback<BaseResponse> callback = new LoginServiceCallback<BaseResponse>(fragment) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                // Success calls refresh, which shows the loader again and fetches a fresh list so
                // the page shows the change. On failure the old list stays.
                refresh();
                return true;
            }
        };
        if (bind) {
            LoginModel.getInstance(context).bindAuth(param, callback);
        } else {
            LoginModel.getInstance(context).unbindAuth(param, callback);
        }
    }

    @Override
    public void swapAccount() {
        OneLoginFacade.getAction().logout(context); // the logout listener opens the login page
        // The screen closes with RESULT_OK right after the logout call, without waiting for any
        // answer.
        fragment.finishWithResult(Activity.RESULT_OK);
    }
}
