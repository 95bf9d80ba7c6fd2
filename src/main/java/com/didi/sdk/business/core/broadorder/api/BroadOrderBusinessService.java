package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.Navigation;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * Null-safe facade over the registered provider: every call forwards to the delegate, or returns a
 * neutral default (null, false or 0) when none is registered.
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {

    /**
     * Holder class, so the registry lookup runs only on first use of getInstance().
     */
    public static final class Singleton {
        public static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

        private Singleton() {}
    }

    public static final BroadOrderBusinessService getInstance() {
        return Singleton.INSTANCE;
    }

    // 已注册的实现，未注册时为 null
    public final BroadOrderBusinessServiceProvider delegate;

    private BroadOrderBusinessService() {
        // Resolved once, when the singleton is created; a provider registered later is never
        // picked up.
        delegate = (BroadOrderBusinessServiceProvider) ServiceRegistry.ScanConfig.getService(BroadOrderBusinessServiceProvider.class).create();
    }

    @Override
    public final BroadOrderI getCurrentOrder() {
        // The field is copied into a local before the null check, and every method here follows
        // the same pattern.
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.getCurrentOrder();
    }

    @Override
    public final void setStatus(int state) {
        BroadOrderBusinessServiceProvider impl = delegate;
        if (impl != null) {
            impl.setStatus(state);
        }
    }

    @Override
    public final BigInteger getOrderId(BroadOrderI order, int serviceType) {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.getOrderId(order, serviceType);
    }

    @Override
    public final boolean isRunning() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? false : impl.isRunning();
    }

    @Override
    public final boolean handleIntent(FragmentActivity activity, Intent intent) {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? false : impl.handleIntent(activity, intent);
    }

    @Override
    public final Navigation.ScanConfig getNavigator() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.getNavigator();
    }

    @Override
    public final Object queryStriveStatus(BroadOrderI order, NetRequestCallback<String> callback) {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.queryStriveStatus(order, callback);
    }

    @Override
    public final int getOrderType(BroadOrder order) {
        BroadOrderBusinessServiceProvider impl = delegate;
        // 0 is returned as the order type when no provider is registered.
        return impl == null ? 0 : impl.getOrderType(order);
    }

    @Override
    public final IBroadOrderCache getOrderCache() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.getOrderCache();
    }

    @Override
    public final void recover(RecoveryCallback callback) {
        BroadOrderBusinessServiceProvider impl = delegate;
        if (impl != null) {
            impl.recover(callback);
        }
    }

    @Override
    public final boolean checkActivity(Activity activity) {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? false : impl.checkActivity(activity);
    }

    @Override
    public final void setConfig(BroadOrderBusinessConfig config) {
        BroadOrderBusinessServiceProvider impl = delegate;
        if (impl != null) {
            impl.setConfig(config);
        }
    }

    @Override
    public final BroadOrderBusinessConfig getConfig() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? null : impl.getConfig();
    }

    @Override
    public final boolean isEnabled() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? false : impl.isEnabled();
    }

    @Override
    public final boolean isOrderServing() {
        BroadOrderBusinessServiceProvider impl = delegate;
        return impl == null ? false : impl.isOrderServing();
    }

    @Override
    public final void reportFilteredOrder(BroadOrderI order, int filterType) {
        BroadOrderBusinessServiceProvider impl = delegate;
        if (impl != null) {
            impl.reportFilteredOrder(order, filterType);
        }
    }
}
