/*
 * Declares one fetch for a POI that reports back through SugCallback.
 */
package com.didi.map.sug.business.rpc;

import android.content.Context;

import com.didi.map.sug.business.data.POI;

/**
 * POI查询接口
 */
public interface PoiQueryApi {
    void fetchPoi(Context context, POI poi, SugCallback onFooterListener);
}
