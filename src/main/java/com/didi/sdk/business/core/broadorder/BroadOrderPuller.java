/*
 * Drives one broadcast order from the first pull to a final outcome. onBroadOrderReceived starts a
 * pull, and PullOrderRequestCallback handles its result. That result either reports a found order,
 * ends the attempt with a null result, or falls back to StriveStatusTask. StriveStatusTask polls
 * the strive status every 3000 ms through QueryStriveStatusCallback. Every callback and each task
 * run first checks orderCache.isDone() and stops once it is true. pullRequest and queryRequest
 * hold the in-flight request handles that cancelAllRequests and stop release.
 */
package com.didi.sdk.business.core.broadorder;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.cache.BroadCacheApollo;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;

/**
 * 负责：
 * 1. 通过网络，去拉取队列中的广播单，如果成功，回调callback
 * 2. 查询广播单和探针单的抢单结果，如果成功，回调callback
 */
class BroadOrderPuller {

    /**
     * onStriveResult gets null when a pull ends without a server strive result: the cache rejects
     * the order, the pull is intercepted or ended off, or the errno is unknown. It gets a non-null
     * result only from a status query whose errno is neither success nor retry.
     */
    public interface Callback {

        void onBroadOrderFound(BroadOrderPuller puller, BroadOrder order);

        void onStriveResult(BroadOrderPuller puller, @Nullable BroadOrderStriveResult result);

        void onStopped();
    }

    public static final String LOG_TAG = "BroadOrderPuller -> ";

    public final PullOrderRequestCallback pullOrderCallback = new PullOrderRequestCallback();
    /**
     * Set when a request starts and reset to null only in cancelAllRequests, so hasPendingRequests
     * stays true after a response arrives until requests are cancelled.
     */
    public Object pullRequest;
    public Object queryRequest;
    public final Callback callback;
    public final BroadOrderCache orderCache;

    /**
     * A single instance is kept so that removeCallbacks in stop drops any pending post of it.
     */
    public final StriveStatusTask striveStatusTask = new StriveStatusTask();
    public final Runnable striveRunnable = BroadOrderPuller::noOp;

    public BroadOrderPuller(@NonNull BroadOrderCache cache, @NonNull Callback callback) {
        this.orderCache = cache;
        this.callback = callback;
    }

    public boolean hasPendingRequests() {
        return pullRequest != null || queryRequest != null;
    }

    /**
     * Scheduled work is removed before cancelling, so a queued StriveStatusTask cannot fire
     * afterwards and start a fresh query.
     */
    public void stop() {
        Schedulers.removeCallbacks(striveStatusTask);
        Schedulers.removeCallbacks(striveRunnable);
        cancelAllRequests();
    }

    /**
     * The pull handle is stored for later cancellation. Urgent orders arm striveRunnable after
     * striveDelayMillis (15000 ms); other orders wait the delay that BroadCacheApollo returns.
     */
    public void onBroadOrderReceived(@NonNull BroadOrder order) {
        log(LOG_TAG + "handleBroadOrderReceived -> start pull order " + order.mOid);
        pullRequest = BroadOrderBiz.pullOrder(order, pullOrderCallback);

        if (order.isUrgent()) {
            Schedulers.postDelayed(striveRunnable, BroadOrderConstants.striveDelayMillis);
        } else {
            Schedulers.postDelayed(striveRunnable, BroadCacheApollo.getDelayMillis());
        }
    }

    /**
     * Each handle is nulled after it is cancelled, so a second call does nothing and
     * hasPendingRequests then returns false.
     */
    public final void cancelAllRequests() {
        if (pullRequest != null) {
            BroadOrderBiz.cancelRequest(pullRequest);
            pullRequest = null;
        }
        if (queryRequest != null) {
            BroadOrderBiz.cancelRequest(queryRequest);
            queryRequest = null;
        }
    }

    /**
     * 通过抢单探针去查询的回调
     */
    public class QueryStriveStatusCallback implements NetRequestCallback<String> {

        @Override
        public void onReceiveError(String requestTag, BaseNetResponse baseNetResponse) {
            // Late errors that arrive after the cache is done are dropped instead of scheduling
            // another poll.
            if (orderCache.isDone()) {
                log(LOG_TAG + "QueryStriveStatusCallback onReceiveError -> cancel queryStriveStatus. " +
                        "(empty order cache || there is broadorder result)");
                return;
            }
            Schedulers.postDelayed(striveStatusTask, 3000);
        }

        /**
         * On success this reports the cached order, not anything from the response. On codeRetry
         * (15011) it polls again after 3000 ms. Any other errno, for example 15004, passes the
         * parsed result to the callback.
         */
        @Override
        public void onReceiveResponse(String s, String response) {
            if (orderCache.isDone()) {
                log(LOG_TAG + "cancel handle QueryStriveStatusCallback response. (empty order cache || there is broadorder result)");
                return;
            }
            log(LOG_TAG + "QueryStriveStatusCallback onReceiveResponse");
            BroadOrderStriveResult result = BroadOrderStriveResult.parse(response);
            switch (result.errno) {
                case BroadOrderConstants.HttpResponseCode.codeSuccess:
                    callback.onBroadOrderFound(BroadOrderPuller.this, orderCache.getOrder());
                    break;
                case BroadOrderConstants.HttpResponseCode.codeRetry:
                    Schedulers.postDelayed(striveStatusTask, 3000);
                    break;
                default:
                    callback.onStriveResult(BroadOrderPuller.this, result);
                    break;
            }
        }
    }

    public class PullOrderRequestCallback implements NetRequestCallback<BroadOrderPullResponse> {

        /**
         * A failed pull is not re-pulled; the flow switches to polling the strive status after
         * 3000 ms.
         */
        @Override
        public void onReceiveError(String requestTag, BaseNetResponse baseNetResponse) {
            if (orderCache.isDone()) {
                log(LOG_TAG + "PullOrderRequestCallback onReceiveError -> cancel queryStriveStatus. " +
                        "(empty order cache || there is broadorder result)");
                return;
            }
            Schedulers.postDelayed(striveStatusTask, 3000);
        }

        @Override
        public void onReceiveResponse(String requestTag, BroadOrderPullResponse response) {
            if (orderCache.isDone()) {
                log(LOG_TAG + "PullOrderRequestCallback onReceiveResponse -> cancel handle. " +
                        "(empty order cache || there is broadorder result)");
                return;
            }
            // A null body is treated like a network error and falls back to status polling.
            if (response != null) {
                handlePullResult(response);
            } else {
                Schedulers.postDelayed(striveStatusTask, 3000);
            }
        }

        /**
         * Each errno takes exactly one path. Success delivers the order. Retry polls. Intercept
         * (15100) merges the response into FlavorBroadOrderManager, then notifies end-off and
         * shows a dialog. End-off (15101) only notifies. Every other code ends the attempt.
         */
        public final void handlePullResult(@NonNull BroadOrderPullResponse response) {
            switch (response.errno) {
                case BroadOrderConstants.HttpResponseCode.codeSuccess:
                    // Runs later through Schedulers rather than inside the network callback.
                    Schedulers.post(() -> onPullSuccess(response));
                    break;
                case BroadOrderConstants.HttpResponseCode.codeRetry:
                    Schedulers.postDelayed(striveStatusTask, 3000);
                    break;
                case BroadOrderConstants.HttpResponseCode.codeIntercept:
                    FlavorBroadOrderManager.mergeBroadOrderInfo(response);
                    Schedulers.post(() -> handleEndOffResponse(response));
                    // Called synchronously, so the callback sees the failure before the posted
                    // end-off notification and dialog run.
                    callback.onStriveResult(BroadOrderPuller.this, null);
                    break;
                case BroadOrderConstants.HttpResponseCode.codeEndOff:
                    Schedulers.post(() -> reportEndOffScene(response));
                    callback.onStriveResult(BroadOrderPuller.this, null);
                    break;
                default:
                    log(LOG_TAG + "handlePullResult unknown err code: " + response.errno);
                    callback.onStriveResult(BroadOrderPuller.this, null);
            }
        }

        public final void onPullSuccess(BroadOrderPullResponse response) {
            // The cache decides whether the pulled order is still wanted; a rejected order ends
            // the attempt with a null result.
            if (orderCache.acceptsOrder(response.mBroadOrder)) {
                callback.onBroadOrderFound(BroadOrderPuller.this, response.mBroadOrder);
            } else {
                callback.onStriveResult(BroadOrderPuller.this, null);
            }
        }

        public final void handleEndOffResponse(BroadOrderPullResponse response) {
            OnlineStateBusinessService.getInstance().notifyEndOff(
                    OnlineStateBusinessServiceProvider.EndOffParams.create(response.mEndOffScene));
            showInterceptDialog(response);
        }

        /**
         * Builds the params with EndOffParams.of instead of create and shows no dialog, unlike
         * handleEndOffResponse.
         */
        public static void reportEndOffScene(BroadOrderPullResponse response) {
            OnlineStateBusinessService.getInstance().notifyEndOff(
                    OnlineStateBusinessServiceProvider.EndOffParams.of(response.mEndOffScene));
        }

        public final void showInterceptDialog(BroadOrderPullResponse response) {
            // A local dialog is built only when the response carries none. An empty errmsg falls
            // back to the default text, and the same text fills both the content and the
            // sub-message.
            if (response.mInterceptPageInfo == null) {
                Resources resources = ContextProvider.getInstance().getAppContext().getResources();
                String displayMsg = response.errmsg;

                if (TextUtils.isEmpty(response.errmsg)) {
                    displayMsg = resources.getString(R.string.hh_broadorder_end_off_default_content);
                }
                DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(resources.getString(R.string.hh_broadorder_end_off_notice))
                        .setContent(displayMsg)
                        .setSubMessage(displayMsg)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setText(resources.getString(R.string.i_know))
                                .setDismissOnClick(true)
                                .setStyle(2)
                                .build())
                        .build();
                // Stored on the response so that showing it again reuses the built dialog.
                response.mInterceptPageInfo = dialogInfo;
            }
            // Shown over whatever activity ContextProvider reports as top at the moment the post
            // runs.
            DialogService.getInstance().showDialog(ContextProvider.getInstance().
                    getTopActivity(), response.mInterceptPageInfo);
        }
    }

    /**
     * 抢单探针请求
     */
    public class StriveStatusTask implements Runnable {

        /**
         * One query callback per task, reused across every poll.
         */
        public final QueryStriveStatusCallback queryCallback = new QueryStriveStatusCallback();

        @Override
        public void run() {
            // The same guard as the callbacks, so a poll posted before the cache finished does
            // nothing.
            if (orderCache.isDone()) {
                log(LOG_TAG + "cancel queryStriveStatus. (empty order cache || there is broadorder result)");
                return;
            }
            log(LOG_TAG + "StriveStatusTask run");
            // Any outstanding pull or earlier query is cancelled first, so at most one request is
            // tracked, in queryRequest.
            cancelAllRequests();
            // The query uses the cached order, not the order from a pull response.
            BaseBroadOrder order = orderCache.getOrder();
            queryRequest = BroadOrderBiz.queryStriveStatus(order, queryCallback);
            // For urgent orders, each poll re-arms striveRunnable with the 15000 ms delay.
            if (order.isUrgent()) {
                Schedulers.postDelayed(striveRunnable, BroadOrderConstants.striveDelayMillis);
            }
        }
    }

    public static void noOp() {
        // no impl
    }

    /**
     * Every trace in this class is sent to ErrorReporter at info level.
     */
    public static void log(String message) {
        ErrorReporter.getInstance().info(message);
    }

}
