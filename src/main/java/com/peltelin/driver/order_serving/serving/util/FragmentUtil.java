/*
 * Fragment helpers for the order-serving screens. They find the topmost real fragment of an
 * activity and test whether it is GoPickFragment. They also end charging and move to the bill
 * fragment through an ICallBack supplied by the host activity. A bottom-click local broadcast is
 * delivered synchronously.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

public final class FragmentUtil {

    private FragmentUtil() {
        // Do nothing.
    }

    /**
     * Returns null for a null activity, a null manager, an empty fragment list, or a list holding
     * only skipped entries.
     */
    public static Fragment findTopFragment(FragmentActivity activity) {
        if (null == activity) {
            return null;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        if (null == manager) {
            return null;
        }

        List<Fragment> fragments = manager.getFragments();
        if (null == fragments || fragments.size() == 0) {
            return null;
        }

        // getFragments lists fragments in the order they were added, so scanning from the end
        // finds the most recently added one first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Glide attaches a headless SupportRequestManagerFragment to track lifecycles; it is
            // skipped so it is never reported as the visible page.
            if (null == fragment || fragment instanceof SupportRequestManagerFragment) {
                continue;
            }

            return fragment;
        }

        return null;
    }

    /**
     * 开始结束计费
     */
    public static void startEndCharge(final OrderServingActivity activity, final NOrderInfo curOrder) {
        // Either argument missing means no request is sent at all.
        if (null == activity || null == curOrder) {
            return;
        }

        // Only onChargeEnd acts: the bundle returned by the charge-end request becomes the
        // arguments of OrderBillFragment, sent through the activity's callback.
        OrderServingClient.endCharge(activity, curOrder, new IOrderServingCallbacks.IChargeEndCallback() {
            @Override
            public void onChargeEndFailed(BaseNetResponse response) {
            }

            @Override
            public void onChargeEnd(final Bundle bundle) {
                goToBillFragment(bundle, activity.getCallBack());
            }
        });
    }

    public static boolean isBillEnabled() {
        return false;
    }

    public static void navigateToFragment(Class<? extends Fragment> fragmentClass, Bundle args,
            ICallBack newCallBack) {
        // Without a callback, navigation is silently skipped.
        if (null == newCallBack) {
            return;
        }

        newCallBack.navigate(fragmentClass, args);
    }

    public static void goToBillFragment(Bundle bundle, ICallBack callBack) {
        ErrorReporter.getInstance().log("ServingUtil goToBillFragment");
        navigateToFragment(OrderBillFragment.class, bundle, callBack);
    }

    /**
     * Non-activity contexts and activities without a top fragment both give false.
     */
    public static boolean isGoPickFragment(Context context) {
        if (null != context && context instanceof FragmentActivity) {
            Fragment fragment = findTopFragment((FragmentActivity) context);
            if (null == fragment) {
                return false;
            }

            // Class names are compared exactly, so a subclass of GoPickFragment does not match.
            return GoPickFragment.class.getName().equals(fragment.getClass().getName());
        }

        return false;
    }

    public static void sendBottomClickBroadcast(Bundle bundle) {
        Intent intent = new Intent("action_order_bottom_click");
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        // sendBroadcastSync runs every matching receiver before returning, on the calling thread,
        // so their effects are visible when this call ends.
        LocalBroadcastManager.getInstance(
                HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }
}
