package com.didi.map.sug.business.rpc;

import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.RpcCallback;

/**
 * 城市列表服务接口
 */
public interface CityListService {

    /**
     * 获取城市列表
     * @param driverInfo 司机信息
     * @param callback 回调
     */
    void getCityList(int bizType, SugDriverInfo driverInfo,
                     RpcCallback<CityListResponse> callback);
}
