/*
 * Serves one order at a time: onCreate resolves it from the order cache, makes it current, listens
 * for local cancel broadcasts and shows the first page. Fragments move on through the ICallBack,
 * which swaps the one fragment container. A matching cancel drops the order from the cache and
 * finishes, and a real finish is announced with the order id.
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ICallBack;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

/**
 * The order-serving screen: shows the current order's pickup and trip ({@link GoPickFragment}),
 * then the bill; closes when the order is cancelled. The killed-while-serving report
 * ({@link RecoverReportManager}) runs while it lives.
 */
public class OrderServingActivity extends AppCompatActivity {

    public static final String TAG = "OrderServingActivity -> ";

    public static final String EXTRA_OID = "params_oid";
    public static final String EXTRA_PAGE_PARAMS = "params_page_params";

    public static final String ACTION_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
    public static final String ACTION_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
    public static final String ACTION_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";

    private String oid;

    private final ICallBack callBack = new ICallBack() {
        @Override
        public void navigate(Class<? extends Fragment> fragmentClass, Bundle args) {
            showFragment(fragmentClass, args);
        }
    };

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String canceledOid = intent.getStringExtra("params_oid");
            // An empty oid closes the screen whatever it shows; otherwise only a cancel for this
            // screen's order counts, so oid B arriving while A is shown is ignored.
            if (TextUtils.isEmpty(canceledOid) || TextUtils.equals(canceledOid, oid)) {
                ErrorReporter.getInstance().info(TAG + intent.getAction() + ", oid = " + canceledOid);
                // Removes this screen's oid, not the broadcast's; the two differ only when the
                // broadcast carried none.
                OrderCache.getInstance().removeOrder(oid, false);
                finish();
            }
        }
    };

    /**
     * Opens the serving screen of the order (which the order cache holds).
     *
     * @param activity the activity to start it from; without one it starts in a new task
     * @param oid      the order
     * @param data     page parameters, may be null
     */
    public static void start(Activity activity, String oid, Bundle data) {
        // Falls back to the application context; with neither, nothing starts.
        Context context = activity != null ? activity : HHDriverApplication.getInstance();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderServingActivity.class);
        intent.putExtra(EXTRA_OID, oid);
        if (data != null) {
            intent.putExtra(EXTRA_PAGE_PARAMS, data);
        }
        // Android requires a new task when starting from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_serving_activity_order_serving);
        oid = getIntent().getStringExtra(EXTRA_OID);
        NOrderInfo order = OrderCache.getInstance().getOrder(oid);
        // A missing or stale oid falls back to the current order; with neither, the screen
        // finishes before registering anything.
        if (order == null) {
            order = OrderCache.getInstance().getCurrentOrder();
        }
        if (order == null) {
            ErrorReporter.getInstance().info(TAG + "no order, oid = " + oid);
            finish();
            return;
        }
        // Rewritten to the resolved order's id so the cancel check, the fragment arguments and the
        // finish broadcast all use the order actually shown.
        oid = order.mOrderId;
        OrderCache.getInstance().setCurrentOrder(order);

        IntentFilter filter = new IntentFilter(ACTION_CANCELED_BY_DRIVER);
        filter.addAction(ACTION_CANCEL_BY_PASSENGER);
        BroadcastUtil.registerLocal(cancelReceiver, filter);
        RecoverReportManager.startRecoverReport();

        // On recreation the fragment manager restores the shown fragment and its arguments itself.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(EXTRA_OID, oid);
            Bundle pageParams = getIntent().getBundleExtra(EXTRA_PAGE_PARAMS);
            if (pageParams != null) {
                // Merged after the oid, so a params_oid key in the page parameters overrides it.
                args.putAll(pageParams);
            }
            showFragment(GoPickFragment.class, args);
        }
    }

    public String getOid() {
        return oid;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        // Committing after state is saved throws, so a navigation that arrives then, or while
        // finishing, is dropped rather than queued.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // replace leaves one fragment, tagged with its class name, and commitNow applies it before
        // returning.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.serving_fragment_container, fragmentClass, args, fragmentClass.getName())
                .commitNow();
    }

    @Override
    protected void onDestroy() {
        BroadcastUtil.unregisterLocal(cancelReceiver);
        RecoverReportManager.onDestroy();
        // Only a real close, not a configuration recreation, announces the finish and may clear
        // the serving order.
        if (isFinishing()) {
            NOrderInfo current = OrderCache.getInstance().getCurrentServingOrder();
            // The IM service's serving order is cleared only when the cache holds no serving
            // order.
            if (current == null) {
                services.MapController.getInstance().getImService().setServingOrder(null);
            }
            BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_ACTIVITY_FINISHED).putExtra("params_oid", oid));
        }
        super.onDestroy();
    }
}
