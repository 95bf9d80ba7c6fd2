/*
 * Declares a read-only view of an order awaiting a grab. It exposes flags for priority, urgency,
 * exclusivity and state, and route points as map POIs. It also gives identifiers and numbers such
 * as the countdown, capacity, rank and level.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * 抢单投屏的待抢订单
 */
public interface BroadOrderInfo {

    int VIEW_TYPE = 2;

    /**
     * 是否优先订单
     */
    boolean isPriority();

    /**
     * 订单类型
     */
    String getCategory();

    /**
     * 订单ID
     */
    String getOid();

    /**
     * 是否优先推送单
     */
    boolean isRecommended();

    /**
     * 是否加急单
     */
    boolean isUrgent();

    /**
     * 是否独家单
     */
    boolean isExclusive();

    /**
     * 起点
     */
    MapServiceProvider.Poi getStartPoi();

    /**
     * 终点
     */
    MapServiceProvider.Poi getEndPoi();

    /**
     * 途经点
     */
    List<MapServiceProvider.Poi> getViaPoints();

    /**
     * @return 序列号
     */
    String getToken();

    /**
     * Returned as a plain int, so unlike the POI getters it cannot signal a missing value with
     * null.
     */
    int getPassengerCount();

    /**
     * 等级
     */
    int getLevel();

    /**
     * 是否已领取
     */
    boolean isReceived();

    /**
     * 是否已取消
     */
    boolean isCancelled();

    /**
     * 是否已过期.
     */
    boolean isExpired();

    /**
     * 备注
     */
    String getRemark();

    /**
     * 抢单倒计时
     */
    int getCountdown();

    /**
     * 运力
     */
    int getCapacity();

    /**
     * 优质单等级
     */
    int getRank();

    /**
     * 是否免费接单
     */
    boolean isFree();

    /**
     * 是否是特殊单
     */
    boolean isSpecial();
}
