/*
 * Holds one order as Gson reads it from the order detail, plus the app's own LocalOrderData. Its
 * checks all compare mStatus from CommonNOrderInfo with the status constants, or read the flags,
 * record info and destination fields, so every screen decides serving, pickup, finished or carpool
 * the same way. Several getters come in pairs that return the same field for different interfaces.
 */
package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order as the serving flow holds it (the order detail of the server), with the local data the
 * app adds to it. Status values are those of {@link CommonNOrderInfo}.
 */
public class NOrderInfo extends CommonNOrderInfo implements order.MapController, order.OrderInfo, tg.MapController {

    /**
     * These match the status codes of CommonNOrderInfo; there is no constant for 3, and the range
     * checks below treat 3 as in progress but not serving.
     */
    public static final int STATUS_ACCEPTED = 0;
    public static final int STATUS_GET_PASSENGER = 1;
    public static final int STATUS_WAIT_PASSENGER = 2;
    public static final int STATUS_CHARGING = 4;
    public static final int STATUS_END_CHARGE = 5;
    public static final int STATUS_CANCELED = 6;

    @SerializedName("passenger_name")
    public String mPassengerName;

    @SerializedName("passenger_phone")
    public String mPassengerPhone;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_name")
    public String mFromName;

    @SerializedName("from_addr")
    public String mFromAddr;

    @SerializedName("from_poi_id")
    public String mFromPoiId;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @SerializedName("to_name")
    public String mToName;

    @SerializedName("to_addr")
    public String mToAddr;

    /**
     * 1 means carpool; any other value, including a missing key read as 0, does not.
     */
    @SerializedName("is_carpool")
    public int mIsCarpool;

    /**
     * 1 marks a tailwind order, read by isTailwindOrder in the same way.
     */
    @SerializedName("is_tailwind")
    public int mIsTailwind;

    @SerializedName("base_product_id")
    public int baseProductId;

    @SerializedName("price_type_text")
    public String priceTypeText;

    @SerializedName("serial_oid")
    public String serialOid;

    @SerializedName("record_info")
    public RecordInfo mRecordInfo;

    @SerializedName("late_control")
    public OrderLateControl lateControl;

    @SerializedName("intercept_data")
    public InterceptModel generalInterceptData;

    /** Data the app keeps with the order; it is carried over when the server sends the order again. */
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    public static class LocalOrderData implements Serializable {
        /** The fee data of the last realtime fee push, handed back with the end-charge request. */
        public String mPlusData;
    }

    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public String getOid() {
        return mOrderId;
    }

    @Override
    public String getTravelId() {
        return mTravelId;
    }

    public int getOrderStatus() {
        return mStatus;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    /** The product line of the order. */
    @Override
    public int getBusinessId() {
        return baseProductId;
    }

    /** Going to the passenger, waiting for the passenger or charging: the serving screen shows it. */
    @Override
    public boolean isServing() {
        return mStatus == STATUS_GET_PASSENGER || mStatus == STATUS_WAIT_PASSENGER || mStatus == STATUS_CHARGING;
    }

    /** Accepted but not started: the home page shows it. */
    @Override
    public boolean isShownInMainView() {
        return mStatus == STATUS_ACCEPTED;
    }

    public boolean isPending() {
        return isServing();
    }

    public boolean isInProgress() {
        // Status 0 through 4 inclusive, e.g. 2 is in progress while 5 or 6 is not.
        return mStatus >= STATUS_ACCEPTED && mStatus <= STATUS_CHARGING;
    }

    public boolean isInTravel(String travelId) {
        // An empty or null travel id never matches, even when this order's mTravelId is also
        // empty.
        return !TextUtils.isEmpty(travelId) && travelId.equals(mTravelId);
    }

    public boolean isCarpool() {
        return mIsCarpool == 1;
    }

    public boolean isPickupStatus() {
        return mStatus == STATUS_GET_PASSENGER || mStatus == STATUS_WAIT_PASSENGER;
    }

    public boolean isArrived() {
        return mStatus == STATUS_WAIT_PASSENGER;
    }

    public boolean isFinished() {
        // Status 5 and 6 both count as finished, so a cancelled order is finished too.
        return mStatus >= STATUS_END_CHARGE;
    }

    public boolean isRecordable() {
        // Null-safe at both levels: no record info or no flag means not recordable, and only a
        // flag of exactly 1 records.
        return mRecordInfo != null && mRecordInfo.flag != null && mRecordInfo.flag == 1;
    }

    public boolean isRecordFinished() {
        return isFinished();
    }

    @Override
    public boolean isTailwindOrder() {
        return mIsTailwind == 1;
    }

    /** A new trip in service ends the extended recording of earlier orders. */
    public boolean shouldClearExtendRecord() {
        return isServing();
    }

    /** Only a charging order with a destination can be watched on the way to the destination. */
    public boolean canMonitor() {
        // The destination counts as set when either coordinate is non-zero, since both default to
        // 0 when the JSON lacks them; e.g. status 4 with to_lat 0 and to_lng 0 cannot be
        // monitored.
        return mStatus == STATUS_CHARGING && !TextUtils.isEmpty(mOrderId) && (mToLat != 0 || mToLng != 0);
    }

    public String getSummary() {
        // Meant for logs; null fields print as the word null.
        return "oid=" + mOrderId + ", travelId=" + mTravelId + ", status=" + mStatus
                + ", from=" + mFromName + ", to=" + mToName;
    }
}
