/*
 * A helper can call isActive first, so it skips work for a page that is no longer active.
 */
package com.didi.sdk.map.common.base.select.listener;

import com.sdk.poibase.model.RpcPoi;

/**
 * The POI-select page as the map helpers see it: the POI under the pin, whether the page is still
 * active, and the notice that the pin settled on the POI.
 */
public interface PoiSelectCallback {

    RpcPoi getSelectedPoi();

    boolean isActive();

    void onMarkerSelected();
}
