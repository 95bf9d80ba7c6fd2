/*
 * Maps the broad-order service interface onto the BroadOrderManager singleton. The order, cache,
 * config, enabled state and running state are read from it on each call, so this provider keeps no
 * order state of its own beyond a status int that callers set. The navigator opens the grab page
 * by dispatching the default message that BroadOrderManager.init registered, and both handleIntent
 * and recover go through it.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BroadOrderDefaults;
import com.didi.sdk.business.api.Navigation;
import com.didi.sdk.business.api.OrderDispatcher;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderBizOmegaUtil;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;
import java.util.Objects;

/**
 * The broad-order service (BroadOrderBusinessService's implementation, registered in
 * META-INF/services): answers from BroadOrderManager, its cache and strive state.
 */
public final class BroadOrderBusinessServiceProviderImpl implements BroadOrderBusinessServiceProvider {

    /**
     * The field is volatile, so a value set on one thread is seen by getStatus on another; this
     * class only stores and returns it.
     */
    private volatile int status;

    private final Navigation.ScanConfig navigator = new Navigation.ScanConfig() {
        @Override
        public boolean open(Context context) {
            // With no cached order there is nothing to show, so false is returned without
            // dispatching.
            if (BroadOrderManager.getInstance().getOrderCache().getOrder() == null) {
                return false;
            }
            // After init, the default message is the BroadOrderActivity intent; dispatch's answer
            // is returned, so false also means the page was not opened.
            return OrderDispatcher.getInstance().dispatch(BroadOrderDefaults.getInstance().getDefaultMessage());
        }
    };

    @Override
    public BroadOrderI getCurrentOrder() {
        return BroadOrderManager.getInstance().getOrderCache().getOrder();
    }

    @Override
    public void setStatus(int state) {
        status = state;
    }

    public int getStatus() {
        return status;
    }

    /** The oid as a number, null when it is not one. */
    @Override
    public BigInteger getOrderId(BroadOrderI order, int serviceType) {
        // For example, oid "1234567890123456789" is beyond long range but parses fine as a
        // BigInteger; "abc" or "" throws NumberFormatException and gives null.
        if (order == null || order.getOrderId() == null) {
            return null;
        }
        try {
            return new BigInteger(order.getOrderId());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean isRunning() {
        return BroadOrderManager.getInstance().isRunning();
    }

    /** An intent naming the order in hand (params_oid) opens the grab page. */
    @Override
    public boolean handleIntent(FragmentActivity activity, @Nullable Intent intent) {
        BroadOrder order = BroadOrderManager.getInstance().getOrderCache().getOrder();
        if (activity == null || intent == null || order == null) {
            return false;
        }
        // The extra must equal the cached oid exactly; an intent for another order is left to
        // other handlers.
        String oid = intent.getStringExtra(OrderConstants.Keys.OrderKeys.OID_KEY);
        if (!Objects.equals(oid, order.mOid)) {
            return false;
        }
        return navigator.open(activity);
    }

    @NonNull
    @Override
    public Navigation.ScanConfig getNavigator() {
        return navigator;
    }

    @Override
    public Object queryStriveStatus(@NonNull BroadOrderI order, @NonNull NetRequestCallback<String> callback) {
        return BroadOrderBiz.queryStriveStatus(order, callback);
    }

    @Override
    public int getOrderType(BroadOrder order) {
        // A null order counts as normal. The constants come from the api model BroadOrder, a
        // different class from the model BroadOrder taken as the argument, so the full name is
        // needed.
        return order != null && order.isSerialOrder()
                ? com.didi.sdk.business.core.broadorder.api.model.BroadOrder.ORDER_TYPE_SERIAL
                : com.didi.sdk.business.core.broadorder.api.model.BroadOrder.ORDER_TYPE_NORMAL;
    }

    @Override
    public IBroadOrderCache getOrderCache() {
        return BroadOrderManager.getInstance().getOrderCache();
    }

    /**
     * The order in hand is shown again (onRecovered); an expired one is given up (onCancelled);
     * with none, onFailed.
     */
    @Override
    public void recover(RecoveryCallback callback) {
        BroadOrderManager manager = BroadOrderManager.getInstance();
        BroadOrder order = manager.getOrderCache().getOrder();
        if (order == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // An expired order is given up through the manager, which reports it as not answered and
        // ends it, before onCancelled; the page is not opened.
        if (order.isExpired()) {
            manager.cancelBroadOrder(order);
            if (callback != null) {
                callback.onCancelled();
            }
            return;
        }
        // open checks the cache again, so onRecovered is called only when the order is still
        // cached and the dispatch succeeded.
        boolean shown = navigator.open(null);
        if (callback != null) {
            if (shown) {
                callback.onRecovered();
            } else {
                callback.onFailed();
            }
        }
    }

    @Override
    public boolean checkActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override
    public void setConfig(@NonNull BroadOrderBusinessConfig config) {
        // Goes through BroadOrderManager.init, so the first config set here also registers the
        // push and foreground listeners.
        BroadOrderManager.getInstance().setConfig(config);
    }

    @NonNull
    @Override
    public BroadOrderBusinessConfig getConfig() {
        return BroadOrderManager.getInstance().getConfig();
    }

    @Override
    public boolean isEnabled() {
        // Needs both init done and the driver online.
        return BroadOrderManager.getInstance().isBroadOrderEnabled();
    }

    @Override
    public boolean isOrderServing() {
        return ServingService.getInstance().isOrderServing();
    }

    @Override
    public void reportFilteredOrder(BroadOrderI order, int filterType) {
        // A null order is not reported; the filter type is passed to tracking unchanged.
        if (order != null) {
            BroadOrderBizOmegaUtil.trackOrderFiltered(order.getOrderId(), order.getPushToken(), filterType);
        }
    }
}
