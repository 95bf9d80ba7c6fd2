/*
 * Declares only the calls. AbsLoginBaseFragment's versions forward the back-key flag and the
 * result to its host activity, and show loading and errors in the page's own layout.
 */
package com.didi.unifylogin.base.view.ability;

/**
 * What the login activity and its pages both offer their presenters: loading, errors, the back key
 * and ending the flow.
 */
public interface ILoginBaseView {

    void showLoading(String text);

    void hideLoading();

    void showError(String error);

    void showErrorRes(int resId);

    /** Whether the back key may leave the current page. */
    void setBackEnabled(boolean enabled);

    /** Ends the login flow with the activity result (-1 = RESULT_OK). */
    void finishWithResult(int resultCode);

    /** Whether the follow-up actions are fetched after a login made on this page. */
    boolean needLoadActions();
}
