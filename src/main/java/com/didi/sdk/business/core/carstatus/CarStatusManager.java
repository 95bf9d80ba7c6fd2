/*
 * Drives the driver's switch between online and offline. startOff and endOff send a set-status
 * request while a loading dialog shows, and the reply callbacks update the online flag, location
 * reporting and tracking, then fan the result out to every registered listener. Listeners sit in a
 * SparseArray keyed by hash code, each wrapped in a CarStatusAdapter that turns a response into a
 * success flag. Failed or flagged replies go to CarStatusInterceptProcessor, whose confirm and
 * cancel outcomes are routed back to the end-off or start-off listeners. The singleton's online
 * and endingOff flags are public state that callers can poll.
 */
package com.didi.sdk.business.core.carstatus;

import android.content.BroadcastReceiver;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.CheckApi;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.ErrorToast;
import com.didi.sdk.business.api.LoadingManager;
import com.didi.sdk.business.api.StartOffChecker;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;
import com.didi.sdk.business.core.home.api.OrderEventTracker;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.LocationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import pi.LoginManager;

import tz.ScanConfig;

public class CarStatusManager {

    /**
     * Passed as the timeout argument of the loading dialog shown by startOff and by endOff.
     */
    public static final long TIMEOUT = 20L;

    /**
     * 当前在线状态
     */
    public boolean online = false;

    /**
     * 正在结束听单
     */
    public boolean endingOff;

    /**
     * 收听上车广播
     */
    public static void registerStartOffReceiver(final BroadcastReceiver receiver) {
        BroadcastUtil.registerLocal(receiver, ACTION_START_OFF_SUCCESS);
    }

    /**
     * 收听下车广播
     */
    public static void registerEndOffReceiver(final BroadcastReceiver receiver) {
        BroadcastUtil.registerLocal(receiver, ACTION_CAR_STATUS_OFF);
    }

    public static CarStatusManager instance;

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * create two managers.
     */
    public static synchronized CarStatusManager getInstance() {
        if (instance == null) {
            instance = new CarStatusManager();
        }
        return instance;
    }

    private CarStatusManager() {
    }

    /**
     * Maps a listener's hash code to its adapter. A second listener with an equal hash code
     * replaces the first, because SparseArray.append falls back to put for an existing key.
     * Dispatch walks keys in descending order, not in registration order.
     */
    public final SparseArray<CarStatusAdapter> adapters = new SparseArray<>(10);

    /**
     * One processor handles the intercept data of every set-status reply that reaches intercept.
     */
    public final CarStatusInterceptProcessor interceptProcessor = new CarStatusInterceptProcessor();

    /**
     * 响应回调
     */
    public final NetRequestCallback<SetOnlineStatusResponse>
        startOffCallback = new NetRequestCallback<SetOnlineStatusResponse>() {


        // Request failure: listeners get a null response, so each one receives false, and the
        // online flag is left unchanged.
        @Override
        public void onReceiveError(String requestTag, BaseNetResponse error) {
            // 上报埋点数据
            TrackApi.getInstance().trackEvent("dSetOnlineStatus-1", error != null ? String.valueOf(error.errno) : "");
            //根据上车请求结果，回调上车监听
            dispatchStartOff(null);
            //关闭loading
            LoadingManager.getInstance().dismissLoading();
            //弹出错误toast
            if (error != null) {
                ErrorToast.getInstance().showError(error.errmsg);
                ErrorReporter.getInstance()
                        .log("startOff | errno |" + error.errno + "| errMsg: " + error.errmsg);
            }
        }

        // The order matters on success: the online flag and the reporting status are set before
        // listeners are told, so a listener that reads isOnline already sees true.
        @Override
        public void onReceiveResponse(String requestTag, SetOnlineStatusResponse ret) {
            // 上报埋点数据
            TrackApi.getInstance().trackEvent("dSetOnlineStatus-1", ret != null ? String.valueOf(ret.errno) : "");
            //根据上车请求结果，回调上车监听
            if (ret != null) {
                // A null body notifies no listener and only closes the loading dialog. Any
                // non-zero errno counts as a failed start and goes straight to the intercept
                // processor without a direct dispatch.
                if (ret.errno == 0) {
                    // 上车成功
                    CarStatusManager.this.getInstance().setOnline(true);
                    //启动轨迹上报
                    LocationReportBusinessService.getInstance().setBizStatus(9999);
                    dispatchStartOff(ret);
                    ErrorReporter.getInstance().log("startOff | success");
                    //在线状态改变
                    OrderEventTracker.getInstance().onOnlineChanged();
                    //后台返回了拦截信息时处理拦截
                    if (ret.interceptData != null && ret.interceptData.type != 0) {
                        // A successful start whose intercept type is non-zero is still processed,
                        // after the listeners have already received success.
                        intercept(true, ret, new HandleInterceptCallback(ret));
                    }
                } else {// 上车失败
                    intercept(true, ret, new HandleInterceptCallback(ret));
                }
            }
            //关闭loading
            LoadingManager.getInstance().dismissLoading();
        }
    };

    /**
     * Bridges an intercept popup back to the listeners, using the response that triggered it; the
     * animation flag is not used.
     */
    public class HandleInterceptCallback implements Callback{
        public HandleInterceptCallback(SetOnlineStatusResponse response) {
            this.response = response;
        }

        public SetOnlineStatusResponse response;
        @Override
        public void onConfirm(boolean isGlobalPopAnimEnd) {
            // Confirming the popup is reported to listeners as an end-off result.
            dispatchEndOff(response);
        }

        @Override
        public void onCancel(boolean isGlobalPopAnimEnd) {
            // Cancelling the popup is reported to listeners as a start-off result.
            dispatchStartOff(response);
        }
    }

    /**
     * 处理上/下车结果中的拦截信息
     *
     * @param isOnline 是否为上车
     * @param response 响应结果体
     * @param callback 拦截处理回调
     * @return 拦截处理结果
     */
    public boolean intercept(boolean isOnline, SetOnlineStatusResponse response, @Nullable Callback callback) {
        // Returns the processor's result unchanged; none of the callers in this class use that
        // value.
        return  interceptProcessor.process(isOnline, response, callback);
    }

    /**
     * 查询在线状态
     */
    public void fetchOnlineStatus() {
        // Only a successful reply is acted on, through CarStateFlavor.handleGetOnlineResponse;
        // errors are dropped and the online flag is not changed here.
        new OnlineStatusBiz().fetchStatus(new NetRequestCallback<GetOnlineStatusResponse>() {
            @Override
            public void onReceiveError(String requestTag, BaseNetResponse error) {

            }

            @Override
            public void onReceiveResponse(String requestTag, GetOnlineStatusResponse ret) {
                CarStateFlavor.handleGetOnlineResponse(ret);
            }
        });
    }

    /**
     * @return 是否为在线状态
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * 上车
     */
    public void startOff() {
        // Goes online in stages. The checker runs first with its current request token; only on
        // success are the login, city, map, location reporting and loading dialog handled, and
        // then the START request is sent with auto end-off disabled.
        StartOffChecker checker = StartOffChecker.getInstance();
        checker.check(checker.getRequest().getToken(), new CheckApi.CheckCallback() {
            @Override
            public void onSuccess(@NotNull CheckApi.CheckResult result) {
                // Not logged in: listeners get a null response and so see false, the login error
                // is shown, and the user is logged out.
                if (!LoginManager.getInstance().isLogin()) {
                    //取消上车状态下拉框
                    dispatchStartOff(null);
                    //弹出未登录toast
                    ErrorToast.getInstance().showError(LoginManager.getInstance().getLoginError());
                    //登出
                    LoginManager.getInstance().logout();
                    // Returning here means no set-status request is sent.
                    return;
                }
                // 更新城市
                LocationHelper.setCity(CityManager.getInstance().getCityId());
                // 打开地图
                com.didi.sdk.tools.utils.MapUtils.MapScheduler.INSTANCE.updateMapSchedule(AppContextHolder.getInstance().getAppContext(), true);
                //恢复上报
                LocationReportBusinessService.getInstance().resume();
                //显示loading
                LoadingManager.getInstance().show(AppContextProvider.getInstance().getTopActivity(), null, false, TIMEOUT, null);
                //调用接口
                new OnlineStatusBiz().setOnlineStatus(OperationType.OPERATION_START, AutoEndOffType.AUTO_ENDOFF_TYPE_DISABLED, false, 1,
                        0, false, null, startOffCallback);
            }

            // A failed pre-check also reports false to every listener, which clears their pending
            // start-off state.
            @Override
            public void onFailure(@NotNull CheckApi.CheckResult result) {
                //取消上车状态下拉框
                dispatchStartOff(null);
            }
        });
    }

    /**
     * 下车
     */
    public void endOff(boolean isAutoEndOff,
            @OnlineStateBusinessServiceProvider.EndOffCategory int category, @OnlineStateBusinessServiceProvider.EndOffScene int scene, boolean isForceEndOff,
            boolean isShowSuccessToast, boolean isIgnoreErrorToast, Map<String, String> extra) {
        // Set before the request and cleared at the start of both EndOffListener callbacks, so
        // isEndingOff is true from here until one of them runs.
        endingOff = true;
        //显示loading
        LoadingManager.getInstance().show(AppContextProvider.getInstance().getTopActivity(), null, false, TIMEOUT, null);
        //调用接口
        new OnlineStatusBiz().setOnlineStatus(OperationType.OPERATION_END, isAutoEndOff ? AutoEndOffType.AUTO_ENDOFF_TYPE_ENABLED
                        : AutoEndOffType.AUTO_ENDOFF_TYPE_DISABLED, isForceEndOff, category, scene,
                isIgnoreErrorToast, extra, new EndOffListener(isShowSuccessToast));
    }

    /**
     * Handles the end-off reply. showStopToast is passed on to handleEndOffSuccess to decide
     * whether the stop-order toast appears.
     */
    public class EndOffListener implements NetRequestCallback<SetOnlineStatusResponse> {

        public final boolean showStopToast;

        public EndOffListener(boolean showStopToast) {
            this.showStopToast = showStopToast;
        }

        /**
         * Failure: endingOff is cleared first, then listeners receive a null response and
         * therefore see false.
         */
        @Override
        public void onReceiveError(String requestTag, BaseNetResponse error) {
            // 上报埋点数据
            TrackApi.getInstance().trackEvent("dSetOnlineStatus-0", error != null ? String.valueOf(error.errno) : "");
            //下车完毕
            endingOff = false;
            //回调下车
            dispatchEndOff(null);
            //关闭loading
            LoadingManager.getInstance().dismissLoading();
            //弹出错误toast
            if (error != null) {
                ErrorToast.getInstance().showError(error.errmsg);
                ErrorReporter.getInstance()
                        .log("endOff | errno |" + error.errno + "| errMsg: " + error.errmsg);
            }
        }

        @Override
        public void onReceiveResponse(String requestTag, SetOnlineStatusResponse ret) {
            // 上报埋点数据
            TrackApi.getInstance().trackEvent("dSetOnlineStatus-0", ret != null ? String.valueOf(ret.errno) : "");
            //下车完毕
            endingOff = false;

            if (ret == null) {
                return;
            }

            // errno picks the branch. 0 means going offline succeeded, 118100 opens the red
            // envelope popup, and any other value goes to the intercept processor as a failure.
            switch (ret.errno) {
                // On success, the state change and the listener dispatch run inside
                // handleEndOffSuccess before intercept processing, whose outcome
                // EndOffNoInterceptCallBack then discards.
                case 0:
                    //下车成功
                    handleEndOffSuccess(ret, showStopToast);
                    //然后再执行相关拦截
                    intercept(false, ret, new EndOffNoInterceptCallBack());

                    //在线状态改变
                    OrderEventTracker.getInstance().onOnlineChanged();
                    break;
                case 118100:
                    //弹出红包弹窗
                    FragmentActivity act = AppContextHolder.getInstance().getActivity();
                    // The provider is looked up when the reply arrives. If it is null, no popup is
                    // shown, and this branch never notifies listeners either way.
                    RedEnvelopeServiceProvider provider = (RedEnvelopeServiceProvider) ScanConfig.getService(RedEnvelopeServiceProvider.class).get();
                    if (provider != null) {
                        provider.showRedEnvelope(act, ret.interceptData,
                                (actionType, callbackCode, callbackMsg) -> handleRedEnvelopeResult(actionType, callbackCode, callbackMsg));
                    }
                    break;
                // A failed end-off goes through HandleInterceptCallback, so confirming reports
                // end-off and cancelling reports start-off.
                default:
                    //下车失败，走拦截流程
                    intercept(false, ret, new HandleInterceptCallback(ret));
                    break;
            }
            //关闭loading
            LoadingManager.getInstance().dismissLoading();
        }

        /**
         * actionType 2 resends the stored end-off parameters through OnlineStateBusinessService,
         * and actionType 1 calls forceRefresh on sg.RequestCardManager. Any other value does
         * nothing, and callbackCode and callbackMsg are never read.
         */
        public void handleRedEnvelopeResult(int actionType, int callbackCode, String callbackMsg) {
            // 1关闭 2重新下车
            if (actionType == 2) {
                // 重新下车
                EndOffParams endOffParams = OnlineStateBusinessService.getInstance().getEndOffParams();
                // With no stored parameters, nothing is resent.
                if (endOffParams != null) {
                    //重新调用下车接口
                    OnlineStateBusinessService.getInstance().sendEndOffParams(EndOffParams.toRequest(endOffParams));
                }
            } else if (actionType == 1) {// 关闭
                sg.RequestCardManager.getInstance().forceRefresh();
            }
        }
    }
    /**
     * Both callbacks are empty because after a successful end-off the listeners have already been
     * told, so the intercept outcome needs no further dispatch.
     */
    public class EndOffNoInterceptCallBack implements Callback{
        @Override
        public void onConfirm(boolean isGlobalPopAnimEnd) {

        }

        @Override
        public void onCancel(boolean isGlobalPopAnimEnd) {

        }
    }

    /**
     * 移除监听
     */
    public void removeListener(ICarStatusListener listener) {
        // Removes by hash code, the same key addListener used. Passing the original listener
        // therefore removes its entry even though the stored value is a wrapping adapter.
        if (listener != null) {
            int hashCode = listener.hashCode();
            adapters.remove(hashCode);
        }
    }

    /**
     * 清除所有监听
     */
    public void clearListeners() {
        // After this, dispatches reach no listener until addListener is called again.
        adapters.clear();
    }

    /**
     * 设置在线状态，同时注册轨迹监听
     *
     * @param online 是否在线
     */
    public void setOnline(boolean online) {
        // Going online starts location and requests mode 4. Going offline cancels only that mode;
        // location itself is not stopped here.
        if (online) {
            LocationHelper.getInstance().start();
            LocationHelper.getInstance().requestMode(4);
        } else {
            LocationHelper.getInstance().cancelMode(4);
        }
        this.online = online;
    }

    /**
     * 是否正在下车
     */
    public boolean isEndingOff() {
        return endingOff;
    }

    /**
     * 分发上车结果
     *
     * @param response 响应结果体，null视为上车失败
     */
    public final void dispatchStartOff(SetOnlineStatusResponse response) {
        // Walks from the highest hash-code key down to the lowest and skips null slots. A null
        // response makes each adapter report false.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.dispatchStartOff(response);
            }
        }
    }

    /**
     * 分发下车结果
     *
     * @param response 响应结果体，null视为下车失败
     */
    public final void dispatchEndOff(SetOnlineStatusResponse response) {
        // Same walk as dispatchStartOff, so end-off listeners are reached in descending key order
        // too.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.dispatchEndOff(response);
            }
        }
    }

    /**
     * 处理下车成功逻辑
     */
    public final void handleEndOffSuccess(SetOnlineStatusResponse ret, boolean showStopToast) {
        //下车成功
        CarStatusManager.this.getInstance().setOnline(false);
        //关闭轨迹上报
        LocationReportBusinessService.getInstance().setBizStatus(10000);
        //下车成功后回调
        dispatchEndOff(ret);
        //下车成功后弹出toast
        if (showStopToast) {
            // Shown only when the endOff caller asked for it, with text from the app context
            // resource hh_carstatus_stop_order.
            ToastHelper.getInstance().showToast(
                    AppContextHolder.getInstance().getAppContext().getString(R.string.hh_carstatus_stop_order),
                    Toast.LENGTH_SHORT);
        }
        ErrorReporter.getInstance().log("endOff | success");
    }

    /**
     * 增加上/下车按钮状态监听
     */
    public void addListener(final @Nullable ICarStatusListener listener) {
        // A null listener is ignored. A CarStatusAdapter is stored as is, while any other listener
        // is wrapped but keyed by its own hash code, so removeListener can find it.
        if (listener != null) {
            int hashCode = listener.hashCode();
            if (listener instanceof CarStatusAdapter) {
                adapters.append(hashCode, (CarStatusAdapter) listener);
            } else {
                adapters.append(hashCode, new CarStatusAdapter(listener));
            }
        }
    }

    /**
     * Both callbacks receive the response, which is null on request failures, failed checks and
     * logged-out starts. isSuccess is true only for a non-null response with errno 0.
     */
    public interface ICarStatusListener {

        /**
         * @param isSuccess 成功为true，失败为false
         */
        void onStartOff(boolean isSuccess, SetOnlineStatusResponse response);

        /**
         * @param isSuccess 成功为true，失败为false
         */
        void onEndOff(boolean isSuccess, SetOnlineStatusResponse response);

    }

    /**
     * 注解：操作类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OperationType {
        /**
         * Operation sent to setOnlineStatus: endOff passes END and startOff passes START.
         */
        int OPERATION_END = 0;
        int OPERATION_START = 1;
    }

    /**
     * 注解：在线状态类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OnlineStatus {
        int OFFLINE = 0;
        int ONLINE = 1;
    }

    /**
     * 注解：自动下车类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AutoEndOffType {
        /**
         * endOff sends ENABLED when isAutoEndOff is true, and startOff always sends DISABLED.
         */
        int AUTO_ENDOFF_TYPE_DISABLED = 0;
        int AUTO_ENDOFF_TYPE_ENABLED = 1;
    }

    /**
     * Local broadcast actions that registerStartOffReceiver and registerEndOffReceiver subscribe
     * to.
     */
    public static final String ACTION_START_OFF_SUCCESS = "action_start_off_success";

    public static final String ACTION_CAR_STATUS_OFF = "action_car_status_off";
}
