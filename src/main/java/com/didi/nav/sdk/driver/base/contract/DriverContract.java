/*
 * Nests the driver presenter, marker and view interfaces; the presenter and view extend the
 * order-presenter and passenger-location view contracts.
 */
package com.didi.nav.sdk.driver.base.contract;

public interface DriverContract {

    interface DriverPresenter extends com.didi.nav.sdk.driver.order.base.OrderContract.OrderPresenter {
        void onOrderStart();

        void onOrderEnd();
    }

    /**
     * Declares no methods, so any class can implement it.
     */
    interface DriverMarker {

    }

    interface DriverView extends com.didi.nav.sdk.driver.psglocation.PsgLocationContract.PsgLocationView {
        void showRoute();
        void setRouteVisible(boolean isShow);
        void hideRoute();
        void reset();
    }
}
