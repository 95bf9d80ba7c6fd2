/*
 * Each setter stores its argument unchanged, or hands it to another holder, so a value set once
 * lasts for the process and is shared by every instance. Nothing is checked or copied: null is
 * stored like any other value, and a later call simply overwrites the earlier one. Pages read the
 * public fields directly. A field that was never set keeps the Java default of null, 0 or false.
 */
package com.didi.unifylogin.api;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * The config API: the settings of the login pages, kept for the process. The agreement list goes to
 * LoginPreferredConfig (which the pages read), the delegates to ListenerManager, the rest to the
 * static fields here.
 */
@ServiceRegistration(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Every field is volatile, so a value written on one thread is visible to pages reading it on
     * another. For the list and the map, only the reference is covered, not their contents.
     */
    public static volatile String url;
    public static volatile int urlColor;
    public static volatile int themeColor;
    public static volatile String appleUrl;
    public static volatile String loginLawUrl;
    public static volatile int textColor;
    public static volatile int accentColor;
    public static volatile String lawUrl;
    public static volatile String serverUrl;
    public static volatile String druLawUrl;
    /**
     * All flags from here down stay false until the host calls their setter.
     */
    public static volatile boolean phoneMatch;
    public static volatile boolean retryMode;
    public static volatile boolean removeBar;
    public static volatile boolean h5Style;
    public static volatile boolean checkServe;
    public static volatile boolean displayFacebookLogin;
    public static volatile boolean displayTwitterLogin;
    public static volatile boolean displayLineLogin;
    public static volatile boolean displayVerizonMediaLogin;
    public static volatile boolean forceInternational;
    public static volatile boolean forceUpdatePwd;
    public static volatile boolean forceVerifyPwdNotPageId5;
    public static volatile boolean displayWhatsAppLoginButton;
    /**
     * The caller's list is kept by reference, so any later change the caller makes to it shows
     * through to readers.
     */
    public static volatile List<String> stringList;
    public static volatile Map<String, Object> extraParams;

    /**
     * Two separate volatile writes, so a reader on another thread can briefly see the new URL with
     * the old colour.
     */
    @Override
    public void setUrlWithColor(String url, int color) {
        LoginConfigApi.url = url;
        LoginConfigApi.urlColor = color;
    }

    /**
     * Still stores the value even though it is marked deprecated.
     */
    @Override
    @Deprecated
    public void setThemeColor(int color) {
        LoginConfigApi.themeColor = color;
    }

    @Override
    public void setAppleUrl(String appleUrl) {
        LoginConfigApi.appleUrl = appleUrl;
    }

    /**
     * A setter given null stores null, the same state as never set.
     */
    @Override
    public void setLoginLawUrl(String loginLawUrl) {
        LoginConfigApi.loginLawUrl = loginLawUrl;
    }

    @Override
    public void setTextColor(int textColor) {
        LoginConfigApi.textColor = textColor;
    }

    @Override
    public void setAccentColor(int accentColor) {
        LoginConfigApi.accentColor = accentColor;
    }

    @Override
    public void setLawUrl(String lawUrl) {
        LoginConfigApi.lawUrl = lawUrl;
    }

    @Override
    public void setServerUrl(String serverUrl) {
        LoginConfigApi.serverUrl = serverUrl;
    }

    @Override
    public void setDruLawUrl(String druLawUrl) {
        LoginConfigApi.druLawUrl = druLawUrl;
    }

    @Override
    public void setPhoneMatch(boolean phoneMatch) {
        LoginConfigApi.phoneMatch = phoneMatch;
    }

    @Override
    public void setRetryMode(boolean retryMode) {
        LoginConfigApi.retryMode = retryMode;
    }

    @Override
    public void setRemoveBar(boolean removeBar) {
        LoginConfigApi.removeBar = removeBar;
    }

    @Override
    public void setH5Style(boolean h5Style) {
        LoginConfigApi.h5Style = h5Style;
    }

    @Override
    public void setCheckServe(boolean checkServe) {
        LoginConfigApi.checkServe = checkServe;
    }

    @Override
    public void setDisplayFacebookLogin(boolean displayFacebookLogin) {
        LoginConfigApi.displayFacebookLogin = displayFacebookLogin;
    }

    @Override
    public void setDisplayTwitterLogin(boolean displayTwitterLogin) {
        LoginConfigApi.displayTwitterLogin = displayTwitterLogin;
    }

    @Override
    public void setDisplayLineLogin(boolean displayLineLogin) {
        LoginConfigApi.displayLineLogin = displayLineLogin;
    }

    @Override
    public void setDisplayVerizonMediaLogin(boolean displayVerizonMediaLogin) {
        LoginConfigApi.displayVerizonMediaLogin = displayVerizonMediaLogin;
    }

    @Override
    public void setForceInternational(boolean forceInternational) {
        LoginConfigApi.forceInternational = forceInternational;
    }

    @Override
    public void setForceUpdatePwd(boolean forceUpdatePwd) {
        LoginConfigApi.forceUpdatePwd = forceUpdatePwd;
    }

    @Override
    public void setForceVerifyPwdNotPageId5(boolean forceVerifyPwdNotPageId5) {
        LoginConfigApi.forceVerifyPwdNotPageId5 = forceVerifyPwdNotPageId5;
    }

    @Override
    public void setDisplayWhatsAppLoginButton(boolean displayWhatsAppLoginButton) {
        LoginConfigApi.displayWhatsAppLoginButton = displayWhatsAppLoginButton;
    }

    @Override
    public void setLaws(List<Law> laws) {
        LoginPreferredConfig.setLaws(laws);
    }

    @Override
    public void setStringList(List<String> phoneList) {
        LoginConfigApi.stringList = phoneList;
    }

    @Override
    public void setExtraParams(Map<String, Object> params) {
        LoginConfigApi.extraParams = params;
    }

    @Override
    public void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        ListenerManager.setLoginBaseActivityDelegate(delegate);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        ListenerManager.setGuidePermissionsDelegate(delegate);
    }
}
