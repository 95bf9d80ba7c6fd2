package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.BizServiceFacade;

import com.didi.sdk.business.api.notify.CommonDiPushListener;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

/**
 * push 消息接受，刷新配置
 */
@ServiceRegistration(CommonDiPushListener.class)
public final class BizServerConfigPushReceiver implements CommonDiPushListener {
    @Override
    public void onReceived(String msg) {
        // The push body is ignored. Any push of this type triggers a full refresh, and null is passed as the
        // callback.
        BizServiceFacade.getInstance().getConfigProvider().refresh(null);
    }

    @Override
    public int getTargetMsgType() {
        // The common push message type (recommond_type) of a configuration change.
        return 22;
    }
}
