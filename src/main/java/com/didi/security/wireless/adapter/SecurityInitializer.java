/*
 * Hooks the security adapter into the app: init registers WSGHybridModule with the hybrid engine
 * and then subscribes to app push messages on key 274. Each push that arrives as a PushMsgResponse
 * and carries a payload has that payload decoded as UTF-8 and passed to
 * SecurityManager.reportByCmd as a command string.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushResponse;

import okio.ByteString;

class SecurityInitializer {

    /**
     * App push message key on which security report commands arrive.
     */
    public static final int PUSH_MSG_KEY_APP = 274;

    public SecurityInitializer() {
    }

    public static void registerPushListener() {
        PushClient.getClient().registerMessageListener(PushKey.Creator.createAppPushMsgKey(PUSH_MSG_KEY_APP), new PushReceiveListener() {

            @Override
            public void onReceive(PushResponse response) {
                // The instanceof check is already false for null, so any other response type is
                // dropped here.
                if (response == null || !(response instanceof PushMsgResponse)) {
                    return;
                }
                PushMsgResponse pushMsgRes = (PushMsgResponse) response;
                final PushMsg pushMsg = pushMsgRes != null ? pushMsgRes.getPushMsg() : null;
                // A missing message or payload leaves this null, and nothing is reported.
                final ByteString payLoad = pushMsg != null ? pushMsg.payload : null;
                if (payLoad != null) {
                    com.didi.security.wireless.SecurityManager.reportByCmd(payLoad.utf8());
                }
            }
        });
    }

    public static void init(Context context) {
        FusionEngine.registerModule("WSGHybridModule", WSGHybridModule.class);
        registerPushListener();
    }

}
