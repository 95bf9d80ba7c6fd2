/*
 * Builds and wires the order-serving screen on top of a map: a map component, a stacked group of
 * cards above the bottom bar, and a bottom bar whose full slide is routed by order status.
 * onViewCreated must run first: it builds the views in a fixed order, registers a local broadcast
 * receiver and fragment lifecycle callbacks, and places a guard icon above the card group after a
 * delay. onDestroy undoes each of these registrations. A destroyed flag is shared between the two
 * and stops the delayed icon attach once the screen is gone.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.SettingService;
import com.didi.sdk.business.api.SettingServiceProvider;
import com.didi.sdk.business.core.safety.api.SafetyBusinessService;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.modifydestination.widget.IModifyDestinationCardView;
import com.peltelin.driver.order_serving.modifydestination.widget.ModifyDestinationCardComponent;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.BottomBarComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.component.map.FlowMapComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.PassengerInfoComponent;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.RecommendPsgCardComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.PriorityViewManager;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.FragmentUtil;
import com.peltelin.driver.order_serving.serving.view.BarrierGroupLayout;
import com.peltelin.driver.util.ActivityStateUtil;
import com.peltelin.driver.util.SlideTrackUtil;

import com.peltelin.driver.app.HHDriverApplication;

public class BaseViewController implements IViewController {

    /**
     * Delay before the guard icon is placed, so the card group has had time to be laid out before
     * its window position is read.
     */
    public static final long GUARD_ICON_DELAY_MS = 500;
    // 进入动画
    public static final int ANIM_IN_FROM_BOTTOM = R.anim.hh_main_view_in_from_bottom;

    // 退出动画
    public static final int ANIM_OUT_TO_BOTTOM = R.anim.hh_main_view_out_to_bottom;

    public final Context context;
    /**
     * Null tag passed to each component's init in this class; the card components get an empty
     * string instead.
     */
    public static final String defaultTag = null;
    /**
     * Set in initMapComponent; the fragment callbacks dereference it, so they need onViewCreated
     * to have run first.
     */
    @Nullable
    public MapRouterView mapRouterView;

    /**
     * Static, so its value is shared by every controller instance and outlives any one screen.
     */
    public static boolean isModifyDestinationShown = false;


    /**
     * Empty vertical container added to the map's bottom views before the card group, so it sits
     * above that group in the container's order.
     */
    public LinearLayout mapBottomLayout;

    public PassengerInfoPresenter passengerInfoPresenter;

    public BarrierGroupLayout barrierGroupLayout;

    /**
     * Despite its name, holds the index of the passenger info view inside barrierGroupLayout, as
     * set in initPassengerInfo.
     */
    public int bottomBarIndex;


    /**
     * Indices of each card inside barrierGroupLayout; the visibility callbacks use them to show or
     * hide one card by position.
     */
    public int modifyDestinationIndex;

    public int serialOrderIndex;

    public int recommendPsgIndex;

    public int cardIndex;
    /**
     * Static and shared by every instance; onDestroy of any controller clears it.
     */
    public static PriorityViewManager priorityViewManager = new PriorityViewManager();

    @Nullable
    public BottomBarView bottomBarView;

    public View bottomBarContainer;


    /**
     * Container supplied by the map presenter; the bottom bar and the card group are both added to
     * it, so it must be set before either is built.
     */
    public MapRouterContract.Container mapPresenterContainer;

    public FragmentManager fragmentManager;

    /**
     * Tracks the navigation callbacks: true after onNavShown and false after onNavHidden.
     */
    public boolean mapNavVisible = false;

    /**
     * Read on the main thread before the guard icon is attached; set in onDestroy and reset in
     * onViewCreated so a reused controller can attach again.
     */
    private boolean destroyed = false;

    public BaseViewController(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sets destroyed before anything else, so a guard-icon attach still queued on the main thread
     * sees it and returns; then removes the receiver, the icon, the fragment callbacks and all
     * managed priority views.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        unregisterOrderStatusReceiver();
        detachGuardIcon();
        unregisterFragmentCallbacks();
        priorityViewManager.clearAll();
    }

    /**
     * Never consumes key events here; returns false so the host handles them.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    /**
     * Steps run in order: views first, because the guard icon placement reads barrierGroupLayout
     * and the fragment callbacks use mapRouterView.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @NonNull GoPickPresenter parent) {
        destroyed = false;
        initViews(rootView, parent);
        registerOrderStatusReceiver();
        attachRecordGuardIcon(rootView);
        registerFragmentCallbacks();
    }


    /**
     * Same receiver instance is registered and unregistered, which is why it is a final field and
     * not created per call.
     */
    public final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                onReceiveIntent(intent);
            }
        }
    };

    /**
     * Registers with the application-wide LocalBroadcastManager, so only broadcasts sent inside
     * this app process reach it.
     */
    public final void registerOrderStatusReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_status_changed");
        intentFilter.addAction("action_walk_order_modify_by_service");
        // Subclasses add their own actions here; it must run before registerReceiver, since the
        // filter is fixed at that point.
        onRegisterFilters(intentFilter);
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(HHDriverApplication.getInstance());
        broadcastManager.registerReceiver(orderStatusReceiver, intentFilter);
    }

    public final void unregisterOrderStatusReceiver() {
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance())
                .unregisterReceiver(orderStatusReceiver);
    }

    public void onRegisterFilters(IntentFilter filter) {
    }

    /**
     * Only logs: intents with a null or empty action are dropped, others are reported and passed
     * to logBroadcastAction.
     */
    public final void onReceiveIntent(@NonNull Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        ErrorReporter.getInstance().info("BaseViewController onReceiveIntent() --> receiveIntent, action = " + action);
        logBroadcastAction(action);
    }

    /**
     * Overridable log hook; getClass() makes the log show the concrete subclass name.
     */
    public void logBroadcastAction(String action) {
        ErrorReporter.getInstance().info(getClass().getName() + " BroadcastReceiver -- onReceive() " + action);
    }

    /**
     * Order matters: initMapComponent sets mapPresenterContainer, which initPassengerInfo and
     * initBottomBar both add their views to.
     */
    public final void initViews(@NonNull View root, @NonNull GoPickPresenter parent) {
        initMapComponent(root, parent);
        initPassengerInfo(parent);
        initBottomBar(parent);
    }

    public final void initBottomBar(@NonNull final GoPickPresenter parent) {
        BaseComponent<IBottomBarView, BottomBarPresenter> bottomBarComponent = new BottomBarComponent();
        // No parent view is given; the view is attached through the map container below instead.
        bottomBarComponent.init(context, null, defaultTag);
        bottomBarView = (BottomBarView) bottomBarComponent.getView().getView();
        // The container wraps the bar view and returns the wrapper, which is kept as
        // bottomBarContainer.
        bottomBarContainer = mapPresenterContainer.addBottomBarView(bottomBarView);
        BottomBarPresenter bottomBarPresenter = bottomBarComponent.getPresenter();
        // Every bottom bar action is treated as a full slide and dispatched by order status in
        // handleBottomBarSlideFull.
        IBottomBar callback = new IBottomBar() {
            @Override
            public void onActionTriggered(Bundle data) {
                handleBottomBarSlideFull(data);
            }
        };
        bottomBarPresenter.setBottomBarListener(callback);
        // Registered with the parent presenter so it receives the parent's lifecycle with the map
        // and card presenters.
        parent.addPresenter(bottomBarComponent.getPresenter());
    }

    public final void attachRecordGuardIcon(final View contentView) {
        // Posted on the content view's queue, so it runs on the main thread after the delay, when
        // barrierGroupLayout is expected to have a window position.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int marginHori = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_right);
                int marginVert = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_bottom);
                int iconSize = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_view_size);
                // 图标放在分隔组件区域的上方
                int loc[] = new int[2];
                // loc[1] is the top edge of the card group in window coordinates.
                barrierGroupLayout.getLocationInWindow(loc);
                // Puts the icon's top one icon size plus one margin above the card group, e.g. top
                // 1500, icon 120, margin 40 gives y = 1500 - 120 - 40 = 1340.
                int y = loc[1] - iconSize - marginVert;
                ErrorReporter.getInstance().debug("BaseViewController attachRecordGuardIcon: marginHori=" + marginHori + ", marginVert" + marginVert + ", iconSize=" + iconSize + ", viewLoc[0]" + loc[0] + ", viewLoc[1]" + loc[1] + ", y=" + y);
                resetGuardIconLocation(y, marginHori);
            }
        }, GUARD_ICON_DELAY_MS);
    }

    /**
     * Requires the context to be an Activity; the cast throws otherwise.
     */
    public final void detachGuardIcon() {
        SafetyBusinessService safetyBusinessService = SafetyBusinessService.getInstance();
        safetyBusinessService.detach((Activity) context);
    }

    public final void registerFragmentCallbacks() {
        // Uses the activity's own support FragmentManager, not the fragmentManager field; with any
        // other context nothing is registered, and unregister skips the same way.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }
    }

    public final void unregisterFragmentCallbacks() {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
    }

    /**
     * Tells the map presenter when an OrderBillFragment's view appears or goes away; the false
     * flag at registration limits this to fragments added directly to the activity's manager.
     */
    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onOrderBillShown();
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onOrderBillHidden();
            }
        }
    };


    /**
     * Reads the last stored icon position off the main thread, then decides x and mode back on the
     * main thread and attaches the icon there.
     */
    public final void resetGuardIconLocation(final int y, final int marginHori) {
        Schedulers.runOnBackground(new Runnable() {

            @Override
            public void run() {
                SettingService.Setting recordModule = SettingServiceProvider.getInstance().getSetting("fullRecordModule");
                // Both default to -1 when nothing has been stored.
                final int lastY = recordModule.getInt("latestLocY", -1);
                final int lastX = recordModule.getInt("latestLocX", -1);
                ErrorReporter.getInstance().debug("BaseViewController resetGuardIconLocation: lastY=" + lastY + ", lastX=" + lastX);
                // Hops back to the main looper to touch the activity and the icon service.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The read may finish after onDestroy; without this check the icon would
                        // be attached again to a screen that already detached it.
                        if (destroyed) {
                            return;
                        }
                        int mode;
                        int x;
                        // If the stored y is below the new y, the stored x is kept with mode -2;
                        // otherwise x becomes the right margin with mode -1. E.g. y 1340: stored
                        // 1400 keeps stored x, stored 1200 or nothing stored (-1) uses the margin.
                        if (lastY > y) {
                            mode = -2;
                            x = lastX;
                        } else {
                            x = marginHori;
                            mode = -1;
                        }
                        ErrorReporter.getInstance().debug("BaseViewController resetGuardIconLocation: x=" + x + ", y=" + y + ", mode=" + mode);
                        SafetyBusinessService safetyBusinessService = SafetyBusinessService.getInstance();
                        // Casts the context to Activity; the icon's active region is the full
                        // screen.
                        safetyBusinessService.attach((Activity) context, new SafetyBusinessServiceProvider.GuardIcon.LocationProvider.Builder()
                                .location(x, y, mode).activeRegionFullScreen().build());
                    }
                });
            }
        });
    }

    /**
     * Creates the map component inside the map_layout view, adds its MapRouterView there,
     * registers the presenter and keeps its container for the views added later.
     */
    public final void initMapComponent(View rootView, GoPickPresenter parent) {
        FlowMapComponent mapComponent = new FlowMapComponent();
        ViewGroup mapViewGroup = rootView.findViewById(R.id.map_layout);
        mapComponent.init(context, mapViewGroup, defaultTag);
        mapRouterView = (MapRouterView) ((FlowMapView) mapComponent.getView()).getView();
        mapViewGroup.addView(mapRouterView);
        FlowMapPresenter mapPresenter = (FlowMapPresenter) mapComponent.getPresenter();
        parent.addPresenter(mapPresenter);
        //get map container, for bottom bar
        mapPresenterContainer = mapPresenter.getMapPresenterContainer();

        // Shows the passenger info while navigation is visible and hides it otherwise;
        // mapNavVisible is updated even if the activity is no longer valid.
        mapPresenter.setNavCallback(new FlowMapPresenter.INavCallback() {
            @Override
            public void onNavShown() {
                mapNavVisible = true;
                // Assumes the context is an OrderServingActivity; when the activity is invalid no
                // view or tracking work is done.
                if (ActivityStateUtil.isInvalid((OrderServingActivity) context)) {
                    return;
                }
                //展示乘客信息区
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setVisible(true);
                }

                ServingOmegaUtil.trackNavCardStart();
            }

            @Override
            public void onNavHidden() {
                mapNavVisible = false;
                if (ActivityStateUtil.isInvalid((OrderServingActivity) context)) {
                    return;
                }
                //隐藏乘客信息区
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setVisible(false);
                }
                ServingOmegaUtil.trackNavCardClose();
            }
        });

        // An empty plain View is set as the header.
        mapPresenterContainer.setHeaderView(new View(context));
        mapBottomLayout = new LinearLayout(context);
        mapBottomLayout.setOrientation(LinearLayout.VERTICAL);
        mapBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Must come before initPassengerInfo adds barrierGroupLayout, which keeps this layout
        // ahead of the card group.
        mapPresenterContainer.addBottomView(mapBottomLayout);
    }

    /**
     * Gets the current order, records the slide with the bar's text and order id, then picks the
     * handler by mStatus.
     */
    public final void handleBottomBarSlideFull(Bundle data) {
        NOrderInfo orderInfo;
        // If the order cannot be read, the slide is dropped: no tracking and no dispatch.
        try {
            orderInfo = OrderServingClient.getCurrentOrder();
        } catch (Exception e) {
            return;
        }

        // bottomBarView is set in initBottomBar, which runs before the listener can fire.
        SlideTrackUtil.trackSlide("order_serving", bottomBarView.getSlideText(), orderInfo.getOrderId());
        ErrorReporter.getInstance().info("BaseViewController handlerBottomBarSlideFull status = " + orderInfo.mStatus);
        // Statuses 1, 2 and 4 go to the overridable hooks below; any other status sends the bottom
        // click broadcast directly.
        switch (orderInfo.mStatus) {
            case 1:
                onSlideStatusOne(orderInfo, data);
                break;
            case 2:
                onSlideStatusTwo(orderInfo, data);
                break;
            case 4:
                onSlideStatusFour(orderInfo, data);
                break;
            default:
                FragmentUtil.sendBottomClickBroadcast(data);
                break;
        }
    }

    /**
     * canHandleSlide returns false here, so this path sends the bottom click broadcast unless a
     * subclass overrides this method.
     */
    public void onSlideStatusOne(NOrderInfo orderInfo, @NonNull Bundle data) {
        boolean isOpenCarContinueRunning = canHandleSlide(orderInfo, data);
        if (!isOpenCarContinueRunning) {
            FragmentUtil.sendBottomClickBroadcast(data);
        }
    }

    public void onSlideStatusTwo(NOrderInfo orderInfo, @NonNull Bundle data) {
        FragmentUtil.sendBottomClickBroadcast(data);
    }

    /**
     * Needs the context to be an OrderServingActivity for the cast.
     */
    public void onSlideStatusFour(NOrderInfo orderInfo, @NonNull Bundle data) {
        FragmentUtil.startEndCharge((OrderServingActivity) context, orderInfo);
    }

    /**
     * Final and returns false for any input.
     */
    public final boolean canHandleSlide(final NOrderInfo orderInfo, final Bundle data) {
        return false;
    }

    /**
     * Builds the passenger info view and three cards, stacks them in a new BarrierGroupLayout,
     * records each child index and adds the group to the map container.
     */
    public final void initPassengerInfo(GoPickPresenter parent) {
        //乘客信息模块
        PassengerInfoComponent component = new PassengerInfoComponent();
        component.init(context, null, defaultTag);

        // The three visibility callbacks below reference barrierGroupLayout and the index fields
        // when called, not when built, so they work once those are assigned later in this method.
        View passengerInfoView = component.getView().getView();

        //修改终点提醒模块
        ModifyDestinationCardComponent modifyDestinationCardComponent = new ModifyDestinationCardComponent(new ModifyDestinationCardComponent.VisibleController() {

            @Override
            public void onShow() {
                // The flag is set before the card is shown by index.
                isModifyDestinationShown = true;
                barrierGroupLayout.show(modifyDestinationIndex);
            }

            @Override
            public void onHide() {
                // Hides and clears the flag only when the card is visible, so a repeated hide has
                // no effect.
                if(barrierGroupLayout.isVisible(modifyDestinationIndex)) {
                    isModifyDestinationShown = false;
                    barrierGroupLayout.hide(modifyDestinationIndex);
                }
            }
        });
        // Each card is initialized with an empty tag and no parent view; its view is placed in
        // barrierGroupLayout below.
        modifyDestinationCardComponent.init(context, null, "");
        View modifyDestinationCardView = ((IModifyDestinationCardView) modifyDestinationCardComponent.getView()).getView();
        parent.addPresenter(modifyDestinationCardComponent.getPresenter());

        //连派单模块
        SerialOrderComponent serialOrderComponent = new SerialOrderComponent(new SerialOrderComponent.VisibleController() {

            @Override
            public boolean isVisible() {
                return barrierGroupLayout.isVisible(serialOrderIndex);
            }

            @Override
            public void onShow() {
                barrierGroupLayout.show(serialOrderIndex);
            }

            @Override
            public void onHide() {
                // Same guard as the other cards: hide is only called when the card is visible.
                if(barrierGroupLayout.isVisible(serialOrderIndex))
                    barrierGroupLayout.hide(serialOrderIndex);
            }
        });
        serialOrderComponent.init(context, null, "");
        View serialOrderView = serialOrderComponent.getView().getView();
        parent.addPresenter(serialOrderComponent.getPresenter());

        //接乘客服用车模块
        RecommendPsgCardComponent recommendPsgCardComponent = new RecommendPsgCardComponent(new RecommendPsgCardComponent.VisibleController() {

            @Override
            public boolean isVisible() {
                return barrierGroupLayout.isVisible(recommendPsgIndex);
            }

            @Override
            public void onShow() {
                barrierGroupLayout.show(recommendPsgIndex);
            }

            @Override
            public void onHide() {
                if(barrierGroupLayout.isVisible(recommendPsgIndex))
                    barrierGroupLayout.hide(recommendPsgIndex);
            }
        });
        recommendPsgCardComponent.init(context, null, "");
        View recommendPsgCardView = recommendPsgCardComponent.getView().getView();
        parent.addPresenter(recommendPsgCardComponent.getPresenter());


        //初始化分隔组件Layout
        barrierGroupLayout = new BarrierGroupLayout(context);
        // Full width and content height within the map container's bottom views.
        barrierGroupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        //添加修改终点区域
        FrameLayout.LayoutParams modifyDestinationLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // This card gets no margins; the next two get equal left, right and bottom margins from
        // createBarrierParams.
        barrierGroupLayout.addView(modifyDestinationCardView, modifyDestinationLayoutParams);

        //添加连派单
        FrameLayout.LayoutParams serialOrderParams = createBarrierParams(R.dimen._15);
        barrierGroupLayout.addView(serialOrderView, serialOrderParams);

        //添加接乘客服的用车
        FrameLayout.LayoutParams recommendPsgParams = createBarrierParams(R.dimen._10);
        barrierGroupLayout.addView(recommendPsgCardView, recommendPsgParams);

        //乘客信息放在最底部
        barrierGroupLayout.addView(passengerInfoView);


        // Indices are read only after all four views are added, so each reflects the final child
        // order; the passenger info view is added last and is kept as bottomBarIndex.
        bottomBarIndex = barrierGroupLayout.indexOfChild(passengerInfoView);

        modifyDestinationIndex = barrierGroupLayout.indexOfChild(modifyDestinationCardView);

        serialOrderIndex = barrierGroupLayout.indexOfChild(serialOrderView);

        recommendPsgIndex = barrierGroupLayout.indexOfChild(recommendPsgCardView);


        // The passenger info presenter is stored for the navigation callbacks and
        // setPassengerInfoVisible before being registered with the parent.
        passengerInfoPresenter = component.getPresenter();
        parent.addPresenter(passengerInfoPresenter);
        // After refresh only the passenger info view is shown explicitly; the cards become visible
        // through their own show callbacks.
        barrierGroupLayout.refresh();
        barrierGroupLayout.show(bottomBarIndex);
        // Added after mapBottomLayout, so the card group follows it in the container.
        mapPresenterContainer.addBottomView(barrierGroupLayout);
    }

    /**
     * Margins come from the app context's resources; left, right and bottom all use the same
     * dimension and the top margin stays zero.
     */
    public final FrameLayout.LayoutParams createBarrierParams(int barDimen) {
        FrameLayout.LayoutParams barrierLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Context context = BusinessContext.getInstance().getAppContext();
        barrierLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(barDimen);
        barrierLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(barDimen);
        barrierLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(barDimen);
        return barrierLayoutParams;
    }



    /**
     * Shows or hides the passenger info view by its index; requires initPassengerInfo to have run,
     * as barrierGroupLayout is null before that.
     */
    public void setPassengerInfoVisible(boolean visible) {
        ErrorReporter.getInstance().info("baseview--passengerview-" + visible);
        if (visible) {
            barrierGroupLayout.show(bottomBarIndex);
        } else {
            barrierGroupLayout.hide(bottomBarIndex);
        }
    }
}
