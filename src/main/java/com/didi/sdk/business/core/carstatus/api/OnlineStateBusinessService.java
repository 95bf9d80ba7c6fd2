/*
 * The front through which other code reaches the car-status module. The implementation is looked
 * up once, on the first getInstance or instance call, and kept in a final field. Each contract
 * method checks that field for null and forwards the call. On top of the contract it adds an
 * endOff with a listener: it checks the order-boom interception, registers a one-shot adapter on
 * the provider, then sends the end-off. The order-boom holder is created with the service and
 * always returns the same controller.
 */
package com.didi.sdk.business.core.carstatus.api;

import androidx.annotation.Nullable;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Front of the car-status module: forwards every call to the implementation found through the
 * service loader. Without one, calls do nothing and the driver counts as offline.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {

    /**
     * Null when the service loader found no implementation; it never changes after construction.
     */
    public final OnlineStateBusinessServiceProvider provider;

    /**
     * Holder idiom: the instance, and with it the service-loader lookup, is created on first use,
     * and class initialisation makes that happen once.
     */
    private static final class Holder {
        static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    }

    private OnlineStateBusinessService() {
        provider = ServiceLoader.load(OnlineStateBusinessServiceProvider.class).get();
    }

    public static OnlineStateBusinessService getInstance() {
        return Holder.INSTANCE;
    }

    public static OnlineStateBusinessService instance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean isOnline() {
        // No provider counts as offline.
        return provider != null && provider.isOnline();
    }

    @Override
    public void startOff() {
        if (provider != null) {
            provider.startOff();
        }
    }

    @Override
    public void endOff(EndOffParams params) {
        if (provider != null) {
            provider.endOff(params);
        }
    }

    @Override
    public void notifyEndOff(EndOffParams params) {
        if (provider != null) {
            provider.notifyEndOff(params);
        }
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        // No provider gives null, the same as before the first end-off.
        return provider != null ? provider.getEndOffParams() : null;
    }

    @Override
    public void sendEndOffParams(EndOffParams request) {
        if (provider != null) {
            provider.sendEndOffParams(request);
        }
    }

    @Override
    public void registerListener(OnlineStateListener2 listener) {
        if (provider != null) {
            provider.registerListener(listener);
        }
    }

    @Override
    public void unregisterListener(OnlineStateListener2 listener) {
        if (provider != null) {
            provider.unregisterListener(listener);
        }
    }

    /** Ends listening with these parameters straight away, without an interception check. */
    public void endOffDirectly(EndOffParams params) {
        // Null becomes build(): category DRIVER, scene NONE, toast on.
        sendEndOffParams(params != null ? params : EndOffParams.build());
    }

    /** The parameters of the last end-off request (same as {@link #getEndOffParams()}). */
    @Nullable
    public EndOffParams getLastEndOffParams() {
        return getEndOffParams();
    }

    /**
     * Ends listening and tells the listener of this end-off's outcome once. An order-boom
     * interception that holds the end-off up is told to an {@link OnlineStateListenerAdapter2}
     * instead.
     */
    public void endOff(EndOffParams params, @Nullable final OnlineStateListener2 listener) {
        // A null listener skips both the boom check and the registration; the end-off is still
        // sent.
        if (listener != null) {
            // Checked only for non-null params with checkBoom true; faceVerifyFail and forceEndOff
            // turn the check off. When the end-off is held up, no request is sent, and a listener
            // that is not an OnlineStateListenerAdapter2 hears nothing.
            if (params != null && params.checkBoom && orderBoomIntercept.getBizController().isIntercepted()) {
                if (listener instanceof OnlineStateListenerAdapter2) {
                    ((OnlineStateListenerAdapter2) listener).onOrderBoomIntercept(true);
                }
                return;
            }
            // Registered before the request goes out, so a fast answer still reaches it; without a
            // provider neither the registration nor the request happens, and the listener is never
            // told.
            registerListener(new OnlineStateListenerAdapter2() {
                private void done() {
                    final OnlineStateListener2 self = this;
                    // Removal is posted to run later rather than inside this callback, so the
                    // adapter unregisters itself after its first end-off outcome.
                    com.didi.sdk.tools.utils.Schedulers.post(() -> unregisterListener(self));
                }

                @Override
                public void onEndOff(boolean triggeredBySetOnline, @Nullable android.os.Bundle extras) {
                    done();
                    listener.onEndOff(triggeredBySetOnline, extras);
                }

                @Override
                public void onEndOffFailed(boolean triggeredBySetOnline) {
                    done();
                    // Checked again on failure: if the interception is active now, the boom
                    // callback is told instead of onEndOffFailed.
                    if (params != null && params.checkBoom && orderBoomIntercept.getBizController().isIntercepted()) {
                        if (listener instanceof OnlineStateListenerAdapter2) {
                            ((OnlineStateListenerAdapter2) listener).onOrderBoomIntercept(true);
                        }
                        return;
                    }
                    listener.onEndOffFailed(triggeredBySetOnline);
                }
            });
        }
        // Sent whether or not a listener was registered.
        endOff(params);
    }

    /**
     * One per service; its controller is the shared OrderBoomInterceptController instance.
     */
    private final OrderBoomIntercept orderBoomIntercept = new OrderBoomIntercept();

    /** The order-boom interception of end-offs ({@link com.didi.sdk.business.core.carstatus.intercept.OrderBoomInterceptController}). */
    public OrderBoomIntercept getOrderBoomIntercept() {
        return orderBoomIntercept;
    }

    public static final class OrderBoomIntercept {

        private final com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController bizController =
                com.didi.sdk.business.core.carstatus.intercept.OrderBoomInterceptController.INSTANCE;

        public com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController getBizController() {
            return bizController;
        }
    }
}
