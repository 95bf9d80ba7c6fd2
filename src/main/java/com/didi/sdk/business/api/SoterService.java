/*
 * Turns FaceParams into a FaceRequest and the face module's result back into a FaceResult; the
 * voice path checks nothing and posts false. Only bizCode and faceSession reach the face request,
 * and title and content are not read here.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the identity checks of the trip end. The face check goes to the app's face verification
 * ({@link FaceServiceProvider}); there is no voice verification on this device, so a voice check
 * always answers "not verified". Results come on the main thread.
 */
public final class SoterService implements SoterServiceProvider {

    private static final String TAG = "SoterService";

    private static final SoterService INSTANCE = new SoterService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SoterService() {
    }

    public static SoterService getInstance() {
        return INSTANCE;
    }

    @Override
    public void startFaceVerify(FaceParams params, final FaceCallback callback) {
        // Null params send bizCode 0 and no session.
        FaceApi.FaceRequest request = new FaceApi.FaceRequest.Builder()
                .bizCode(params != null ? params.bizCode : 0)
                .faceSession(params != null ? params.faceSession : null)
                .build();
        FaceServiceProvider.getInstance().startFace(request, result -> {
            if (callback != null) {
                // A null result becomes a failure with CODE_NOT_AVAILABLE; otherwise success and
                // code come straight from the result. This lambda runs on whatever thread
                // FaceServiceProvider calls back on.
                callback.onResult(new FaceResult(result != null && result.response,
                        result != null ? result.code : FaceApi.FaceResult.CODE_NOT_AVAILABLE));
            }
        });
    }

    @Override
    public void startVoiceVerify(VoiceParams params, final VoiceCallback callback) {
        AppLogger.getInstance().info(TAG, "voice verification not available, bizCode "
                + (params != null ? params.bizCode : 0));
        if (callback != null) {
            // Posted rather than called inline, so the answer arrives after startVoiceVerify
            // returns, on the main thread.
            mainHandler.post(() -> callback.onResult(false));
        }
    }
}
