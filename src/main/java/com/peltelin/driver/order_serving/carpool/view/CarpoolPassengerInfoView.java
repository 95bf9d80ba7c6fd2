/*
 * Lets the base card draw the order first and then rewrites only the name line. The count comes
 * from the order cache at display time, so it is the number of cached orders that share the travel
 * id.
 */
package com.peltelin.driver.order_serving.carpool.view;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The passenger card of a carpool order: as the normal card, with the number of passengers of the
 * travel after the name.
 */
public class CarpoolPassengerInfoView extends PassengerInfoView {

    public CarpoolPassengerInfoView(Context context, ViewGroup container, String tag) {
        super(context, container, tag);
    }

    @Override
    public void showOrder(NOrderInfo order) {
        super.showOrder(order);
        if (order == null) {
            return;
        }
        int count = OrderCache.getInstance().countOrdersByTravelId(order.mTravelId);
        // A single order keeps the plain name; with three orders on the travel, the name is shown
        // together with 3.
        if (count > 1) {
            nameView.setText(getContext().getString(R.string.hh_serving_carpool_passenger_name, order.mPassengerName, count));
        }
    }
}
