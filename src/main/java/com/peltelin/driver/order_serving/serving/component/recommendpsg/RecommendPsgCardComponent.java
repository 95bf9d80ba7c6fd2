/*
 * Builds the recommend-passenger card around a VisibleController supplied by the page. The
 * component passes the controller to the presenter, which calls it to show or hide the card. It
 * also gives the view a reference to the presenter so the card's close button can reach it.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgCardView;

/**
 * The recommend-passenger card of the serving screen; the page shows and hides it through the
 * visible controller.
 */
public class RecommendPsgCardComponent extends BaseComponent<IRecommendPsgCardView, RecommendPsgCardPresenter> {

    /**
     * Shows and hides the card in the page.
     */
    public interface VisibleController {
        /**
         * Lets the presenter skip onShow when the card is already visible.
         */
        boolean isVisible();

        void onShow();

        void onHide();
    }

    private final VisibleController visibleController;

    public RecommendPsgCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public IRecommendPsgCardView onCreateView(Context context, ViewGroup container, String tag) {
        return new RecommendPsgCardView(context);
    }

    @Override
    public RecommendPsgCardPresenter onCreatePresenter(Context context, String tag) {
        return new RecommendPsgCardPresenter(context, visibleController);
    }

    @Override
    public void bindViewAndPresenter(IRecommendPsgCardView view, RecommendPsgCardPresenter presenter) {
        // A null view is skipped, leaving no presenter for a close button to call.
        if (view != null) {
            view.setPresenter(presenter);
        }
    }
}
