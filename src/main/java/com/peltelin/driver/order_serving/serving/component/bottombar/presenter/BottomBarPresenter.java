/*
 * Drives the bottom bar of the current order from two sources: real-time fee updates from
 * ChargeService, and local broadcasts saying the order status changed. onCreate registers both and
 * does a first status refresh, and onDestroy unregisters the same instances, so the two calls must
 * be paired. Each update reads the current order from OrderServingClient, fills a new
 * BottomBarModel and hands it to updateView. updateView records the order in orderInfo, pushes the
 * fields to the view and refreshes the ScanConfig helper. A full slide is forwarded to the
 * IBottomBar listener set through setBottomBarListener.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.charge.ChargeService;
import com.peltelin.driver.order_serving.charge.IChargeUpdateListener;
import com.peltelin.driver.order_serving.charge.NOrderRealTimeFee;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarModel;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.util.MathUtil;
import com.peltelin.driver.util.StringUtils;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * 功能描述：底部滑动
 */
public class BottomBarPresenter extends IPresenter<IBottomBarView> implements ServingConstant {
    public static final String TAG = "BottomBarPresenter -> ";


    /**
     * Last order passed to updateView; it is stored even when the model turns out to be null.
     */
    public NOrderInfo orderInfo;
    public IBottomBar bottomBarListener;
    /**
     * Null until onCreate builds it from mView, which is why the receiver and updateView check it
     * first.
     */
    public ScanConfig helper;


    /**
     * Drops fee updates for any order other than the current one. If reading the order throws,
     * including a NullPointerException from a null order or order id, the update is dropped too.
     * Only cost fields and clickable are set, so statusText stays null and the status label is
     * left as it was.
     */
    public final IChargeUpdateListener chargeListener = new IChargeUpdateListener() {
        @Override
        public void onChargeUpdate(NOrderRealTimeFee chargeModel) {
            if (chargeModel == null) {
                return;
            }
            NOrderInfo orderRes;
            try {
                orderRes = OrderServingClient.getOrderInfo();
                if (!orderRes.mOrderId.equals(chargeModel.orderId)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            BottomBarModel bottomBarModel = new BottomBarModel();
            bottomBarModel.costVisible = true;
            bottomBarModel.costText = formatFee(HHDriverApplication.getInstance(), chargeModel.feeValue);
            bottomBarModel.clickable = true;
            bottomBarModel.priceTypeText = orderRes.priceTypeText;
            // Passing true makes updateView also apply the price type, cost text and cost
            // visibility.
            updateView(orderRes, bottomBarModel, true);
        }
    };

    public static String formatFee(Context context, double chargingTotalFee) {
        return formatCost(context, chargingTotalFee);
    }

    /**
     * Zero and negative costs both display as 0. The value is rounded to two digits and padded to
     * two decimals, then inserted into the hh_main_real_fee_label resource string.
     */
    public static String formatCost(final Context context, double cost) {
        if (cost <= 0) {
            cost = 0;
        }


        // Example: a rounded 12.5 gives "12.5", whose dot is second from the end, so it becomes
        // "12.50"; 0 gives "0.0", which becomes "0.00".
        String costStr = String.valueOf(roundFee(cost, 2));
        int dotPos = costStr.lastIndexOf(".");
        //小数点后一位，自动补0
        if (dotPos < 0) {
            costStr += ".00";
        } else {
            if (dotPos == costStr.length() - 2) {
                costStr += "0";
            }
        }
        return StringUtils.getFormattedString(context, R.string.hh_main_real_fee_label, costStr);
    }

    public static double roundFee(double fee, int maxFractionDigits) {
        return MathUtil.round(fee, maxFractionDigits);
    }

    /**
     * Only acts on action_order_status_changed, the single action registerOrderReceiver subscribes
     * to. It refreshes the helper, then rebuilds the status text.
     */
    public final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_order_status_changed":
                    if (helper != null) {
                        helper.refresh();
                    }
                    refreshStatus();
                    ErrorReporter.getInstance().debug("BottomBarPresenter --->>>BroadcastReceiver : action = action_order_status_changed");
                    break;


                default:
                    break;

            }

        }
    };

    public BottomBarPresenter(Context context) {
        super(context);
    }

    /**
     * Relies on mView already being set, because both ScanConfig and updateView (reached through
     * refreshStatus) use it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ChargeService.getInstance().addChargeUpdateListener(chargeListener);
        registerOrderReceiver();
        helper = new ScanConfig(mView);
        helper.refresh();

        refreshStatus();
    }

    public void setBottomBarListener(IBottomBar listener) {
        this.bottomBarListener = listener;
    }

    /**
     * Does nothing until setBottomBarListener has been called; the Bundle it sends is null.
     */
    public void onSlideFull() {
        if (bottomBarListener != null) {
            bottomBarListener.onActionTriggered(null);
        }
    }

    /**
     * Removes the exact listener and receiver instances registered in onCreate.
     */
    @Override
    public void onDestroy() {
        ChargeService.getInstance().removeChargeUpdateListener(chargeListener);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).unregisterReceiver(orderStatusReceiver);
    }

    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_status_changed");
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).registerReceiver(orderStatusReceiver, filter);
    }

    /**
     * A failure reading the order ends the call without output. isCost is false here, so cost
     * fields are not touched. A status with no label gives a null model and no update, which
     * leaves orderInfo at its earlier value.
     */
    public final void refreshStatus() {
        NOrderInfo orderRes = null;
        try {
            orderRes = OrderServingClient.getOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BottomBarModel bottomBarModel = new BottomBarModel();
        bottomBarModel.clickable = true;
        bottomBarModel = buildStatusModel(bottomBarModel, orderRes);
        if (bottomBarModel == null) {
            return;
        }
        updateView(orderRes, bottomBarModel, false);
    }


    /**
     * Fills the given model in place. Codes 1, 2 and 4 each map to one status string, and any
     * other code returns null so the caller skips the update.
     */
    public final BottomBarModel buildStatusModel(BottomBarModel bottomBarModel, NOrderInfo orderRes) {
        int status = orderRes.getOrderStatus();
        switch (status) {
            case 1:
                bottomBarModel.statusText = StringUtils.getString(mContext, R.string.hh_main_go_pick_get_psnger_txt);
                break;
            case 4:
                bottomBarModel.statusText = StringUtils.getString(mContext, R.string.hh_main_order_ongoing_receivables);
                break;
            case 2:
                bottomBarModel.statusText = StringUtils.getString(mContext, R.string.hh_main_order_ongoing_confirm_start_txt);
                break;

            default:
                return null;
        }
        return bottomBarModel;

    }

    /**
     * The cost fields are applied only when isCost is true. An empty statusText keeps the current
     * status label, so fee updates do not clear it.
     */
    public final void updateView(NOrderInfo orderRes, BottomBarModel bottomBarModel, boolean isCost) {
        orderInfo = orderRes;
        if (bottomBarModel == null) {
            return;
        }
        if (isCost) {
            mView.setPriceTypeText(bottomBarModel.priceTypeText);
            mView.setCostText(bottomBarModel.costText);
            mView.setCostVisibility(bottomBarModel.costVisible);
        }
        mView.setClickable(bottomBarModel.clickable);
        if (!StringUtils.isEmpty(bottomBarModel.statusText)) {
            mView.setStatusText(bottomBarModel.statusText);
        }

        if(helper != null){
            helper.refresh();
        }
    }


}
