/*
 * Callback interface that receives a request code, a result code and an Activity.
 */
package com.sdk.poibase;

import android.app.Activity;

/**
 * Activity结果监听器
 */
public interface ActivityResultListener {

    void onResult(int requestCode, int resultCode, Activity data);
}
