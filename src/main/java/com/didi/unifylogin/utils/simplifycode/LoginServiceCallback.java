/*
 * Adapts RPC callbacks for a page. Both outcomes end the view's loading state, a successful answer
 * goes to the subclass's handleResponse, and anything handleResponse does not take ends in an
 * error on the view.
 */
package com.didi.unifylogin.utils.simplifycode;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseView;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Callback of a passport request made from a page. The loading state is ended first; a missing
 * answer or one that handleResponse leaves (returns false) shows the server's error text (or the
 * network error when there is none); a network failure shows the network error.
 */
public abstract class LoginServiceCallback<T> implements RpcService.Callback<T> {

    private final ILoginBaseView view;

    public LoginServiceCallback(ILoginBaseView view) {
        this.view = view;
    }

    /** @return true when the response was dealt with, false for the default error display. */
    public abstract boolean handleResponse(T response);

    @Override
    public void onSuccess(T response) {
        // Loading ends before handleResponse runs, so a handler that starts a new request can show
        // loading again and this callback will not hide it.
        if (view != null) {
            view.hideLoading();
        }
        // A null response skips handleResponse. Example: a BaseResponse with error "expired" and
        // handleResponse returning false shows "expired"; a null or empty error shows the network
        // error instead.
        if (response != null && handleResponse(response)) {
            return;
        }
        // Without a view, handleResponse still runs, but no error can be shown.
        if (view == null) {
            return;
        }
        String error = response instanceof BaseResponse ? ((BaseResponse) response).error : null;
        if (error != null && !error.isEmpty()) {
            view.showError(error);
        } else {
            view.showErrorRes(R.string.login_unify_net_error);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (view != null) {
            view.hideLoading();
            view.showErrorRes(R.string.login_unify_net_error);
        }
    }
}
