/*
 * Holds the login module's settings as process-wide static fields, each with plain getters and
 * setters, so a caller can set a flag or value once and every later reader sees it. Most setters
 * only assign. setAutoLoginEnabled also pushes an enabled flag into LoginStore, and getTextAdapter
 * hands out a single shared LoginTextAdapter bound to the caller's messenger. Values are kept in
 * memory only and start from the defaults written on the fields.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;

public class LoginPreferredConfig {

    public static final int TYPE_ZERO = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    /**
     * Six of these flags start true (guest login, welcome, agreement, login, register and back
     * button) and the other six start false. Setters change them for the whole process.
     */
    public static boolean guestLoginEnabled = true;
    public static boolean checkLoginEnabled = false;
    public static boolean welcomeEnabled = true;
    public static boolean agreementAccepted = true;
    public static boolean loginEnabled = true;
    public static boolean registerEnabled = true;
    public static boolean backButtonEnabled = true;
    public static boolean allowSkip = false;
    public static boolean autoLoginEnabled = false;
    public static boolean forceLogout = false;
    public static boolean fullScreen = false;
    public static boolean storeSyncEnabled = false;

    public static boolean titleVisible = false;

    /**
     * Stays -1, with lastLoginPhone null, until saveLastLogin records a login; that method writes
     * the two together.
     */
    public static int lastLoginType = -1;
    public static String appId;
    public static String lastLoginPhone;

    public static List<ILoginConfigApi.Law> laws;
    public static List<String> allowedCountries;
    public static String lastCountryCode;
    /**
     * Stays -1 until setMaxInputLength is called, and no range check is made on the value stored.
     */
    public static int maxInputLength = -1;
    public static int themeStyle = R.style.OneLoginStyle;
    /**
     * Starts at 0, the default for an int field, until setRetryCount stores a value.
     */
    public static int retryCount;
    /**
     * Starts as a base adapter. setTextAdapter may replace it with a subclass or with null, and
     * getTextAdapter creates a new base one if it finds null.
     */
    public static LoginTextAdapter textAdapter = new LoginTextAdapter();

    public static List<String> getAllowedCountries() {
        return allowedCountries;
    }

    /**
     * Stores the flag, then reads it back through the getter, so only true is passed on to
     * LoginStore. Passing false changes this field alone, so a store flag set by an earlier true
     * call stays as it was.
     */
    public static void setAutoLoginEnabled(boolean autoLoginEnabled) {
        LoginPreferredConfig.autoLoginEnabled = autoLoginEnabled;
        if (getAutoLoginEnabled()) {
            LoginStore.getInstance().setAutoLogin(true);
        }
    }

    public static List<ILoginConfigApi.Law> getLaws() {
        return laws;
    }

    public static void setForceLogout(boolean fL) {
        forceLogout = fL;
    }

    public static boolean isForceLogout() {
        return forceLogout;
    }

    public static boolean isWelcomeEnabled() {
        return welcomeEnabled;
    }

    public static void setRegisterEnabled(boolean registerEnabled) {
        LoginPreferredConfig.registerEnabled = registerEnabled;
    }

    public static void setMaxInputLength(int maxInputLength) {
        LoginPreferredConfig.maxInputLength = maxInputLength;
    }

    public static int getMaxInputLength() {
        return maxInputLength;
    }

    public static boolean isAgreementAccepted() {
        return agreementAccepted;
    }

    public static void setRetryCount(int retryCount) {
        LoginPreferredConfig.retryCount = retryCount;
    }

    public static void setGuestLoginEnabled(boolean guestLoginEnabled) {
        LoginPreferredConfig.guestLoginEnabled = guestLoginEnabled;
    }

    public static boolean getAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static void setLastCountryCode(String lastCountryCode) {
        LoginPreferredConfig.lastCountryCode = lastCountryCode;
    }

    public static boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    public static void setAllowedCountries(List<String> allowedCountries) {
        LoginPreferredConfig.allowedCountries = allowedCountries;
    }

    public static String getLastCountryCode() {
        return lastCountryCode;
    }

    public static void setCheckLoginEnabled(boolean checkLoginEnabled) {
        LoginPreferredConfig.checkLoginEnabled = checkLoginEnabled;
    }

    public static void setBackButtonEnabled(boolean backButtonEnabled) {
        LoginPreferredConfig.backButtonEnabled = backButtonEnabled;
    }

    public static void setAgreementAccepted(boolean agreementAccepted) {
        LoginPreferredConfig.agreementAccepted = agreementAccepted;
    }

    /**
     * Reads the same field as isLoginCheckEnabled, so setCheckLoginEnabled changes the result of
     * both.
     */
    public static boolean getCheckLoginEnabled() {
        return checkLoginEnabled;
    }

    public static boolean isLoginCheckEnabled() {
        return checkLoginEnabled;
    }

    public static void setThemeStyle(int themeStyle) {
        LoginPreferredConfig.themeStyle = themeStyle;
    }

    public static void setAllowSkip(boolean allowSkip) {
        LoginPreferredConfig.allowSkip = allowSkip;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static boolean getAllowSkip() {
        return allowSkip;
    }

    public static String getAppId() {
        return appId;
    }


    public static void setWelcomeEnabled(boolean isWelcomePageEnabled) {
        welcomeEnabled = isWelcomePageEnabled;
    }

    public static int getLastLoginType() {
        return lastLoginType;
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static String getLastLoginPhone() {
        return lastLoginPhone;
    }


    public static void setAppId(String appId) {
        LoginPreferredConfig.appId = appId;
    }

    public static void setLaws(List<ILoginConfigApi.Law> laws) {
        LoginPreferredConfig.laws = laws;
    }

    public static boolean isGuestLoginEnabled() {
        return guestLoginEnabled;
    }

    /**
     * Writes phone and type in one call so they describe the same login; for example,
     * saveLastLogin(phone, 2) moves lastLoginType from -1 to 2. No check is made on either value.
     */
    public static void saveLastLogin(String lastLoginPhone, int loginType) {
        LoginPreferredConfig.lastLoginPhone = lastLoginPhone;
        LoginPreferredConfig.lastLoginType = loginType;
    }

    public static void setTitleVisible(boolean titleVisible) {
        LoginPreferredConfig.titleVisible = titleVisible;
    }

    public static boolean getLoginEnabled() {
        return loginEnabled;
    }

    public static void setTextAdapter(LoginTextAdapter adapter) {
        textAdapter = adapter;
    }

    public static void setLoginEnabled(boolean loginEnabled) {
        LoginPreferredConfig.loginEnabled = loginEnabled;
    }

    public static boolean getStoreSyncEnabled() {
        return storeSyncEnabled;
    }

    public static boolean isTitleVisible() {
        return titleVisible;
    }

    public static boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public static int getThemeStyle() {
        return themeStyle;
    }

    public static void setFullScreen(boolean isFullScreen) {
        LoginPreferredConfig.fullScreen = isFullScreen;
    }

    /**
     * Returns the one shared adapter after binding it to the given messenger, so the last caller's
     * messenger is the one every holder of the adapter sees. A null adapter, left by
     * setTextAdapter(null), is first replaced by a new base LoginTextAdapter, which keeps the
     * setMessenger call from failing.
     */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger messenger) {
        if (textAdapter == null) {
            textAdapter = new LoginTextAdapter();
        }
        textAdapter.setMessenger(messenger);
        return textAdapter;
    }

    public static void setStoreSyncEnabled(boolean enabled) {
        storeSyncEnabled = enabled;
    }
}
