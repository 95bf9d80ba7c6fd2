/*
 * Adds the per-business status list to the envelope. The JSON key biz_status is mapped onto
 * bizStatusList, which getBizStatusList returns as it is.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the all-business status request.
 */
public class AllBizStatusResponse extends BaseResponse {
    @SerializedName("biz_status")
    public List<AllBizStatusData.BizInfo> bizStatusList;

    public List<AllBizStatusData.BizInfo> getBizStatusList() {
        return bizStatusList;
    }
}
