/*
 * Gives every login page a shared base. The view is built and its optional text views are looked
 * up, the presenter is made, then initView runs, and the presenter is destroyed with the view.
 * Callers work the page through the ILoginBaseFragment methods. Those that need the flow's shared
 * data or the window reach the host AbsLoginBaseActivity and its FragmentMessenger, and return
 * quietly when the page is detached or hosted elsewhere. Title-bar settings, the agreement flag
 * and the background style are only held in fields for other code to read. The later block of
 * short methods maps a second naming of the same calls onto the first.
 */
package com.didi.unifylogin.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.ILoginBasePresenter;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * A page of a login flow in AbsLoginBaseActivity. The page's layout may hold a title
 * (login_unify_title), a message (login_unify_message), an error line (login_unify_error) and a
 * loading line (login_unify_loading); what it lacks is only kept as state. The presenter is made
 * when the view is, then initView runs.
 */
public abstract class AbsLoginBaseFragment<P extends ILoginBasePresenter> extends Fragment implements ILoginBaseFragment {

    /**
     * Arguments key of the state number, written by setState and read by getCurrentState.
     */
    public static final String ARG_STATE = "login_state";

    /**
     * Set in onCreateView and kept after onDestroyView, so it is null only before the first view
     * is made; each new view gets a new presenter.
     */
    public P presenter;
    /**
     * Each of these four may be null when the layout lacks that id, hence the null check before
     * every use.
     */
    public TextView titleView;
    public TextView messageView;
    public TextView errorView;
    public TextView loadingView;

    /**
     * Title-bar state is only stored and read back here; the back button starts visible and the
     * right one hidden.
     */
    public boolean backVisible = true;
    public boolean rightVisible;
    public boolean agreementChecked;
    public boolean backEnabled = true;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public FragmentBgStyle bgStyle = FragmentBgStyle.NORMAL;
    public int layoutResId;
    public int contentResId;

    /** The presenter of this page. */
    public abstract P createPresenter();

    /** Which state this page shows. */
    public AbsLoginBaseFragment<P> setState(LoginState state) {
        // Reuses any existing arguments so other keys survive; setArguments fails once the
        // fragment is added and its state saved, so call this before the page is shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putInt(ARG_STATE, state.getStateNum());
        setArguments(args);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // findViewById gives null for an id the layout does not have.
        titleView = view.findViewById(R.id.login_unify_title);
        messageView = view.findViewById(R.id.login_unify_message);
        errorView = view.findViewById(R.id.login_unify_error);
        loadingView = view.findViewById(R.id.login_unify_loading);
        // Made after the views are looked up and before onViewCreated runs initView, so initView
        // can use both.
        presenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // Ends the presenter before the base class tears the view down; the field keeps the old
        // presenter until the next onCreateView replaces it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    /** Sets the page up once its view and presenter exist. */
    public void initView() {
    }

    /** The skip button of a follow-up page was clicked. */
    public void onSkipClicked() {
    }

    /** Whether the back button is hidden on this page. */
    public boolean shouldHideBack() {
        return false;
    }

    @Override
    public FragmentMessenger getMessenger() {
        AbsLoginBaseActivity host = getHostActivity();
        // Null when the page sits in another kind of activity or is detached.
        return host != null ? host.getMessenger() : null;
    }

    @Override
    public AbsLoginBaseActivity getHostActivity() {
        return getActivity() instanceof AbsLoginBaseActivity ? (AbsLoginBaseActivity) getActivity() : null;
    }

    @Override
    public LoginState getCurrentState() {
        Bundle args = getArguments();
        // Bundle.getInt gives 0 when the key is absent, so a page with arguments but no setState
        // gets LoginState.fromNum(0); a page with no arguments at all gets null.
        return args != null ? LoginState.fromNum(args.getInt(ARG_STATE)) : null;
    }

    @Override
    public void setViewVisibility(View contentView, boolean animation) {
        if (contentView != null) {
            // Shows the view at once; the animation flag is not used by the base page.
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAgreementChecked(boolean checked) {
        agreementChecked = checked;
    }

    @Override
    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    @Override
    public void setEmail(String email) {
    }

    @Override
    public void setToken(String token) {
    }

    @Override
    public void setCountryCode(String countryCode) {
        // Only the country code reaches the flow's shared messenger; the sibling setters for
        // e-mail, token, name and password do nothing in the base page.
        FragmentMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.setCountryCode(countryCode);
        }
    }

    @Override
    public void setCountryName(String countryName) {
    }

    @Override
    public void setPassword(String password) {
    }

    @Override
    public void refreshView() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void clearInputs() {
    }

    @Override
    public void setTitleBarColor(int colorStyle) {
    }

    @Override
    public void setTitleResId(int title) {
        // getString needs the fragment attached to a context and throws otherwise.
        setTitle(getString(title));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setLayoutRes(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void setContentResId(int resId) {
        this.contentResId = resId;
    }

    @Override
    public void setRightVisible(boolean visible) {
        rightVisible = visible;
    }

    @Override
    public boolean isRightVisible() {
        return rightVisible;
    }

    @Override
    public void setBackVisible(boolean visible) {
        backVisible = visible;
    }

    @Override
    public boolean isLeftVisible() {
        return backVisible;
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    @Override
    public void showDialog(String title, String message, String leftText, String rightText,
                           final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener) {
        // A detached page shows nothing, and its listeners are never called.
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setNegativeButton(leftText, (d, w) -> {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(null);
                    }
                })
                .setPositiveButton(rightText, (d, w) -> {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(null);
                    }
                }).show();
    }

    @Override
    public void showAlert(String title, String message, String buttonText, final View.OnClickListener listener) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, (d, w) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }).show();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            // GONE rather than INVISIBLE, so the layout gives up the line's space.
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLoading(String text) {
        if (loadingView != null) {
            // The text is set even when null, so showLoading(null) shows the line empty.
            loadingView.setText(text);
        }
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        // Hides the line but keeps its text for the next time it is shown.
        setLoadingVisible(false);
    }

    @Override
    public void setErrorText(String errorText) {
        if (errorView != null) {
            errorView.setText(errorText);
            // Example: null or "" sets the text and hides the line, while "Wrong code" sets it and
            // shows it.
            errorView.setVisibility(errorText == null || errorText.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        setErrorText(error);
    }

    @Override
    public void showErrorRes(int resId) {
        setErrorText(getString(resId));
    }

    /** The error line shown now, "" when none. */
    public String getErrorText() {
        // A hidden line counts as no error even if old text is still set in it.
        return errorView != null && errorView.getVisibility() == View.VISIBLE ? errorView.getText().toString() : "";
    }

    @Override
    public void setSubmitText(String text) {
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return bgStyle;
    }

    @Override
    public void setBackgroundRes(int resId) {
        // Applies only while the view exists; before onCreateView or after onDestroyView nothing
        // changes.
        if (getView() != null) {
            getView().setBackgroundResource(resId);
        }
    }

    @Override
    public void setHintText(CharSequence hint) {
    }

    @Override
    public void setMessage(CharSequence text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    @Override
    public void setSubtitle(CharSequence text) {
        setMessage(text);
    }

    @Override
    public void setStatusBarColor(int color) {
        if (getActivity() != null) {
            // Goes through the activity's window, so it colours the whole screen, not only this
            // page.
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void showKeyboard() {
        // Needs a focused view inside the page; with none, or when detached, no keyboard is
        // requested.
        View focus = getView() != null ? getView().findFocus() : null;
        InputMethodManager imm = getContext() != null
                ? (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public boolean isKeyboardVisible() {
        InputMethodManager imm = getContext() != null
                ? (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        // Returns whether the input method is accepting text from a view, and false when the page
        // is detached.
        return imm != null && imm.isAcceptingText();
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            // Runs the activity's own back handling rather than removing this page directly.
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean isDisplayed() {
        // Both must hold, because resumed alone is true for a hidden page and visible alone is
        // true for a paused one.
        return isResumed() && isVisible();
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        // Kept locally and also passed to the host, which applies it.
        backEnabled = enabled;
        AbsLoginBaseActivity host = getHostActivity();
        if (host != null) {
            host.setBackEnabled(enabled);
        }
    }

    @Override
    public void finishWithResult(int resultCode) {
        AbsLoginBaseActivity host = getHostActivity();
        if (host != null) {
            // Without an AbsLoginBaseActivity host nothing finishes.
            host.finishWithResult(resultCode);
        }
    }

    @Override
    public boolean needLoadActions() {
        return false;
    }

    // The page parts of view/ui (PageView) on top of the above. The plain layouts have no title bar:
    // its buttons and texts are only kept as state, like the ones above.

    public boolean isActive() {
        // True while attached to an activity, whether or not the view exists.
        return isAdded();
    }

    public void finish() {
        // Does not end the activity; it is the same as pressing back.
        goBack();
    }

    public void reset() {
        // Clears the inputs first (a no-op in the base page), then hides the error; the loading
        // line is left as it is.
        clearInputs();
        setErrorText(null);
    }

    public boolean isLoading() {
        // Read from the loading line's visibility, so a page without that line never counts as
        // loading.
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void setTitleRes(int resId) {
        setTitleResId(resId);
    }

    public void setTitle(String title) {
        // The cast picks the CharSequence overload; without it the call would recurse into this
        // method.
        setTitle((CharSequence) title);
    }

    public void setLeftResId(int resId) {
    }

    public void setLeftText(CharSequence text) {
    }

    public void setLeftTextValue(String text) {
    }

    public void setLeftVisible(boolean visible) {
        // Left and back share one flag, so isLeftVisible and isBackVisible both read backVisible.
        setBackVisible(visible);
    }

    public void setRightResId(int resId) {
    }

    public void setRightText(CharSequence text) {
    }

    public void setRightTextValue(String text) {
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showDialog(String message, String title, String text, View.OnClickListener listener) {
        // Takes the message before the title, the reverse of showAlert's order, and swaps them on
        // the way through.
        showAlert(title, message, text, listener);
    }

    public void showTwoButtonDialog(String message, String title, String text1, String text2,
                                    View.OnClickListener listener1, View.OnClickListener listener2) {
        // Same message-then-title order; text1 and listener1 go to the left (negative) button.
        showDialog(title, message, text1, text2, listener1, listener2);
    }

    public void showError(CharSequence text) {
        // A String argument picks showError(String) instead; both end in setErrorText.
        setErrorText(text != null ? text.toString() : null);
    }

    public void showErrorText(String text) {
        setErrorText(text);
    }

    public void setErrorVisible(boolean visible) {
        if (errorView != null) {
            // Shows or hides the line without touching its text, so true may show an old message
            // or an empty line.
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isBackVisible() {
        return backVisible;
    }

    public LoginState getLoginState() {
        return getCurrentState();
    }

    public boolean isInputEmpty() {
        return false;
    }

    public void setProgressTextRes(int resId) {
        // Every progress setter shows the loading line with its text; only setProgressVisible
        // changes visibility alone.
        showLoading(getString(resId));
    }

    public void setProgressText(CharSequence text) {
        showLoading(text != null ? text.toString() : null);
    }

    public void setProgressMessage(String message) {
        showLoading(message);
    }

    public void setProgressVisible(boolean visible) {
        setLoadingVisible(visible);
    }

    public void setHintRes(int resId) {
        // Ends in setHintText, which does nothing in the base page.
        setHintText(getString(resId));
    }

    public void setHint(String hint) {
        setHintText(hint);
    }

    public void showMessage(String msg) {
        setMessage(msg);
    }

    public void hideDialog() {
    }

    public boolean isSending() {
        return isLoading();
    }

    public boolean isAgreed() {
        return agreementChecked;
    }

    public void refresh() {
        // Refreshes through the presenter, and only when one exists.
        refreshView();
    }
}
