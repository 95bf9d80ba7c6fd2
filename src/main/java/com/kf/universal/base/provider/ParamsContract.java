/*
 * Holds the current payment's params in one static field that any thread may set or read, and
 * declares the provider interfaces the host implements. Nothing here checks the params, and
 * setting null clears them.
 */
package com.kf.universal.base.provider;

import android.content.Context;

import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;

/**
 * What the host app supplies to the pay module: the token provider (token and extra request params),
 * the info provider, and the params of the current payment.
 */
public final class ParamsContract {

    /**
     * Volatile, so a set on one thread is seen by later gets on others. There is no lock, so of
     * two concurrent setters the last to write wins.
     */
    private static volatile UniversalPayParams payParams;

    private ParamsContract() {
    }

    /** The params of the current payment, or null when none is set. */
    public static UniversalPayParams getPayParams() {
        return payParams;
    }

    public static void setPayParams(UniversalPayParams params) {
        payParams = params;
    }

    /** Supplies the user's token and the extra params every pay request carries. */
    public interface TokenProvider {
        /**
         * ParamUtils copies this map into a new one and tolerates a null return.
         */
        HashMap<String, Object> getExtraParams(Context context);

        String getToken(Context context);
    }

    /** Supplies information about the host app. */
    public interface InfoProvider {
    }
}
