/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * The key of app push messages of one app type: they come in as messages of the app push type
 * (MsgType.kMsgTypeAppPushMessageReq) whose PushMsg.type is that app type. generateKey gives the app
 * push message type; PushClient.registerMessageListener picks the app type out.
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.MsgType;

public final class AppPushMsgKey implements PushKey {
    private final int appType;

    AppPushMsgKey(int appType) {
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }

    @Override
    public long generateKey() {
        return MsgType.kMsgTypeAppPushMessageReq.getValue();
    }
}
