/*
 * Groups the module's callback interfaces as nested types with no shared state. Most carry a
 * single success method; a few pair it with an error method that carries an errno, a message, an
 * Exception or an IOException. Several declare no methods at all.
 */
package com.didi.unifylogin.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.utils.LoginState;

import java.io.IOException;

/**
 * The callbacks of the login module. The host app registers them through ILoginFunctionApi (kept in
 * ListenerManager); the login pages and the external functions call them.
 */
public class LoginListeners {

    /** Told when a login page flow ends with the user logged in, or when the user leaves it. */
    public interface LoginListener {
        void onSuccess(Activity activity, String token);

        /**
         * The leaving case carries no activity and no token.
         */
        void onCancel();
    }

    /** Told after a logout, when the store is already cleared. */
    public interface LoginOutListener {
        void onSuccess();
    }

    /** Told each time a new token is stored (login or ticket refresh). */
    public interface TokenListener {
        /**
         * Receives the new ticket itself; RefreshTicketManager passes response.ticket.
         */
        void onSucess(String token);
    }

    /** Told when a business line login (authorization) ends. */
    public interface BizLoginListener {
        void onSuccess(int bizId);
    }

    /**
     * Declares no methods, like the other empty interfaces below.
     */
    public interface LoginJumpListener {
    }

    public interface GetParamsListener {
    }

    public interface WhatsAppListener {
    }

    public interface LoadingViewListener {
    }

    /** Lets the host app supply the page of a login state the module has no page for. */
    public interface CustomStateFragment {
        Fragment getStateFragment(LoginState state);
    }

    public interface LoginInterceptor {
    }

    public interface FaceListener {
    }

    public interface LocationListener {
    }

    public interface GlobalizationListener {
    }

    public interface ExtraInfoListener {
    }

    /** Told when the password page set the new password. */
    public interface ModifyPasswordListener {
        void onSuccess();
    }

    /** Told when the account was cancelled (deleted). */
    public interface CancelAccFinishListener {
        void onSuccess();
    }

    /** Told when the code of openVerifyCode was checked. */
    public interface VerifyCodeListener {
        void onSuccess();
    }

    /** Told with the new e-mail once it is set. */
    public interface ModifyEmailListener {
        void onSuccess(String email);
    }

    /** Told with the new phone once it is set. */
    public interface SetCellListener {
        void onSuccess(String cell);
    }

    public interface WebViewListener {
    }

    /** Told when the second-factor code was checked. */
    public interface MultiFactorListener {
        void onSuccess();
    }

    public interface LoginBaseActivityDelegate {
    }

    public interface GuidePermissionsDelegate {
    }

    /** Whether the user has agreed to the privacy terms. */
    public interface PrivacyListener {
        boolean isAgreed();
    }

    /** The language of the host app, e.g. "zh-CN". */
    public interface LanguageListener {
        String getLanguage();
    }

    /**
     * Success carries no value, and failure carries an Exception.
     */
    public interface WanderListener {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * Failure carries the server errno together with the message text.
     */
    public interface PasswordVerifyListener {
        void onSucess();

        void onFailure(int errno, String error);
    }

    /**
     * Failure carries only a message string.
     */
    public interface ValidateTicketListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Generic, so whoever uses the listener decides the type of the success value.
     */
    public interface OttListener<T> {
        void onSuccess(T value);

        void onError(Exception e);
    }

    /**
     * onResult takes the errno and untyped data, so receivers cast the data themselves; onError
     * sees only I/O failures.
     */
    public interface PassportServerCallback {
        void onResult(int errno, Object data);

        void onError(IOException e);
    }
}
