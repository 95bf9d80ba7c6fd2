/*
 * Implements ILoginStoreApi by forwarding reads and writes to the LoginStore singleton, adding a
 * few derived checks. isEmailBound, which here means a non-empty token and a uid above 0, gates
 * getNickname, getEmail, getPhone and getFullPhone, and each returns null when that test fails.
 * isBizAuthorized applies the same two checks before it looks up per-business state.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

@ServiceRegistration(ILoginStoreApi.class)
public class LoginStoreApi implements ILoginStoreApi {

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    @Override
    public String getRefreshToken() {
        return LoginStore.getInstance().getRefreshToken();
    }
    @Override
    public int getRoleByToken(String token) {
        return LoginStore.getInstance().getRoleByToken(token);
    }

    @Override
    public void setUserName(String name) {
        LoginStore.getInstance().setUserName(name);
    }

    @Override
    public void saveLoginInfo(String token, String refreshToken, long uid,
            int role) {
        LoginStore.getInstance().saveLoginInfo(token, refreshToken, uid, role);
    }

    @Override
    public int getRole() {
        return LoginStore.getInstance().getRole();
    }

    @Override
    public String getUid() {
        // Converts the long uid to text, so a uid of 0 becomes "0" rather than null.
        return String.valueOf(LoginStore.getInstance().getUid());
    }

    @Override
    public long getLongUid() {
        return LoginStore.getInstance().getUid();
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStore.getInstance().isLoggedIn();
    }

    @Override
    public boolean isEmailBound() {
        // True only when the stored token is non-empty and the uid is positive; a token paired
        // with uid 0 gives false.
        return !TextUtils.isEmpty(LoginStore.getInstance().getToken()) && LoginStore.getInstance().getUid() > 0;
    }

    @Override
    public boolean isPhoneBound() {
        // Only the state value 1 counts as bound; any other value, including 0, gives false.
        return LoginStore.getInstance().getPhoneBindState() == 1;
    }

    @Override
    public String getSessionKey() {
        return LoginStore.getInstance().getSessionKey();
    }

    @Override
    public boolean isBizAuthorized(int bizCode) {
        // Checks run in order. An empty token or a uid at or below 0 gives false. bizCode -1 gives
        // true without a lookup. Otherwise a missing BizInfo gives true, and a present one gives
        // its isLogin(). For example, a set token, uid 42 and bizCode 5 with no stored entry
        // return true.
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            LoginLog.log("isBizLogin:" + bizCode + ",no login");
            return false;
        }

        if (LoginStore.getInstance().getUid() <= 0) {
            LoginLog.log("isBizLogin:" + bizCode + ",no login");
            return false;
        }

        if (bizCode == -1) {
            LoginLog.log("isBizLogin:" + bizCode + "login");
            return true;
        }

        AllBizStatusData.BizInfo bizInfo = LoginStore.getInstance().getBizInfo(bizCode);
        if (bizInfo != null) {
            LoginLog.log("isBizLogin bizId:" + bizInfo.getBizId() + ",bizInfo:" + bizInfo.getInfo());
        } else {
            LoginLog.log("isBizLogin bizId:" + bizCode + ",bizInfo is null");
        }
        return bizInfo == null || bizInfo.isLogin();
    }

    @Override
    public String getNickname() {
        return isEmailBound() ? LoginStore.getInstance().getUserName() : null;
    }

    @Override
    public String getEmail() {
        // When the bound check passes, returns the current country code from CountryManager, not a
        // value from LoginStore.
        return isEmailBound() ? CountryManager.getInstance().getCountryCode() : null;
    }

    @Override
    public String getPhone() {
        return isEmailBound() ? LoginStore.getInstance().getPhone() : null;
    }

    @Override
    public String getUserName() {
        return LoginStore.getInstance().getUserName();
    }

    @Override
    public boolean isNewUser() {
        return LoginStore.getInstance().isNewUser();
    }

    @Override
    public long getLoginTime() {
        return LoginStore.getInstance().getLoginTime();
    }

    @Override
    public String getAccessKey() {
        // Returns the same session key as getSessionKey.
        return LoginStore.getInstance().getSessionKey();
    }

    @Override
    public void setToken(String token) {
        LoginStore.getInstance().setToken(token);
    }

    @Override
    public String getFullPhone() {
        // Joins getEmail and getPhone, so the country code comes first: "1" and "5550100" give
        // "15550100". Each of those calls repeats the bound check.
        return isEmailBound() ? getEmail() + getPhone() : null;
    }
}
