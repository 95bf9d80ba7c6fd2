/*
 * Keeps the FilterListener instances and asks them in insertion order whether an order should be
 * filtered. The first listener that matches decides the outcome, whether that is reporting a
 * dropped broadcast order or choosing the report model.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;

/**
 * 过滤管理器
 */
public class FilterOrderManager {
    /**
     * Filled by CollectLocationInfoManager at construction; duplicates are kept and checked twice.
     */
    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * Returns true when the order is to be dropped. A null model counts as filtered without
     * reporting anything.
     */
    public boolean filterOrder(BroadOrderI model) {
        if (model == null) {
            return true;
        }
        LocationReportBusinessServiceProviderImpl.logInfo("filterOrder OrderId:" + model.getOrderId());
        if (listeners.size() > 0) {
            for (FilterListener listener : listeners) {
                // The first matching listener reports the drop with its filter type and ends the
                // loop, so later listeners are not asked.
                if (listener.filter(model)) {
                    BroadOrderBusinessService.getInstance().reportFilteredOrder(model, listener.getFilterType().getValue());
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized boolean addListener(FilterListener listener) {
        // A null listener is refused, and false is returned.
        if (listener == null) {
            return false;
        }
        return listeners.add(listener);
    }

    /**
     * Follows the same first-match rule as filterOrder but returns that listener's report model
     * instead of reporting. Returns null when no listener matches or the list is empty.
     */
    public FilterReportModelI getReportModel(FilterOrderI model) {
        if (listeners.size() <= 0) {
            return null;
        }
        for (FilterListener listener : listeners) {
            if (listener.filter(model)) {
                return listener.getReportModel();
            }
        }
        return null;
    }
}
