package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Entry points that open login-related pages from any Context.
 */
public interface ILoginActionApi {

    /**
     * 打开登录页
     *
     * @param context
     */
    void startLogin(@NonNull Context context);

    /**
     * 打开第三方账号设置页
     *
     * @param context
     */
    void startThirdPartySet(@NonNull Context context);

    /**
     * 登出账号
     */
    void logout(Context context);

    /**
     * 业务线登录授权：未登录时打开登录页，未授权时打开授权页
     *
     * @param context
     * @param biz_id
     */
    void startBizLogin(Context context, int biz_id);

    /**
     * 设置密码
     *
     * @param context
     */
    void openModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * 启动登录页，并带上页面状态
     *
     * @param context
     */
    void startLoginPage(@NonNull Context context, int entrance);

    /**
     * 修改手机号，未登录时先打开登录页
     *
     * @param context
     */
    void openSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener);

    /**
     * 注销账号
     *
     * @param listener
     */
    void openCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);

    /**
     * 多因子认证
     */
    void openMultiFactorAuth(@NonNull Context context, int scene, String phone, LoginListeners.MultiFactorListener listener);

    /**
     * @param fragment
     * @param requestCode
     */
    @Deprecated
    void startLoginForResult(@NonNull Fragment fragment, int requestCode);

    /**
     * Activity form of the deprecated result-based login.
     */
    @Deprecated
    void startLoginForResult(@NonNull Activity activity, int requestCode);

    /**
     * 设置邮箱
     *
     * @param context
     * @param listener
     */
    void openModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);

    /**
     * 打开验证码页面
     *
     * @param thirdPartyLoginAppId 第三方登录传值
     * @param mapParam
     */
    void openVerifyCode(@NonNull Context context, String thirdPartyLoginAppId, Map<String, Object> mapParam,
                        LoginListeners.VerifyCodeListener listener);
}
