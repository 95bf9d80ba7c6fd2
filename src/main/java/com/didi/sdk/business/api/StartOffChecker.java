/*
 * check decides synchronously on the calling thread and, given a callback, calls it once:
 * onFailure with code 1 and the missing permission's name, or onSuccess with CODE_PASSED and an
 * empty message. getRequest reads the token from CommonParams each time, so it reflects the
 * current sign-in.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The checks the device has to pass before the driver goes online (starts listening for orders):
 * going online reports the driver's position, so the app needs the fine-location permission.
 * The answer comes at once through the {@link CheckApi.CheckCallback}.
 */
public final class StartOffChecker {

    /** The fine-location permission is not granted. */
    public static final int CODE_NO_LOCATION_PERMISSION = 1;

    private static final String TAG = "StartOffChecker";

    private static final StartOffChecker INSTANCE = new StartOffChecker();

    private StartOffChecker() {
    }

    public static StartOffChecker getInstance() {
        return INSTANCE;
    }

    /**
     * The request the check is for: the signed-in driver's token (null while signed out).
     */
    public Request getRequest() {
        return new Request(CommonParams.getInstance().getToken());
    }

    public void check(String token, CheckApi.CheckCallback callback) {
        Context context = AppContextProvider.getInstance().getAppContext();
        // A null context counts as not granted, so the check fails rather than passing without
        // knowing.
        boolean located = context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!located) {
            AppLogger.getInstance().info(TAG, "start off check failed: no location permission");
            if (callback != null) {
                callback.onFailure(new CheckApi.CheckResult(CODE_NO_LOCATION_PERMISSION,
                        Manifest.permission.ACCESS_FINE_LOCATION));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(new CheckApi.CheckResult(CheckApi.CheckResult.CODE_PASSED, ""));
        }
    }

    /**
     * Immutable carrier of the token captured when getRequest ran; a later sign-out doesn't change
     * it.
     */
    public static final class Request {
        private final String token;

        public Request(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
