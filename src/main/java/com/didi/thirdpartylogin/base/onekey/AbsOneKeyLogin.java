/*
 * Base for one-key login providers: it answers true to supportsOneKey and keeps phone model,
 * pending-verify and logged-in state in public fields, while subclasses supply the key, silent and
 * interactive phone requests, verification, the availability check and release.
 */
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.OneKey;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {

    public AbsOneKeyLogin(String appId) {
        super(appId);
    }

    @Override
    public boolean supportsOneKey() {
        return true;
    }

    /**
     * These start null/false and nothing here writes them, so the getters report only what
     * subclasses or callers assign.
     */
    public OneKeyPhoneModel phoneModel;
    public boolean pendingVerify;
    public boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isPendingVerify() {
        return pendingVerify;
    }

    public OneKeyPhoneModel getPhoneModel() {
        return phoneModel;
    }

    public abstract OneKey getOneKey();

    public abstract void requestPhoneSilently(OnGetPhoneListener listener);

    public abstract void requestPhone(OnGetPhoneListener listener);

    public abstract void verifyPhone(OnGetPhoneListener listener);

    public abstract boolean checkAvailable();

    public abstract void release();
}
