/*
 * Each vendor implementation creates its own MapAdapter and reports the MapVendor it stands for,
 * which the Map facade then carries.
 */
package com.didi.common.map;

import android.content.Context;

import com.didi.common.map.controls.MapAdapter;

/**
 * Service interface: one implementation per map vendor makes that vendor's map.
 */
public interface MapFactory {

    MapAdapter createMap(Context context, boolean autoDestroy);

    MapVendor getMapVendor();
}
