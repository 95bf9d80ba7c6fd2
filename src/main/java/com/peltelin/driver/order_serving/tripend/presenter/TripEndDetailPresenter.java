/*
 * Drives the trip-end screen for either a fee-detail view or a cancellation view: it binds order
 * data, runs a countdown and decides how the driver leaves the screen. onCreate subscribes to
 * EventBus and registers a local broadcast receiver, and onDestroy undoes both and stops the
 * timers. When the countdown ends, the auto-jump fires or a finish-or-continue broadcast arrives,
 * showDoneDialog pauses the countdown and then leads to handleFinishOrContinue. That method runs
 * face or voice verification or a pop dialog before going back online or ending off. A CacheStore
 * entry under TAG_COUNTDOWN_PAUSE is shared state, so a countdown created later starts paused.
 */
package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.SoterService;
import com.didi.sdk.business.api.SoterServiceProvider;
import com.didi.sdk.business.api.ToggleApi;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.WebRouter;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController;
import com.didi.sdk.tools.utils.CacheStore;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.modifydestination.util.PauseEnableLocalCountDownTimer;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.view.TripEndCancelView;
import com.peltelin.driver.order_serving.tripend.view.TripEndDetailView;
import com.peltelin.driver.util.StringUtils;

import appcontext.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import map.MapController;

public class TripEndDetailPresenter implements TripEndContract.DetailPresenter,
        PauseEnableLocalCountDownTimer.OnTimeTickCallback {
    public static final String LOG_PREFIX = "TripEndDetailPresenter -> ";
    public final static int VIEW_TYPE_DETAIL = 1;
    public final static int VIEW_TYPE_CANCEL = 2;
    /**
     * Both verification statuses are 4 and are compared against the server status; any other
     * status skips verification and continues the order directly.
     */
    public final static int FACE_STATUS_VERIFY = 4;
    public final static int VOICE_STATUS_VERIFY = 4;

    public final static String ACTION_FINISH_OR_CONTINUE_ORDER = "FINISH_OR_CONTINUE_ORDER_ACTION";
    public final static String ACTION_FINISH_TRIP_END = "action_finish_trip_end_page";
    public final static String ACTION_RESUME_COUNTDOWN = "action_finish_trip_end_page_resume_countdown";
    /**
     * Used both as a CountdownStatusChange action and as the CacheStore key; the key being
     * present, whatever its value, means the countdown should stay paused.
     */
    public static final String TAG_COUNTDOWN_PAUSE = "COUNTDOWN_PAUSE_RELATED";
    public static final String TAG_COUNTDOWN_RESUME = "COUNTDOWN_RESUME_RELATED";
    /**
     * Boolean extra read on ACTION_FINISH_TRIP_END; true goes online before closing, and a missing
     * extra counts as false.
     */
    public static final String EXTRA_NEED_START_OFF = "params_need_start_off";

    // 行程内容视图
    public TripEndDetailView detailView;
    // 取消文案视图
    public TripEndCancelView cancelView;
    // 主界面
    public TripEndContract.TripEndPresenter parentPresenter;
    // 主界面IView
    public TripEndContract.SubView subView;
    // 视图类型
    public int viewType;
    // 倒数时间
    public int leftSeconds = 0;
    // 倒数计时
    public PauseEnableLocalCountDownTimer countDownTimer;

    /**
     * The runtime type of subView selects the mode; if it is neither view type, viewType stays 0
     * and neither view field is set, while the parent is stored in every case.
     */
    public TripEndDetailPresenter(TripEndContract.SubView subView, TripEndContract.TripEndPresenter parent) {
        if (subView != null) {
            this.subView = subView;
            if (subView instanceof TripEndDetailView) {
                viewType = VIEW_TYPE_DETAIL;
                detailView = (TripEndDetailView) subView;
                detailView.setPresenter(this);
            } else if (subView instanceof TripEndCancelView) {
                viewType = VIEW_TYPE_CANCEL;
                cancelView = (TripEndCancelView) subView;
                cancelView.setPresenter(this);
            }
        }
        parentPresenter = parent;
    }

    @Override
    public TripEndContract.TripEndPresenter getParent() {
        return parentPresenter;
    }

    @Override
    public void onCreate() {
        // onDestroy unregisters both the EventBus subscription and the receiver, so this must have
        // run once before onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(ACTION_FINISH_OR_CONTINUE_ORDER);
        filter.addAction(ACTION_FINISH_TRIP_END);
        filter.addAction(ACTION_RESUME_COUNTDOWN);
        LocalBroadcastManager.getInstance(AppContextProvider.getInstance().getAppContext())
                .registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext())
                .unregisterReceiver(actionReceiver);
        // Clearing the pause flag keeps a later trip-end screen from starting its countdown
        // already paused.
        CacheStore.getInstance().remove(TAG_COUNTDOWN_PAUSE);
        // Drops a pending auto jump so showDoneDialog cannot run after the screen is destroyed.
        Schedulers.removeCallbacks(autoJumpRunnable);
        stopCountDown();
    }

    /**
     * Pause also stores the flag so a countdown started later is paused at once; resume removes
     * it, but only resumes if a tick has left seconds remaining.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(CountdownStatusChange obj) {
        if (obj == null || StringUtils.isEmpty(obj.action)) {
            return;
        }
        if (TAG_COUNTDOWN_PAUSE.equals(obj.action)) {
            CacheStore.getInstance().put(TAG_COUNTDOWN_PAUSE, true);
            pauseCountDown();
        } else if (TAG_COUNTDOWN_RESUME.equals(obj.action)) {
            CacheStore.getInstance().remove(TAG_COUNTDOWN_PAUSE);
            resumeCountDown();
        }
    }

    /**
     * Requires the detail mode, since detailView is set only when the constructor got a
     * TripEndDetailView, and a non-null TripEndDetail, whose customerLink is read.
     */
    public void bindDetail(@NonNull TripEndInfo data, int mScene) {
        detailView.showOrderInfo(data.getOrderInfo(), data.getOrderId());
        detailView.setScene(mScene);
        detailView.showFeeDetail(data.getTripEndDetail());
        detailView.showExtraInfo(data.getTripEndDetail());
        detailView.setCustomerLink(data.getTripEndDetail().customerLink);
    }

    /**
     * Requires the cancel mode and a parent presenter, whose source is passed to the fee display.
     */
    public void bindCancelView(@NonNull TripEndInfo data) {
        cancelView.showOrderInfo(data.getOrderInfo(), data.getOrderId());
        cancelView.showCancelInfo(data.getTripEndDetail());
        cancelView.showFeeDetail(data.getTripEndDetail(), getParent().getSource());
        cancelView.setCustomerLink(data.getTripEndDetail().customerLink);
    }

    /**
     * Only face data drives the auto jump; a missing face or an autoJumpIn below 1000, including 0
     * or negative, schedules nothing, while 5000 is passed as the delay unchanged.
     */
    @Override
    public void scheduleAutoJump() {
        if (getParent() == null || getParent().getTripEndInfo() == null) {
            return;
        }
        SoterDetail.Face face = getParent().getTripEndInfo().getFace();
        if (face == null || face.autoJumpIn < 1000L) {
            return;
        }
        Schedulers.postDelayed(autoJumpRunnable, face.autoJumpIn);
    }

    /**
     * The countdown is paused and flagged before the reminder dialog, so it does not keep ticking
     * while the driver decides; the dialog's button, or no reminder at all, goes to
     * handleFinishOrContinue.
     */
    @Override
    public void showDoneDialog() {
        pauseCountDown();
        CacheStore.getInstance().put(TAG_COUNTDOWN_PAUSE, true);
        showDestRemindDialog(AppContextHolder.getContext().getString(R.string.hh_main_trip_end_order_dest_desc_done), this::handleFinishOrContinue);
    }

    /**
     * Runs only with a non-empty countdownTitle and a positive countdownSeconds; any existing
     * timer is cancelled first so only one timer ever ticks.
     */
    @Override
    public void startCountDown() {
        if (getParent() != null && getParent().getTripEndInfo().getTripEndDetail() != null
                && !StringUtils.isEmpty(getParent().getTripEndInfo().getTripEndDetail().countdownTitle)) {
            final int countdownSeconds = getParent().getTripEndInfo().getTripEndDetail().countdownSeconds;
            if (countdownSeconds <= 0) {
                return;
            }
            stopCountDown();
            countDownTimer = new PauseEnableLocalCountDownTimer(countdownSeconds, this);
            countDownTimer.start();
            // If a pause arrived before this timer existed, the flag makes the new timer pause
            // right after starting.
            Boolean temp = CacheStore.getInstance().get(TAG_COUNTDOWN_PAUSE);
            if (temp != null) {
                pauseCountDown();
            }
            ErrorReporter.getInstance().debug("TripEndDetailPresenter - startCountDown");
        }
    }

    @Override
    public void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.pause();
            ErrorReporter.getInstance().debug("TripEndDetailPresenter - pauseCountDown");
        }
    }

    @Override
    public void resumeCountDown() {
        // Resume is ignored until a tick has set leftSeconds above zero, and again after the
        // countdown has reached zero.
        if (countDownTimer != null && leftSeconds > 0) {
            countDownTimer.resume();
            ErrorReporter.getInstance().debug("TripEndDetailPresenter - resumeCountDown");
        }
    }

    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Integer division truncates: 4999 ms gives 4, while 999 ms gives 0 and takes the finished
        // branch, so the done dialog opens with under a second left.
        leftSeconds = (int) (millisUntilFinished / 1000);
        if (leftSeconds > 0) {
            if (viewType == VIEW_TYPE_DETAIL && detailView != null) {
                // countdownTitle is used as a format pattern with leftSeconds as its only
                // argument.
                detailView.setCountdownText(String.format(getParent().getTripEndInfo().getTripEndDetail().countdownTitle, leftSeconds));
            } else {
                cancelView.setCountdownText(String.format(getParent().getTripEndInfo().getTripEndDetail().countdownTitle, leftSeconds));
            }
        } else {
            // 倒计时结束
            if (viewType == VIEW_TYPE_DETAIL && detailView != null) {
                // A null text is passed to clear the countdown label before the done dialog opens.
                detailView.setCountdownText(null);
            } else {
                cancelView.setCountdownText(null);
            }
            showDoneDialog();
        }

    }

    /**
     * The auto jump is removed so it cannot open the done dialog on top of the discard flow;
     * confirming the dialog, or having no reminder, requests end-off.
     */
    @Override
    public void onDiscardOrder() {
        pauseCountDown();
        CacheStore.getInstance().put(TAG_COUNTDOWN_PAUSE, true);
        Schedulers.removeCallbacks(autoJumpRunnable);
        showDestRemindDialog(AppContextHolder.getContext().getString(R.string.hh_main_trip_end_order_discard), () -> {
            requestEndOff();
        });
    }

    @Override
    public void closeTripEnd() {
        exitTripEnd();
    }

    /**
     * Goes offline at once with the fixed parameters built here, without a toast or boom check,
     * and closes the screen without waiting for a result.
     */
    @Override
    public void endOffAndExit() {
        OnlineStateBusinessServiceProvider.EndOffParams params = new OnlineStateBusinessServiceProvider.EndOffParams()
                .showToast(false).checkBoom(false).source(1).reason(20);
        OnlineStateBusinessService.getInstance().endOffDirectly(params);
        exitTripEnd();
    }

    /**
     * Maps the three registered local actions to resume, finish or the done dialog; null intents
     * and empty actions are ignored.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case ACTION_RESUME_COUNTDOWN:
                    resumeCountDown();
                    break;
                case ACTION_FINISH_TRIP_END:
                    // A true extra goes online if needed before closing; false only closes the
                    // screen.
                    boolean needStartOff = intent.getBooleanExtra(EXTRA_NEED_START_OFF, false);
                    if (needStartOff) {
                        performContinueOrder();
                    } else {
                        exitTripEnd();
                    }
                    break;
                case ACTION_FINISH_OR_CONTINUE_ORDER:
                    showDoneDialog();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Face data wins over voice: if face data exists but its status is not the verify status, the
     * order continues without checking voice.
     */
    @Override
    public void handleFinishOrContinue() {
        if (getParent().getTripEndInfo().getFace() != null) {
            handleFaceVerify();
        } else if (getParent().getTripEndInfo().getVoice() != null) {
            handleVoiceVerify();
        } else {
            showPopDialog();
        }
    }

    /**
     * A non-empty guidePage opens that page and closes the screen without verifying or going
     * online.
     */
    public final void handleFaceVerify() {
        SoterDetail.Face face = getParent().getTripEndInfo().getFace();
        if (face != null && face.status == FACE_STATUS_VERIFY) {
            if (!TextUtils.isEmpty(face.guidePage)) {
                WebRouter.getInstance().openUrl(AppContextProvider.getInstance().getAppContext(), face.guidePage);
                exitTripEnd();
                return;
            }
            SoterService.getInstance().startFaceVerify(new SoterServiceProvider.FaceParams.Builder()
                    .title(face.title)
                    .content(face.content)
                    .bizCode(face.bizCode)
                    .faceSession(face.faceSession)
                    .build(), this::handleFaceResult);
        } else {
            performContinueOrder();
        }
    }

    /**
     * Success continues the order; failure logs the result code, ends off with the face-failure
     * parameters and closes the screen.
     */
    public final void handleFaceResult(SoterServiceProvider.FaceResult faceResult) {
        if (faceResult.isSuccess()) {
            performContinueOrder();
        } else {
            ErrorReporter.getInstance().error(LOG_PREFIX, "face verify fail, faceResultCode is " + faceResult.resultCode);
            OnlineStateBusinessService.getInstance().endOffDirectly(OnlineStateBusinessServiceProvider.EndOffParams.faceVerifyFail());
            exitTripEnd();
        }
    }

    /**
     * The request carries the session data from the voice detail plus the common token; the result
     * goes to handleEndOffResult.
     */
    public final void handleVoiceVerify() {
        SoterDetail.Voice voice = getParent().getTripEndInfo().getVoice();
        if (voice != null && voice.status == VOICE_STATUS_VERIFY) {
            SoterServiceProvider.VoiceParams request = new SoterServiceProvider.VoiceParams();
            request.bizCode = voice.bizCode;
            request.voiceSession = voice.voiceSession;
            request.token = CommonParams.getInstance().getToken();
            SoterService.getInstance().startVoiceVerify(request, this::handleEndOffResult);
        } else {
            performContinueOrder();
        }
    }

    /**
     * Receives the voice verification result: false ends off with the voice-failure parameters and
     * closes, true continues the order.
     */
    public final void handleEndOffResult(boolean succ) {
        if (!succ) {
            OnlineStateBusinessService.getInstance().endOffDirectly(OnlineStateBusinessServiceProvider.EndOffParams.voiceVerifyFail());
            exitTripEnd();
        } else {
            performContinueOrder();
        }
    }

    /**
     * Ends off with the discard-order parameters; a completed end-off closes the screen, while an
     * intercept hands the choice to the intercept dialog below.
     */
    public final void requestEndOff() {
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.discardOrder(), new OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter2() {
            // 供弹窗回调中再次下线时复用本监听
            private final OnlineStateBusinessServiceProvider.OnlineStateListener2 listener = this;

            @Override
            public void onEndOff(boolean force, @Nullable Bundle params) {
                exitTripEnd();
            }

            @Override
            public void onOrderBoomIntercept(boolean isIntercept) {
                if (OnlineStateBusinessService.getInstance().getOrderBoomIntercept().getBizController().isIntercepted()) {
                    OnlineStateBusinessService.getInstance().getOrderBoomIntercept().getBizController().proxyInterceptDialogListener(new IOrderBoomInterceptBizController.OnDialogListener() {
                        @Override
                        public void onButtonClick(int buttonType, @NonNull Bundle params) {
                            // The proxy listener is cleared first so it handles one click; button
                            // 1 resumes, 2 retries a forced end-off with the last parameters and
                            // this same listener, 3 reopens the done dialog, any other exits.
                            OnlineStateBusinessService.getInstance().getOrderBoomIntercept().getBizController().proxyInterceptDialogListener(null);
                            if (buttonType == 1) {
                                resumeCountDown();
                            } else if (buttonType == 2) {
                                OnlineStateBusinessServiceProvider.EndOffParams params2 = OnlineStateBusinessService.getInstance().getLastEndOffParams();
                                OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.forceEndOff(params2), listener);
                            } else if (buttonType == 3) {
                                showDoneDialog();
                            } else {
                                exitTripEnd();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Without popInfo the order continues at once; otherwise the hook dialog decides, and clicks
     * other than the two handled ones leave the screen open.
     */
    public final void showPopDialog() {
        TripEndDetail.PopInfo pop = getParent().getTripEndInfo().getTripEndDetail().popInfo;
        if (pop == null) {
            performContinueOrder();
            return;
        }
        DialogService.getInstance().showDialog(HHDriverApplication.getInstance(), pop.hookInfo, new DialogServiceProvider.ButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType, int schemeType, @Nullable String url) {
                // Continuing needs both button 1 and scheme type 9; button 2 only resumes the
                // countdown.
                if (buttonType == 1 && schemeType == 9) {
                    performContinueOrder();
                } else if (buttonType == 2) {
                    resumeCountDown();
                }
            }
        });
    }

    /**
     * Cancels the auto jump, starts off only when currently offline, and closes the screen in
     * either case.
     */
    public final void performContinueOrder() {
        Schedulers.removeCallbacks(autoJumpRunnable);
        if (!OnlineStateBusinessService.getInstance().isOnline()) {
            ErrorReporter.getInstance().info("performOnContinueOrder：startOff");
            OnlineStateBusinessService.getInstance().startOff();
        }

        exitTripEnd();
    }

    /**
     * Closes the activity, then clears the map's current order and this order's cancel info.
     */
    public final void exitTripEnd() {
        finishActivity();
        clearOrderCancel();
    }

    public final void clearOrderCancel() {
        MapController.getInstance().getOrderHolder().setOrder(null);

        // With no parent presenter an empty order id is passed to removeCancelInfo.
        String orderId = parentPresenter != null ? parentPresenter.getTripEndInfo().getOrderId() : "";
        OrderCancelManager.getInstance().removeCancelInfo(orderId);
    }

    private void finishActivity() {
        if (subView == null || subView.getActivity() == null) {
            return;
        }
        subView.getActivity().finish();
    }

    /**
     * Kept as one field so the same Runnable instance can be posted and later removed.
     */
    public final Runnable autoJumpRunnable = () -> onAutoJump();

    private void onAutoJump() {
        showDoneDialog();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            ErrorReporter.getInstance().debug("TripEndDetailPresenter - stopCountDown");
        }
    }

    public interface FinishOrContinueListener {
        void onFinishOrContinue();
    }


    /**
     * Without a reminder text or in cancel mode (detailView null) the listener runs at once;
     * otherwise a cancelable one-button dialog is shown and its click calls the listener.
     */
    public final void showDestRemindDialog(String btnRight, final FinishOrContinueListener listener) {
        String remind = getParent() != null && getParent().getTripEndInfo()
                .getTripEndDetail() != null ?
                getParent().getTripEndInfo().getTripEndDetail().destRemind : "";
        if (StringUtils.isEmpty(remind) || detailView == null) {
            listener.onFinishOrContinue();
            return;
        }
        DialogServiceProvider.DialogInfo.Builder dialogInfo = buildDestRemindDialog(btnRight, remind);
        DialogService.getInstance().showDialog(detailView.getActivity(), dialogInfo.build(), (buttonId, actionType, url) -> {
            notifyListener(listener, buttonId, actionType, url);
        });
        // Clearing destRemind after showing means the reminder appears once per loaded data, and
        // later calls go straight to the listener.
        getParent().getTripEndInfo().getTripEndDetail().destRemind = null;
    }

    /**
     * Builds a cancelable dialog whose only button carries btnRight as its highlighted text.
     */
    public final DialogServiceProvider.DialogInfo.Builder buildDestRemindDialog(String btnRight, String remind) {
        DialogServiceProvider.DialogInfo.Builder dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setContent(remind).setCancelable(true);
        dialogInfo.addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setText(btnRight)
                .setHighlighted(true)
                .setType(2)
                .build());
        return dialogInfo;
    }

    /**
     * The button id, action type and url are ignored; any click continues the flow.
     */
    public static void notifyListener(@NonNull FinishOrContinueListener listener, int buttonId, int actionType, String url) {
        listener.onFinishOrContinue();
    }

    /**
     * Sends a tracking event with no parameters.
     */
    public static void reportOnlineStatusDisagree() {
        TrackApi.getInstance().trackEvent("tech_trip_end_online_status_disagree");
    }

    /**
     * Reads the named toggle, passing false as its default argument, and returns its allow()
     * result.
     */
    public static boolean isOnlineStatusRemedyEnabled() {
        return ToggleApi.getInstance().getToggle("hhdriver_trip_end_online_status_remedy", false).allow();
    }

}
