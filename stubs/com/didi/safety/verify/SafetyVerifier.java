// Stand-in for the maker's SafetyGod SDK (com.didi.safety.verify.SafetyVerifier). The camera and face
// detection are a device that is not available here: every verification answers not verified, so the
// caller's failure path runs. It keeps the result callback and the last request.
package com.didi.safety.verify;

import android.content.Context;

import com.didi.safety.god.ResultCallback;
import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.shannon.shannonverify.ShannonVerifyFlow;

import org.json.JSONObject;

public final class SafetyVerifier {

    private static volatile ResultCallback callback;
    private static volatile JSONObject lastRequest;

    private SafetyVerifier() {
    }

    public static void init(Context context) {
    }

    public static void setCallback(ResultCallback cb) {
        callback = cb;
    }

    public static ResultCallback getCallback() {
        return callback;
    }

    public static JSONObject getLastRequest() {
        return lastRequest;
    }

    public static void startVerify(SafetyGod.Config config, SafetyGod.VerifyResultCallback cb, boolean debug, String version) {
        if (cb != null) {
            cb.onVerifyResult(notVerified());
        }
    }

    public static void startShannonVerify(JSONObject request, ShannonVerifyFlow.ShannonVerifyCallback cb, boolean debug,
                                          String version) {
        lastRequest = request;
        if (cb != null) {
            cb.onResult(notVerified());
        }
    }

    private static ShannonVerifyFlow.ShannonVerifyResult notVerified() {
        return new ShannonVerifyFlow.ShannonVerifyResult(ShannonVerifyFlow.ShannonVerifyResult.CODE_NOT_VERIFIED,
                "not verified");
    }
}
