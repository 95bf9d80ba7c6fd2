/*
 * Declares the address lookup contract: keyword search, recommendations and reverse geocoding.
 * Each takes a context and driver info and delivers its typed result through an RpcCallback. It
 * extends the SugRpcService marker interface, which tags implementations as members of that RPC
 * group.
 */
package com.didi.map.sug.business.rpc;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.RpcCallback;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.twohundredfortyninekuukbowz_2;

public interface AddressQueryApi extends SugRpcService.RpcMarker {

    /**
     * 关键字搜索
     */
    void searchAddress(Context context, SugDriverInfo driverInfo, String keyword, int type, RpcCallback<QueryAddress> callback);

    /**
     * 推荐
     */
    void queryAddressRecommend(Context context, SugDriverInfo driverInfo, int type, RpcCallback<QueryAddressRec> callback);

    /**
     * 逆地理
     */
    void reverseGeocode(Context context, SugDriverInfo driverInfo, LatLng latlng, RpcCallback<ReverseAddress> callback);

    /**
     * Builds a ReverseGeoParam from a context, a twohundredfortyninekuukbowz_2 provider and a
     * coordinate, apart from reverseGeocode.
     */
    ReverseGeoParam buildReverseGeoParam(Context context, twohundredfortyninekuukbowz_2 provider, LatLng latLng);

}
