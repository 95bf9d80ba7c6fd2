/*
 * Describes three city-list endpoints as an annotated interface with no method bodies. Instances
 * come from RpcClient.getService, which takes this interface and a host, so the host is chosen by
 * the caller and not here. Each method takes a parameter map and a callback typed to
 * CityListResponse, and its parameters carry an empty-string annotation and a ThreadType.MAIN tag.
 * The three methods differ only in the path string they carry. CityListServiceImpl calls
 * getDriverCityList in online mode and getCities in test mode.
 */
package com.didi.map.sug.business.rpc;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.CityListResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.twohundredfortyninecrpucog;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineepeidec;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineuqoreqvqi;

import java.util.HashMap;

/**
 * The same two type-level annotations, naming UrlRpcInterceptorV2 and RootCATransporter, also sit
 * on SugRpcService, so both services share that setup.
 */
@com.didichuxing.foundation.rpc.annotation.twohundredfortynineifsyiz(
        twohundredfortyninekuukbowz = UrlRpcInterceptorV2.class
)
@twohundredfortynineuqoreqvqi(twohundredfortyninejqmaw = RootCATransporter.class)
public interface CityRpcService extends com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi {

    /**
     * Path /api/v2/getCities; its four method annotations are identical to those on the other two
     * methods except for the path value.
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninelnmksj.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/api/v2/getCities")
    void getCities(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") HashMap<String, Object> params,
                   @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<CityListResponse> callback);

    /**
     * Unlike the other two paths, this one sits under /biz-api/v1 and ends in /index; the gson
     * classes and the ThreadType.MAIN tag match getCities.
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninelnmksj.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/biz-api/v1/driver/dGetCityList/index")
    void getDriverCityList(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") HashMap<String, Object> params, @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<CityListResponse> callback);


    /**
     * 获取城市列表
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninelnmksj.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/geo/cities")
    void getGeoCities(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") HashMap<String, Object> params, @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<CityListResponse> callback);
}
