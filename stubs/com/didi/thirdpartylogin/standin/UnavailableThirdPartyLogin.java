/*
 * Stand-in for the third-party login provider SDKs (WeChat, Google, Facebook and the like), which
 * are not available here: a provider of the given name that is never available and whose login
 * fails at once with "<provider> not installed". Nothing logs in through it.
 */
package com.didi.thirdpartylogin.standin;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;

public class UnavailableThirdPartyLogin extends AbsThirdPartyLoginBase {

    public UnavailableThirdPartyLogin(String provider) {
        super(provider);
    }

    @Override
    public void login(Activity activity, ThirdPartyLoginListener listener) {
        this.listener = listener;
        notifyFailure(new Exception(provider + " not installed"));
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

    @Override
    public boolean isAvailable() {
        return false;
    }
}
