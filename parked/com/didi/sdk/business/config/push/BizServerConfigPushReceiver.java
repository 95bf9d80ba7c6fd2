package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.BizServiceFacade;

import qg.ConfigPushListener;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

/**
 * push 消息接受，刷新配置
 */
@ServiceRegistration(ConfigPushListener.class)
public final class BizServerConfigPushReceiver implements ConfigPushListener {
    @Override
    public void onPush(String msg) throws Exception {
        // The push body is ignored. Any push triggers a full refresh, and null is passed as the
        // callback.
        BizServiceFacade.getInstance().getConfigProvider().refresh(null);
    }

    @Override
    public int getPriority() {
        // Priority relative to other push listeners registered the same way.
        return 22;
    }
}
