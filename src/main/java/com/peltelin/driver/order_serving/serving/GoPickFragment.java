/*
 * Runs the serving screen of the current order. onViewCreated builds the presenter and the
 * BaseViewController over the inflated layout, registers one state class per status in a
 * StateManager, and enters the status the cached order already has. After that, the bottom-click
 * broadcast reaches the current state's onArrival. moveToNext, the IStateController call, enters
 * the following status. Each entry raises the cached status if needed, switches the state and
 * tells the map controller's IM service. onDestroyView undoes all of this in reverse.
 */
package com.peltelin.driver.order_serving.serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.seatwait.SeatWaitPassengerState;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.StateManager;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;

/**
 * The pickup and trip screen of the current order: the map, the passenger card and the bottom bar
 * (built by {@link BaseViewController}), and the order's state machine. A slide of the bottom bar
 * (the bottom-click broadcast) is the current state's arrival: arrived at the passenger, begin
 * charge; each state's request moves the order on (1 to the passenger, 2 waiting, 4 charging).
 */
public class GoPickFragment extends Fragment implements IStateController {

    public static final String TAG = "GoPickFragment -> ";

    /**
     * The local broadcast action on which the bottom bar's slide arrives; its extras go unchanged
     * to the current state.
     */
    public static final String ACTION_ORDER_BOTTOM_CLICK = "action_order_bottom_click";

    private GoPickPresenter presenter;

    private BaseViewController viewController;

    private StateManager stateManager;

    private final BroadcastReceiver bottomClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras passes null on to onArrival.
            onBottomClick(intent.getExtras());
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hh_serving_fragment_go_pick, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its view before the view controller receives it, and
        // it is created with each new view.
        presenter = new GoPickPresenter(requireContext(), getArguments());
        presenter.setView(this);
        viewController = new BaseViewController(requireActivity(), getChildFragmentManager());
        viewController.onViewCreated(view, presenter);

        // States must be registered before enterStatus below switches to one of them. The order
        // read here decides both which wait state is registered and which status is entered first.
        stateManager = new StateManager(this);
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        registerStates(order);
        BroadcastUtil.registerLocal(bottomClickReceiver, new IntentFilter(ACTION_ORDER_BOTTOM_CLICK));

        presenter.onCreate(getArguments());
        // With no current order no state is entered, so bottom clicks are only logged and
        // moveToNext returns at once.
        if (order != null) {
            enterStatus(order, order.mStatus, null);
        }
    }

    /** The states of the order: a carpool order waits for its seat passengers. */
    public void registerStates(NOrderInfo order) {
        stateManager.registerState(NOrderInfo.STATUS_GET_PASSENGER, GetPassengerState.class);
        // A null order is registered like a non-carpool order, with the normal wait state.
        if (order != null && order.isCarpool()) {
            stateManager.registerState(NOrderInfo.STATUS_WAIT_PASSENGER, SeatWaitPassengerState.class);
        } else {
            stateManager.registerState(NOrderInfo.STATUS_WAIT_PASSENGER, NormalWaitPassengerState.class);
        }
        stateManager.registerState(NOrderInfo.STATUS_CHARGING, SendPassengerState.class);
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        BroadcastUtil.unregisterLocal(bottomClickReceiver);
        // The receiver is removed first so no click reaches a state after it exits; the view
        // controller and presenter are then torn down.
        if (stateManager != null && stateManager.getCurrentState() != null) {
            stateManager.getCurrentState().exit();
        }
        if (viewController != null) {
            viewController.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    /** The slide of the bottom bar: the current state's arrival step. */
    public void onBottomClick(Bundle data) {
        IState state = stateManager != null ? stateManager.getCurrentState() : null;
        ErrorReporter.getInstance().info(TAG + "bottom click, state = " + (state != null ? state.getStatus() : -1));
        if (state != null) {
            state.onArrival(data);
        }
    }

    @Override
    public void moveToNext(Bundle extra) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        IState current = stateManager.getCurrentState();
        if (order == null || current == null) {
            return;
        }
        int next;
        // Only the first two statuses move on: going to the passenger leads to waiting, and
        // waiting leads to charging. Charging or any other status returns without switching.
        switch (current.getStatus()) {
            case NOrderInfo.STATUS_GET_PASSENGER:
                next = NOrderInfo.STATUS_WAIT_PASSENGER;
                break;
            case NOrderInfo.STATUS_WAIT_PASSENGER:
                next = NOrderInfo.STATUS_CHARGING;
                break;
            default:
                return;
        }
        enterStatus(order, next, extra);
    }

    private void enterStatus(NOrderInfo order, int status, Bundle extra) {
        // The cached status is only raised, never lowered. Entering the cached order's own status
        // on creation writes nothing, and a status below the cached one still switches the state
        // but leaves the cache as it is.
        if (order.mStatus < status) {
            OrderCache.getInstance().setOrderStatus(order.mOrderId, status);
        }
        // The status bundle carries the order id and the target status under fixed keys, next to
        // the caller's extra, for the state being switched to.
        Bundle statusBundle = new Bundle();
        statusBundle.putString("params_oid", order.mOrderId);
        statusBundle.putInt("params_status", status);
        ErrorReporter.getInstance().info(TAG + "enter status " + status + ", oid = " + order.mOrderId);
        stateManager.switchState(status, extra, statusBundle);
        // The map controller's IM service is told the order and status after every switch,
        // including the first one on creation.
        services.MapController.getInstance().getImService()
                .setServingOrder(new services.MapController.ServingOrder(order.mOrderId, status));
    }
}
