/*
 * Exercises the audio recording service and the permission flows on a bare FragmentActivity under
 * Robolectric. setUp initialises the AudioRecordService singleton again before each test, with
 * this test's activity as top activity and a view service that records each createDialog call into
 * dialogs instead of showing anything. Tests drive the service or a permission object, idle the
 * main looper so posted callbacks run, and then check recorded dialogs, started intents, system
 * dialogs and callback results. System permission answers are delivered by hand through
 * onRequestPermissionsResult, using the request code Robolectric recorded.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.audiorecorder.AudioRecordManager;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.*;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.permission.appctx.HhPermissionTipsCardBinding;
import com.didi.sdk.foundation.permission.config.PermissionDefaults;
import com.didi.sdk.foundation.permission.config.PermissionRequestConfig;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.SdCardPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Trip recording through AudioRecordService, the microphone guard and a runtime permission flow. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {

    private Application app;
    /**
     * Kept so a test can step the activity through lifecycle changes such as pause and resume.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /** Each createDialog call: title, content, positive action. */
    private final List<Object[]> dialogs = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // createPermissionCard returns null and showToast does nothing. createDialog stores its
        // title, content and positive action, and returns a dialog whose only action does nothing,
        // so a test runs the positive action itself.
        BizViewService views = new BizViewService() {
            public BizPermissionFloatCardView createPermissionCard(Context c) { return null; }
            public void showToast(String msg) { }
            public BizDialog createDialog(FragmentActivity page, String title, String content, String pos,
                                          Runnable posClick, String neg, Runnable negClick) {
                dialogs.add(new Object[]{title, content, posClick});
                return () -> { };
            }
        };
        // Only the view service is provided and every other manager is null, so the paths these
        // tests take are expected to run without them.
        AudioRecordBizManagers managers = new AudioRecordBizManagers() {
            public BizLogger getLogger() { return null; }
            public BizEventTracker getEventTracker() { return null; }
            public BizPassportManager getPassportManager() { return null; }
            public BizOnlineStateManager getOnlineStateManager() { return null; }
            public BizOrderServingManager getOrderServingManager() { return null; }
            public BizViewService getViewService() { return views; }
            public TtsService getTtsService() { return null; }
            public BizAudioUploader getAudioUploader() { return null; }
        };
        // The same singleton is initialised again for every test, pointing it at this test's cache
        // dir and activity.
        AudioRecordService.getInstance().init(new AudioRecordConfig().setCacheDir(app.getCacheDir()),
                new AudioRecordServiceConfig() {
                    public Context getAppContext() { return app; }
                    public boolean isDebuggable() { return false; }
                    public FragmentActivity getTopActivity() { return activity; }
                    public AudioRecordBizManagers getBizManagers() { return managers; }
                });
    }

    @Test
    public void startThenStopReachTheStateListenersInOrder() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> heard = new ArrayList<>();
        AudioRecordService service = AudioRecordService.getInstance();
        service.addStateListener(new AudioRecordStateListener() {
            public void onAudioRecordStart() { heard.add("start"); }
            public void onAudioRecordPause() { heard.add("pause"); }
            public void onAudioRecordResume() { heard.add("resume"); }
            public void onAudioRecordStop() { heard.add("stop"); }
        });

        // isRecording is true right after start returns. stop's listener call is checked only
        // after idling, since it may be posted to the main looper.
        service.start();
        assertTrue(service.isRecording());
        service.stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service.isRecording());
        // The exact list, so no pause or resume callback may come in between.
        assertEquals(List.of("start", "stop"), heard);
    }

    @Test
    public void micGuardShowsSceneTipsAndTreatsStartErrorsAsLostPermissionOutsideCalls() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);

        // With scene 1 and no callback, the expected content is the start-off wording.
        AudioRecordService.getInstance().checkMicPermission(1, activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The denied microphone produces exactly one recorded tips dialog.
        assertEquals(1, dialogs.size());
        assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_title), dialogs.get(0)[0]);
        assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off), dialogs.get(0)[1]);
        ((Runnable) dialogs.get(0)[2]).run();
        // Running the recorded positive action opens this app's details in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A start error code outside a call: lost permission, the trip-check tips.
        AudioRecordManager.getInstance().onDeviceError(15);
        // Error 15 while no call is active is treated as a lost permission.
        shadowOf(Looper.getMainLooper()).idle();
        // A second recorded dialog, this time with the trip-check content.
        assertEquals(2, dialogs.size());
        assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check), dialogs.get(1)[1]);

        // Not a start error code, then a start error code during a call: no tips.
        AudioRecordManager.getInstance().onDeviceError(99);
        // The phone-state permission is granted so the call state can be read. OFFHOOK then marks
        // a call in progress.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        AudioRecordManager.getInstance().onDeviceError(15);
        shadowOf(Looper.getMainLooper()).idle();
        // Still two: neither error 99 nor error 15 during a call added a dialog.
        assertEquals(2, dialogs.size());
    }

    @Test
    public void storagePermissionShowsItsTipsCardWhileTheSystemAsks() {
        List<String> results = new ArrayList<>();
        SdCardPermission.get().request(activity, SdCardPermission.get().getOnH5TakePic(), new PermissionServiceProvider.RequestCallback() {
            public void onPermissionGranted(PermissionServiceProvider.Permission p) { results.add("granted"); }
            public void onPermissionDenied(PermissionServiceProvider.Permission p) { results.add("denied"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The tips card is found by its tag on the decor view while the system request is still
        // pending, and no callback has fired yet.
        View card = activity.getWindow().getDecorView().findViewWithTag("permission_tips_card");
        assertNotNull(card);
        // The card's title must be the configured request title.
        assertEquals(PermissionRequestConfig.requestTitle(), HhPermissionTipsCardBinding.bind(card).titleView.getText().toString());
        assertTrue(results.isEmpty());

        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The grant is delivered with the request code the shadow recorded.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("granted"), results);
        // The card is removed once the answer arrives.
        assertNull(activity.getWindow().getDecorView().findViewWithTag("permission_tips_card"));
    }

    @Test
    public void deniedCameraPermissionShowsDialogWhoseButtonOpensAppSettings() {
        List<String> results = new ArrayList<>();
        PermissionServiceProvider.RequestCallback cb = new PermissionServiceProvider.RequestCallback() {
            public void onPermissionGranted(PermissionServiceProvider.Permission p) { results.add("granted"); }
            public void onPermissionDenied(PermissionServiceProvider.Permission p) { results.add("denied"); }
        };
        CameraPermission.get().request(activity, CameraPermission.get().getOnScanCode(), cb);
        shadowOf(Looper.getMainLooper()).idle();
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The camera request is refused with the code the shadow recorded.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal leads to the app's own AlertDialog with the default camera-denied title and
        // content.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(PermissionDefaults.getCameraDeniedTitle(), shadowOf(dialog).getTitle().toString());
        assertEquals(PermissionDefaults.getCameraDeniedContent(), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Opening settings does not answer the callback yet.
        assertTrue(results.isEmpty());

        // Back from the settings still without the permission: the callback is told denied.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause and resume pair counts as coming back, and the still-missing permission yields
        // exactly one denied.
        assertEquals(List.of("denied"), results);
    }
}
