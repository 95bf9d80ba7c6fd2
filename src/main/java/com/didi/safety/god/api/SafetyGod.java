/*
 * Acts as the static entry point of a safety verification SDK. It initializes the base SDK, the
 * utilities, the SafetyGodModule registration and SafetyVerifier, and keeps process-wide settings
 * in static fields: app key, flow mode, session token, client info and result callback. One of the
 * initSdk variants must run before getAppVersion, which checks that client info was supplied.
 * startShannonVerify flattens a ConfigBuilder's Config into a JSONObject for SafetyVerifier, while
 * startVerify passes a Config straight through. Results come back through the
 * ShannonVerifyCallback or the ResultCallback registered with setCallback.
 */
package com.didi.safety.god.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.ClientAppInfo;
import com.didi.safety.god.ResultCallback;
import com.didi.safety.god.fusion.SafetyGodModule;
import com.didi.safety.shannon.shannonverify.ShannonVerifyFlow;
import com.didi.safety.verify.SafetyVerifier;
import com.didichuxing.dfbasesdk.DFBaseSdk;
import com.didichuxing.dfbasesdk.utils.DFSdkUtils;
import com.didichuxing.dfbasesdk.utils.DebugUtils;
import com.didichuxing.dfbasesdk.utils.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyGod {

    /**
     * Process-wide and null until setSessionToken runs; getSessionToken returns whatever value was
     * stored last.
     */
    private static String sessionToken;

    public static final int MODE_BASIC = 1;
    public static final int MODE_ADVANCED = 4;

    /**
     * Starts at 0 until initSdkWithConfig assigns it.
     */
    public static int flowMode;
    public static String appKey;
    private static ResultCallback callback;
    /**
     * Set by initSdkWithClientInfo after initSdk finishes; getAppVersion requires it to be
     * non-null.
     */
    private static ClientAppInfo clientAppInfo;

    @Deprecated
    public static void initSdk(Context context) {
        //初始化基础
        DFBaseSdk.init(context);
        //初始化utils
        DFSdkUtils.init();
        //初始化框架
        FusionEngine.twohundredfortyninekuukbowz("SafetyGodModule", SafetyGodModule.class);
        //初始化安全认证二次封装的sdk
        SafetyVerifier.init(context);
    }

    public static void initSdkWithAppKey(Context context, String appKey) {
        // The key is stored before initSdk runs, so it is already in place during initialization.
        SafetyGod.appKey = appKey;
        initSdk(context);
    }

    public static void initSdkWithConfig(Context app, ClientAppInfo clientAppInfo, String appKey, int flowMode) {
        SafetyGod.flowMode = flowMode;
        SafetyGod.appKey = appKey;
        // flowMode and appKey are assigned first, then the SDK is initialized and clientAppInfo
        // stored, so all three are set by the time this call returns.
        initSdkWithClientInfo(app, clientAppInfo);
    }

    public static void initSdkWithClientInfo(Context context, ClientAppInfo clientInfo) {
        initSdk(context);
        // Stored only after initSdk completes, so hasClientAppInfo is still false during a first
        // initialization.
        SafetyGod.clientAppInfo = clientInfo;
    }

    public static void setSessionToken(String sessionToken) {
        SafetyGod.sessionToken = sessionToken;
    }

    public static String getSessionToken() {
        return SafetyGod.sessionToken;
    }

    /**
     * 开始安全认证
     */
    public static void startVerify(Config config, VerifyResultCallback callback) {
        //开始安全认证
        SafetyVerifier.startVerify(config, callback, false, "1");
    }

    public static boolean hasClientAppInfo() {
        return clientAppInfo != null;
    }

    public static String getAppVersion() {
        // The check fails unless an initializer taking ClientAppInfo ran earlier with a non-null
        // value.
        Preconditions.check(hasClientAppInfo(), "clientAppInfo==null!!!");
        return clientAppInfo.getAppVersion();
    }

    public static void setCallback(ResultCallback callback) {
        // Kept here for notifyResult and also handed to SafetyVerifier, so both paths report to
        // the same callback.
        SafetyGod.callback = callback;
        SafetyVerifier.setCallback(callback);
    }

    public static void setDebugLog(String query) {


    }

    public static void notifyResult(String result) {
        if (callback == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so only non-empty strings reach onResult;
        // onJsonResult is never called from here.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        callback.onResult(result);
    }

    public interface VerifyResultCallback {
        void onVerifyResult(ShannonVerifyFlow.ShannonVerifyResult result);
    }

    public static void startShannonVerify(Context context, ConfigBuilder build, ShannonVerifyFlow.ShannonVerifyCallback callback) {
        // A null argument throws NullPointerException when DebugUtils reports a debug build and is
        // silently ignored otherwise, so release callers get no callback at all.
        if (context == null) {
            if (DebugUtils.isDebug()) {
                throw new NullPointerException(" context should not be null");
            }
            return;
        }
        if (build == null) {
            if (DebugUtils.isDebug()) {
                throw new NullPointerException(" config should not be null");
            }
            return;
        }

        // build returns the builder's single Config instance, not a copy.
        Config config = build.build();

        // org.json drops a key whose value is null, so a builder that never set token yields JSON
        // without a "token" entry. Boolean and int fields are always present; style, for example,
        // appears as 0 by default.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keeperId", config.getKeeperId());
            jsonObject.put("bizCode", config.getBizCode());
            jsonObject.put("token", config.getToken());
            jsonObject.put("cardArray", config.getCardArray());
            jsonObject.put("debug", config.isDebug());
            jsonObject.put("debugEnv", config.getDebugEnv());
            jsonObject.put("style", config.getStyle());
            jsonObject.put("enableScreenRecord", config.getEnableScreenRecord());
            jsonObject.put("cameraPermissionInstructions",config.getCameraPermissionInstructions());

        }catch (JSONException e){
            // A failed put is only printed, and the partly filled object is still passed to
            // SafetyVerifier.
            e.printStackTrace();
        }

        //开始安全认证
        SafetyVerifier.startShannonVerify(jsonObject, callback, false, "1");
    }

    public static class ConfigBuilder {

        private Config config;

        /**
         * Each builder owns exactly one Config and build hands out that same object, so setters
         * called after build also change the Config already returned.
         */
        public ConfigBuilder() { config = new Config(); }

        public ConfigBuilder debug(boolean isDebug) {
            config.debug = isDebug;
            return this;
        }

        public ConfigBuilder debugEnv(String debugEnv){
            config.debugEnv = debugEnv;
            return this;
        }

        public ConfigBuilder enableScreenRecord(int enableScreenRecord){
            config.enableScreenRecord = enableScreenRecord;
            return this;
        }

        public ConfigBuilder token(String token) {
            config.token = token;
            return this;
        }

        public ConfigBuilder bizCode(String bizCode) {
            config.bizCode = bizCode;
            return this;
        }
        public ConfigBuilder keeperId(String keeperId) {
            config.keeperId = keeperId;
            return this;
        }
        public ConfigBuilder cardArray(String cardArray){
            config.cardArray = cardArray;
            return this;
        }


        public ConfigBuilder cameraPermissionInstructions(String cameraPermissionInstructions){
            config.cameraPermissionInstructions = cameraPermissionInstructions;
            return this;
        }

        public ConfigBuilder style(int style){
            config.style = style;
            return this;
        }

        public Config build() {
            return config;
        }

    }

    public static class Config {
        /**
         * Unset fields keep the Java defaults of false, 0 or null.
         */
        private boolean debug; //默认都是false
        private String debugEnv;
        private int enableScreenRecord;
        private String token;
        private String bizCode;
        private String keeperId;
        private String cardArray;
        private int style = 0;
        private String cameraPermissionInstructions;

        public String getCameraPermissionInstructions() {
            return cameraPermissionInstructions;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getDebugEnv() {
            return debugEnv;
        }

        public int getEnableScreenRecord() {
            return enableScreenRecord;
        }

        public String getToken() {
            return token;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getKeeperId() {
            return keeperId;
        }

        public String getCardArray() {
            return cardArray;
        }

        public int getStyle() {
            return style;
        }
    }


}
