/*
 * Service contract for the message module, annotated for lookup through the foundation SPI loader.
 * It sends messages, registers and unregisters callbacks, and exposes a notifier, a tracker,
 * switch info and a pager item list through a setter and a getter.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.notify.Callback;
import com.didi.sdk.business.core.msg.api.appctx.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.appctx.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.appctx.SwitchInfo;
import com.didi.sdk.business.core.msg.api.appctx.Tracker;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.List;

/**
 * 消息对外接口
 */
@com.didichuxing.foundation.spi.annotation.Service
public interface MsgApi{

    /**
     * 发送消息
     */
    void sendMessage(final MsgCenterConfig config);

    /**
     * 注册Callback接口
     */
    void registerCallback(final Callback<?> callback);

    /**
     * 删除Callback接口
     */
    void unregisterCallback(final Callback<?> callback);

    /**
     * Through MsgApiDelegate, each of these getters returns null when no implementation was
     * loaded.
     */
    IBusinessFunction getNotifier();
    Tracker getTracker();
    SwitchInfo getSwitchInfo();
    void setPagerItems(final List<PagerInfo.Item> list);
    List<PagerInfo.Item> getPagerItems();

}
