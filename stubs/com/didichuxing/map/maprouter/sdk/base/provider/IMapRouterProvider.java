/*
 * Stand-in for the maprouter SDK provider service (com.didichuxing.map.maprouter.sdk.base.provider.IMapRouterProvider), which is not available here. Looked up through the service loader; makes the router view.
 */
package com.didichuxing.map.maprouter.sdk.base.provider;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;

public interface IMapRouterProvider {
    RouterContract.RouterView createRouterView(Context context);

    IHeatNavEntrance getHeatNavEntrance();
}
