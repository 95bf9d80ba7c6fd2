/*
 * Wraps an ICarStatusListener so CarStatusManager can keep every listener as one type and hand it
 * raw responses. The dispatch methods turn a response into the boolean argument and forward it
 * through the final callbacks, which drop the event when no listener is wrapped.
 */
package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;

/**
 * CarStatusManager 监听适配器
 * 核心逻辑：
 * 1.收听onStart/endOff事件
 */
class CarStatusAdapter implements CarStatusManager.ICarStatusListener {

    /**
     * May be null, as with the no-argument constructor; every callback then does nothing.
     */
    public final CarStatusManager.ICarStatusListener listener;

    public CarStatusAdapter(CarStatusManager.ICarStatusListener listener) {
        this.listener = listener;
    }

    public CarStatusAdapter() {
        this(null);
    }


    @Override
    public final void onStartOff(boolean intercepted, final SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onStartOff(intercepted, response);
        }
    }

    /**
     * 根据上车响应结果体中的码值确定上车 与 否
     *
     * @param response 响应结果体，null视为上车失败
     */
    public void dispatchStartOff(final SetOnlineStatusResponse response) {
        // True only for a non-null response whose errno is 0; for example, errno 5 or a null
        // response gives false.
        onStartOff(response != null && response.errno == 0, response);
    }

    /**
     * 根据下车响应结果体中的码值确定下车 与 否
     *
     * @param response 响应结果体，null视为下车失败
     */
    public void dispatchEndOff(final SetOnlineStatusResponse response) {
        // Same rule as dispatchStartOff, applied to the end-off callback.
        onEndOff(response != null && response.errno == 0, response);
    }

    @Override
    public final void onEndOff(boolean intercepted, final SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onEndOff(intercepted, response);
        }
    }
}
