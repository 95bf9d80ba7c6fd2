/*
 * Pay contract whose implementation comes from the service loader. The lookup is lazy through the
 * Holder idiom: the JVM initializes Holder on the first getInstance call, once and thread-safely,
 * so later calls return the same result without locking.
 */
package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The trip payment: starts the cashier for an order and tells listeners about pay results. The
 * implementation is the one registered for the service loader.
 */
public interface PayService {

    /**
     * The registered implementation, or null when none is registered.
     */
    static PayService getInstance() {
        return Holder.INSTANCE;
    }

    /** Looks the implementation up once, on first use. */
    final class Holder {
        /**
         * Whatever this lookup returns, null included, is kept for the life of the process,
         * because the field is static final.
         */
        static final PayService INSTANCE = ServiceLoader.load(PayService.class).get();

        private Holder() {
        }
    }

    /**
     * A listener gets pay results for any order, so it should check the oid it is given.
     */
    void addListener(StateListener callback);

    void removeListener(StateListener callback);

    void setParamProvider(ParamProvider provider);

    /**
     * Starts the cashier for the order; the callback gets exactly one of onSuccess or onCancel.
     */
    void performPay(String outTradeId, int source, @Nullable String trackingId, ResultCallback callback);

    /** Told about the pay result of an order, e.g. from the pay push. */
    interface StateListener {
        void onPayResult(String oid, boolean paid, String msg);
    }

    /** What the caller of the cashier supplies: WeChat app id, terminal, host key and theme. */
    interface ParamProvider {
        String getWxAppId();

        int getTcTerminal();

        String getHostKey();

        int getTheme();
    }

    /** Result of one performPay. */
    interface ResultCallback {
        void onSuccess();

        void onCancel();
    }
}
