/*
 * Every registration happens in onCreate, and only in the main process: a local receiver for
 * dispatched orders, three push handlers and a login listener. onTerminate removes the receiver
 * and the push handlers. A dispatched order goes from the broadcast into
 * FlowServingOrderUtils.processOrderToServing together with the whole extras bundle. Pending
 * orders are resumed through PendingOrderUtil.checkPendingOrder. The receiver and handlers are
 * final fields, so onTerminate removes the same instances onCreate added.
 */
package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppLifecycle;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.Registrar;
import com.didi.sdk.business.api.notify.DmcDiPushHolder;
import com.didi.sdk.business.api.notify.PushNotifier;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.foundation.service.annotation.ProcessScope;
import com.peltelin.driver.order_serving.modifydeparture.twohundredfortyninejqmaw.ModifyDeparturePushListener;
import com.peltelin.driver.order_serving.push.CommonDialogDmcMsgReceiver;
import com.peltelin.driver.order_serving.push.ServingNoLocationDmcMsgReceiver;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;

/**
 * Brings orders into the serving flow in the main process: an order the broad-order flow
 * dispatched (the push-dispatch broadcast) is fetched and opened, and at the start (when logged
 * in) and after each login the order in service, if any, is resumed. The serving push handlers
 * (pickup dialog, no location, departure changed) are registered with the push layer for the
 * process's life; each checks the current order itself.
 */
@ProcessScope(target = Registrar.class)
public class OrderServingLifecycleListener extends AbstractApplicationLifecycleListener {

    /**
     * Prefix of this class's ErrorReporter log lines.
     */
    public static final String TAG = "OrderServingLifecycleListener -> ";

    /** The broad-order flow's dispatch of a grabbed order (services.MapController.ACTION_PUSH_DISPATCH). */
    public static final String ACTION_PUSH_DISPATCH = "action_order_push_dispatch";

    private final BroadcastReceiver dispatchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The literal equals ServingConstant.PARAMS_OID. A missing extra gives a null oid,
            // which is still logged and passed on.
            String oid = intent.getStringExtra("params_oid");
            Bundle extras = intent.getExtras();
            ErrorReporter.getInstance().info(TAG + "order dispatched, oid = " + oid);
            // The whole extras bundle goes on, so everything the dispatcher put in the intent
            // reaches the serving flow.
            FlowServingOrderUtils.processOrderToServing(oid, null, true, extras, null);
        }
    };

    private final CommonDialogDmcMsgReceiver commonDialogReceiver = new CommonDialogDmcMsgReceiver();
    private final ServingNoLocationDmcMsgReceiver noLocationReceiver = new ServingNoLocationDmcMsgReceiver();
    private final ModifyDeparturePushListener modifyDepartureListener = new ModifyDeparturePushListener();

    @Override
    public void onCreate(AppLifecycle lifecycle) {
        super.onCreate(lifecycle);
        // Other processes register nothing.
        if (!lifecycle.isMainProcess()) {
            return;
        }
        BroadcastUtil.registerLocal(dispatchReceiver, new IntentFilter(ACTION_PUSH_DISPATCH));
        DmcDiPushHolder.getInstance().addCallback(commonDialogReceiver);
        DmcDiPushHolder.getInstance().addCallback(noLocationReceiver);
        PushNotifier.getInstance().addDpush(modifyDepartureListener);
        // Each later login checks again for an order in service.
        LoginApi.getInstance().addLoginSuccessListener(new LoginApi.LoginSuccessListener() {
            @Override
            public void onLoginSuccess() {
                PendingOrderUtil.checkPendingOrder(null);
            }
        });
        // A login made before onCreate would not fire the listener, so the pending order is
        // checked once here.
        if (LoginApi.getInstance().isLogin()) {
            PendingOrderUtil.checkPendingOrder(null);
        }
    }

    @Override
    public void onTerminate(AppLifecycle lifecycle) {
        // Unregisters the same receiver and handler instances onCreate registered, before the base
        // class terminates.
        BroadcastUtil.unregisterLocal(dispatchReceiver);
        DmcDiPushHolder.getInstance().removeCallback(commonDialogReceiver);
        DmcDiPushHolder.getInstance().removeCallback(noLocationReceiver);
        PushNotifier.getInstance().removeDpush(modifyDepartureListener);
        super.onTerminate(lifecycle);
    }
}
