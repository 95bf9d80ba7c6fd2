/*
 * Gson fills an order from an order answer's keys, and the class exposes it through BroadOrderI.
 * Int flags become booleans by comparing with 1, so any other value, including the 0 of an absent
 * key, reads false. The place getters never give null: a missing start or end yields an empty
 * BroadOrderPoi, and the stop list is always a fresh list. mReceivedAt is transient, so Java
 * serialization and Gson's default settings skip it; construction stamps it, and isExpired counts
 * from it.
 */
package com.didi.sdk.business.core.broadorder.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.cache.BroadCacheApollo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A broadcast order: the keys the order requests send back (oid, push_token, pull_type,
 * is_assign, base_product_id) and what the grab card shows. A push carries only the oid; the pull
 * answer fills in the rest.
 */
public class BaseBroadOrder implements BroadOrderI, Serializable {

    @SerializedName("oid")
    public String mOid;

    @SerializedName("push_token")
    public String mPushToken;

    @SerializedName("pull_type")
    public int mPullType;

    /** Sent back as is_assign. */
    @SerializedName("is_assign")
    public int mDistanceLevel;

    @SerializedName("base_product_id")
    public String mBaseProductId;

    @SerializedName("is_serial")
    public int mIsSerial;

    @SerializedName("is_urgent")
    public int mIsUrgent;

    @SerializedName("is_rush")
    public int mIsRush;

    @SerializedName("is_express")
    public int mIsExpress;

    @SerializedName("is_smart_send")
    public int mIsSmartSend;

    @SerializedName("is_favorite")
    public int mIsFavorite;

    /**
     * Starts at 1, so an answer without price_visible shows the price. Gson keeps this initializer
     * because it builds the object through the no-arg constructor.
     */
    @SerializedName("price_visible")
    public int mPriceVisible = 1;

    @SerializedName("level")
    public int mLevel;

    /**
     * 0 or below means no countdown: isCountdownActive is false and BroadOrderGrabButton shows
     * only its label.
     */
    @SerializedName("countdown")
    public int mCountdownSeconds;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("subtitle")
    public String mSubtitle;

    @SerializedName("order_tag")
    public String mOrderTag;

    @SerializedName("start_poi")
    public BroadOrderPoi mStartPoi;

    @SerializedName("end_poi")
    public BroadOrderPoi mEndPoi;

    @SerializedName("poi_list")
    public List<BroadOrderPoi> mPoiList;

    @SerializedName("view_show_count")
    public int mViewShowCount;

    /** The scene of the end-off a 15100/15101 answer reports; 0 or below when unset. */
    @SerializedName("end_off_scene")
    public int mEndOffScene;

    /** The dialog of an intercept answer. */
    @SerializedName("intercept_page_info")
    public DialogServiceProvider.DialogInfo mInterceptPageInfo;

    /** When this device received the order (ms); the cache lifetime counts from here. */
    public transient long mReceivedAt = System.currentTimeMillis();

    public BaseBroadOrder() {
    }

    /**
     * An order built from a push keeps every other field at its default (price visible, the rest 0
     * or null). It is stamped with the time of this call.
     */
    public BaseBroadOrder(String oid) {
        this.mOid = oid;
    }

    public String getOid() {
        return mOid;
    }

    @Override
    public String getOrderId() {
        return mOid;
    }

    public String getPushToken() {
        return mPushToken;
    }

    @Override
    public int getPullType() {
        return mPullType;
    }

    public String getBaseProductId() {
        return mBaseProductId;
    }

    public boolean isUrgent() {
        return mIsUrgent == 1;
    }

    /** Older than the cache lifetime that BroadCacheApollo gives. */
    public boolean isExpired() {
        // The comparison is strict: with a 30000 ms lifetime, an order stamped at 1000 is still
        // live at 31000 and expired at 31001. An order restored by Java deserialization has
        // mReceivedAt 0, so it reads as expired.
        return System.currentTimeMillis() - mReceivedAt > BroadCacheApollo.getCacheExpireTimeMs();
    }

    @NonNull
    @Override
    public MapServiceProvider.Poi getEndPoi() {
        // When the end is absent, each call gives a new empty place, so callers skip the null
        // check but get 0,0 coordinates and a null name.
        return mEndPoi != null ? mEndPoi : new BroadOrderPoi();
    }

    @Override
    public int getCountdownSeconds() {
        return mCountdownSeconds;
    }

    @Override
    public boolean isRushOrder() {
        return mIsRush == 1;
    }

    @Override
    public boolean isExpress() {
        return mIsExpress == 1;
    }

    @Override
    public boolean isSmartSend() {
        return mIsSmartSend == 1;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    public boolean isAssignable() {
        // Reads the same field as getDistanceLevel, and only the value 1 is assignable, so a level
        // of 2 is not.
        return mDistanceLevel == 1;
    }

    @Override
    public int getDistanceLevel() {
        return mDistanceLevel;
    }

    @Override
    public boolean isSerialOrder() {
        return mIsSerial == 1;
    }

    @Override
    public String getOrderTag() {
        return mOrderTag;
    }

    @Override
    public boolean isShowTag() {
        // An empty tag counts as none, so OrderCardInfoView leaves the tag line blank for it.
        return mOrderTag != null && !mOrderTag.isEmpty();
    }

    @NonNull
    @Override
    public MapServiceProvider.Poi getStartPoi() {
        return mStartPoi != null ? mStartPoi : new BroadOrderPoi();
    }

    @Override
    public List<MapServiceProvider.Poi> getPoiList() {
        // Each call gives a new list, so callers may change it without touching mPoiList. It is
        // empty rather than null when mPoiList is null or has no stops.
        List<MapServiceProvider.Poi> list = new ArrayList<>();
        if (mPoiList != null) {
            list.addAll(mPoiList);
        }
        return list;
    }

    @Override
    public boolean isCountdownActive() {
        return mCountdownSeconds > 0;
    }

    @Override
    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public boolean isFavoriteOrder() {
        return mIsFavorite == 1;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isPriceVisible() {
        return mPriceVisible == 1;
    }

    @Override
    public int getViewShowCount() {
        return mViewShowCount;
    }

    @Override
    public String toString() {
        // Prints only the oid, the pull type and the raw serial flag, so logging an order leaves
        // out its places, titles and token.
        return "BroadOrder{oid=" + mOid + ", pullType=" + mPullType + ", serial=" + mIsSerial + "}";
    }
}
