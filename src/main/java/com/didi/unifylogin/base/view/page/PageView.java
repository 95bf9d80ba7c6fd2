/*
 * Contract for a fragment page: it builds its own view and controls the title bar's left and right
 * items, error text, hints, progress and dialogs. It also reports input, loading, sending and
 * agreement status. Most text settings come in both a resource-id form and a literal form. Pages
 * expose their messenger, login state and host activity, so page logic can reach the activity
 * controller.
 */
package com.didi.unifylogin.base.view.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

/**
 * activity中Fragment所拥有的行为
 */

public interface PageView extends BaseView {

    void finish();

    void reset();

    boolean isLoading();

    void setTitleRes(int resId);

    void setTitle(String title);

    void setLeftResId(int resId);

    void setLeftClickListener(View.OnClickListener listener);

    void setLeftText(CharSequence text);

    void setLeftTextValue(String text);

    void setLeftVisible(boolean visible);

    FragmentBgStyle getBgStyle();

    View createView(LayoutInflater inflater, ViewGroup container);

    void setRightResId(int resId);

    void setRightClickListener(View.OnClickListener listener);

    /**
     * Visibility helper that works on any view, not only the title-bar items.
     */
    void setViewVisible(View view, boolean visible);

    void setRightText(CharSequence text);

    void setRightTextValue(String text);

    void showDialog(String message, String title, String text, View.OnClickListener listener);

    void showTwoButtonDialog(String message, String title, String text1, String text2, View.OnClickListener listener1, View.OnClickListener listener2);

    void setRightVisible(boolean visible);

    void showErrorRes(int resId);

    void showError(CharSequence text);

    void showErrorText(String text);

    void setErrorVisible(boolean visible);

    boolean isBackVisible();

    /**
     * This is the login state as the page sees it, while LoginView.getState reports it at the
     * activity level.
     */
    LoginState getLoginState();

    boolean isInputEmpty();

    void setProgressTextRes(int resId);

    void setProgressText(CharSequence text);

    void setProgressMessage(String message);

    void setProgressVisible(boolean visible);

    FragmentMessenger getMessenger();

    void setHintRes(int resId);

    void setHint(String hint);

    void showMessage(String msg);

    void hideDialog();

    boolean isSending();

    boolean isAgreed();

    void refresh();

    /**
     * Returns the host activity typed as the shared login base activity.
     */
    AbsLoginBaseActivity getHostActivity();
}
