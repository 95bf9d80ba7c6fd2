package com.didi.unifylogin.base.view.ability;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

/**
 * Base fragment.
 */
public interface ILoginBaseFragment extends ILoginBaseView {

    /**
     * Get fragment message to host activity.
     */
    FragmentMessenger getMessenger();

    /**
     * Create view for this fragment.
     *
     * @param inflater
     * @param container
     */
    View createView(final LayoutInflater inflater, final ViewGroup container);

    /**
     * Set fragment visibility.
     *
     * @param contentView target view
     * @param animation   enter/quit animation
     */
    void setViewVisibility(final View contentView, boolean animation);

    /**
     * Set agreement checked or not.
     */
    void setAgreementChecked(final boolean checked);

    /**
     * Set email address.
     *
     * @param email
     */
    void setEmail(final String email);

    /**
     * Set verification token.
     *
     * @param token
     */
    void setToken(final String token);

    /**
     * Set country code.
     *
     * @param countryCode
     */
    void setCountryCode(final String countryCode);

    /**
     * Set country name.
     *
     * @param countryName
     */
    void setCountryName(String countryName);

    /**
     * Set password.
     *
     * @param password
     */
    void setPassword(final String password);

    /**
     * Refresh action list.
     */
    void refreshView();

    /**
     * Clear all edit texts.
     */
    void clearInputs();

    /**
     * Set title style.
     *
     * @param colorStyle
     */
    void setTitleBarColor(int colorStyle);

    /**
     * Set title text.
     *
     * @param title
     */
    void setTitleResId(int title);

    /**
     * Sets the title from text instead of a resource id, as setTitleResId does, so both formatted
     * and styled text can be passed.
     */
    void setTitle(final CharSequence title);

    /**
     * Set layout resource id.
     *
     * @param layoutResId
     */
    void setLayoutRes(int layoutResId);

    /**
     * Set right button display.
     *
     * @param visible
     */
    void setRightVisible(boolean visible);

    /**
     * Set left button display.
     *
     * @param visible
     */
    void setBackVisible(boolean visible);

    /**
     * Set left button click event listener.
     *
     * @param listener
     */
    void setLeftClickListener(final View.OnClickListener listener);

    /**
     * Set right button click event listener.
     *
     * @param listener
     */
    void setRightClickListener(final View.OnClickListener listener);

    /**
     * Set custom submit dialog.
     *
     * @param title
     * @param message
     * @param leftText
     * @param rightText
     * @param leftClickListener
     * @param rightClickListener
     */
    void showDialog(String title, String message, String leftText, String rightText, final View.OnClickListener leftClickListener,
                    final View.OnClickListener rightClickListener);

    /**
     * Show one-button alert.
     *
     * @param title
     * @param message
     * @param buttonText
     * @param listener
     */
    void showAlert(String title, String message, String buttonText, final View.OnClickListener listener);

    /**
     * Set loading state visibility.
     *
     * @param visible
     */
    void setLoadingVisible(boolean visible);

    /**
     * Set error text to display.
     *
     * @param errorText
     */
    void setErrorText(final String errorText);

    /**
     * Get left button visibility state.
     */
    boolean isLeftVisible();

    /**
     * Get right button visibility state.
     */
    boolean isRightVisible();

    /**
     * Get agreement checked or not.
     */
    boolean isAgreementChecked();

    /**
     * Set body content resource id.
     *
     * @param resId
     */
    void setContentResId(int resId);

    /**
     * Set submit button text.
     *
     * @param text
     */
    void setSubmitText(String text);

    /**
     * Get loginState
     */
    LoginState getCurrentState();

    /**
     * Get background display style.
     */
    FragmentBgStyle getBgStyle();

    /**
     * Set background resource.
     *
     * @param resId
     */
    void setBackgroundRes(int resId);

    /**
     * Set hint for some text view.
     *
     * @param hint
     */
    void setHintText(final CharSequence hint);

    /**
     * Set message.
     *
     * @param text
     */
    void setMessage(final CharSequence text);

    /**
     * Set sub title.
     *
     * @param text
     */
    void setSubtitle(final CharSequence text);

    /**
     * Get host activity.
     */
    AbsLoginBaseActivity getHostActivity();

    /**
     * Set status bar color.
     *
     * @param color
     */
    void setStatusBarColor(int color);

    /**
     * Shows the soft keyboard for this fragment.
     */
    void showKeyboard();

    /**
     * Reports whether the soft keyboard is currently shown.
     */
    boolean isKeyboardVisible();

    /**
     * Go back to the previous page.
     */
    void goBack();

    /**
     * Get current fragment visibility state.
     */
    boolean isDisplayed();

}
