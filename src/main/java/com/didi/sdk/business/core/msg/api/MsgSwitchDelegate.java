/*
 * Lazily created singleton that forwards getState to the MsgSwitch implementation found by
 * ServiceLoader. It returns null when none was found, so callers must null-check the state before
 * calling evaluate.
 */
package com.didi.sdk.business.core.msg.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 开关代理类
 */
public final class MsgSwitchDelegate implements MsgSwitch {
    private final MsgSwitch service;

    private MsgSwitchDelegate(){
        service = (MsgSwitch) ServiceLoader.load(MsgSwitch.class).get();
    }

    private static final class Holder {
        static final MsgSwitchDelegate INSTANCE = new MsgSwitchDelegate();
    }

    public static final MsgSwitchDelegate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final SwitchState getState() {
        return service != null ? service.getState() : null;
    }
}
