/*
 * Chooses a face SDK on each call and turns its result into a FaceResult. Both paths end in
 * answer, which drops the result when no callback was given and otherwise posts it to the main
 * looper. Nothing is kept between calls except the main-thread Handler.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.god.manager.SafetyGodManager;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceParam;

/**
 * Face verification through the face SDKs: DiFace's detection where its plan allows SafetyGod's app
 * key (the OneSDK_Face toggle), else SafetyGod's Shannon verification with the style and camera tips
 * SafetyGodManager was set up with. Both get the request's biz code and face session; their result
 * (verified or not, and its code) is told to the callback on the main thread.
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
        // A null request is not rejected: verification runs with biz code 0 and no session.
        final int bizCode = request != null ? request.bizCode : 0;
        final String faceSession = request != null ? request.faceSession : null;
        AppLogger.getInstance().info(TAG, "face verification, bizCode " + bizCode);
        // The plan check runs on each call, so the SDK used can change between calls.
        if (DiFace.isPlanAllowed(SafetyGod.appKey)) {
            DiFaceParam param = new DiFaceParam();
            // On this path the login token from CommonParams is the SDK's token and the face
            // session goes in as the session id. The other path passes the face session as its
            // token instead.
            param.token = CommonParams.getInstance().getToken();
            param.bizCode = String.valueOf(bizCode);
            param.sessionId = faceSession;
            DiFace.startDetection(param, result -> answer(callback, result.isSuccess(), result.code));
        } else {
            SafetyGod.startShannonVerify(AppContextProvider.getInstance().getAppContext(),
                    new SafetyGod.ConfigBuilder()
                            .bizCode(String.valueOf(bizCode))
                            .token(faceSession)
                            .style(SafetyGodManager.getStyle())
                            .cameraPermissionInstructions(SafetyGodManager.getCameraPermissionTips()),
                    result -> answer(callback, result.isSuccess(), result.code));
        }
    }

    private void answer(final FaceApi.FaceCallback callback, final boolean verified, final int code) {
        if (callback == null) {
            return;
        }
        // Posting puts the callback on the UI thread whichever thread the SDK answered on;
        // verified and code are passed on from the SDK result unchanged.
        mainHandler.post(() -> callback.onResult(new FaceApi.FaceResult(verified, code)));
    }
}
