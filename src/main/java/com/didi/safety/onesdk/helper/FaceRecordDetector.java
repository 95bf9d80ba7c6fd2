/*
 * Collects RecordDetector snapshots at fixed face-check stages into one FaceRecordDetectResult and
 * serialises it as JSON. Each recordStage call asks the detector for a Result and stores it in the
 * field matching the stage constant, then runs the optional callback. setActivity should be called
 * before recording, or each snapshot's windowSecureFlag stays "-1". toJson2 reflects only stages
 * whose results have already arrived, and recording a stage twice keeps the later Result.
 */
package com.didi.safety.onesdk.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;

public class FaceRecordDetector {
    /**
     * Created in the constructor, so it is non-null for the object's whole life.
     */
    public RecordDetector recordDetector = null;
    public FaceRecordDetectResult result = new FaceRecordDetectResult();
    public static final int STAGE_ENTER_SDK = 0;
    public static final int STAGE_START_DETECT = 1;
    public static final int STAGE_FIRST_DETECT_FACE = 2;
    public static final int STAGE_XUANCAI_START = 3;
    public static final int STAGE_ACTION_END = 4;

    public void recordStage(final int stage, final Runnable callback) {
        // The listener may run on a background executor thread or synchronously before detect
        // returns, depending on ApolloHolder.isRecordDetectEnabled(), so the callback runs on that
        // same thread.
        recordDetector.detect(new RecordDetector.RecordResultListener() {
            @Override
            public void onRecordResult(RecordDetector.Result ret) {
                switch(stage) {
                    case STAGE_ENTER_SDK:
                        result.enterSDKRecordStatus = ret;
                        break;
                    case STAGE_START_DETECT:
                        result.startDetectRecordStatus = ret;
                        break;
                    case STAGE_FIRST_DETECT_FACE:
                        result.firstDetectFaceRecordStatus = ret;
                        break;
                    case STAGE_XUANCAI_START:
                        result.xuancaiStartRecordStatus = ret;
                        break;
                    case STAGE_ACTION_END:
                        result.actionEndRecordStatus = ret;
                        break;
                    // An unknown stage discards the Result but still runs the callback.
                    default:
                        break;
                }

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    @Keep
    public class FaceRecordDetectResult {
        public RecordDetector.Result enterSDKRecordStatus = null;
        public RecordDetector.Result startDetectRecordStatus = null;
        public RecordDetector.Result firstDetectFaceRecordStatus = null;
        public RecordDetector.Result xuancaiStartRecordStatus = null;
        public RecordDetector.Result actionEndRecordStatus = null;
    }

    public FaceRecordDetector(Context context) {
        recordDetector = new RecordDetector(context);
    }

    public void setActivity(Activity activity) {
        recordDetector.setActivity(activity);
    }

    public String toJson2() {
        return new Gson().toJson(result);
    }
}
