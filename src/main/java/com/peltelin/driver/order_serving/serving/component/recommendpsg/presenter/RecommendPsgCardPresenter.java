/*
 * Listens for the local recommendation-data broadcast between onCreate and onDestroy, turns its
 * extras into a RecommendPsgPopupViewBean and draws the card. The page's VisibleController decides
 * whether the card is shown: showCard fills the view and then asks for it to be shown, and
 * closeCard only asks for it to be hidden.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.RecommendPsgCardComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;

/**
 * Shows the recommend-passenger card when a recommendation arrives (the recommendation-data
 * broadcast of the recommend-passenger presenter), and hides it when closed.
 */
public class RecommendPsgCardPresenter extends IPresenter<IRecommendPsgCardView> {

    public static final String ACTION_RECOMMEND_PSG_DATA = "action_recommend_psg_data_process";

    private final RecommendPsgCardComponent.VisibleController visibleController;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing data extra, or one of another type, is dropped without drawing anything.
            Object data = intent.getSerializableExtra("param_recommend_psg_data");
            if (data instanceof RecommendPsgResponse.Data) {
                // A missing order id gives a null oid, and a missing auto flag counts as false.
                showCard(RecommendPsgPopupViewBean.from(intent.getStringExtra("param_recommend_psg_oid"),
                        (RecommendPsgResponse.Data) data, intent.getBooleanExtra("param_recommend_psg_show_auto", false)));
            }
        }
    };

    public RecommendPsgCardPresenter(Context context, RecommendPsgCardComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        BroadcastUtil.registerLocal(receiver, new IntentFilter(ACTION_RECOMMEND_PSG_DATA));
    }

    @Override
    public void onDestroy() {
        BroadcastUtil.unregisterLocal(receiver);
        super.onDestroy();
    }

    public void showCard(RecommendPsgPopupViewBean bean) {
        // Returns before touching the controller when no view is attached; from never returns
        // null, so the bean check only guards direct callers.
        if (mView == null || bean == null) {
            return;
        }
        mView.showCard(mContext, bean);
        // Asks for the card only when it is not already visible, so a second recommendation just
        // redraws the content.
        if (visibleController != null && !visibleController.isVisible()) {
            visibleController.onShow();
        }
    }

    public void closeCard() {
        // Leaves the view's texts as they are; the next showCard overwrites them.
        if (visibleController != null) {
            visibleController.onHide();
        }
    }
}
