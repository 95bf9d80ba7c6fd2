/*
 * Supplies message-center settings by reading them from PushAppInfo: the hh prefix, app code,
 * debug flag, user ID and an app type taken from the version code.
 */
package com.didi.sdk.foundation.push.appctx;

import com.didi.sdk.foundation.push.PushAppInfo;
import com.didi.sdk.messagecenter.MessageCenterConfig;

import java.util.Objects;

public class PushMessageConfig extends MessageCenterConfig {

    @Override
    public String getHhPrefix() {
        return PushAppInfo.getHhPrefix();
    }

    @Override
    public String getUserId() {
        // A user ID of "0" is reported as an empty string; Objects.equals keeps a null ID from
        // throwing, and that null is returned as is.
        return Objects.equals(PushAppInfo.getUserId(),"0") ? "" : PushAppInfo.getUserId();
    }

    @Override
    public String getAppCode() {
        return PushAppInfo.getAppCode();
    }


    @Override
    public boolean isDebuggable() {
        return PushAppInfo.isDebuggable();
    }

    @Override
    public String getAppType() {
        // The app type is the version code as a decimal string, so version code 3 yields "3".
        return String.valueOf(PushAppInfo.getVersionCode());
    }
}
