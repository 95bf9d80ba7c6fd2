/*
 * Builds the passenger card in code as three stacked text lines: the name, then the point the
 * driver heads to now, then the other point in smaller grey text. showOrder picks which point goes
 * first from the order status. It formats each point through a string resource, using the point's
 * name or, when that is empty, its address.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * The passenger card: the passenger's name, the pickup point and the destination; the point the
 * driver goes to now (pickup before charging, destination while charging) comes first.
 */
public class PassengerInfoView extends LinearLayout implements IPassengerInfoView {

    protected final TextView nameView;
    protected final TextView firstPointView;
    protected final TextView secondPointView;

    public PassengerInfoView(Context context, ViewGroup container, String tag) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        nameView = addText(context, 18, Color.parseColor("#333333"));
        firstPointView = addText(context, 16, Color.parseColor("#333333"));
        secondPointView = addText(context, 14, Color.parseColor("#999999"));
    }

    /**
     * Adds each view to this layout as it is made, so the call order fixes the line order: name,
     * first point, second point.
     */
    private TextView addText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Protected, like the three text fields, so subclasses can reuse it; truncates, so 12 at
     * density 1.5 gives 18 pixels.
     */
    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showOrder(NOrderInfo order) {
        // A null order clears all three lines instead of leaving the previous order's text.
        if (order == null) {
            nameView.setText(null);
            firstPointView.setText(null);
            secondPointView.setText(null);
            return;
        }
        nameView.setText(order.mPassengerName);
        String pickup = getContext().getString(R.string.hh_serving_pickup_point, pointName(order.mFromName, order.mFromAddr));
        String dest = getContext().getString(R.string.hh_serving_destination_point, pointName(order.mToName, order.mToAddr));
        // Relies on status values rising through the trip: at STATUS_CHARGING or any higher value
        // the destination leads, and below it the pickup point does.
        if (order.mStatus >= NOrderInfo.STATUS_CHARGING) {
            firstPointView.setText(dest);
            secondPointView.setText(pickup);
        } else {
            firstPointView.setText(pickup);
            secondPointView.setText(dest);
        }
    }

    private static String pointName(String name, String addr) {
        // The name wins when non-empty, otherwise the address, with null turned into "": a name of
        // "" with a null addr gives "", so the format string still gets an argument.
        return !TextUtils.isEmpty(name) ? name : (addr != null ? addr : "");
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
