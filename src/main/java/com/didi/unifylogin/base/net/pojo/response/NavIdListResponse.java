/*
 * Adds the string list held under the JSON key app_data, read into mAppData.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the navigation id list request.
 */
public class NavIdListResponse extends BaseResponse {
    @SerializedName("app_data")
    public List<String> mAppData;
}
