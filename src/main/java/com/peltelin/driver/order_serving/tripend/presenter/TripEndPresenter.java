/*
 * Drives the end-of-trip screen. It stores the order and travel ids, fetches the trip detail from
 * the server, settles which scene the screen uses and pushes the result to the activity. initTrip
 * sets the ids and calls requestTripEnd; on a good response the detail is stored, the scene is
 * resolved, and refreshView binds the bottom bar and then renders the info. A local payment
 * broadcast for the same order repeats that request, so the receiver is registered in onCreate and
 * removed in onDestroy. setSupportScene sets both scene and supportScene, while a response may
 * change only scene.
 */
package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.api.WebRouter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.TripEndController;
import com.peltelin.driver.order_serving.tripend.api.TripEndBiz;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.StatusListener;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;
import com.peltelin.driver.util.TripTracker;

import org.greenrobot.eventbus.EventBus;

public class TripEndPresenter implements TripEndContract.TripEndPresenter {

    /**
     * 订单相关信息，持有orderID
     */
    public final TripEndInfo tripEndInfo = new TripEndInfo();

    /**
     * 页面类型标识
     */
    public int scene = 1;
    /**
     * 支持的页面类型.
     */
    public int supportScene = 1;

    /**
     * Screen this presenter drives; the callbacks below call finish, showInfo and showBottomBar on
     * it.
     */
    public TripEndActivity view;

    /**
     * Listens for local payment broadcasts and reloads the trip detail when the payment belongs to
     * the order shown here.
     */
    public final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early when the context, intent or action is missing or the action is not the
            // payment one.
            if (null == context
                    || null == intent
                    || intent.getAction() == null
                    || !"ACTION_GET_PAYMENT".equals(intent.getAction())) {
                return;
            }
            String oid = intent.getStringExtra("params_oid");
            // A missing status reads as -1, which counts as "not 1" in the toast check below.
            int payStatus = intent.getIntExtra("params_pay_status", -1);
            String payTypeTxt = intent.getStringExtra("params_pay_type_txt");
            // Broadcasts for other orders are ignored.
            if (!tripEndInfo.isSameOrder(oid)) {
                return;
            }
            ErrorReporter.getInstance().info("onReceive ACTION_GOT_PAYMENT");
            // Reloads with supportScene rather than the current scene, so the server flags come
            // from the supported page type.
            requestTripEnd(supportScene);
            // With status -1 and a non-empty type text the toast is shown; with status 1, or with
            // empty text, it is not.
            if (payStatus != 1 && !TextUtils.isEmpty(payTypeTxt)) {
                ToastUtil.showPaymentToast(payTypeTxt);
            }
        }
    };

    /**
     * Built once by getTripDesc and never cleared here, so later refreshes reuse the first
     * description.
     */
    public String cachedTripDesc;


    /**
     * Only links presenter and view; the payment receiver is not active until onCreate runs.
     */
    public TripEndPresenter(TripEndActivity view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public int getScene() {
        return scene;
    }

    @Override
    public void onCreate() {
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        BroadcastUtil.unregisterLocal(paymentReceiver);
    }

    @Override
    public void requestTripEnd(final int scene) {
        // Both callbacks dismiss this loading indicator before anything else.
        LoadingHelper.getInstance().showLoading();
        final TripEndInfo info = getTripEndInfo();
        // The flags come from the scene argument: 1 gives false and false, 2 gives true and false,
        // 3 gives true and true.
        new TripEndBiz().requestTripDetail(info.getOrderId(), info.getTravelId(), scene != 1, scene == 3,
                new NetRequestCallback<NTripDetailResponse>() {
                    @Override
                    public void onReceiveError(String operationID, BaseNetResponse error) {
                        LoadingHelper.getInstance().dismissLoading();
                        // A null error only dismisses loading and leaves the page open.
                        if (error != null) {
                            ToastUtil.showToast(error.errmsg);
                            view.finish();
                        }
                    }

                    @Override
                    public void onReceiveResponse(String operationId, NTripDetailResponse response) {
                        LoadingHelper.getInstance().dismissLoading();
                        // A null response likewise closes only the loading indicator.
                        if (null == response) {
                            return;
                        }
                        TripEndDetail detail = response.data;
                        // Missing data or a non-zero errno shows the server message and closes the
                        // page.
                        if (null == detail || response.errno != 0) {
                            ToastUtil.showToast(response.errmsg);
                            view.finish();
                            return;
                        }
                        info.setDetail(detail);
                        // Resolution starts from the scene field, not from the scene argument
                        // passed to this request.
                        TripEndPresenter.this.scene = new TripEndController().resolveScene(
                                TripEndPresenter.this.scene, response.data);
                        refreshView();
                    }
                }
        );
    }

    @Override
    public String getTripDesc() {
        // An empty cache triggers a build from the current detail and scene; a non-empty one is
        // returned as is.
        if (StringUtils.isEmpty(cachedTripDesc)) {
            cachedTripDesc = new TripEndController().buildTripDesc(
                    view, tripEndInfo.getDetail(), getScene());
        }
        return cachedTripDesc;
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_PAYMENT");
        // Registered with the local broadcast helper, matching the local unregister in onDestroy.
        BroadcastUtil.registerLocal(paymentReceiver, filter);
    }

    @NonNull
    @Override
    public TripEndInfo getTripEndInfo() {
        return tripEndInfo;
    }

    @Override
    public boolean isSupportedScene() {
        return new TripEndController().isSceneSupported(supportScene);
    }

    @Override
    public void initTrip(@NonNull String orderId, final int supportedScene, String travelID) {
        tripEndInfo.setOrderId(orderId);
        tripEndInfo.setTravelId(travelID);
        requestTripEnd(supportedScene);
    }

    public final void renderView() {
        view.showInfo(getScene(), tripEndInfo);
    }


    /**
     * 设置支持的行程类型样式
     *
     * @param scene 行程类型，1、2 或 3
     * @return true 表示 设置成功，false 表示设置失败
     */
    @Override
    public boolean setSupportScene(int scene) {
        // Only 1, 2 and 3 are accepted; for example 4 is logged, leaves both fields unchanged and
        // returns false.
        if (1 == scene
                || 2 == scene || 3 == scene) {
            this.scene = scene;
            supportScene = scene;
            return true;
        } else {
            ErrorReporter.getInstance().info("TripEndPresenter [setSupportScene] unknown " + scene);
            ErrorReporter.getInstance().debug("TripEndPresenter [setSupportScene] unknown " + scene);
            return false;
        }
    }

    @Override
    public int getSupportScene() {
        return supportScene;
    }

    public final void bindButtons() {
        // The description, close listener and action listener are built fresh on each refresh.
        view.showBottomBar(getTripDesc(), createCloseListener(), createActionListener());
    }

    public final View.OnClickListener createCloseListener() {
        // The close listener is null when the controller reports that supportScene cannot be
        // closed.
        return new TripEndController().canClose(supportScene) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finish();
            }
        } : null;
    }

    /**
     * The bottom bar is bound before the info is rendered.
     */
    public final void refreshView() {
        bindButtons();
        renderView();
    }


    public final View.OnClickListener createActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A non-empty customerLink from the trip detail wins over the configured default
                // help URL; an empty one falls back to the default.
                String defaultUrl = ConfigManager.getInstance().getHelpConfig().getDefaultUrl();
                String customerLink = getTripEndInfo().getTripDetail().customerLink;

                Context context = v.getContext();
                String helpUrl = !StringUtils.isEmpty(customerLink) ? customerLink : defaultUrl;
                if (!StringUtils.isEmpty(helpUrl)) {
                    // While the help page is open the countdown is paused; it is resumed through
                    // StatusListener when this page comes back. With no help URL nothing opens.
                    EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"));
                    StatusListener.register(context, new StatusListener.ResumeCallback() {
                        @Override
                        public void onResume() {
                            EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_RESUME_RELATED"));
                        }
                    });
                    WebRouter.getInstance().openUrl(context, helpUrl);
                }

                // Tracking runs on every click, with or without a help URL.
                TripTracker.track(view.getPageId(),
                        getTripEndInfo().getOrderId(),
                        getTripEndInfo().getTravelId(), getTripEndInfo().getOrderStatus());
            }
        };
    }
}
