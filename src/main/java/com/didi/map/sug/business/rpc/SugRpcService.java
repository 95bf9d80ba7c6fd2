/*
 * Describes the POI suggestion endpoints as an annotated RPC interface: text search, reverse
 * geocoding and recommendation. Each sends a parameter map and returns a typed result to a
 * callback tagged ThreadType.MAIN. A type-level path annotation "/mapapi" sits above the
 * per-method paths. The nested RpcMarker interface has no members, and AddressQueryApi extends it.
 * The first two methods carry the same method annotations and gson classes as the CityRpcService
 * methods, while recommend uses different ones.
 */
package com.didi.map.sug.business.rpc;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.twohundredfortyninecrpucog;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineepeidec;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineuqoreqvqi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sug业务RPC服务接口
 * 功能：定义Sug业务的RPC接口
 * 说明：负责Sug相关的搜索、反查、推荐等接口
 */
@com.didichuxing.foundation.rpc.annotation.twohundredfortynineifsyiz(
        twohundredfortyninekuukbowz = UrlRpcInterceptorV2.class
)
@com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/mapapi")
@twohundredfortynineuqoreqvqi(twohundredfortyninejqmaw = RootCATransporter.class)
public interface SugRpcService extends com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi {

    /**
     * 标记接口
     */
    interface RpcMarker {
    }

    /**
     * Path /textsearch; the callback is typed to QueryAddress, the same type
     * AddressQueryApi.searchAddress delivers through its RpcCallback.
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninelnmksj.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/textsearch")
    void textSearch(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") HashMap<String, Object> params,
                    @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<QueryAddress> queryAddressCallback);

    /**
     * Path /reversegeo; the callback type ReverseAddress matches AddressQueryApi.reverseGeocode.
     * SugUrlConfig builds a URL with the same suffix directly on the POI host, with no /mapapi
     * segment.
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninelnmksj.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/reversegeo")
    void reverseGeo(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") HashMap<String, Object> params,
                    @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<ReverseAddress> queryAddressCallback);

    /**
     * recommend differs from the other two methods: its first two annotations name
     * twohundredfortynineifsyiz and twohundredfortynineqdgeenczm instead of
     * twohundredfortyninejqmaw and the gson class, and it accepts any Map rather than only a
     * HashMap.
     */
    @com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortynineifsyiz
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = com.didichuxing.foundation.net.rpc.http.twohundredfortynineqdgeenczm.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw(twohundredfortyninekuukbowz = com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2.class)
    @com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl(twohundredfortyninekuukbowz = "/recommend")
    void recommend(@com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk(twohundredfortyninekuukbowz = "") Map<String, Object> params,
                   @twohundredfortynineepeidec(twohundredfortyninekuukbowz = ThreadType.MAIN) com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<QueryAddressRec> QueryAddressRec);
}
