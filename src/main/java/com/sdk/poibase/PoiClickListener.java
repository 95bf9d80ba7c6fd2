/*
 * Callback invoked with a context, the clicked RpcPoi and an integer id.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiClickListener {
    void onPoiClick(Context context, RpcPoi poi, int poiId);
}
