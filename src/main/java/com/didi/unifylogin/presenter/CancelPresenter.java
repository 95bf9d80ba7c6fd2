/*
 * Drives the account-deletion screen with two server calls. refresh fetches what deletion will
 * remove and shows the message and the contents. cancelLogin is called after the user confirms and
 * deletes the account. Both send only the ticket read from LoginStore at call time, so they need a
 * live session. onCancel leaves the page without any request, and the presenter itself never
 * changes LoginStore after the deletion.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.presenter.ability.ICancelPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.CancelFragment;

/**
 * The cancel-account page: it shows what deleting the account removes (deleteAccountInfo); once the
 * user confirms, deleteAccount with the ticket, and errno 0 tells the CancelAccFinishListener and ends
 * the screen with RESULT_OK.
 */
public class CancelPresenter extends LoginBasePresenter<CancelFragment> implements ICancelPresenter {

    public CancelPresenter(@NonNull CancelFragment fragment, @NonNull Context context) {
        super(fragment, context);
    }

    /** Loads what deleting the account removes. */
    @Override
    public void refresh() {
        fragment.showLoading(null);
        BaseParam param = new BaseParam(context, getSceneId()).put("ticket", LoginStore.getInstance().getTicket());
        LoginModel.getInstance(context).getDeleteAccountInfo(param, new LoginServiceCallback<DeleteAccountResponse>(fragment) {
            @Override
            public boolean handleResponse(DeleteAccountResponse response) {
                // A non-zero errno leaves the page without delete contents and hands the answer to
                // LoginServiceCallback.
                if (response.errno != 0) {
                    return false;
                }
                // msg2 becomes the page message, and deleteContents is the list of items the
                // deletion removes.
                fragment.showMessage(response.msg2);
                fragment.showDeleteContents(response.deleteContents);
                return true;
            }
        });
    }

    @Override
    public void onCancel() {
        fragment.goBack();
    }

    @Override
    public void cancelLogin() {
        fragment.showLoading(null);
        BaseParam param = new BaseParam(context, getSceneId()).put("ticket", LoginStore.getInstance().getTicket());
        LoginModel.getInstance(context).deleteAccount(param, new LoginServiceCallback<BaseResponse>(fragment) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                // The listener is optional. Without one, the screen still ends with RESULT_OK, so
                // the caller learns of the deletion from the activity result alone.
                if (ListenerManager.getCancelAccFinishListener() != null) {
                    ListenerManager.getCancelAccFinishListener().onSuccess();
                }
                fragment.finishWithResult(Activity.RESULT_OK);
                return true;
            }
        });
    }
}
