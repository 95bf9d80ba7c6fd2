/*
 * Builds the bottom bar by creating a BottomBarView and a BottomBarPresenter. It then links them
 * so that a full slide on the view reaches the presenter's onSlideFull, which forwards it to any
 * IBottomBar listener the presenter holds.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;

public class BottomBarComponent extends BaseComponent<IBottomBarView, BottomBarPresenter> {

    @Override
    public IBottomBarView onCreateView(Context context, ViewGroup superContainer, String palInjectInfo) {
        return new BottomBarView(context, superContainer, palInjectInfo);
    }

    /**
     * The view argument is not used; only the presenter is notified.
     */
    public static void handleSlideFull(BottomBarPresenter presenter, View view) {
        presenter.onSlideFull();
    }

    @Override
    public void bindViewAndPresenter(final IBottomBarView interval, final BottomBarPresenter presenter) {
        // If either side is null, no listener is attached and a full slide has no effect.
        if (interval != null && presenter != null) {
            interval.setSlideFullListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleSlideFull(presenter, view);
                }
            });
        }
    }

    @Override
    public BottomBarPresenter onCreatePresenter(Context context, String palConfigId) {
        BottomBarPresenter presenter = new BottomBarPresenter(context);
        return presenter;
    }
}
