/*
 * Gathers dialog and loading calls. showDialog checks the activity and the dialog content before
 * handing both to DialogService. The loading methods pass straight through to LoadingHelper's
 * shared indicator.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The dialogs and the loading indicator of the business modules: dialogs are shown by
 * {@link DialogService}, the loading by {@link LoadingHelper}.
 */
public final class UiService {

    private static final UiService INSTANCE = new UiService();

    private UiService() {
    }

    public static UiService getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the dialog over the activity; the listener is told which button was clicked.
     *
     * @return the dialog shown, or null when nothing could be shown (no usable activity, or a
     * dialog without title and content), in which case no click will follow
     */
    public DialogServiceProvider.DialogInfo showDialog(Activity activity, DialogServiceProvider.DialogInfo info,
                                                       DialogServiceProvider.ButtonClickListener listener) {
        // Rejects null, finishing or destroyed activities. A dialog passes when either title or
        // content is non-empty, so a title alone with empty content is still shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || info == null
                || (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(info.content))) {
            return null;
        }
        DialogService.getInstance().showDialog(activity, info, listener);
        // The same info object passed in is returned, so a non-null result only signals that the
        // dialog was handed on.
        return info;
    }

    public void showLoading() {
        LoadingHelper.getInstance().showLoading();
    }

    public void hideLoading() {
        LoadingHelper.getInstance().dismissLoading();
    }
}
