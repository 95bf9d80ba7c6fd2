/*
 * Checks what the app's start leaves in place. A custom runner makes the static initialiser run
 * inside the Robolectric sandbox before the Application is created. That initialiser starts a
 * MockWebServer, points NetHost at it and records every request in REQUESTS, answering the message
 * list path with three items and all else with zero errno and code. Tests read the recorded start
 * requests with request, inject push messages through TPushManager, drive activities and wait with
 * poll, which idles the main looper between tries.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.business.core.msg.api.MsgApiDelegate;
import com.didi.sdk.business.core.msg.handler.HomeMsgHandler;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.SmartCall;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.other.lang.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.ByteString;

/** The app's start: HHDriverApplication runs DriverApplicationDelegate; then what it set up answers. */
@RunWith(AppDelegateTest.Runner.class)
public class AppDelegateTest {

    /** Initialises the test class in its sandbox before Robolectric creates the Application. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError { super(c); }
        /**
         * Class.forName with initialize true runs the static block now, in the class copy loaded
         * by the sandbox's loader; otherwise it would run only at first use of the class, after
         * the Application is created.
         */
        @Override protected void beforeTest(Sandbox s, FrameworkMethod m, Method bm) throws Throwable {
            Class.forName(bm.getDeclaringClass().getName(), true, bm.getDeclaringClass().getClassLoader());
            super.beforeTest(s, m, bm);
        }
    }

    /** Every request the server got, the start's own included. */
    private static final List<RecordedRequest> REQUESTS = new CopyOnWriteArrayList<>();

    static {
        // Bound to loopback on a port the OS picks.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                // Recorded before answering, so the app start's own requests are in the list too.
                REQUESTS.add(r);
                // Matched by suffix, so any path prefix before the message list path works.
                if (r.getRequestUrl().encodedPath().endsWith("/dGetMsgList/index")) {
                    return new MockResponse().setBody("{\"errno\":0,\"list\":[{\"view_type\":0,\"title\":\"M1\"},"
                            + "{\"view_type\":0,\"title\":\"M2\"},{\"view_type\":0,\"title\":\"M3\"}],\"has_more\":0}");
                }
                return new MockResponse().setBody("{\"errno\":0,\"code\":0}");
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (Exception e) {
            // A static initialiser cannot throw checked exceptions, so start's failure is wrapped.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @Test
    public void startRunsDelegate() throws Exception {
        // request waits until the start has sent these, then checks one query value each.
        assertEquals("gulf_driver", request("/apollo/v1/toggles").queryParameter("app_name"));
        assertEquals("2", request("/biz-api/v1/driver/dGetConfig/index").queryParameter("apptype"));
        assertEquals("dGeoReverse/index", LocationStore.getInstance().getCityInfo().getPath());
        // The location service is set up; it locates only for an audited driver, and nobody is signed in.
        assertFalse(LocationService.getInstance().isLocating());
        // The pay and security SDKs' web modules are registered.
        assertTrue(FusionEngine.getModules().keySet().containsAll(java.util.Arrays.asList("PayHybridModule", "WSGHybridModule")));
    }

    @Test
    public void micTipsDialogClosesWhenItsPageIsRecreated() {
        // With the microphone permission denied, checkMicPermission is expected to show the tips
        // fragment.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AudioRecordService.getInstance().checkMicPermission(1, home.get(), null);
        // Idling runs the posted fragment transaction, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("audio_record_tips"));
        home.recreate(); // as on a rotation: the tips and their actions were not kept
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("audio_record_tips"));
    }

    @Test
    public void securityCallDmcReachesReceiverWhichUploadsStatus() throws Exception {
        // Message id 990005 routes the payload to a receiver, which is expected to send its oid,
        // phone_id and phone_type back as query values.
        publish(PushMessageType.kPushMessageTypeUnifyReq, new UnifyReq.Builder().id(990005)
                .msg("{\"oid\":\"o1\",\"phone_id\":\"p1\",\"phone_type\":1}").build().toByteArray());
        HttpUrl url = request("/biz-api/v1/driver/dUploadCallStatus");
        // No overlay permission under Robolectric: the receiver reports status 4 (NO_PERMISSION).
        assertEquals("o1 p1 1 4", url.queryParameter("oid") + " " + url.queryParameter("phone_id") + " "
                + url.queryParameter("phone_type") + " " + url.queryParameter("status"));
    }

    @Test
    public void smartCallDetailsOpensMessageBoxShowingFirstPage() throws Exception {
        SmartCall.getInstance().getOpenNotification().openNotification();
        // The intent started by the notification is read from the Application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built with that intent, so its extras reach it.
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class, started).setup().get();
        assertEquals("1", request("/biz-api/v1/driver/dGetMsgList/index").queryParameter("page_no"));
        // The list is taken to be the first child of the content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the three items from the message list answer are laid out as rows.
        poll(() -> list.getChildCount() == 3 ? list : null);
        assertEquals("M3", ((TextView) list.getChildAt(2).findViewById(com.peltelin.driver.R.id.msg_item_title)).getText().toString());
        assertEquals(3, MsgApiDelegate.getInstance().getPagerItems().size());
    }

    @Test
    public void marketingPushReachesHomeMsgHandler() throws Exception {
        publish(PushMessageType.kPushMessageTypeMarketingMsg,
                "{\"msg_id\":\"m1\",\"title\":\"t\",\"content\":\"c\"}".getBytes("UTF-8"));
        // poll retries until the handler holds a message.
        assertEquals("m1", poll(HomeMsgHandler::getLatestMsg).getMMsgId());
        assertEquals("c", HomeMsgHandler.getLatestMsg().getMContent());
    }

    @Test
    public void languageResolvesSavedAndSystemLocaleToSupportedList() {
        LanguageManager lm = LanguageManager.getInstance();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // The qualifier is set to en-rUS, yet the test expects zh-CN from getSystemLanguage.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("zh-CN", lm.getSystemLanguage());
        // A persisted pt-BR is expected to become the current language.
        lm.persistLanguage("pt-BR");
        assertEquals("pt-BR", lm.getCurrentLanguage());
        assertEquals("zh-CN", lm.toTag(lm.wrapContext(base).getResources().getConfiguration().getLocales().get(0)));
        // With fr-FR and true, setLanguage is expected to return zh-CN and to save zh-CN.
        assertEquals("zh-CN", lm.setLanguage("fr-FR", true));
        assertEquals("zh-CN", lm.getSavedLanguage());
    }

    private static void publish(PushMessageType type, byte[] payload) {
        // Wraps the payload in a BinaryMsg whose type picks the handler and injects it as an app
        // push message, with no socket.
        byte[] bytes = new BinaryMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes, null);
    }

    /** The URL of the first GET to path (5 s at most). */
    private static HttpUrl request(String path) throws Exception {
        // Searches all requests recorded since the start, of any method, for the first whose path
        // matches; null makes poll try again.
        return poll(() -> REQUESTS.stream().map(RecordedRequest::getRequestUrl)
                .filter(u -> u.encodedPath().equals(path)).findFirst().orElse(null));
    }

    /** Runs the main looper until step gives a result (5 s at most). */
    private static <T> T poll(Callable<T> step) throws Exception {
        // Each round idles the main looper, runs step and sleeps 10 ms, until a non-null result or
        // the 5000 ms deadline.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = step.call();
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("timed out");
    }
}
