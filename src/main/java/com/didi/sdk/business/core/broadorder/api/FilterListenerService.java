package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * Forwards to the registered FilterListener; with none registered, filter returns false and the
 * getters return null.
 */
public final class FilterListenerService implements FilterListener {

    public static final class Singleton {
        public static final FilterListenerService INSTANCE = new FilterListenerService();

        private Singleton() {}
    }

    public static final FilterListenerService getInstance() {
        return Singleton.INSTANCE;
    }

    // 已注册的实现，未注册时为 null
    public final FilterListener delegate;

    private FilterListenerService() {
        // Looked up once, when the singleton is first created.
        delegate = (FilterListener)ServiceRegistry.ScanConfig.getService(FilterListener.class).create();
    }

    @Override
    public final boolean filter(Object broadOrder) {
        FilterListener impl = delegate;
        // With no registered filter, false is returned for every order.
        return impl == null ? false : impl.filter(broadOrder);
    }

    @Override
    public final DriverOrderFilterType getFilterType() {
        FilterListener impl = delegate;
        return impl == null ? null : impl.getFilterType();
    }

    @Override
    public final FilterReportModelI getReportModel() {
        FilterListener impl = delegate;
        return impl == null ? null : impl.getReportModel();
    }
}
