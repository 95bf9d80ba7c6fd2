/*
 * Boots the driver application when its lifecycle reports creation, and undoes part of that on
 * termination and process exit. onCreate runs most helper initializers inline in a fixed order and
 * posts a second batch (nav-back provider, crash reporting, online-state listener, resources,
 * location updates, config refresh) through ThreadUtils to run later. It then registers a
 * message-center configuration built from three inner callback objects and a smart-call
 * configuration. The message listener is registered only when the message toggle is on, and
 * onTerminate checks the same toggle before unregistering. A static flag makes the background
 * voice prompt play at most once per loaded class.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.AppLifecycle;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ISecurityReportService;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.ProcessManager;
import com.didi.sdk.business.api.Registrar;
import com.didi.sdk.business.api.SdkSetup;
import com.didi.sdk.business.api.SecurityReportParams;
import com.didi.sdk.business.api.StateManager;
import com.didi.sdk.business.api.TtsManager;
import com.didi.sdk.business.api.UserStore;
import com.didi.sdk.business.api.notify.NotifyManager;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.carstatus.CarStatusManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateService;
import com.didi.sdk.business.core.locationreport.api.LocationReportApi;
import com.didi.sdk.business.core.msg.api.MsgService;
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory;
import com.didi.sdk.business.core.msg.api.appctx.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.appctx.Holder;
import com.didi.sdk.business.core.msg.api.appctx.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.appctx.IMsgData;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.msg.flag.MsgFlags;
import com.didi.sdk.business.core.msg.listener.MsgListener;
import com.didi.sdk.business.core.smartcall.api.SmartCallApi;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.ICallIngInterface;
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.IOpenNotification;
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.IUploadCallStatus;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallViewFactory;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didi.speech.res.SpeechRes;
import com.didichuxing.foundation.service.annotation.ProcessScope;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.gallery.GalleryInit;
import com.didiglobal.verify.VerifyInit;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.login.LoginInitHelper;
import com.peltelin.driver.app.third.permission.PermissionInitHelper;
import com.peltelin.driver.app.third.twohundredfortynineepeidec.SafetyGodInitHelper;
import com.peltelin.driver.app.third.track.TrackInitHelper;
import com.peltelin.driver.app.third.twohundredfortyninejqmaw.ConfigInitHelper;
import com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper;
import com.peltelin.driver.app.third.resource.ResourceInitHelper;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.gray.GrayWhitePages;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.gray.style.GrayStyleRequest;
import com.peltelin.driver.message.HHCardFactory;
import com.peltelin.driver.message.dispatch.MessageDispatcher;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.other.extra.ExtraInitHelper;
import com.peltelin.driver.smartcall.CallIngLayout;
import com.peltelin.driver.smartcall.SmartCallingBiz;
import com.peltelin.driver.util.ActivityLifecycleAdapter;
import com.peltelin.driver.util.CrashReport;
import com.peltelin.driver.util.DriverUtil;
import com.peltelin.driver.util.NavBackUtil;

import org.json.JSONObject;

/**
 * Application-layer delegate that manages the driver application lifecycle.
 * <p>
 * Responsible for SDK initialization, message processing,
 * and global navigation back support.
 */
@ProcessScope(target = Registrar.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    private static final String TAG = "DriverApplicationDelegate";

    private static final String EVENT_TYPE_KEY = "event_type";

    /**
     * Static, so it is shared by all instances; cleared after the first prompt so later state
     * changes stay silent.
     */
    private static boolean ttsFirstRun = true;
    /**
     * Assigned in onCreate; dispatchMessage passes it on, so messages dispatched before onCreate
     * would carry null.
     */
    private Context context;

    /**
     * Kept as one final instance so that the object removed in unregisterMessageHandler is the
     * same one added in registerMessageHandler.
     */
    private final MsgListener messageListener = new MsgListener();

    /**
     * Only type 1 has a layout and a back view; any other type gets -1 from getLayoutRes and null
     * from getNavBackView.
     */
    private NavBackUtil.Provider navBackProvider = new NavBackUtil.Provider() {
        @Override
        public int getLayoutRes(int type) {
            switch (type) {
                case 1:
                    return R.layout.hh_main_view_nav_back_layout;
                default:
                    break;
            }
            return -1;
        }

        @Override
        public TextView getNavBackView(int type, View view) {
            switch (type) {
                case 1:
                    // Expects the view inflated from the layout returned for the same type; a view
                    // from another layout yields null.
                    return (TextView) view.findViewById(R.id.nav_back_tv);
                default:
                    break;
            }
            return null;
        }
    };

    private void registerMessageHandler() {
        MsgService.getInstance().registerCallback(messageListener);
    }

    private void unregisterMessageHandler() {
        MsgService.getInstance().unregisterCallback(messageListener);
    }

    @Override
    public void onCreate(AppLifecycle lifecycle) {
        // Application context is kept in the field and captured by the posted runnable and the
        // smart-call factory below.
        final Application application = lifecycle.getApplication();
        context = application;
        ExtraInitHelper.getInstance().init();
        TrackInitHelper.init(application);

        // Registration depends on the toggle at start-up; onTerminate reads the toggle again to
        // keep register and unregister paired.
        if (MsgFlags.Toggle.isEnabled()) {
            registerMessageHandler();
        }

        LoginInitHelper.init(application);
        SafetyGodInitHelper.init(application);
        // The security SDK reports with the signed-in user (mode, uid, ticket) from here on.
        ISecurityReportService security = ServiceLoader.load(ISecurityReportService.class).get();
        // The service is initialized before its callbacks are started, so the callbacks start
        // after the service has its parameters.
        security.init(new SecurityReportParams(application, true));
        security.getCallbacks().start();
        ConfigInitHelper.init(application);

        // The runnable runs later rather than inline, so the initializers after this call may
        // finish before the nav-back provider, crash reporting and location updates are set up.
        ThreadUtils.postRunnable(new Runnable() {
            @Override
            public void run() {
                registerNavBackProvider(application);
                initUtils();

                // In recovery travel the state listener is never added, so speakBackgroundTts
                // never runs in that process.
                if (!DriverUtil.isRecoveryTravel()) {
                    listenOnlineState(application);
                }

                ResourceInitHelper.init(application);

                LocationStore.getInstance().startUpdate();

                // Refresh the remote config without a listener.
                ConfigService.getInstance().getConfigStore()
                        .refresh((ConfigServiceProvider.ConfigStore.RefreshListener) null);
            }

        });


        BroadOrderInitHelper.init(application);
        LocationReportApi.getInstance().start();

        AudioRecorderInitHelper.init(application, true);
        registerLifecycleCallbacks(application);
        UpgradeInitHelper.init(application);
        ProcessManager.getInstance().init(lifecycle.getApplication());
        StatusBroadcaster.init(application);
        GalleryInit.init(lifecycle.getApplication());
        registerMessageCallbacks();
        // SDK setup receives the settings held by AppConfig at this point.
        SdkSetup.getInstance().setup(AppConfig.getInstance().getSettings());
        VerifyInit.init(application);
        PermissionInitHelper.init(application);
        SpeechRes.Companion.getInstanceDelegate().init(application);

        // Grey style gets a flag request, a style request and the pages listed by GrayWhitePages.
        GreyStyleManager.init(application,
                new DriverGreyStyleFlagRequest(),
                new GrayStyleRequest(),
                GrayWhitePages.getWhitePages());


        // Smart-call behaviour is supplied as three callbacks: the in-call view, status upload and
        // opening the message box.
        SmartCallApi.getInstance().register(new SmartCallConfig.Builder()
                .createSmartCallView(new SmartCallViewFactory() {
                    @Override
                    public ICallIngInterface createSmartCallView(SecurityCallEntity callInfo) {
                        return new CallIngLayout(application, null, 0, callInfo);
                    }

                }).uploadCallStatus(new IUploadCallStatus() {
                    @Override
                    public void uploadCallStatus(String orderId, Integer callStatus, Integer callType, String callId) {
                        // Arguments are reordered from the interface's (orderId, callStatus,
                        // callType, callId) to (callId, callType, callStatus, orderId), with null
                        // as the fifth argument.
                        SmartCallingBiz.uploadCallStatus(callId, callType, callStatus, orderId, null);
                    }
                })
                .openNotification(new IOpenNotification() {
                    @Override
                    public void openNotification() {
                        MsgBoxActivity.start();
                    }
                })
                .build());
        DRNInitHelper.init(application);
        // A driver still signed in (the saved session) gets the online state the server keeps.
        if (LoginApi.getInstance().isLogin()) {
            CarStatusManager.getInstance().fetchOnlineStatus();
        }
    }

    /**
     * The three callback fields are instance initializers, so they are already set when onCreate
     * calls this method.
     */
    private void registerMessageCallbacks() {
        MsgService.getInstance().sendMessage(new MsgCenterConfig.Builder()
                .businessFunction(this.messageCallback)
                .msgData(this.messageDispatcher)
                .cardFactory(this.cardFactory)
                .build());
    }

    private final IBusinessFunction messageCallback = new IBusinessFunction() {
        @Override
        public boolean isOnline() {
            return OnlineStateService.getInstance().isOnline();
        }

        @Override
        public boolean hasUser() {
            // Returns false when there is no user; otherwise the user's own login flag decides.
            return UserStore.getInstance().getUser() != null
                    ? UserStore.getInstance().getUser().isLogin() : false;
        }

        @Override
        public void onOnlineEvent(JSONObject event) {
            final OnlineStateService onlineService = OnlineStateService.getInstance();
            // A missing event_type falls back to 0; for example {"event_type":1} sets the state
            // from fromCode(1).
            final int st = event.optInt(EVENT_TYPE_KEY, 0);
            onlineService.setOnlineState(OnlineStateBusinessServiceProvider.State.fromCode(st));
        }

        @Override
        public void speakText(String content, Integer type, String tag, String extra) {
            // The third argument of playText is always null here.
            TtsManager.getInstance().playText(content, type, null, tag, extra);
        }

        @Override
        public void playAudio(String content, String tag, Integer type, String extra) {
            AudioPlayer.getInstance().play(content, tag, type, extra);
        }
    };

    private final IMsgData messageDispatcher = new IMsgData() {
        @Override
        public void createData(int openType, int pushId, int msgType, NetRequestCallback netRequestCallback) {
            // Forwards to dispatchMessage, which adds the stored application context.
            DriverApplicationDelegate.this.dispatchMessage(openType, pushId, msgType, netRequestCallback);
        }
    };

    private void dispatchMessage(int openType, int pushId, int msgType, NetRequestCallback callback) {
        MessageDispatcher.dispatch(context, openType, pushId, msgType, callback);
    }

    private final ICardFactory cardFactory = new ICardFactory() {
        @Override
        public Holder createCard(ViewGroup viewGroup, int viewType, ViewHolderCallBack viewHolderCallBack) {
            return DriverApplicationDelegate.this.createMessageCard(viewGroup, viewType, viewHolderCallBack);
        }
    };

    /**
     * Builds a new HHCardFactory for every card request.
     */
    private static Holder createMessageCard(ViewGroup root, int viewType, ICardFactory.ViewHolderCallBack callback) {
        return new HHCardFactory().createCard(root, viewType, callback);
    }

    @Override
    public void onTerminate(AppLifecycle lifecycle) {
        // The superclass runs first; non-main processes then return before unregistering messages
        // or cancelling notifications.
        super.onTerminate(lifecycle);
        if (!lifecycle.isMainProcess()) {
            return;
        }
        if (MsgFlags.Toggle.isEnabled()) {
            unregisterMessageHandler();
        }
        NotifyManager.getInstance().cancelAll();
    }

    @Override
    public void onProcessExit(AppLifecycle lifecycle) {
        super.onProcessExit(lifecycle);
        // The offline upload starts only in the main process and only while an order is serving.
        if (lifecycle.isMainProcess() && ServingService.getInstance().isOrderServing()) {
            AppLogger.getInstance().info(TAG, "onProcessExit -> start offline upload");
            NotifyManager.getInstance().uploadOffline(true);
        }
    }

    private void initUtils() {
        CrashReport.init();
    }

    private void registerNavBackProvider(Application application) {
        NavBackUtil.getInstance().init(application, navBackProvider);
    }

    private void listenOnlineState(Context context) {
        // The lambda captures the given context, which is the application context when called from
        // onCreate.
        StateManager.getInstance().addStateListener(status -> speakBackgroundTts(context, status));
    }

    private static void speakBackgroundTts(Context context, int status) {
        // Fires only for status 2, while the flag is still set and the driver is online; for
        // example a second status-2 event finds the flag false and speaks nothing.
        if (status == 2
                && ttsFirstRun
                && OnlineStateService.getInstance().isOnline()) {
            ttsFirstRun = false;
            // The string resource is formatted with AppTextHelper.getSpeakText() as its argument
            // before being spoken with 0 as the second argument.
            TtsManager.getInstance().speak(context.getResources().getString(R.string.hh_main_background_tts_for_android_q,
                    AppTextHelper.getSpeakText()), 0);
        }
    }

    private void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // When a broad order page resumes, location is uploaded at once rather than on the
                // report cycle started in onCreate.
                if (BroadOrderApi.getInstance().isBroadOrderPage(activity)) {
                    LocationReportApi.getInstance().uploadNow();
                }
            }
        });
    }
}
