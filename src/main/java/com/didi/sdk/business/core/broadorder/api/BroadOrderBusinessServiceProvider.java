package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.Navigation;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * Implemented by the business module and looked up through ServiceRegistry by
 * BroadOrderBusinessService.
 */
@ServiceAnnotations.Keep
public interface BroadOrderBusinessServiceProvider {
    BroadOrderI getCurrentOrder();

    void setStatus(int state);

    BigInteger getOrderId(BroadOrderI order, int serviceType);

    boolean isRunning();

    boolean handleIntent(FragmentActivity activity, @Nullable Intent intent);

    @NonNull
    Navigation.ScanConfig getNavigator();

    Object queryStriveStatus(@NonNull BroadOrderI order, @NonNull NetRequestCallback<String> callback);

    int getOrderType(BroadOrder order);

    IBroadOrderCache getOrderCache();

    void recover(RecoveryCallback callback);

    boolean checkActivity(Activity activity);

    void setConfig(@NonNull BroadOrderBusinessConfig config);

    @NonNull
    BroadOrderBusinessConfig getConfig();

    boolean isEnabled();

    /** An order is being served (the driver is on a trip). */
    boolean isOrderServing();

    /** Reports an order that a filter took, with the filter's type value. */
    void reportFilteredOrder(BroadOrderI order, int filterType);

    /**
     * Outcome of recover(): one of these three methods reports how the recovery ended.
     */
    interface RecoveryCallback {
        void onRecovered();

        void onFailed();

        void onCancelled();
    }
}
