package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Face verification. The camera and face-detection engine are a device this build has no access
 * to, so every request answers "not verified" (FaceResult.CODE_NOT_AVAILABLE), on the main thread.
 */
public final class FaceServiceProvider {

    private static final String TAG = "FaceServiceProvider";

    private static final FaceServiceProvider INSTANCE = new FaceServiceProvider();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FaceServiceProvider() {
    }

    public static FaceServiceProvider getInstance() {
        return INSTANCE;
    }

    public void startFace(final FaceApi.FaceRequest request, final FaceApi.FaceCallback callback) {
        AppLogger.getInstance().info(TAG, "face verification not available, bizCode "
                + (request != null ? request.bizCode : 0));
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onResult(
                new FaceApi.FaceResult(false, FaceApi.FaceResult.CODE_NOT_AVAILABLE)));
    }
}
