/*
 * Singleton facade over MsgApi. On first use it asks the SPI ServiceLoader for an implementation
 * and forwards every call to it. When none is loaded, the void methods do nothing and the getters
 * return null, so callers must check what they get back.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.notify.Callback;
import com.didi.sdk.business.core.msg.api.appctx.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.appctx.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.appctx.SwitchInfo;
import com.didi.sdk.business.core.msg.api.appctx.Tracker;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;

public final class MsgApiDelegate implements MsgApi{

    /**
     * Fixed at construction. It is null when the loader found no implementation, and every method
     * checks for that.
     */
    private final MsgApi service;

    private MsgApiDelegate(){
        // The lookup runs only once, so an implementation that becomes available after the first
        // getInstance call is never picked up.
        service = (MsgApi) ServiceLoader.load(MsgApi.class).get();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialization runs that construction once, thread-safely.
     */
    private static final class Holder {
        static final MsgApiDelegate INSTANCE = new MsgApiDelegate();
    }

    public static final MsgApiDelegate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void sendMessage(MsgCenterConfig config) {
        if(service != null){
            service.sendMessage(config);
        }
    }

    @Override
    public final void registerCallback(Callback<?> callback) {
        if(service != null){
            service.registerCallback(callback);
        }
    }

    @Override
    public final void unregisterCallback(Callback<?> callback) {
        if(service != null){
            service.unregisterCallback(callback);
        }
    }

    @Override
    public final IBusinessFunction getNotifier() {
        if(service != null){
            return service.getNotifier();
        }

        // Null here means no service was loaded, not that the service returned nothing.
        return null;
    }

    @Override
    public final Tracker getTracker() {
        if(service != null){
            return service.getTracker();
        }

        return null;
    }

    @Override
    public final SwitchInfo getSwitchInfo() {
        if(service != null){
            return service.getSwitchInfo();
        }
        return null;
    }

    @Override
    public final void setPagerItems(List<PagerInfo.Item> list) {
        if(service != null){
            service.setPagerItems(list);
        }
    }

    @Override
    public final List<PagerInfo.Item> getPagerItems() {
        if(service != null){
            return service.getPagerItems();
        }
        return null;
    }
}
