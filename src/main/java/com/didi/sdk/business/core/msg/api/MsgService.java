package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.notify.Callback;
import com.didi.sdk.business.core.msg.api.appctx.MsgCenterConfig;

/**
 * The app's entry to the message centre: hands it the app's MsgCenterConfig and registers the
 * app's callbacks, through MsgApiDelegate (the registered MsgApi).
 */
public final class MsgService {

    private static final MsgService INSTANCE = new MsgService();

    private MsgService() {
    }

    public static MsgService getInstance() {
        return INSTANCE;
    }

    public void sendMessage(MsgCenterConfig config) {
        MsgApiDelegate.getInstance().sendMessage(config);
    }

    public void registerCallback(Callback<?> callback) {
        MsgApiDelegate.getInstance().registerCallback(callback);
    }

    public void unregisterCallback(Callback<?> callback) {
        MsgApiDelegate.getInstance().unregisterCallback(callback);
    }
}
