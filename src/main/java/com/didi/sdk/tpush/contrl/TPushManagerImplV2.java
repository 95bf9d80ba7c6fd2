/*
 * Implements the push manager interface by forwarding every call to the shared client from
 * PushClient.getClient(). initPush converts connection parameters into a PushOption and stores it
 * on that client, and getContext reads the context back from the stored option, returning null
 * when the client has no option. Caller listeners are wrapped in main-thread adapters before they
 * are given to the client. A map from listener to adapter lets the same adapter be found again for
 * unregistering. Outgoing messages are packed into PushRequest objects, with or without a
 * priority.
 */
package com.didi.sdk.tpush.contrl;

import android.content.Context;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于 {@link PushClient} 的长连接实现
 */
class TPushManagerImplV2 implements TPushManagerInterface {

    /**
     * Maps each caller listener to the one adapter currently registered for it with the client;
     * unregisterConnListener uses it to find that adapter again.
     */
    public final ConcurrentHashMap<IConnectionRspListener, PushConnectionListenerAdapter> adapters =
            new ConcurrentHashMap<>();

    @Override
    public Context getContext() {
        PushOption config = PushClient.getClient().getOption();
        if (config != null) {
            return config.getContext();
        } else {
            return null;
        }
    }

    @Override
    public void initPush(TPushConnParams connParams) {
        // connParams and its serverAddress must be non-null because their fields are read
        // directly; only the main serverAddress supplies the ip and port here.
        PushOption option = new PushOption.Builder()
                .context(connParams.context)
                .appId(connParams.appId)
                .phone(connParams.phone)
                .token(connParams.token)
                .role(connParams.role)
                .ip(connParams.serverAddress.getIp())
                .port(connParams.serverAddress.getPort())
                .lat(connParams.lat)
                .lng(connParams.lng)
                .XRegionKeyName(connParams.regionKeyName)
                .XRegionKeyValue(connParams.regionKeyValue)
                .build();

        // Hands the built option to the shared client, which getContext later reads back.
        PushClient.getClient().setOption(option);
    }

    @Override
    public boolean isConnected() {
        return PushClient.getClient().isConnected();
    }

    /**
     * mock长连接消息
     *
     * @param messageId    消息类型
     * @param msgPayload   消息包
     * @param seqIdxPrefix 消息序号前缀
     */
    @Override
    public void mockPublishMessage(int messageId, byte[] msgPayload, byte[] seqIdxPrefix) {
        PushClient.getClient().mockPublishMessage(messageId, msgPayload, seqIdxPrefix);
    }

    @Override
    public void registerConnListener(IConnectionRspListener listener) {
        // The new adapter is registered first and then replaces any earlier one in the map. If the
        // same listener was registered before, that earlier adapter is detached from the client,
        // so each listener keeps only one active adapter.
        PushConnectionListenerAdapter pushConnectionListenerAdapter = new PushConnectionListenerAdapter(listener);
        PushClient.getClient().registerConnectionListener(pushConnectionListenerAdapter);
        PushConnectionListenerAdapter previous = adapters.put(listener, pushConnectionListenerAdapter);
        if (previous != null) {
            PushClient.getClient().unregisterConnectionListener(previous);
        }
    }

    @Override
    public void sendRequest(int messageId, byte[] data, byte[] seqIdxOut) {
        PushRequest push = new PushRequest.Builder()
                .msgType(messageId)
                .data(data)
                .seqIdOut(seqIdxOut)
                .build();

        PushClient.getClient().sendRequest(push);
    }

    @Override
    public void startPush() {
        PushClient.getClient().startPush();
    }

    @Override
    public void stopPush() {
        PushClient.getClient().stopPush();
    }

    @Override
    public void unregisterConnListener(IConnectionRspListener listener) {
        // Removing a listener that was never registered yields null from the map, and that null is
        // what is passed on to the client.
        PushConnectionListenerAdapter temp = adapters.remove(listener);
        PushClient.getClient().unregisterConnectionListener(temp);
    }

    @Override
    public void sendRequest(int messageId, byte[] data, byte[] seqIdxOut, int priority) {
        // Builds the same request as the three-argument sendRequest, with the given priority also
        // set on it.
        PushRequest push = new PushRequest.Builder()
                .msgType(messageId)
                .data(data)
                .seqIdOut(seqIdxOut)
                .priority(priority)
                .build();

        PushClient.getClient().sendRequest(push);
    }
}
