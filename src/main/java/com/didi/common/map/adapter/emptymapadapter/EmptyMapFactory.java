/*
 * Creates a new EmptyMap for each createMap call, passing on only the context and dropping
 * autoDestroy, and reports MapVendor.EMPTY_MAP as its vendor.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;

import com.didi.common.map.MapFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.controls.MapAdapter;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

@ServiceProvider(value = MapFactory.class)
public class EmptyMapFactory implements MapFactory {

    @Override
    public MapAdapter createMap(Context context, boolean autoDestroy) {
        return new EmptyMap(context);
    }

    @Override
    public MapVendor getMapVendor() {
        return MapVendor.EMPTY_MAP;
    }
}
