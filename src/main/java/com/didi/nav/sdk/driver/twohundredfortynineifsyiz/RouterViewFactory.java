/*
 * Registers an IMapRouterProvider implementation through the ServiceProvider annotation. Each
 * createRouterView call builds a new MapRouterView from the given Context, so no view instance is
 * shared between calls. The heat navigation entrance is null, so callers get no entrance object.
 */
package com.didi.nav.sdk.driver.twohundredfortynineifsyiz;

import android.content.Context;

import com.didi.nav.sdk.MapRouterView;
import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;
import com.didichuxing.map.maprouter.sdk.base.provider.IMapRouterProvider;

@ServiceProvider(value = IMapRouterProvider.class)
public class RouterViewFactory implements IMapRouterProvider {

    @Override
    public RouterContract.RouterView createRouterView(Context context) {
        return new MapRouterView(context);
    }

    // No heat navigation entrance is provided here.
    @Override
    public IHeatNavEntrance getHeatNavEntrance() {
        return null;
    }
}
