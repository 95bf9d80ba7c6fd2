/*
 * Fetches the city list over RPC. The host comes from the driver info or the shared URL config,
 * and the endpoint depends on whether online hosts are enabled. getCityList resolves the host and
 * obtains a CityRpcService instance from the RpcClient base for that host. It then passes a newly
 * built parameter map and the caller's callback to that instance. The map combines device and app
 * details, the last known location when there is one, fixed locale values, and driver credentials
 * when driver info is given.
 */
package com.didi.map.sug.business.rpc;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sug.SugUrlConfig;
import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.RpcCallback;
import com.didi.map.sug.net.RpcClient;
import com.didi.map.sug.utils.AppUtils;
import com.didi.map.sug.utils.DeviceUtils;
import com.didi.map.sug.utils.LocationUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.foundation.util.twohundredfortyninehmogalbmr;
import com.didichuxing.security.safecollector.twohundredfortynineuqoreqvqi;

import java.util.HashMap;

public class CityListServiceImpl extends RpcClient implements CityListService {

    public CityListServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void getCityList(int bizType, SugDriverInfo driverInfo,
                            RpcCallback<CityListResponse> callback) {

        String serviceHost;
        // A non-null driver info with a non-empty cityListHost overrides the configured host;
        // otherwise the online or test common host is used.
        if (driverInfo != null && !TextUtils.isEmpty(driverInfo.cityListHost)) {
            serviceHost = driverInfo.cityListHost;
        } else {
            serviceHost = SugUrlConfig.getInstance().getCommonHost();
        }

        // Online mode calls the driver city-list path and test mode calls /api/v2/getCities, both
        // on the host resolved above.
        if (SugUrlConfig.getInstance().isOnline()) {
            CityRpcService service = getService(CityRpcService.class, serviceHost);
            service.getDriverCityList(buildParams(driverInfo), callback);
        } else {
            CityRpcService service = getService(CityRpcService.class, serviceHost);
            service.getCities(buildParams(driverInfo), callback);
        }
    }

    private HashMap<String, Object> buildParams(SugDriverInfo driverInfo) {
        HashMap<String, Object> params = new HashMap<>();

        // 全局系统信息
        params.put("app_version", AppUtils.getAppVersion(getContext()));
        params.put("imei", DeviceUtils.getImei(getContext()));
        params.put("mobile_type", DeviceUtils.getMobileType(getContext()));
        //android手机的操作系统版本
        params.put("os_version", twohundredfortynineuqoreqvqi.twohundredfortyninettojobdjq());
        params.put("network_type", twohundredfortyninehmogalbmr.twohundredfortyninelnmksj(getContext()));


        // 当前位置
        DIDILocation location = LocationUtils.getLastLocation(getContext());
        // Latitude and longitude are added only when a last location exists; otherwise both keys
        // are absent from the map.
        if (location != null) {
            params.put("lat", location.twohundredfortyninelnmksj());
            params.put("lng", location.twohundredfortynineifsyiz());
        }
        //操作系统类型
        params.put("os_type", "android");
        //地图类型
        params.put("map_type", "soso");
        //地图语言
        params.put("lang", "zh-CN");


        // 司机信息
        if (driverInfo != null) {
            // Driver fields are copied as they are, so a null field in driverInfo becomes a null
            // entry in the map.
            params.put("token", driverInfo.token);
            params.put("access_key_id", driverInfo.accessKeyId);
            params.put("company_id", driverInfo.companyId);
            params.put("channel", driverInfo.appMarketChannel);

            params.put("case_id", driverInfo.caseId);
        }

        return params;
    }
}
