/*
 * Rebuilds its rows from scratch on every call: one OtherOrderProgressView per order, showing the
 * passenger name, an empty second text and the matching progress text.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltelin.driver.order_serving.carpool.view.OtherOrderProgressView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

/**
 * The other passengers of a carpool travel: one progress row per other order; hidden when there is
 * none.
 */
public class SubPassengerInfoView extends LinearLayout {

    public SubPassengerInfoView(Context context) {
        this(context, null);
    }

    public SubPassengerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /**
     * @param orders   the other orders of the travel
     * @param progress the progress text of each order, in the same order
     */
    public void showSubPassengers(List<NOrderInfo> orders, List<String> progress) {
        // Old rows are removed first, so repeated calls never stack duplicates, and an empty or
        // null list leaves the view empty and hidden.
        removeAllViews();
        if (orders == null || orders.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            OtherOrderProgressView row = new OtherOrderProgressView(getContext());
            addView(row);
            // When the progress list is shorter than the orders, the extra rows get null progress
            // instead of throwing.
            row.refreshOtherProgressView(orders.get(i).mPassengerName, "", i < progress.size() ? progress.get(i) : null);
        }
        setVisibility(VISIBLE);
    }
}
