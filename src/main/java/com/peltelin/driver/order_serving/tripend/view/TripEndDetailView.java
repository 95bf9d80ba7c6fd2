/*
 * Shows a finished trip's trip-end content, filled in by TripEndDetailPresenter through its show
 * and set methods, with the buttons calling back into that presenter. showExtraInfo reaches the
 * presenter's parent for the order and travel ids and hands them, with the scene from setScene, to
 * EvaluateComponent. Its static helpers formatOrder, bindFees and findActivity are shared with
 * TripEndCancelView.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;

/**
 * The trip-end page's content for a finished trip: the order's route, the fees the server sent,
 * the countdown to the next order, the evaluation and the buttons to go on or to stop taking
 * orders.
 */
public class TripEndDetailView extends LinearLayout implements TripEndContract.SubView {

    private TripEndDetailPresenter presenter;
    private String customerLink;
    /**
     * Last value given to setScene, and 0 until then; showExtraInfo passes it to the evaluation,
     * so setScene has to run first for the right scene to reach EvaluateComponent.
     */
    private int scene;

    private TextView orderView;
    private TextView feeTitleView;
    private TextView totalFeeView;
    private LinearLayout feeListView;
    private TextView countdownView;
    /**
     * Comes from the layout and is hidden whenever the detail has no evaluation.
     */
    private EvaluateComponent evaluateView;
    private View continueButton;
    private View offlineButton;

    public TripEndDetailView(Context context) {
        this(context, null);
    }

    public TripEndDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hh_main_view_trip_end_detail, this, true);
        orderView = findViewById(R.id.trip_end_order_info);
        feeTitleView = findViewById(R.id.trip_end_fee_title);
        totalFeeView = findViewById(R.id.trip_end_total_fee);
        feeListView = findViewById(R.id.trip_end_fee_list);
        countdownView = findViewById(R.id.trip_end_countdown);
        evaluateView = findViewById(R.id.trip_end_evaluate);
        continueButton = findViewById(R.id.trip_end_btn_continue);
        offlineButton = findViewById(R.id.trip_end_btn_offline);
        // The buttons read the presenter at tap time, so taps before setPresenter are ignored.
        continueButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.handleFinishOrContinue();
            }
        });
        offlineButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onDiscardOrder();
            }
        });
    }

    public void setPresenter(TripEndDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void showOrderInfo(TripEndDetail.OrderInfo orderInfo, String orderId) {
        orderView.setText(formatOrder(getContext(), orderInfo, orderId));
    }

    /** Scenes 2 and 3 (countdown to the next order) ask the driver to go on or to stop. */
    public void setScene(int scene) {
        this.scene = scene;
        // Only scene 1 hides the buttons; 2, 3 or an unset 0 all show them.
        int visibility = scene == 1 ? GONE : VISIBLE;
        continueButton.setVisibility(visibility);
        offlineButton.setVisibility(visibility);
    }

    public void showFeeDetail(TripEndDetail detail) {
        bindFees(detail, feeTitleView, totalFeeView, feeListView);
    }

    /** The evaluation of the trip, when the server sent one. */
    public void showExtraInfo(TripEndDetail detail) {
        EvaluateInfo evaluateInfo = detail != null ? detail.evaluateInfo : null;
        if (evaluateInfo == null) {
            evaluateView.setVisibility(GONE);
            return;
        }
        evaluateView.setVisibility(VISIBLE);
        // Null when no presenter is set or the presenter has no parent; the evaluation then gets a
        // null order id and an empty travel id.
        TripEndInfo info = presenter != null && presenter.getParent() != null
                ? presenter.getParent().getTripEndInfo() : null;
        Activity activity = getActivity();
        // A host that is not a FragmentActivity passes null, as does a view whose context holds no
        // activity.
        evaluateView.initGlobalData(activity instanceof FragmentActivity ? (FragmentActivity) activity : null,
                info != null ? info.getOrderId() : null, scene,
                info != null && info.getTravelId() != null ? info.getTravelId() : "");
        // A non-empty questionnaire list takes priority over the single satisfaction question;
        // with neither, only the detail entrance is refreshed, which happens in every case.
        if (evaluateInfo.feedbackQuestionnaireList != null && !evaluateInfo.feedbackQuestionnaireList.isEmpty()) {
            evaluateView.refreshQuestionEvaluateView(true, evaluateInfo.feedbackQuestionnaireList, 0);
        } else if (evaluateInfo.feedbackSatisfaction != null) {
            evaluateView.refreshEvaluateView(evaluateInfo.feedbackSatisfaction);
        }
        evaluateView.refreshEvaluateDetailEntrance(evaluateInfo);
    }

    public void setCustomerLink(String customerLink) {
        this.customerLink = customerLink;
    }

    public String getCustomerLink() {
        return customerLink;
    }

    /** Shows the countdown text; null hides it. */
    public void setCountdownText(String text) {
        countdownView.setText(text);
        countdownView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return findActivity(getContext());
    }

    /**
     * Unwraps base contexts until it meets an Activity; for example, an Activity behind a
     * ContextThemeWrapper is found on the second step. A context that is not a ContextWrapper ends
     * the walk with null.
     */
    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static String formatOrder(Context context, TripEndDetail.OrderInfo orderInfo, String orderId) {
        // Without order info only the order id shows, as empty text when it is also null; with
        // order info the route shows its from and to, each empty when missing.
        if (orderInfo == null) {
            return context.getString(R.string.hh_main_trip_end_order_id, orderId != null ? orderId : "");
        }
        String from = orderInfo.fromAddr != null ? orderInfo.fromAddr : "";
        String to = orderInfo.toAddr != null ? orderInfo.toAddr : "";
        return context.getString(R.string.hh_main_trip_end_route, from, to);
    }

    /** The total fee and one row per fee item, as the server sent them. */
    static void bindFees(TripEndDetail detail, TextView titleView, TextView totalView, LinearLayout listView) {
        // Old rows are removed first, so binding a new detail replaces the list instead of adding
        // to it.
        listView.removeAllViews();
        if (detail == null) {
            titleView.setText(null);
            totalView.setText(null);
            return;
        }
        Context context = listView.getContext();
        // An empty feeTitle falls back to the app's fee title; totalFee is shown as sent, with
        // null giving empty text.
        titleView.setText(!TextUtils.isEmpty(detail.feeTitle) ? detail.feeTitle
                : context.getString(R.string.hh_main_trip_end_fee_title));
        totalView.setText(detail.totalFee);
        if (detail.feeDetail == null) {
            return;
        }
        for (TripEndDetail.FeeItem item : detail.feeDetail) {
            if (item == null) {
                continue;
            }
            // Rows are plain TextViews in the default style, one per non-null item, each filling
            // the width.
            TextView row = new TextView(context);
            row.setText(context.getString(R.string.hh_main_trip_end_fee_item,
                    item.name != null ? item.name : "", item.value != null ? item.value : ""));
            listView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
