/*
 * Gson reads end_off_scene and intercept_page_info at the answer's top level, beside data.
 * BaseBroadOrder has fields with the same keys, which match only inside data. An answer without
 * data leaves mBroadOrder null.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dPullOrder/index: the pulled order, and for the end-off codes (15100, 15101) the
 * scene and the dialog to show.
 */
public class BroadOrderPullResponse extends BaseNetResponse {

    @SerializedName("data")
    public BroadOrder mBroadOrder;

    @SerializedName("end_off_scene")
    public int mEndOffScene;

    @SerializedName("intercept_page_info")
    public DialogServiceProvider.DialogInfo mInterceptPageInfo;
}
