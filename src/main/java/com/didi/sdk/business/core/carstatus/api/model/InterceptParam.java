/*
 * Immutable bundle handed to the intercept path: the model to act on, plus two optional listeners
 * for the dialog and face-verification outcomes.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

/**
 * An intercept to show ({@link #model}), with who is told of a dialog button click
 * ({@link #listener}) and of the face-verification result ({@link #resultCallback}); both may be
 * null.
 */
public class InterceptParam {
    public final InterceptModel model;
    public final DialogServiceProvider.ButtonClickListener listener;
    public final IDiFaceVerifyResultCallback resultCallback;

    /**
     * No argument is checked; a null model is stored as it is.
     */
    public InterceptParam(InterceptModel model, DialogServiceProvider.ButtonClickListener listener,
                          IDiFaceVerifyResultCallback resultCallback) {
        this.model = model;
        this.listener = listener;
        this.resultCallback = resultCallback;
    }
}
