/*
 * Builds the bill screen in code: a title, the fee in large orange text and a full-width confirm
 * button, stacked and centred on white. The fee is read from the fragment's arguments once the
 * view exists. The same arguments later give the order and travel ids that onConfirm passes to
 * TripEndActivity before it finishes the host activity, so both steps depend on the arguments set
 * when the fragment was created.
 */
package com.peltelin.driver.order_serving.orderbill;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

/**
 * The bill of an order whose charge ended: the total fee of the trip, and the button that closes
 * the serving screen and opens the trip end.
 */
public class OrderBillFragment extends Fragment {

    /**
     * Kept as a field because the view is built in onCreateView but its text is only set in
     * onViewCreated.
     */
    private TextView feeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(24);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(R.string.hh_serving_bill_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        root.addView(titleView);

        feeView = new TextView(inflater.getContext());
        feeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        feeView.setTextColor(Color.parseColor("#FA6528"));
        LinearLayout.LayoutParams feeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feeParams.topMargin = dp(16);
        root.addView(feeView, feeParams);

        TextView confirmView = new TextView(inflater.getContext());
        confirmView.setText(R.string.hh_serving_bill_confirm);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        confirmView.setBackgroundColor(Color.parseColor("#FA6528"));
        // 14 dp above and below makes the button taller than its text; the sides get none since
        // the button fills the width and centres its text.
        confirmView.setPadding(0, dp(14), 0, dp(14));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = dp(32);
        root.addView(confirmView, confirmParams);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle, a missing key or an empty string all show 0.00 in the fee format, so
        // the fee text is never left blank.
        String fee = args != null ? args.getString(ServingConstant.PARAMS_TOTAL_FEE) : null;
        feeView.setText(getString(R.string.hh_serving_bill_fee, TextUtils.isEmpty(fee) ? "0.00" : fee));
    }

    /** Opens the trip end of the order and closes the serving screen. */
    public void onConfirm() {
        Activity activity = getActivity();
        Bundle args = getArguments();
        // Without an activity, as after the fragment is detached, or without arguments, the click
        // does nothing and the screen stays open.
        if (activity == null || args == null) {
            return;
        }
        TripEndActivity.start(activity, 1, args.getString(ServingConstant.PARAMS_OID),
                args.getString(ServingConstant.PARAMS_TRAVEL_ID));
        // The serving activity is finished only after the trip end has been started from it.
        activity.finish();
    }

    private int dp(int value) {
        // Converts dp to whole pixels for the current display; at a density of 3.0, dp(24) gives
        // 72.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
