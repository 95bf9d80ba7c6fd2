/*
 * Supplies the passenger-info part of the order-serving screen by overriding ScanConfig hooks. It
 * builds a PassengerInfoPresenter from the context alone and picks a carpool or standard passenger
 * view based on the order that OrderCache currently holds. The view choice is made at creation
 * time, so it reflects the cached order at that moment.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.ScanConfig;
import com.peltelin.driver.order_serving.carpool.view.CarpoolPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

public class PassengerInfoComponent extends ScanConfig<IPassengerInfoView, PassengerInfoPresenter> {

    @Override
    public void initContent(Context context, ViewGroup targetContainer, String tagName) {
        super.initContent(context, targetContainer, tagName);
    }

    @Override
    public PassengerInfoPresenter createPresenter(Context context, String sid) {
        // The sid argument is not passed on; the presenter receives only the context.
        return new PassengerInfoPresenter(context);
    }

    @Override
    public IPassengerInfoView createView(Context context, ViewGroup targetContainer, String sid) {
        NOrderInfo cr = OrderCache.getInstance().getCurrentOrder();
        // A null current order falls through to the standard PassengerInfoView; only a non-null
        // order whose isCarpool() is true gets the carpool view.
        if (cr != null && cr.isCarpool()) {
            return new CarpoolPassengerInfoView(context, targetContainer, sid);
        }
        return new PassengerInfoView(context, targetContainer, sid);
    }

    @Override
    public void bindPresenter(IPassengerInfoView view, final PassengerInfoPresenter presenter) {

    }

}
