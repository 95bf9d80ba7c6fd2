/*
 * Takes a snapshot of two display facts as strings in a Result. One is how many displays the
 * DisplayManager reports, and the other is whether the current Activity window has FLAG_SECURE
 * set. detect hands the snapshot to a RecordResultListener, either on a background executor or on
 * the caller's thread. setActivity must be called first for the secure flag to be filled;
 * otherwise it stays "-1".
 */
package com.didi.safety.onesdk.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.didi.safety.onesdk.business.ApolloHolder;
import com.peltelin.driver.util.SystemServiceUtil;

import ez.BackgroundExecutors;

public class RecordDetector {
    public Context context;
    public Activity activity = null;

    public RecordDetector(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static interface RecordResultListener {
        void onRecordResult(RecordDetector.Result ret);
    }

    public final Result collectResult() {
        Result ret = new Result();

        // Any failure here, such as a null service, is swallowed and leaves desplayScreenCount at
        // "-1".
        try {
            DisplayManager dm = (DisplayManager) SystemServiceUtil.getSystemService(context, Context.DISPLAY_SERVICE);
            Display[] ds = dm.getDisplays();
            if (ds != null) {
                // For example, two reported displays give "2".
                ret.desplayScreenCount = "" + ds.length;
            }
        } catch (Throwable t) { }

        {
            // The field is read once into a local so the null check and the later calls use the
            // same Activity.
            Activity a = activity;
            try {
                if (a != null) {
                    Window w = a.getWindow();
                    if (w != null) {
                        WindowManager.LayoutParams lp = w.getAttributes();
                        if (lp != null) {
                            // Masking keeps only the FLAG_SECURE bit, so the comparison is equal
                            // only when the bit is set; set gives "1" and clear gives "0".
                            if (WindowManager.LayoutParams.FLAG_SECURE != (lp.flags & WindowManager.LayoutParams.FLAG_SECURE)) {
                                ret.windowSecureFlag = "0";
                            } else {
                                ret.windowSecureFlag = "1";
                            }
                        }
                    }
                }
            } catch (Throwable t) { }
        }

        return ret;
    }

    public void detect(final RecordResultListener listener) {
        // When enabled, collection and the listener call both run on the executor thread.
        // Otherwise both happen synchronously before detect returns.
        if (ApolloHolder.isRecordDetectEnabled()) {
            BackgroundExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    RecordDetector.Result ret = RecordDetector.this.collectResult();
                    listener.onRecordResult(ret);
                }
            });
        } else {
            listener.onRecordResult(collectResult());
        }
    }

    @Keep
    public static class Result {
        /**
         * "-1" in either field means the value could not be read.
         */
        public String desplayScreenCount = "-1";
        public String windowSecureFlag = "-1";
    }
}
