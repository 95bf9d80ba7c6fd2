/*
 * Static entry point for face detection. init first hands the config to the DiFaceFacade
 * singleton. It then gives MapController a listener that reads the context, debug flag and app key
 * from that same config, and finally initializes ScanConfig. startDetection and setSceneId pass
 * straight through to that facade singleton. isPlanAllowed decides from a remote toggle and its
 * experiment whether an app key may use the plan, and the session id is held in a static field.
 */
package com.didichuxing.diface;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.diface.core.DiFaceFacade;
import com.didichuxing.diface.core.DiFaceResult;
import com.didichuxing.diface.jsbridge.DiFaceDetectionModule;

import java.util.LinkedList;
import java.util.List;

import controller.MapController;
import controller.StatusListener;

import scan.ScanConfig;

public class DiFace {

    public final static String FACE_RESULT_KEY = "face_result_key";

    public static String sessionId;

    public static void init(@NonNull final DiFaceConfig config) {
        DiFaceFacade.getInstance().init(config);

        // The listener keeps a reference to config and reads it on every call, so later changes to
        // the config's public fields show through here.
        MapController.getInstance().setStatusListener(new StatusListener() {
            @Override
            public Context getAppContext() {
                return config.getAppContext();
            }

            @Override
            public boolean isDebugMode() {
                return config.isDebugMode();
            }

            @Override
            public String getAppKey() {
                return config.getAppKey();
            }
        });


        ScanConfig.init(config.getAppContext());
    }

    /**
     * Turns a comma-separated string into trimmed, non-empty items, and null gives an empty list;
     * for example "a, ,b " gives [a, b].
     */
    public static List<String> splitList(String value) {
        if (value == null) {

            return new LinkedList<String>();
        } else {
            String[] array = value.split(",");
            if (array != null && array.length > 0) {
                List<String> list = new LinkedList<String>();
                for (String item : array) {
                    item = item.trim();
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
                return list;
            } else {
                return new LinkedList<String>();
            }
        }
    }


    /**
     * Returns false when the toggle is missing or off. With no experiment, every app key is
     * allowed. Otherwise the key must appear in alviePlanArray, and an empty or absent array
     * (default "") becomes an empty list that allows none. For example, "k1,k2" allows "k2" but
     * not "k3".
     */
    public static boolean isPlanAllowed(String appKey) {
        IToggle iToggle = Apollo.getToggle("OneSDK_Face", false);
        if (iToggle == null || !iToggle.allow()) {
            return false;
        }
        List<String> trueFaceList = null;
        boolean trueFaceAllow = false;
        IExperiment experiment = iToggle.getExperiment();
        if (experiment != null) {
            trueFaceList = splitList(experiment.getString("alviePlanArray", ""));
        }

        if (trueFaceList == null || trueFaceList.contains(appKey)) {
            trueFaceAllow = true;
        }

        return trueFaceAllow;
    }

    public static void registerJsBridge() {
        FusionEngine.register("DiFaceDetectionModule", DiFaceDetectionModule.class);
    }


    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        DiFace.sessionId = sessionId;
    }

    public static void setSceneId(String sceneId) {
        DiFaceFacade.getInstance().setSceneId(sceneId);
    }

    public static void startDetection(@NonNull DiFaceParam param, final IDiFaceCallback callback) {
        DiFaceFacade.getInstance().detect(param, callback);

    }

    public interface IDiFaceCallback {

        void onResult(DiFaceResult result);

    }
}
