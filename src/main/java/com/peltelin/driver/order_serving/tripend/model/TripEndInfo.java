/*
 * Holds the trip-end page's order and travel ids and the latest server detail, and reads nested
 * parts of that detail without making the caller check each level for null.
 */
package com.peltelin.driver.order_serving.tripend.model;

import android.text.TextUtils;

import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/**
 * What the trip-end page knows of its order: the order and travel ids it was opened for and the
 * detail the server last sent.
 */
public class TripEndInfo {

    private String orderId;
    private String travelId;
    private TripEndDetail detail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    /**
     * False for a null or empty id even when the stored id is also empty, so a page opened without
     * an order never matches; for example, "A1" matches only a stored "A1".
     */
    public boolean isSameOrder(String oid) {
        return !TextUtils.isEmpty(oid) && TextUtils.equals(oid, orderId);
    }

    public TripEndDetail getDetail() {
        return detail;
    }

    public void setDetail(TripEndDetail detail) {
        this.detail = detail;
    }

    /**
     * getDetail, getTripEndDetail and getTripDetail all return the same field.
     */
    public TripEndDetail getTripEndDetail() {
        return detail;
    }

    public TripEndDetail getTripDetail() {
        return detail;
    }

    public TripEndDetail.OrderInfo getOrderInfo() {
        return detail != null ? detail.orderInfo : null;
    }

    /** The order's status from the detail, 0 before the detail arrived. */
    public int getOrderStatus() {
        TripEndDetail.OrderInfo info = getOrderInfo();
        return info != null ? info.status : 0;
    }

    /**
     * Null when the detail, its identity checks or the face part is missing; getVoice works the
     * same way for the voice part.
     */
    public SoterDetail.Face getFace() {
        return detail != null && detail.soterDetail != null ? detail.soterDetail.face : null;
    }

    public SoterDetail.Voice getVoice() {
        return detail != null && detail.soterDetail != null ? detail.soterDetail.voice : null;
    }
}
