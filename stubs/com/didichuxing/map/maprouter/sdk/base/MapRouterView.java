/*
 * Stand-in for the maker's map-router SDK view (com.didichuxing.map.maprouter.sdk.base.MapRouterView), which is not available here:
 * the map stand-in (com.didi.map.outer.map.MapView) with a header area at the top and, at the bottom, the views the page adds.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.map.outer.map.MapView;

public class MapRouterView extends FrameLayout implements RouterContract.RouterView {

    private final MapView mapView;
    private final FrameLayout headerLayout;
    private final LinearLayout bottomLayout;
    private final FrameLayout bottomBarLayout;
    private final Presenter presenter = new Presenter();

    public MapRouterView(Context context) {
        super(context);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerLayout = new FrameLayout(context);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottom.addView(bottomLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomBarLayout = new FrameLayout(context);
        bottom.addView(bottomBarLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public MapView getMapView() {
        return mapView;
    }

    public MapRouterContract.Presenter getPresenter() {
        return presenter;
    }

    private final class Presenter implements MapRouterContract.Presenter, MapRouterContract.Container {
        private boolean orderBillShown;

        @Override
        public MapRouterContract.Container getContainer() {
            return this;
        }

        @Override
        public void onOrderBillShown() {
            orderBillShown = true;
        }

        @Override
        public void onOrderBillHidden() {
            orderBillShown = false;
        }

        @Override
        public boolean isOrderBillShown() {
            return orderBillShown;
        }

        @Override
        public void setHeaderView(View view) {
            headerLayout.removeAllViews();
            if (view != null) {
                headerLayout.addView(view);
            }
        }

        @Override
        public void addBottomView(View view) {
            if (view != null) {
                bottomLayout.addView(view);
            }
        }

        @Override
        public View addBottomBarView(View view) {
            bottomBarLayout.removeAllViews();
            if (view != null) {
                bottomBarLayout.addView(view);
            }
            return bottomBarLayout;
        }
    }
}
