/*
 * Stand-in for the maker's map-router SDK contract (com.didichuxing.map.maprouter.sdk.base.MapRouterContract), which is not available here:
 * the router view's presenter and the container of the views shown over the map.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;

public interface MapRouterContract {

    interface Presenter {
        Container getContainer();

        void onOrderBillShown();

        void onOrderBillHidden();

        boolean isOrderBillShown();
    }

    /** The views over the map: a header at the top, bottom views above the bottom bar, the bottom bar last. */
    interface Container {
        void setHeaderView(View view);

        void addBottomView(View view);

        /** Adds the bottom bar below the bottom views and returns the view that holds it. */
        View addBottomBarView(View view);
    }
}
