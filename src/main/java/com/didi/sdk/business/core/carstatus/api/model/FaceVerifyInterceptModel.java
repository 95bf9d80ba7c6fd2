/*
 * Pairs an intercept model with a face-verification result callback, and copies the model's biz
 * code and face session out of its other data at construction. The Builder holds the callback, so
 * one builder can wrap several models.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

/**
 * A face verification an intercept asks for (biz code and session from the intercept model), and
 * who hears its result; {@code CarStatusManager.intercept} runs it.
 */
public final class FaceVerifyInterceptModel {

    public final InterceptModel model;
    public final int bizCode;
    public final String faceSession;
    public final IDiFaceVerifyResultCallback callback;

    FaceVerifyInterceptModel(InterceptModel model, IDiFaceVerifyResultCallback callback) {
        this.model = model;
        this.callback = callback;
        // A null model or a missing otherData gives bizCode 0 and a null faceSession rather than
        // failing.
        InterceptModel.OtherData data = model != null ? model.otherData : null;
        this.bizCode = data != null ? data.bizCode : 0;
        this.faceSession = data != null ? data.faceSession : null;
    }

    public static final class Builder {
        private IDiFaceVerifyResultCallback callback;

        public Builder setCallback(IDiFaceVerifyResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each build makes a new object that shares the builder's current callback; the
         * constructor is package-private, so outside this package an instance comes only from
         * here.
         */
        public FaceVerifyInterceptModel build(InterceptModel model) {
            return new FaceVerifyInterceptModel(model, callback);
        }
    }
}
