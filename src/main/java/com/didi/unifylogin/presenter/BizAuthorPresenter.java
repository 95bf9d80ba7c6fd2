/*
 * Runs the business-line authorization screen over a BizAuthorFragment. refresh shows the loader
 * and reuses ThirdPartySetPresenter.loadAuthList to fill the page, and startCertification sends
 * authorizeBiz. Both requests are built by param, which reads the ticket and biz id from
 * LoginStore at call time, so the biz id must be in the store before the page loads. A successful
 * authorization writes into the shared LoginStore status list, so later getBizInfo callers see the
 * line as logged in.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.presenter.ability.ICertificationPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.BizAuthorFragment;

/**
 * The business line authorization page: what the business line of startBizLogin is given
 * (getAuthList with its biz_id); authorizing (authorizeBiz) marks the stored business status
 * authorized, tells the business login listeners and ends the screen with RESULT_OK.
 */
public class BizAuthorPresenter extends LoginBasePresenter<BizAuthorFragment> implements ICertificationPresenter {

    public BizAuthorPresenter(@NonNull BizAuthorFragment fragment, @NonNull Context context) {
        super(fragment, context);
    }

    /** Loads the list. */
    @Override
    public void refresh() {
        fragment.showLoading(null);
        ThirdPartySetPresenter.loadAuthList(context, param(), fragment);
    }

    @Override
    public void startCertification() {
        fragment.showLoading(null);
        LoginModel.getInstance(context).authorizeBiz(param(), new LoginServiceCallback<BaseResponse>(fragment) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                // A non-zero errno returns false and is left to LoginServiceCallback; the store is
                // not touched and the screen stays open.
                if (response.errno != 0) {
                    return false;
                }
                int bizId = LoginStore.getInstance().getBizId();
                AllBizStatusData.BizInfo info = LoginStore.getInstance().getBizInfo(bizId);
                // A business line with no stored status is still reported to the listeners; only
                // the flag update is skipped.
                if (info != null) {
                    info.login = true;
                }
                for (LoginListeners.BizLoginListener listener : ListenerManager.getBizLoginListeners()) {
                    listener.onSuccess(bizId);
                }
                fragment.finishWithResult(Activity.RESULT_OK);
                return true;
            }
        });
    }

    /**
     * A new param is built on each call, so the ticket is the store's at that moment. With no
     * business line chosen, biz_id is sent as the store's default of -1.
     */
    public BaseParam param() {
        return new BaseParam(context, getSceneId())
                .put("ticket", LoginStore.getInstance().getTicket())
                .put("biz_id", LoginStore.getInstance().getBizId());
    }
}
