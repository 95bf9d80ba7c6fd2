// Stand-in for AlphaFace's face detection engine (native models run on camera frames: a device), which is
// not available here. It takes init and the error callback and answers that the engine is not available:
// once both are known, the error callback is told ERROR_CODE_ENGINE with ENGINE_NOT_AVAILABLE, so no face
// is ever detected or verified and the caller's failure path runs.
package com.didichuxing.sdk.alphaface.core;

import com.didichuxing.sdk.alphaface.AlphaFace;
import com.didichuxing.sdk.alphaface.AlphaFaceOptions;

public final class AlphaFaceEngine {

    public static final String ENGINE_NOT_AVAILABLE = "face detection engine not available";

    private static final AlphaFaceEngine INSTANCE = new AlphaFaceEngine();

    private boolean initialized;
    private AlphaFace.ErrorCallback errorCallback;

    private AlphaFaceEngine() {
    }

    public static AlphaFaceEngine getInstance() {
        return INSTANCE;
    }

    public void init(AlphaFaceOptions options) {
        AlphaFace.ErrorCallback callback;
        synchronized (this) {
            initialized = true;
            callback = errorCallback;
        }
        notAvailable(callback);
    }

    public void setErrorCallback(AlphaFace.ErrorCallback callback) {
        boolean tell;
        synchronized (this) {
            errorCallback = callback;
            tell = initialized;
        }
        if (tell) {
            notAvailable(callback);
        }
    }

    private static void notAvailable(AlphaFace.ErrorCallback callback) {
        if (callback != null) {
            callback.onError(AlphaFace.ErrorCallback.ERROR_CODE_ENGINE, ENGINE_NOT_AVAILABLE);
        }
    }
}
