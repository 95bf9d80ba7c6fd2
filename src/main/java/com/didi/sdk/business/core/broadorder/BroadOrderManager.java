/*
 * Runs one broadcast order at a time along a fixed path. The push listener builds an order from
 * the pushed oid; onBroadOrderReceived caches it and starts the strive state and the puller; the
 * puller reports back through the Callback methods; and strive sends the driver's grab. Every
 * ending, whether won, lost, refused or cancelled, goes through finish, which records the result,
 * stops the puller and clears the cache before telling the strive state's listeners. init must run
 * before orders are taken.
 */
package com.didi.sdk.business.core.broadorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.BroadOrderDefaults;
import com.didi.sdk.business.api.ISecurityReportService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.FilterListenerService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.strive.BroadOrderStrive;
import com.didi.sdk.business.core.broadorder.track.BroadOrderBizOmegaUtil;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.listener.appctx.BroadOrderPushListener;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Wire;

import java.util.Objects;

/**
 * The broadcast orders of a listening driver: a pushed order (DriverNewOrderComingReq) is put in
 * the cache and pulled by BroadOrderPuller; the pulled order is shown on the grab page
 * (FlavorBroadOrderManager); the driver's grab is sent as a strive, and its result, or that of
 * the strive-status polling, ends the order. init() comes from the app's start
 * (BroadOrderInitHelper).
 */
public final class BroadOrderManager implements BroadOrderPuller.Callback {

    private static final String TAG = "BroadOrderManager";

    /**
     * Holder idiom: the instance is created on the first getInstance or instance call, made
     * thread-safe by class initialisation, and both accessors return the same object.
     */
    private static final class Holder {
        static final BroadOrderManager INSTANCE = new BroadOrderManager();
    }

    public static BroadOrderManager getInstance() {
        return Holder.INSTANCE;
    }

    public static BroadOrderManager instance() {
        return Holder.INSTANCE;
    }

    private final BroadOrderCache orderCache = new BroadOrderCache();
    private final BroadOrderStrive striveState = new BroadOrderStrive();
    /**
     * Shares orderCache with the puller and names this manager as its Callback, so pull outcomes
     * land in onBroadOrderFound and onStriveResult.
     */
    private final BroadOrderPuller puller = new BroadOrderPuller(orderCache, this);
    private final PushListener pushListener = new PushListener();
    private volatile BroadOrderBusinessConfig config;
    /**
     * Handle of the strive request in flight; it is cancelled before a new strive and on cancel,
     * and set back to null when an answer arrives.
     */
    private Object striveRequest;

    private BroadOrderManager() {
        // A result handed to the strive state from outside (the foreground recovery) ends the
        // order in hand too.
        striveState.addListener(result -> {
            BroadOrder order = orderCache.getOrder();
            // Prevents ending an order twice. A result dispatched by finish arrives after the
            // cache was cleared and finds no order, a result for another oid is ignored, and a
            // result with no oid ends whatever order is in hand.
            if (order != null && !orderCache.isDone()
                    && (result.oid == null || Objects.equals(result.oid, order.mOid))) {
                endOrder(result);
            }
        });
    }

    /**
     * Keeps the config, makes the grab page the page shown for a broadcast order, listens to the
     * broadcast-order push and checks the cache each time the app comes back to the foreground.
     */
    public synchronized void init(@NonNull BroadOrderBusinessConfig config) {
        // Only the first call registers the push and foreground listeners, so calling again, as
        // setConfig does, replaces the config and default intent without registering twice.
        boolean first = this.config == null;
        this.config = config;
        // The intent is built with the config's app as its context; it is the message the service
        // provider's navigator dispatches to open the grab page.
        BroadOrderDefaults.getInstance().setDefaultMessage(new Intent(config.getApp(), BroadOrderActivity.class));
        if (first) {
            DiPushCenter.INSTANCE.registerPushListener(pushListener);
            AppStateServiceProvider.getInstance().registerForegroundStateChangeListener(new BroadOrderRecovery());
        }
        AppLogger.getInstance().info(TAG, "init");
    }

    @Nullable
    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    public void setConfig(@NonNull BroadOrderBusinessConfig config) {
        init(config);
    }

    public BroadOrderCache getOrderCache() {
        return orderCache;
    }

    public BroadOrderStrive getStriveState() {
        return striveState;
    }

    /** Initialised and the driver is listening (online). */
    public boolean isBroadOrderEnabled() {
        return config != null && OnlineStateBusinessService.getInstance().isOnline();
    }

    /** An order is in hand and not done. */
    public boolean isRunning() {
        // Also true while puller.hasPendingRequests is true, even if the cache is already done.
        return !orderCache.isDone() || puller.hasPendingRequests();
    }

    /**
     * A broadcast order pushed to this driver: dropped when not listening, when another order is in
     * hand or when a filter takes it; else cached and pulled.
     */
    public void onBroadOrderReceived(@NonNull BroadOrder order) {
        BroadOrderBizOmegaUtil.trackBroadcastNewOrder(order.mOid, order.mPushToken, order.mIsSerial, null, order.mPullType);
        if (!isBroadOrderEnabled()) {
            AppLogger.getInstance().info(TAG, "not listening, drop " + order.mOid);
            return;
        }
        // Only one order at a time: a push that arrives while an order is unfinished is dropped,
        // not queued.
        if (!orderCache.isDone()) {
            AppLogger.getInstance().info(TAG, "busy with " + orderCache.getOrder() + ", drop " + order.mOid);
            return;
        }
        if (FilterListenerService.getInstance().filter(order)) {
            AppLogger.getInstance().info(TAG, "filtered " + order.mOid);
            return;
        }
        // The cache and strive state are set before the puller starts, so its callbacks find the
        // order in hand.
        orderCache.put(order);
        striveState.start(order);
        BroadOrderTechOmegaUtil.startOrderCacheMonitor(order.mOid);
        BroadOrderBizOmegaUtil.trackPullOrder(order.mOid, order.mPushToken);
        puller.onBroadOrderReceived(order);
    }

    /**
     * The driver grabs the order in hand: dStriveOrder/index (dCreateInvite for a serial order).
     * errno 0 wins it, 15011 polls the strive status every 3 s, any other code ends it.
     */
    public void strive(@NonNull final BroadOrder order) {
        ServiceLoader.load(ISecurityReportService.class).get().reportGrabOrder(order.mOid);
        // While striving, onBroadOrderFound treats a found order as won instead of showing it
        // again.
        striveState.setStriving(true);
        // A previous strive still in flight is cancelled, so only the latest answer is acted on.
        BroadOrderBiz.cancelRequest(striveRequest);
        striveRequest = BroadOrderBiz.striveOrder(order, null, new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String value) {
                striveRequest = null;
                BroadOrderStriveResult result = BroadOrderStriveResult.parse(value);
                if (result.oid == null) {
                    // A reply without an oid is tied to the order that was strived for, so strive
                    // listeners can match it.
                    result.oid = order.mOid;
                }
                // codeRetry means the outcome is undecided. Nothing ends here; the puller's
                // strive-status task asks again after retryDelayMillis.
                if (result.errno == BroadOrderConstants.HttpResponseCode.codeRetry) {
                    Schedulers.postDelayed(puller.striveStatusTask, BroadOrderConstants.retryDelayMillis);
                } else if (result.isSuccess()) {
                    // The cached order, which may carry pulled details, is preferred over the
                    // argument; onBroadOrderFound sees striving and finishes it as won.
                    onBroadOrderFound(puller, orderCache.getOrder() != null ? orderCache.getOrder() : order);
                } else {
                    onStriveResult(puller, result);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                striveRequest = null;
                // The answer may have been lost: the strive status tells.
                Schedulers.postDelayed(puller.striveStatusTask, BroadOrderConstants.retryDelayMillis);
            }
        });
    }

    /** The driver lets the order go: reported as not answered, and the order is ended. */
    public void refuse(@Nullable BroadOrder order) {
        ServiceLoader.load(ISecurityReportService.class).get().reportRefuseOrder(order != null ? order.mOid : null);
        cancelBroadOrder(order);
    }

    /**
     * Gives the order in hand up: stops pulling and polling, reports it as not answered
     * (dPushDispatch/index) and hands a cancelled result to the strive listeners.
     */
    public void cancelBroadOrder(@Nullable BroadOrder order) {
        AppLogger.getInstance().info(TAG, "cancel " + order);
        BroadOrderBiz.cancelRequest(striveRequest);
        striveRequest = null;
        BroadOrder cached = orderCache.getOrder();
        // With a null argument the cached order is given up; with nothing cached either, nothing
        // is reported and finish(null) clears the strive state.
        BroadOrder target = order != null ? order : cached;
        if (target != null) {
            BroadOrderBiz.pushDispatch(target, true, null);
        }
        finish(target != null ? new BroadOrderStriveResult(target.mOid) : null);
    }

    /** Plays the sound of a won order. */
    public void playAcceptSound(@NonNull BroadOrder order, int rawRes) {
        BroadOrderBusinessConfig current = config;
        if (current == null) {
            return;
        }
        Context context = current.getApp();
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared; the completion
            // listener releases the player once the sound ends.
            MediaPlayer player = MediaPlayer.create(context, rawRes);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException e) {
            AppLogger.getInstance().warn(TAG, "accept sound of " + order.mOid + " failed", e);
        }
    }

    /**
     * The order is there (pulled, or matched by the strive-status query): shown for grabbing; when
     * the driver has strived for it, it is won and goes to the serving page.
     */
    @Override
    public void onBroadOrderFound(BroadOrderPuller puller, BroadOrder order) {
        if (order == null) {
            return;
        }
        AppLogger.getInstance().info(TAG, "found " + order.mOid);
        // Striving means the driver already grabbed, for example after strive's errno-0 path. The
        // order goes to the flavor code and is finished with a new result carrying only the oid.
        if (striveState.isStriving(order.mOid)) {
            BroadOrderStriveResult result = new BroadOrderStriveResult();
            result.oid = order.mOid;
            FlavorBroadOrderManager.handleBroadOrder(order);
            finish(result);
            return;
        }
        // Not striving, so this is the order's first sighting: the grab page is shown and its load
        // is monitored.
        BroadOrderTechOmegaUtil.startBroadOrderPageMonitor(order.mOid);
        FlavorBroadOrderManager.processBroadOrderToBeShown(order);
    }

    /** The order ends without being won (or without an answer when result is null). */
    @Override
    public void onStriveResult(BroadOrderPuller puller, @Nullable BroadOrderStriveResult result) {
        AppLogger.getInstance().info(TAG, "strive result " + (result != null ? result.errno : null));
        BroadOrder order = orderCache.getOrder();
        // A result without an oid gets the cached oid. A null result becomes one with only the
        // cached oid, and with no order either, finish gets null.
        if (result != null && result.oid == null && order != null) {
            result.oid = order.mOid;
        }
        finish(result != null ? result : order != null ? new BroadOrderStriveResult(order.mOid) : null);
    }

    @Override
    public void onStopped() {
        AppLogger.getInstance().info(TAG, "puller stopped");
    }

    /** Ends the order in hand, then tells the strive listeners (the grab page). */
    private void finish(@Nullable BroadOrderStriveResult result) {
        // endOrder runs before dispatch, so listeners, including the one registered in the
        // constructor, find the cache already cleared and do not end the order again.
        endOrder(result);
        if (result != null) {
            striveState.dispatch(result);
        } else {
            striveState.clear(null);
        }
    }

    private void endOrder(@Nullable BroadOrderStriveResult result) {
        BroadOrder order = orderCache.getOrder();
        if (result != null) {
            orderCache.setResult(result);
            // Tracked only when there is a result; the cache monitor is stopped either way.
            BroadOrderBizOmegaUtil.trackStriveResult(result.errno, 1);
        }
        BroadOrderTechOmegaUtil.stopOrderCacheMonitor(order != null ? order.mOid : null);
        // Pulling and polling stop before clear, and clear then makes isDone true, so the next
        // push is accepted.
        puller.stop();
        orderCache.clear();
    }

    /** The broadcast-order push: the pushed oid becomes the order to pull. */
    private final class PushListener extends BroadOrderPushListener {
        @Override
        public void dispatch(@NonNull Wire wire, @NonNull DriverNewOrderComingReq msg) {
            // A push without an oid is ignored; the order starts as only its oid and is filled in
            // by the pull.
            if (msg.oid == null || msg.oid.isEmpty()) {
                return;
            }
            onBroadOrderReceived(new BroadOrder(msg.oid));
        }
    }
}
