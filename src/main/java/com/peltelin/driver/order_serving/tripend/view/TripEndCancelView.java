/*
 * Shows a cancelled order's trip-end content. TripEndDetailPresenter fills in the order line, the
 * cancel reason, the cancel fee and the countdown through the show and set methods, and the two
 * buttons call back into that presenter. The view reuses the order formatting, fee binding and
 * activity lookup from TripEndDetailView, so both sub views render these parts the same way.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;

/**
 * The trip-end page's content for a cancelled order: why it was cancelled, the cancel fee the
 * server sent, the countdown to the next order and the buttons to go on or to stop.
 */
public class TripEndCancelView extends LinearLayout implements TripEndContract.SubView {

    /**
     * Set through setPresenter; until then the buttons do nothing.
     */
    private TripEndDetailPresenter presenter;
    /**
     * Only stored here and handed back by getCustomerLink; this view does not open it.
     */
    private String customerLink;

    private TextView orderView;
    private TextView cancelTitleView;
    private TextView cancelDescView;
    private TextView feeTitleView;
    private TextView totalFeeView;
    private LinearLayout feeListView;
    private TextView countdownView;

    public TripEndCancelView(Context context) {
        this(context, null);
    }

    public TripEndCancelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hh_main_view_trip_end_cancel, this, true);
        orderView = findViewById(R.id.trip_end_order_info);
        cancelTitleView = findViewById(R.id.trip_end_cancel_title);
        cancelDescView = findViewById(R.id.trip_end_cancel_desc);
        feeTitleView = findViewById(R.id.trip_end_fee_title);
        totalFeeView = findViewById(R.id.trip_end_total_fee);
        feeListView = findViewById(R.id.trip_end_fee_list);
        countdownView = findViewById(R.id.trip_end_countdown);
        // Both buttons are wired once here and read the presenter at tap time, so a presenter set
        // later still receives the taps.
        findViewById(R.id.trip_end_btn_continue).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.handleFinishOrContinue();
            }
        });
        findViewById(R.id.trip_end_btn_offline).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onDiscardOrder();
            }
        });
    }

    public void setPresenter(TripEndDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void showOrderInfo(TripEndDetail.OrderInfo orderInfo, String orderId) {
        orderView.setText(TripEndDetailView.formatOrder(getContext(), orderInfo, orderId));
    }

    public void showCancelInfo(TripEndDetail detail) {
        // A missing or empty cancelTitle falls back to the app's cancel text; the description row
        // is hidden unless the server sent text.
        cancelTitleView.setText(detail != null && !TextUtils.isEmpty(detail.cancelTitle) ? detail.cancelTitle
                : getContext().getString(R.string.hh_main_trip_end_cancel_desc));
        cancelDescView.setText(detail != null ? detail.cancelDesc : null);
        cancelDescView.setVisibility(detail != null && !TextUtils.isEmpty(detail.cancelDesc) ? VISIBLE : GONE);
    }

    /** The cancel fee; source: the scene the page was opened in (fees are shown in every one). */
    public void showFeeDetail(TripEndDetail detail, int source) {
        // When totalFee is empty, only the title and the total are hidden, and any rows bindFees
        // added stay shown; a null detail clears all three.
        boolean hasFee = detail != null && !TextUtils.isEmpty(detail.totalFee);
        TripEndDetailView.bindFees(detail, feeTitleView, totalFeeView, feeListView);
        int visibility = hasFee ? View.VISIBLE : View.GONE;
        feeTitleView.setVisibility(visibility);
        totalFeeView.setVisibility(visibility);
    }

    public void setCustomerLink(String customerLink) {
        this.customerLink = customerLink;
    }

    public String getCustomerLink() {
        return customerLink;
    }

    /**
     * Null or empty text hides the row, so a single call both updates and hides the countdown.
     */
    public void setCountdownText(String text) {
        countdownView.setText(text);
        countdownView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Found by walking the context wrappers; null when the view sits in a context with no
     * activity.
     */
    @Override
    public Activity getActivity() {
        return TripEndDetailView.findActivity(getContext());
    }
}
