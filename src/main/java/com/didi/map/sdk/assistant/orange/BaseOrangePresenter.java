/*
 * Base presenter for the voice assistant "orange" component, holding the host context, an optional
 * weakly held fragment, and the map controller and account that onCreate takes from its params.
 * onCreate decides whether voice is allowed, starts voice setup, and registers a local settings
 * receiver and an EventBus subscription; onDestroy clears the handler and undoes both
 * registrations. Every status change goes through setStatus, which passes it on to the status
 * listener and the map controller. Subclasses supply the abstract hooks. The check methods turn
 * ActionExecutor probes into an exeStatus of 0, 1 or 2.
 */
package com.didi.map.sdk.assistant.orange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.MapSettingHelper;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import action.ActionExecutor;
import action.ActionReporter;
import config.AccountInfo;
import config.ParamsConfig;
import env.AppEnvironment;
import event.AccountEvent;
import helper.CommonHelper;
import logging.Logger;
import voice.AssistantHelper;
import voice.StartupParams;
import voice.VoiceEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 橙子基类
 */
public abstract class BaseOrangePresenter implements IOrangePresenter {
    /**
     * Created in onCreate, so it is null until onCreate runs with non-null params.
     */
    public CommonHelper commonHelper;
    /**
     * Bound to the main looper; onDestroy drops everything still pending on it, so nothing posted
     * here can be relied on to run after destroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static final String DIDI_CLIENT = "DidiClient";
    public static final String DOLPHIN_CLIENT = "DolphinClient";
    public static final String TAXI_DIDI_CLIENT = "TaxiDidiClient";
    public static final String OLD_MAN_CLIENT = "OldManClient";
    public static final String DRIVER_CLIENT = "DriverClient";

    /**
     * Created in onCreate from the presenter's context; null before that.
     */
    public AssistantHelper assistantHelper;

    /**
     * setStatus passes each new status here when this is non-null.
     */
    public StatusListener statusListener;

    public Context context;
    public ViewGroup containerView;

    /**
     * A weak reference, so the presenter does not keep the fragment alive; it stays null when no
     * fragment was given.
     */
    public WeakReference<Fragment> fragmentRef;
    public String currentPageName;

    public MapController mapController;
    public AccountInfo accountInfo;
    public ParamsConfig paramsConfig;

    public RpcPoiBaseInfo poiInfo;
    public RpcPoiBaseInfo targetPoiInfo;

    /**
     * Holds -1 until setStatus is first called.
     */
    public int status = -1;
    /**
     * This class only reads this flag, in the download callback, the log text and isInit(). A
     * subclass must set it to true, or downloaded resources never start the engine.
     */
    public boolean isInit = false;
    public boolean isPaused = false;
    public boolean isHidden = false;

    /**
     * 初始化参数
     *
     * @param context
     */
    public BaseOrangePresenter(Context context, final String pageName) {
        // Passes a null fragment, so fragmentRef stays null and getFragment returns null.
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, final String pageName, @Nullable final Fragment fragment) {
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.currentPageName = pageName;
        if (fragment != null) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        log("*****init end****");
    }

    @Nullable
    public Fragment getFragment() {
        // Returns null in two cases: no fragment was supplied, or the fragment has been garbage
        // collected.
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    /**
     * Receives events only between the EventBus registration in onCreate and the unregistration in
     * onDestroy; null events are ignored.
     */
    @Subscribe
    public void onAssistantAccountEvent(AccountEvent event) {
        if (event != null) {
            onAccountChanged();
        }
    }

    public boolean isSettingBlocked() {
        return !MapSettingHelper.isEnabled();
    }

    public abstract void onAccountChanged();

    public abstract void initVoiceAssist();

    public abstract void startAssistant();

    public abstract void stopAssistant();

    /**
     * Registered in onCreate and unregistered in onDestroy. It reacts only to the settings action
     * with the "voice_assist" tag. It then starts or stops the assistant according to
     * isVoiceAllowed.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }
            String action = intent.getAction();
            // Checks the action again even though the registered IntentFilter already matches only
            // this action.
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", action)) {
                return;
            }

            String tag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(tag)) {
                return;
            }

            if ("voice_assist".equals(tag)) {
                // Uses the presenter's own context field, not the context the broadcast delivered.
                boolean allowVoice = isVoiceAllowed(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + allowVoice);
                if (!allowVoice) {
                    stopAssistant();
                } else {
                    startAssistant();
                }
            }
        }
    };

    @Override
    @CallSuper
    public void onCreate(IOrangePresenter.CreateParams params) {
        log("onCreate params=" + params);
        // With null params nothing is set up: no helpers, controller, account or container, and
        // neither the receiver nor EventBus is registered.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }

        assistantHelper = new AssistantHelper(context);
        commonHelper = new CommonHelper();

        mapController = params.getMapController();
        accountInfo = params.getAccountInfo();

        containerView = params.getContainerView();

        // When voice is not allowed, initVoiceAssist is skipped and the status goes straight to
        // 400. When it is allowed, voice is initialised and readiness is reported through
        // onVoiceInitResult.
        if (isVoiceAllowed(context)) {
            initVoiceAssist();
            // If resources are already present, onVoiceInitResult(true) is called. Otherwise false
            // is reported at once and a download starts, and its callback may initialise the
            // engine later.
            if (VoiceEngine.getInstance(context).isResourceReady(context)) {
                onVoiceInitResult(true);
            } else {
                onVoiceInitResult(false);

                VoiceManager.getInstance().downloadResources(context, new Runnable() {
                    @Override
                    public void run() {
                        // The callback can run after an arbitrary delay; the engine is initialised
                        // only if isInit is true at that moment.
                        if (!isInit) {
                            log("download ok but isInit is false");
                            return;
                        }
                        VoiceEngine.getInstance(context).initEngine();
                    }
                });
            }
        } else {
            setStatus(400);
        }

        //注册设置页开关监听
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));

        // Checks first because EventBus throws when the same subscriber is registered twice, for
        // example when onCreate is called again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called with both true and false from onCreate, and both send the startup params. An override
     * must call super to keep that.
     */
    @CallSuper
    public void onVoiceInitResult(boolean result) {
        sendStartupParams();
    }

    /**
     * Builds startup params with paramType "2". The client type and app version come from the
     * subclass overrides; when an override returns empty, the AppEnvironment values are used
     * instead. The client type fallback is turned into a string by concatenating it with "".
     */
    public void sendStartupParams() {
        StartupParams info = new StartupParams();
        info.paramType = "2";
        String clientType = getClientType();
        info.clientType = TextUtils.isEmpty(clientType) ? AppEnvironment.getInstance().getAppInfo().getClientType() + "" : clientType;
        String appVersion = getAppVersion();
        info.appVersion = TextUtils.isEmpty(appVersion) ? AppEnvironment.getInstance().getAppInfo().getVersionName() : appVersion;
        VoiceEngine manager = VoiceEngine.getInstance(context);
        manager.setStartupParams(info);
    }

    /**
     * 各业务线必须覆盖这个函数返回自己的类型。通知服务器用
     *
     * @return 默认返回空
     */
    public String getClientType() {
        // An empty result makes sendStartupParams use AppEnvironment's client type.
        return "";
    }

    /**
     * 各业务线必须覆盖这个函数返回自己的版本号。通知服务器用
     *
     * @return 默认返回空
     */
    public String getAppVersion() {
        // An empty result makes sendStartupParams use AppEnvironment's version name.
        return "";
    }

    @Override
    @CallSuper
    public void onShow() {
        log("onShow");
    }

    @Override
    @CallSuper
    public void onHide() {
        log("onHide");
    }

    @Override
    public int getStatus() {
        return status;
    }

    public abstract String getCategory();

    public int getViewType() {
        return 1;
    }

    @CallSuper
    @Override
    public void bindStatusListener(StatusListener listener) {
        // Does not store the listener; it only asks the listener to bind itself to this presenter.
        // A null listener is ignored.
        if (listener != null) {
            listener.bindPresenter(this);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        log("onResume");
    }

    @CallSuper
    @Override
    public void onPause() {
        log("onPause");
    }

    @CallSuper
    @Override
    public void onDestroy() {
        log("onDestroy");
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns false for exactly four status values: 400, 200, 300 and 500. Any other value returns
     * true, including the initial -1. For example, after onCreate with voice disallowed the status
     * is 400, so this returns false.
     */
    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        if (status == 400
                || status == 200
                || status == 300
                || status == 500) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    /**
     * Returns true by default. An override that returns false makes onCreate set status 400, and
     * makes the settings receiver call stopAssistant.
     */
    public boolean isVoiceAllowed(Context context) {
        return true;
    }

    @Override
    public void stopVoiceRecognition() {
        VoiceManager.getInstance().stopRecord(2);
    }

    /**
     * Needs the context to be an Activity that is not finishing or destroyed, and needs the
     * window's content view; otherwise it logs and returns false. A view already attached under
     * the same id is removed before a new float view is added, so repeated calls replace the view
     * rather than stack it.
     */
    @Override
    public boolean attachKeyboardView(Bundle obj) {
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if ((activity.isFinishing() || activity.isDestroyed())) {
            log("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            log("attachKeyboardView for rootView is null");
            return false;
        }

        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView == null) {
            log("attachKeyboardView for contentView  is null");
            return false;
        }

        View remove = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        if (remove != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(remove);
        }

        FloatOrangeView orangeView = createFloatView(obj);
        // The view is added invisible, and this method never makes it visible.
        orangeView.setVisibility(View.INVISIBLE);
        orangeView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        // Full width and wrapped height, placed by getGravity (top by default) inside the content
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = getGravity();
        contentView.addView(orangeView, params);
        // A subclass that implements KeyboardViewListener is told about the newly attached view.
        if (this instanceof KeyboardViewListener) {
            KeyboardViewListener overlay = (KeyboardViewListener) this;
            overlay.onKeyboardViewAttached(orangeView);
        }

        return true;
    }

    /**
     * A hook that lets subclasses supply their own float view; attachKeyboardView then sets its
     * id, visibility and layout.
     */
    public FloatOrangeView createFloatView(Bundle obj) {
        return new FloatOrangeView(context, obj);
    }

    /**
     * Nothing is reported when the context is null.
     */
    public void reportAssistantEvent() {
        if (context != null) {
            ActionReporter.getInstance(context).report(4, 1);
        }
    }

    /**
     * 按钮展示在键盘上的位置
     * 默认在顶部
     *
     * @return Gravity
     */
    public int getGravity() {
        return Gravity.TOP;
    }

    /**
     * Acts only on request code 1004 when a map controller exists, and only looks at the first
     * permission and its result. A non-zero result means not PERMISSION_GRANTED, which is 0, and
     * the controller is told that recording was denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mapController != null && requestCode == 1004) {
            if (permissions.length > 0 && "android.permission.RECORD_AUDIO".equalsIgnoreCase(permissions[0])) {
                if (grantResults[0] != 0) {
                    mapController.onRecordPermissionDenied();
                }
            }
        }
    }

    /**
     * Stores the status first, then notifies the listener and then the map controller, each only
     * when it is non-null.
     */
    public void setStatus(int status) {
        log("setStatus status=" + status);
        this.status = status;
        if (statusListener != null) {
            statusListener.setStatus(status);
        }

        if (mapController != null) {
            mapController.onStatusChanged(status);
        }
    }

    /**
     * Adds a snapshot of the flags, page name, status and identity to every message; use
     * logMessage for the bare text.
     */
    public void log(String message) {
        Logger.getInstance().log(getLogTag(),
                message + " isInit=" + isInit + " isHide=" + isHidden + " isPaused=" + isPaused
                        + "mCurrentPageName=" + this.currentPageName + " mCurrentState" + this.status + " this is " + this);
    }

    public void logMessage(String message) {
        Logger.getInstance().log(getLogTag(), message);
    }

    public abstract String getLogTag();

    /**
     * Returns null when there is no map controller, for example before onCreate.
     */
    public Latlng getCurrentLatlng() {
        if (mapController != null) {
            return mapController.getCurrentLatlng();
        }
        return null;
    }

    /**
     * The success text is read before any fallback is applied. When both the skip and the fail
     * texts are empty, a default fail text is written into the caller's result object, which is
     * then passed to ActionTtsHelper.
     */
    public void speakActionResult(ActionResult result) {
        String successTts = result.actionSkipTts;
        if (TextUtils.isEmpty(result.actionSkipTts) && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "\u62b1\u6b49\uff0c\u6267\u884c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        }

        ActionTtsHelper.speak(result, VoiceManager.getInstance().ttsEngine, 3, successTts);
    }

    /**
     * Each check creates a fresh ActionExecutor and sets exeStatus by one rule: 2 when the probe
     * is -1 or the exec call fails, 1 when the probe equals the short-circuit value, and 0 when
     * exec succeeds. Here the short-circuit value is 0. For example, probe 0 gives 1 without
     * calling execMap, while probe 5 with execMap true gives 0.
     */
    public void checkMapExecStatus(ActionExecResult result) {
        ActionExecutor mapManager = new ActionExecutor(context);
        int sdkValue = mapManager.getSdkState();
        if (sdkValue == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (sdkValue == 0) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = mapManager.execMap();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Same rule as checkMapExecStatus, but the short-circuit value is 0xff (255) instead of 0, and
     * execLocation is called.
     */
    public void checkLocationExecStatus(ActionExecResult result) {
        ActionExecutor locationManager = new ActionExecutor(context);
        int sdkValue = locationManager.getSdkState();
        if (sdkValue == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (sdkValue == 0xff) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = locationManager.execLocation();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Same probe and short-circuit value 0 as checkMapExecStatus, but execCall is called.
     */
    public void checkCallExecStatus(ActionExecResult result) {
        ActionExecutor locationManager = new ActionExecutor(context);
        int sdkValue = locationManager.getSdkState();
        if (sdkValue == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (sdkValue == 0) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = locationManager.execCall();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Probes getDriverMapVersion instead of getSdkState; a value of 0 gives 1 and execPhone is
     * skipped.
     */
    public void checkPhoneExecStatus(ActionExecResult result) {
        ActionExecutor phoneManager = new ActionExecutor(context);
        int sdkValue = phoneManager.getDriverMapVersion();
        if (sdkValue == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (sdkValue == 0) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = phoneManager.execPhone();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Same rule as checkLocationExecStatus, with short-circuit value 0xff, but execMic is called.
     */
    public void checkMicExecStatus(ActionExecResult result) {
        ActionExecutor micManager = new ActionExecutor(context);
        int sdkValue = micManager.getSdkState();
        if (sdkValue == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (sdkValue == 0xff) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = micManager.execMic();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Two probes: either one being -1 gives 2, and equal values give 1. For example, 3 and 3 give
     * 1, while 3 and 4 lead to execNavi.
     */
    public void checkNaviExecStatus(ActionExecResult result) {
        ActionExecutor naviManager = new ActionExecutor(context);
        int driverMapVerison = naviManager.getDriverMapVersion();
        int lbsVersion = naviManager.getLbsVersion();
        if (driverMapVerison == -1 || lbsVersion == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (driverMapVerison == lbsVersion) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = naviManager.execNavi();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Probes getDriverMapVersion; 0 gives 1 without calling execVoice.
     */
    public void checkVoiceExecStatus(ActionExecResult result) {
        ActionExecutor voiceManager = new ActionExecutor(context);
        int driverMapVerison = voiceManager.getDriverMapVersion();
        if (driverMapVerison == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (driverMapVerison == 0) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = voiceManager.execVoice();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Same two-probe rule as checkNaviExecStatus, but execSetting is called.
     */
    public void checkSettingExecStatus(ActionExecResult result) {
        ActionExecutor settingManager = new ActionExecutor(context);
        int driverMapVerison = settingManager.getDriverMapVersion();
        int lbsVersion = settingManager.getLbsVersion();
        if (driverMapVerison == -1 || lbsVersion == -1) {//sdk不可用
            result.exeStatus = 2;
            return;
        }

        if (driverMapVerison == lbsVersion) {
            result.exeStatus = 1;
            return;
        }

        boolean bValue = settingManager.execSetting();
        if (bValue) {
            result.exeStatus = 0;
        } else {
            result.exeStatus = 2;
        }
    }

    /**
     * Returns the flag read by the download callback in onCreate.
     */
    @Override
    public boolean isInit() {
        return isInit;
    }
}
