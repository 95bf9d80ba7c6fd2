/*
 * A fragment laid over android.R.id.content that owns a CancelConfirmPresenter and a local
 * broadcast receiver. The presenter is built in onCreate from the arguments and destroyed in
 * onDestroy; the receiver is registered only between onViewCreated and onDestroyView. A
 * cancel-failed broadcast for this order re-enables the confirm button and shows a message. Every
 * other listed action goes to the presenter, which decides whether to close the page. closePage
 * pops the page's own back-stack entry when that entry is on top and otherwise removes the
 * fragment directly.
 */
package com.peltelin.driver.order_serving.cancelconfirm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.util.OrderCancelHelper;

/**
 * The page where the driver confirms cancelling an order. Confirming sends the cancel request
 * ({@link CancelConfirmPresenter#cancelOrder}); when the server accepts, the order's events close
 * the page ({@link CancelConfirmPresenter#handlerReceiver}); when it refuses, the page stays and
 * shows the server's message.
 */
public class CancelConfirmFragment extends Fragment {

    public static final String TAG = "CancelConfirmFragment";

    /** The order to cancel (argument). */
    public static final String ARG_OID = OrderConstants.Keys.OrderKeys.OID_KEY;

    /**
     * The receiver's filter: the order events the presenter handles, plus the cancel-failed action
     * the fragment handles itself.
     */
    private static final String[] ACTIONS = {
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_show_order_safety_tips",
            "action_request_modify_destination",
            "action_destination_modified_by_passenger",
            "action_departure_modified_by_passenger",
            "action_serial_view_show",
            OrderCancelHelper.ACTION_CANCEL_FAILED
    };

    private CancelConfirmPresenter presenter;
    private String oid;
    private TextView tipView;
    private Button confirmButton;
    /**
     * Keeps onDestroyView from unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and any broadcast that arrives before the presenter exists.
            if (intent == null || presenter == null) {
                return;
            }
            if (OrderCancelHelper.ACTION_CANCEL_FAILED.equals(intent.getAction())) {
                String failedOid = intent.getStringExtra(OrderConstants.Keys.OrderKeys.OID_KEY);
                // Failures of other orders are dropped; TextUtils.equals also matches when both
                // ids are null.
                if (TextUtils.equals(failedOid, oid)) {
                    showError(intent.getStringExtra(OrderCancelHelper.EXTRA_ERRMSG));
                }
                // A cancel-failed broadcast never reaches the presenter.
                return;
            }
            presenter.handlerReceiver(intent);
        }
    };

    public static CancelConfirmFragment newInstance(String oid) {
        CancelConfirmFragment fragment = new CancelConfirmFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OID, oid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the page for the order over the activity's content.
     */
    public static CancelConfirmFragment show(FragmentActivity activity, String oid) {
        // Both the tag and the back-stack entry are named TAG, and closePage checks them to choose
        // between popping and removing. commitAllowingStateLoss lets the page show even after the
        // activity has saved its state.
        CancelConfirmFragment fragment = newInstance(oid);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give a null oid, and the presenter still receives the possibly null
        // arguments.
        oid = getArguments() != null ? getArguments().getString(ARG_OID) : null;
        presenter = new CancelConfirmPresenter(getContext(), getArguments());
        presenter.setView(this);
        presenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hh_serving_fragment_cancel_confirm, container, false);
        tipView = root.findViewById(R.id.cancel_confirm_tip);
        confirmButton = root.findViewById(R.id.cancel_confirm_btn);
        View backButton = root.findViewById(R.id.cancel_confirm_back);
        confirmButton.setOnClickListener(v -> {
            // Disabled while the request runs so a second tap cannot send a second cancel;
            // showError enables it again.
            confirmButton.setEnabled(false);
            tipView.setText(null);
            tipView.setVisibility(View.GONE);
            presenter.cancelOrder(oid);
        });
        backButton.setOnClickListener(v -> closePage());
        // Touches must not reach the screen below the page.
        root.setClickable(true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // Registered once the views exist and unregistered in onDestroyView, so broadcasts arrive
        // only while the page has views.
        BroadcastUtil.registerLocal(receiver, filter);
        receiverRegistered = true;
    }

    @Override
    public void onDestroyView() {
        if (receiverRegistered) {
            BroadcastUtil.unregisterLocal(receiver);
            receiverRegistered = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    public String getOid() {
        return oid;
    }

    /** The server refused the cancel or the request failed: the page stays with the message. */
    public void showError(String errmsg) {
        // Called before the view exists, it shows nothing.
        if (tipView == null) {
            return;
        }
        // An empty or null message falls back to the generic failed text.
        tipView.setText(TextUtils.isEmpty(errmsg)
                ? getString(R.string.hh_serving_cancel_confirm_failed) : errmsg);
        tipView.setVisibility(View.VISIBLE);
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
    }

    /** Leaves the page. */
    public void closePage() {
        // A fragment that is no longer added has nothing to close.
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        // A back-stack pop is not allowed after the state is saved, so the fragment is removed
        // with a state-loss commit instead.
        if (fm.isStateSaved()) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Pops only when show added this page and its entry is on top. With entries [A, TAG] the
        // pop removes this page; with [TAG, A] the page is removed directly, so A's entry stays.
        if (TAG.equals(getTag()) && fm.getBackStackEntryCount() > 0
                && TAG.equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName())) {
            fm.popBackStack();
        } else {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
