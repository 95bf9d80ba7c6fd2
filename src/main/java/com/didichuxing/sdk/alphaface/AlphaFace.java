/*
 * Static SDK entry point. It keeps an application-level Context taken from the options, passes the
 * options on to the AlphaFaceEngine singleton, and handles errors two ways: an engine
 * ErrorCallback, or a static ErrorHandler that receives reported throwables.
 */
package com.didichuxing.sdk.alphaface;

import android.app.Application;
import android.content.Context;

import com.didichuxing.sdk.alphaface.appctx.ErrorHandler;
import com.didichuxing.sdk.alphaface.core.AlphaFaceEngine;

/**
 * SDK entry point: keeps the application context and the error handler.
 */
public class AlphaFace {

    public static Context appContext;

    private static ErrorHandler errorHandler;

    public static void init(final AlphaFaceOptions options) {
        if (options != null) {
            final Context context = options.getContext();
            if (context != null) {
                // An Application is stored as is; any other Context is swapped for its application
                // context, so the static field never holds an Activity.
                if (context instanceof Application) {
                    appContext = context;
                } else {
                    appContext = context.getApplicationContext();
                }
            }
        }
        // The engine is initialised even when options or their context is null; appContext then
        // keeps its previous value.
        AlphaFaceEngine.getInstance().init(options);
    }

    /**
     * This overload only installs the engine's error callback and leaves appContext unchanged.
     */
    public static void init(final ErrorCallback errorCallback) {
        AlphaFaceEngine.getInstance().setErrorCallback(errorCallback);
    }

    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public static void reportError(Throwable throwable) {
        // Reads the field once into a local, so a handler cleared between the null check and the
        // call cannot cause a NullPointerException.
        ErrorHandler handler = errorHandler;
        if (handler != null) {
            // With no handler set, the throwable is dropped silently.
            handler.handle(throwable);
        }
    }

    public static void release() {

    }

    public static final String MODEL_DIR_NAME = "dfalpha_models";

    public interface ErrorCallback {

        int ERROR_CODE_GENERAL = 100000;

        int ERROR_CODE_ENGINE = 100001;

        void onError(int errorCode, String errorMessage);

    }

}
