/*
 * Implements the login action API by launching the module's activities and storing the caller's
 * listener through ListenerManager. Most methods go through startActivityWithFlags, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires that flag
 * to start an activity from a non-activity context. startBizLogin and openSetPhone first check
 * login state through OneLoginFacade and may send the user to the login page instead. The
 * @ServiceRegistration annotation registers the class under ILoginActionApi.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

@ServiceRegistration(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    @Override
    public void startLogin(@NonNull Context context) {
        startActivityWithFlags(context, OneLoginActivity.class);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        startActivityWithFlags(context, ThirdPartySetActivity.class);
    }

    @Override
    public void logout(Context context) {
        // A new manager is created on each call, so no state carries over between logouts.
        LoginOutManager loginOutManager = new LoginOutManager();
        loginOutManager.loginOut(context);
    }

    @Override
    public void startBizLogin(Context context, int biz_id) {
        LoginLog.log("startBizLogin bizId:" + biz_id);
        // The biz id is stored before branching, so it is set even on the path where no page
        // opens.
        LoginStore.getInstance().setBizId(biz_id);
        // Not logged in opens login; logged in but not authorized for biz_id opens the
        // authorization page; logged in and already authorized opens nothing.
        if (!OneLoginFacade.getInstance().isLoggedIn()) {
            LoginLog.log("startBizLogin login activity");
            startActivityWithFlags(context, OneLoginActivity.class);
        } else if (!OneLoginFacade.getInstance().isBizAuthorized(biz_id)) {
            LoginLog.log("startBizLogin BizAuthor activity");
            startActivityWithFlags(context, BizAuthorActivity.class);
        }
    }

    @Override
    public void openModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener) {
        startActivityWithFlags(context, SetPwdActivity.class);
        // The listener is stored after the launch request here, whereas openVerifyCode stores its
        // listener before launching.
        ListenerManager.setModifyPasswordListener(listener);
    }

    @Override
    public void startLoginPage(@NonNull Context context, int entrance) {
        // Builds the intent inline rather than using startActivityWithFlags so it can add the
        // entrance as the LOGIN_PAGE_STATE extra.
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, entrance);
        context.startActivity(intent);
    }

    @Override
    public void openSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener) {
        if (!OneLoginFacade.getInstance().isLoggedIn()) {
            // Returns without storing the listener, so this call does not hand it to the set-phone
            // flow and the caller must call again after login.
            OneLoginFacade.getAction().startLogin(context);
            return;
        }
        startActivityWithFlags(context, SetPhoneActivity.class);
        // Uses add rather than set, unlike the other listener calls in this class.
        ListenerManager.addCellListener(listener);
    }

    @Override
    public void openModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(listener);
    }

    @Override
    public void openVerifyCode(@NonNull Context context, String thirdPartyLoginAppId, Map<String, Object> mapParam,
                               LoginListeners.VerifyCodeListener listener) {
        // The listener and the third-party app id are stored before the page starts, so they are
        // already in place when it opens.
        ListenerManager.setVerifyCodeListener(listener);
        LoginThirdApi.setThirdPartyAppId(thirdPartyLoginAppId);
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The map goes to tracking only; it is not put on the intent.
        LoginOmegaUtil.trackParams(mapParam);
        context.startActivity(intent);
    }

    @Override
    public void openCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        startActivityWithFlags(context, CancelActivity.class);
        ListenerManager.setCancelAccFinishListener(listener);
    }

    @Override
    public void openMultiFactorAuth(@NonNull Context context, int scene, String phone, LoginListeners.MultiFactorListener listener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The page must read the same keys: scene goes under mfa_scene and the phone argument
        // under verify_session_id.
        intent.putExtra("mfa_scene", scene);
        intent.putExtra("verify_session_id", phone);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(listener);
    }

    @Override
    public void startLoginForResult(@NonNull Fragment fragment, int requestCode) {
        // The fragment must be attached, since the intent is built from its activity; the result
        // comes back with requestCode through the fragment's result callback.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OneLoginActivity.class), requestCode);
    }

    @Override
    public void startLoginForResult(@NonNull Activity activity, int requestCode) {
        // No NEW_TASK check is needed here because the launch always comes from an Activity.
        activity.startActivityForResult(new Intent(activity, OneLoginActivity.class), requestCode);
    }

    /**
     * Being final, subclasses cannot change the flag rule. For example, an Application context
     * gets FLAG_ACTIVITY_NEW_TASK, while an Activity context launches without it into the caller's
     * task.
     */
    public final void startActivityWithFlags(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
