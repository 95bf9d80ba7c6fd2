/*
 * Declares how the presenter draws the passenger card: from the whole order, and shown or hidden.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * The passenger card of the serving screen.
 */
public interface IPassengerInfoView extends IView {

    /** Shows the order's passenger and the point the driver goes to now. */
    void showOrder(NOrderInfo order);

    /**
     * Shows or collapses the whole card.
     */
    void setVisible(boolean visible);
}
