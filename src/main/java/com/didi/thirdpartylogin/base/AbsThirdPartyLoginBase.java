/*
 * Base for each login provider. It holds the provider string, a state, a login type and one result
 * listener. Subclasses implement login and the activity result, then report through notifySuccess
 * or notifyFailure. Both log through ThirdPartyLoginManager and deliver to the listener once.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

public abstract class AbsThirdPartyLoginBase {

    public String provider;
    public int state;
    public String loginType;
    public ThirdPartyLoginListener listener = null;

    public void setState(int state) {
        this.state = state;
    }

    public void notifySuccess(String thirdToken, String response) {
        log(getProvider() + "获取成功");
        if (listener != null) {
            listener.onSuccess(thirdToken, response);
            // Nulling the listener makes delivery one-shot. A later success or failure is still
            // logged but reaches no one until the field is set again.
            listener = null;
        }
    }

    public void notifyFailure(Exception e) {
        // A null exception is allowed; the message then carries only the provider.
        log(getProvider() + "获取失败" + (e == null ? "" : e.toString()));
        if (listener != null) {
            listener.onFailure(e);
            listener = null;
        }
    }

    public abstract void login(Activity activity, ThirdPartyLoginListener listener);

    public boolean isPreLogin() {
        return false;
    }

    public abstract String getName();

    public abstract String getProvider();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public int getState() {
        return state;
    }

    /**
     * Only the field is set here. Logging and the notify methods call the abstract getProvider(),
     * not this field.
     */
    public AbsThirdPartyLoginBase(String provider) {
        this.provider = provider;
    }

    /**
     * ThirdPartyLoginManager filters on this in getAvailableLogin, hasAvailableLogin and
     * removeUnavailable.
     */
    public boolean isAvailable() {
        return true;
    }

    /** Whether this provider is a carrier one-key login. */
    public boolean supportsOneKey() {
        return false;
    }

    public void log(String msg) {
        ThirdPartyLoginManager.log(msg);
    }
}
