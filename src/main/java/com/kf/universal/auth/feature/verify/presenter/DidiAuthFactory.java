/*
 * Static factory that builds the VerifyApi used by the presenter, backed by VerifyApiImpl for the
 * given context.
 */
package com.kf.universal.auth.feature.verify.presenter;

import android.content.Context;

import com.kf.universal.auth.api.verify.VerifyApi;
import com.kf.universal.auth.api.verify.VerifyApiImpl;

public class DidiAuthFactory {

    /**
     * Throwing here means even reflective construction fails.
     */
    private DidiAuthFactory() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static VerifyApi createVerifyApi(Context context) {
        return new VerifyApiImpl(context);
    }

}
