/*
 * Keeps the driver's known orders in one process-wide map keyed by order id, plus a separately
 * held current order, and answers queries over them by travel id, serving state and serial id.
 * Most writers ignore orders with a null or empty id through isInvalidOrder. Changes to record
 * info or status, full replacement and removal are also pushed to AudioRecordServingCacheManager.
 * updateOrder and replaceAllOrders copy mLocalOrderData from the cached copy onto the incoming
 * order, so client-side data such as plusData survives when a fresh object replaces the cached
 * one.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.ErrorReporter;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCache {
    /**
     * Keyed by mOrderId. ConcurrentHashMap lets the scans below iterate values while other threads
     * write, with weakly consistent iteration instead of ConcurrentModificationException.
     */
    public final ConcurrentHashMap<String, NOrderInfo> orderMap = new ConcurrentHashMap<>();

    /**
     * Held apart from orderMap. updateOrder swaps it for the incoming object when the ids match,
     * so it keeps referring to the same instance as the map.
     */
    public NOrderInfo currentOrder;

    public final Object lock = new Object();

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, when this class is first
     * initialized, which happens on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final OrderCache INSTANCE = new OrderCache();

        private SingletonHolder() {
        }

        public static OrderCache getInstance() {
            return INSTANCE;
        }
    }

    public static OrderCache getInstance() {
        return OrderCache.SingletonHolder.getInstance();
    }

    private OrderCache() {
    }

    /**
     * Returns a new list, never null, of orders in the travel that are in progress. An empty
     * travelId yields an empty list. The order of the results follows map iteration, not
     * insertion.
     */
    public ArrayList<NOrderInfo> getOrdersByTravelId(String travelId) {
        ArrayList<NOrderInfo> travelServingOrders = new ArrayList<>();
        if (StringUtils.isEmpty(travelId)) {
            return travelServingOrders;
        }
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (order != null && order.isInTravel(travelId)) {
                if (order.isInProgress()) {
                    travelServingOrders.add(order);
                }
            }
        }
        return travelServingOrders;
    }

    /**
     * Counts only in-progress orders, the same filter as getOrdersByTravelId.
     */
    public int countOrdersByTravelId(String travelId) {
        return getOrdersByTravelId(travelId).size();
    }

    public NOrderInfo getCurrentOrder() {
        synchronized (lock) {
            return currentOrder;
        }
    }

    public void setCurrentOrder(NOrderInfo order) {
        synchronized (lock) {
            currentOrder = order;
        }
    }

    /**
     * Stores or overwrites by id without copying mLocalOrderData from an existing entry and
     * without touching currentOrder, unlike updateOrder.
     */
    public void addOrder(NOrderInfo orderInfo) {
        if (isInvalidOrder(orderInfo)) {
            return;
        }
        orderMap.put(orderInfo.mOrderId, orderInfo);
    }

    /**
     * Joins the ids of all orders in the travel, whatever their state, with commas. For ids a and
     * b this gives "a,b", and no match gives an empty string.
     */
    public String getOrderIdsByTravelId(String travelId) {
        StringBuilder orderIds = new StringBuilder();
        if (StringUtils.isEmpty(travelId)) {
            return orderIds.toString();
        }
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (order != null && order.isInTravel(travelId)) {
                orderIds.append(order.mOrderId).append(",");
            }
        }
        if (orderIds.length() > 0) {
            // Drops the trailing comma left by the loop.
            orderIds.deleteCharAt(orderIds.length() - 1);
        }
        return orderIds.toString();
    }

    public void setLateControl(String orderId, OrderLateControl orderLateControl) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return;
        }
        order.lateControl = orderLateControl;
    }

    public void clearOrders() {
        orderMap.clear();
    }

    public void setRecordInfo(String orderId, RecordInfo recordInfo) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return;
        }
        order.mRecordInfo = recordInfo;
        // Runs after the field is set, so the recorder cache receives the updated order.
        AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, order);
    }

    public void setOrderStatus(String orderId, int status) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return;
        }
        order.mStatus = status;
        AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, order);
    }

    public final boolean isValidOrder(NOrderInfo orderInfo) {
        return !isInvalidOrder(orderInfo);
    }

    public void updateOrder(NOrderInfo orderInfo) {
        if (!isValidOrder(orderInfo)) {
            return;
        }
        // The incoming object's own mLocalOrderData is discarded when a valid cached copy exists.
        NOrderInfo serverOrder = orderMap.get(orderInfo.mOrderId);
        if (!isInvalidOrder(serverOrder)) {
            orderInfo.mLocalOrderData = serverOrder.mLocalOrderData;
        }
        // Without this, currentOrder would keep pointing at the stale object after the map entry
        // is replaced.
        if (currentOrder != null && orderInfo.mOrderId.equals(currentOrder.mOrderId)) {
            currentOrder = orderInfo;
        }
        orderMap.put(orderInfo.mOrderId, orderInfo);
    }

    public NOrderInfo getOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        return orderMap.get(orderId);
    }

    public void replaceAllOrders(ArrayList<NOrderInfo> orderList) {
        // The snapshot is taken before clearing because updateOrder would then find no earlier
        // copy to take local data from.
        ConcurrentHashMap<String, NOrderInfo> previousOrders = new ConcurrentHashMap<>(orderMap);
        clearOrders();
        // A null or empty list leaves the cache empty and returns before initRecordCache, so the
        // recorder cache is not reinitialized.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        for (NOrderInfo orderInfo : orderList) {

            if (isInvalidOrder(orderInfo)) {
                continue;
            }

            NOrderInfo previousOrder = previousOrders.get(orderInfo.mOrderId);
            if (!isInvalidOrder(previousOrder)) {
                orderInfo.mLocalOrderData = previousOrder.mLocalOrderData;
            }
            updateOrder(orderInfo);
        }
        // Receives the full input list, including entries skipped as invalid.
        AudioRecordServingCacheManager.INSTANCE.initRecordCache(orderList);
    }

    public void clearInterceptData(){
        // Cleared separately because currentOrder may be an object that is no longer in the map.
        if (currentOrder != null){
            currentOrder.generalInterceptData = null;
        }

        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (order != null) {
                order.generalInterceptData = null;
            }
        }
    }


    public void removeOrder(String orderId, boolean isFinishedDel) {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        orderMap.remove(orderId);

        // Runs even when the id was not in the map.
        ServingUtil.clearServingOrder(orderId);
        // When isFinishedDel is false, the recorder cache is reinitialized for this id with a zero
        // delay. When it is true, that step is skipped.
        if (!isFinishedDel) {
            AudioRecordServingCacheManager.INSTANCE.initRecordCacheDelayDuration(orderId, 0L, false);
        }
    }

    public void setSerialOid(String orderId, String serialOid) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return;
        }
        order.serialOid = serialOid;
    }

    /**
     * Reads from mLocalOrderData, the part that updates carry over, and logs before and after the
     * lookup. Returns null for an empty or unknown id.
     */
    public String getPlusData(String orderId) {
        ErrorReporter.getInstance().info("获取计费plusData——开始");
        NOrderInfo order = getOrder(orderId);
        if (!isInvalidOrder(order)) {
            ErrorReporter.getInstance().info("计费plusData：" + order.mLocalOrderData.mPlusData);
            return order.mLocalOrderData.mPlusData;
        }
        return null;
    }

    public void setPlusData(String orderId, String plusData) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return;
        }
        order.mLocalOrderData.mPlusData = plusData;
    }

    /**
     * Returns "" rather than null when the order is not found.
     */
    public String getOrderSummary(String orderId) {
        NOrderInfo order = getOrder(orderId);
        if (order != null) {
            return order.getSummary();
        }
        return "";
    }

    public boolean hasPendingOrder() {
        // Short-circuits on an empty map before iterating.
        if (!hasOrders()) {
            return false;
        }
        for (NOrderInfo orderInfo : orderMap.values()) {
            if (orderInfo.isPending()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasServingOrderByTravelId(String travelId) {
        if (StringUtils.isEmpty(travelId)) {
            return false;
        }
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (order != null && order.isInTravel(travelId)) {
                if (order.isServing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False for an unknown order as well as for an empty serial id.
     */
    public boolean hasSerialOid(String orderId) {
        NOrderInfo order = getOrder(orderId);
        if (isInvalidOrder(order)) {
            return false;
        }
        return !StringUtils.isEmpty(order.serialOid);
    }

    /**
     * Compares only against currentOrder, not the map. An empty argument or no current order gives
     * false.
     */
    public boolean isSameSerialOrder(String serialOid) {
        if (currentOrder == null || StringUtils.isEmpty(serialOid)) {
            return false;
        }
        return StringUtils.isEqual(currentOrder.serialOid, serialOid);
    }

    /**
     * Returns null when no valid order is serving.
     */
    public String getFirstServingOrderId() {
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (isInvalidOrder(order)) {
                continue;
            }
            // Returns the first serving order the iteration meets.
            if (order.isServing()) {
                return order.mOrderId;
            }
        }
        return null;
    }

    /**
     * Looks only at currentOrder. Serving orders that exist only in the map are not considered.
     */
    public NOrderInfo getCurrentServingOrder() {
        if (currentOrder != null && currentOrder.isServing()) {
            return currentOrder;
        }
        return null;
    }

    /**
     * Returns an arbitrary valid order whose id differs, with no status filter. An empty id gives
     * null rather than any order.
     */
    public NOrderInfo findOtherOrder(String currentOrderId) {
        if (StringUtils.isEmpty(currentOrderId)) {
            return null;
        }
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (!isInvalidOrder(order) && !currentOrderId.equals(order.getOrderId())) {
                return order;
            }
        }
        return null;
    }

    /**
     * Filters on isServing, whereas getOrdersByTravelId filters on isInProgress.
     */
    public ArrayList<NOrderInfo> getActiveOrders() {
        ArrayList<NOrderInfo> orderList = new ArrayList<>();
        Collection<NOrderInfo> orders = orderMap.values();
        for (NOrderInfo order : orders) {
            if (!isInvalidOrder(order) && order.isServing()) {
                orderList.add(order);
            }
        }
        return orderList;
    }

    public boolean hasOrders() {
        return !orderMap.isEmpty();
    }

    /**
     * This is the validity rule used throughout the class: an order needs a non-empty mOrderId to
     * be keyed in the map.
     */
    public final boolean isInvalidOrder(NOrderInfo order) {
        return order == null || StringUtils.isEmpty(order.mOrderId);
    }
}
