/*
 * Describes one order as seen by serving code. It combines the IM and order-provider info
 * interfaces with accessors for ids, service level, stops, driver and many state flags. It also
 * declares the int state values that go with it.
 */
package com.didi.sdk.business.api.serving.order;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderServiceProvider;

import java.util.List;

public interface OrderService extends IMServiceProvider.IMOrderInfo, OrderServiceProvider.OrderInfo {
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * STATE_READY has the same value, 1, as STATE_ACTIVE, so a state int cannot tell the two
     * apart.
     */
    public static final int STATE_READY = 1;

    String getOrderId();

    int getServiceLevel();

    int getStatusCode();

    boolean isRated();

    boolean isCommuted();

    boolean isUrgent();

    List<MapServiceProvider.Poi> getPois();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    boolean isShared();

    boolean isChangeable();

    boolean isMultiStop();

    String getDriverId();

    boolean isOffline();

    boolean isInsured();

    boolean isPoolOrder();

    boolean isReserved();

    boolean isSettled();

    String getProductName();

    boolean isExpired();

    boolean isHighlighted();

    boolean isSupportCall();

    boolean isPreFinished();

    /**
     * getOrderState and getOrderStatus are inherited and redeclared here. Together with
     * getStatusCode they are three separate int accessors, not aliases.
     */
    @Override
    int getOrderState();

    @Override
    int getOrderStatus();

    boolean isCancelable();

    boolean isPaid();

    boolean isWaitingPayment();

    boolean isFinished();

    boolean isDriverArrived();

}
