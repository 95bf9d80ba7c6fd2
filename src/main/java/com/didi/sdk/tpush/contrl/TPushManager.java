package com.didi.sdk.tpush.contrl;

import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

/**
 * Singleton front that hands every call to one TPushManagerInterface implementation chosen in the
 * constructor.
 */
public class TPushManager {

    private TPushManagerInterface mPushManagerImpl;
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    public static TPushManager instance = new TPushManager();

    private TPushManager() {
        mPushManagerImpl = new TPushManagerImplV2();
    }

    public static TPushManager getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param connParams 长连接初始化参数
     */
    public void initPush(TPushConnParams connParams) {
        // Only stores options on the client and does not connect, so call it before startPush.
        mPushManagerImpl.initPush(connParams);
    }

    /**
     * 设置连接返回的观察者
     * 返回是在主线程中被响应
     *
     * @param listener 连接状态监听器
     */
    public void registerListener(IConnectionRspListener listener) {
        // Each call wraps the listener in a new adapter. Registering the same listener twice
        // leaves two adapters on the client but keeps only the newer one in the map.
        mPushManagerImpl.registerConnListener(listener);
    }

    /**
     * 移除连接相应观察者
     *
     * @param listener 连接状态监听器
     */
    public void unregisterListener(IConnectionRspListener listener) {
        mPushManagerImpl.unregisterConnListener(listener);
    }

    /**
     * 发送请求
     *
     * @param messageId     请求的消息
     * @param message       发送的协议包
     * @param messageSeqIdx 回包需要的的seqIdx
     */
    public void sendRequest(int messageId, byte[] message, byte[] messageSeqIdx) {
        mPushManagerImpl.sendRequest(messageId, message, messageSeqIdx);
    }

    /**
     * 发送请求
     *
     * @param messageId     请求的消息
     * @param message       发送的协议包
     * @param messageSeqIdx 回包需要的的seqIdx
     * @param priority      消息优先级
     */
    public final void sendRequestWithPriority(int messageId, byte[] message, byte[] messageSeqIdx, int priority) {
        // The priority is passed through to the request, whereas sendRequest leaves it at the
        // builder's default.
        mPushManagerImpl.sendRequest(messageId, message, messageSeqIdx, priority);
    }

    /**
     * 开启连接
     */
    public void startPush() {
        mPushManagerImpl.startPush();
    }

    /**
     * 停止连接
     */
    public void stopPush() {
        mPushManagerImpl.stopPush();
    }

    /**
     * mock长连接消息
     *
     * @param messageId    消息类型
     * @param msgPayload   消息包
     * @param seqIdxPrefix 消息序号前缀
     */
    public void mockPublishMessage(int messageId, byte[] msgPayload, byte[] seqIdxPrefix) {
        mPushManagerImpl.mockPublishMessage(messageId, msgPayload, seqIdxPrefix);
    }

    public boolean isConnected() {
        return mPushManagerImpl.isConnected();
    }

}
