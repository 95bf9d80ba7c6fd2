/*
 * Callback receiving search text, the calling Activity and an integer id.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface SearchTextCallback {
    void onSearchText(String text, Activity mActivity, int poiId);
}
