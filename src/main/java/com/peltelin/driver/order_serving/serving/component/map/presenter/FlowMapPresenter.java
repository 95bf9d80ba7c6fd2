/*
 * Records whether the map's navigation view is shown and tells one INavCallback only when that
 * changes. It also exposes the router's container so the page can place views over the map.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;

import com.didi.sdk.business.view.base.IPresenter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;

/**
 * Presenter of the serving map: gives the page the container of the views over the map and tells
 * it when the navigation view shows or hides.
 */
public class FlowMapPresenter extends IPresenter<FlowMapView> {

    /**
     * The navigation view of the map showing and hiding.
     */
    public interface INavCallback {
        void onNavShown();

        void onNavHidden();
    }

    private INavCallback navCallback;

    private boolean navShown;

    public FlowMapPresenter(Context context) {
        super(context);
    }

    public MapRouterContract.Container getMapPresenterContainer() {
        // Needs the view to be set, since it goes through the view's router view to its
        // presenter's container.
        return mView.getRouterView().getPresenter().getContainer();
    }

    public void setNavCallback(INavCallback callback) {
        this.navCallback = callback;
    }

    /** The map's navigation view showed (true) or hid (false). */
    public void setNavShown(boolean shown) {
        // A repeated call with the same value notifies nothing; because navShown starts false, a
        // first setNavShown(false) is also silent.
        if (navShown == shown) {
            return;
        }
        navShown = shown;
        // Without a callback the state still changes, and a callback set later is not told the
        // current state.
        if (navCallback != null) {
            if (shown) {
                navCallback.onNavShown();
            } else {
                navCallback.onNavHidden();
            }
        }
    }

    public boolean isNavShown() {
        return navShown;
    }
}
