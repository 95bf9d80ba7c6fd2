/*
 * Read-only contract for a broad order as the broad order code consumes it. It covers identifiers,
 * route points, countdown state, display flags and dispatch properties, and has no setters, so
 * implementations decide how each value is produced.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

public interface BroadOrderI {
    int DEFAULT_STATE = 2;

    String getOrderId();

    @NonNull MapServiceProvider.Poi getEndPoi();

    int getCountdownSeconds();

    boolean isRushOrder();

    boolean isExpress();

    boolean isSmartSend();

    int getLevel();

    int getPullType();

    boolean isAssignable();

    int getDistanceLevel();

    boolean isSerialOrder();
    
    String getOrderTag();

    boolean isShowTag();

    /**
     * Start and end points are declared non-null, so callers can read them without null checks;
     * the POI list carries no such guarantee.
     */
    @NonNull MapServiceProvider.Poi getStartPoi();

    List<MapServiceProvider.Poi> getPoiList();
    
    boolean isCountdownActive();

    String getSubtitle();

    boolean isFavoriteOrder();

    String getTitle();

    boolean isPriceVisible();

    int getViewShowCount();

    /** The order id the order requests send as oid. */
    String getOid();

    String getPushToken();

    String getBaseProductId();
}
