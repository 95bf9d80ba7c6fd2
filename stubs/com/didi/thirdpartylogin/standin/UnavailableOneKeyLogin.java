/*
 * Stand-in for the carriers' one-key login SDKs (oneKeyAli / oneKeyMob / oneKeyCL), which are not
 * available here (no SIM, no carrier gateway): never available, and every phone request fails at
 * once with "<provider> not installed".
 */
package com.didi.thirdpartylogin.standin;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;

public class UnavailableOneKeyLogin extends AbsOneKeyLogin {

    public final OneKey oneKey;

    public UnavailableOneKeyLogin(OneKey oneKey) {
        super(oneKey.getProvider());
        this.oneKey = oneKey;
    }

    private String notInstalled() {
        return provider + " not installed";
    }

    @Override
    public OneKey getOneKey() {
        return oneKey;
    }

    @Override
    public void requestPhoneSilently(OnGetPhoneListener listener) {
        listener.onError(notInstalled());
    }

    @Override
    public void requestPhone(OnGetPhoneListener listener) {
        listener.onError(notInstalled());
    }

    @Override
    public void verifyPhone(OnGetPhoneListener listener) {
        listener.onError(notInstalled());
    }

    @Override
    public boolean checkAvailable() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void login(Activity activity, ThirdPartyLoginListener listener) {
        this.listener = listener;
        notifyFailure(new Exception(notInstalled()));
    }

    @Override
    public String getName() {
        return provider;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
