/*
 * Robolectric tests of going online and offline. Each test calls OnlineStateBusinessService or
 * CarStatusManager and reads the form posted to a local MockWebServer's set-status path. It then
 * checks the online flag, the start-off and off broadcasts, the report alarm and the dialogs shown
 * for intercepting answers. The server answers from the answers map by exact encoded path, and
 * tests replace a body between steps to script a sequence of answers. take() idles the main looper
 * while pulling recorded requests and drops those for other paths, and await() idles it until a
 * condition holds, so callbacks posted by the code get to run.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter2;
import com.didi.sdk.business.core.carstatus.databinding.HhCarstatusOrderBoomInterceptDialogBinding;
import com.didi.sdk.business.core.locationreport.AssistantReceiver;
import com.didi.sdk.business.core.statedetection.data.StatusResult;
import com.didi.sdk.business.core.statedetection.view.StateDetectFragment;
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.protobuf.*;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.ByteString;

/** Going online and offline through OnlineStateBusinessService (with the location report's alarm), and the listening check, against a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class CarStatusTest {

    /**
     * Full encoded paths, compared exactly by the dispatcher and by take.
     */
    private static final String SET = "/biz-api/v1/driver/dSetOnlineStatus", GET = "/biz-api/v1/driver/dGetOnlineStatus";
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Actions of the start-off and end-off broadcasts, in the order the receiver got them.
     */
    private final List<String> broadcasts = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        // Must come before getApplication: a lazily loaded application starts there and needs the
        // session and the status answer.
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        answers.put(GET, "{\"errno\":0,\"data\":{\"is_online\":1}}"); // asked by the start of a lazy application
        app = RuntimeEnvironment.getApplication();
        NetRequestManager.getInstance().init(new NetInitCallBack() {
            @Override public Context getAppContext() { return app; }
        });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared so the next getInstance builds a new manager instead of reusing the previous
        // test's one.
        CarStatusManager.instance = null;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { broadcasts.add(i.getAction()); }
        };
        CarStatusManager.registerStartOffReceiver(receiver);
        CarStatusManager.registerEndOffReceiver(receiver);
    }

    @After
    public void tearDown() throws Exception {
        LoginStore.getInstance().clear(); // the next test's start finds no session
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void startOffGoesOnlineAndEndOffGoesOffline() throws Exception {
        answers.put(SET, "{\"errno\":0}");
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        service.startOff();
        await(service::isOnline);
        // form parses the POST body as a query; operation 1 goes online, and the endOff below must
        // send 0.
        HttpUrl form = form(take(SET, "POST"));
        assertEquals("1", form.queryParameter("operation"));
        await(() -> broadcasts.contains(CarStatusManager.ACTION_START_OFF_SUCCESS));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Going online schedules the report's repeating alarm every 5 minutes, 5 * 60 * 1000 =
        // 300000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm(); // the location report's collect upload
        assertEquals(AssistantReceiver.ACTION_SERVICE_ASSISTANT, shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());

        service.endOff(EndOffParams.build());
        await(() -> !service.isOnline());
        assertEquals("0", form(take(SET, "POST")).queryParameter("operation"));
        await(() -> broadcasts.contains(CarStatusManager.ACTION_CAR_STATUS_OFF));
        // Going offline must cancel that alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the start runs in setUp, signed in and with this server
    public void driverOnlineOnServerIsOnlineAfterStart() throws Exception {
        // With the lazy application the start's status query arrives here, and setUp's is_online 1
        // answer must make the service online.
        take(GET, "GET");
        await(OnlineStateBusinessService.getInstance()::isOnline);
        await(() -> broadcasts.contains(CarStatusManager.ACTION_START_OFF_SUCCESS));
    }

    @Test
    public void interceptShowsItsDialogAndStaysOffline() throws Exception {
        // errno -1000 with an intercept of type 1 and buttons of types 2, 1 and 3; only the
        // content and the type 3 button are checked.
        answers.put(SET, "{\"errno\":-1000,\"errmsg\":\"x\",\"intercept_data\":{\"type\":1,\"dialog_info\":"
                + "{\"title\":\"T\",\"content\":\"C\",\"button\":[{\"text\":\"OK\",\"type\":2},{\"text\":\"Later\",\"type\":1},{\"text\":\"Help\",\"type\":3}]}}}");
        // An activity is built so the dialog has a screen to show on.
        Robolectric.buildActivity(MainActivity.class).setup();
        OnlineStateBusinessService.getInstance().startOff();
        take(SET, "POST");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)); // the request's loading dialog comes first
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("C", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Help", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()); // three plain buttons: the third is shown too
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        // An intercepted start-off sends no start-off broadcast.
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void redEnvelopeDialogOfEndOffGoesOfflineAnyway() throws Exception {
        answers.put(SET, "{\"errno\":0}");
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        service.startOff();
        await(service::isOnline);
        take(SET, "POST");
        // Answer for the end-off request: errno 118100 with a Stay and a Go offline button, while
        // the driver stays online.
        answers.put(SET, "{\"errno\":118100,\"intercept_data\":{\"dialog_info\":{\"title\":\"Bonus\",\"content\":\"Stay 10 min\","
                + "\"button\":[{\"text\":\"Stay\",\"type\":1},{\"text\":\"Go offline\",\"type\":2}]}}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        service.endOff(EndOffParams.build());
        take(SET, "POST");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stay 10 min", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(service.isOnline());
        answers.put(SET, "{\"errno\":0}");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("0", form(take(SET, "POST")).queryParameter("operation"));
        await(() -> !service.isOnline());
    }

    @Test
    public void orderBoomAnswerOfEndOffShowsBoomDialogWhoseButtonsReachListener() throws Exception {
        // errno -1010 with hook_info brings the order-boom dialog instead of an alert; its one
        // privilege entry must become one child of the list.
        answers.put(SET, "{\"errno\":-1010,\"intercept_data\":{\"hook_info\":{\"title\":\"Order boom now\","
                + "\"privilege_list\":[{\"title\":\"Bonus\",\"content\":\"x2 fares\"}]}}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        List<Integer> clicks = new CopyOnWriteArrayList<>();
        // When the intercept is reported, the listener installs its own dialog listener, so clicks
        // on the boom dialog are recorded by their type.
        service.endOff(EndOffParams.discardOrder(), new OnlineStateListenerAdapter2() {
            @Override public void onOrderBoomIntercept(boolean isIntercept) {
                service.getOrderBoomIntercept().getBizController().proxyInterceptDialogListener((type, bundle) -> clicks.add(type));
            }
        });
        take(SET, "POST");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ktv_title) != null);
        // The binding is rebuilt from the parent of the title view found in the latest dialog.
        HhCarstatusOrderBoomInterceptDialogBinding boom = HhCarstatusOrderBoomInterceptDialogBinding.bind(
                (View) ShadowDialog.getLatestDialog().findViewById(R.id.ktv_title).getParent());
        assertEquals("Order boom now", boom.titleText.getText().toString());
        await(() -> boom.privilegeList.getChildCount() == 1);
        assertTrue(service.getOrderBoomIntercept().getBizController().isIntercepted());
        // The left button reports type 2 and ends the interception.
        boom.leftButton.performClick();
        assertEquals(Arrays.asList(2), clicks);
        assertFalse(service.getOrderBoomIntercept().getBizController().isIntercepted());
    }

    @Test
    public void homePageShowsStateOfStartsAnswerThatComesAfterIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = activity.findViewById(com.didi.sdk.business.core.home.R.id.home_online_status);
        // Before any status answer the home page shows the offline text.
        assertEquals(app.getString(com.didi.sdk.business.core.home.R.string.hh_home_status_offline), status.getText().toString());
        CarStatusManager.getInstance().fetchOnlineStatus(); // what the start asks, here answered after the page is built
        take(GET, "GET");
        await(() -> app.getString(com.didi.sdk.business.core.home.R.string.hh_home_status_online).equals(status.getText().toString()));
        // The answer switches to is_online 0, so the next fetch must turn the text back to
        // offline.
        answers.put(GET, "{\"errno\":0,\"data\":{\"is_online\":0}}");
        CarStatusManager.getInstance().fetchOnlineStatus();
        take(GET, "GET");
        await(() -> app.getString(com.didi.sdk.business.core.home.R.string.hh_home_status_offline).equals(status.getText().toString()));
    }

    @Test
    public void boomDialogsGoOfflineOnHomePageTakesDriverOffline() throws Exception {
        answers.put(SET, "{\"errno\":0}");
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        service.startOff();
        await(service::isOnline);
        take(SET, "POST");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home button's end-off goes out with force_endoff 0 first, and this boom answer
        // intercepts it.
        answers.put(SET, "{\"errno\":-1010,\"intercept_data\":{\"hook_info\":{\"title\":\"Order boom now\"}}}");
        activity.findViewById(com.didi.sdk.business.core.home.R.id.home_online_button).performClick();
        assertEquals("0", form(take(SET, "POST")).queryParameter("force_endoff"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ktv_title) != null);
        HhCarstatusOrderBoomInterceptDialogBinding boom = HhCarstatusOrderBoomInterceptDialogBinding.bind(
                (View) ShadowDialog.getLatestDialog().findViewById(R.id.ktv_title).getParent());
        assertTrue(service.isOnline());
        answers.put(SET, "{\"errno\":0}");
        // The boom dialog's left button sends the end-off again with operation 0 and force_endoff
        // 1.
        boom.leftButton.performClick();
        HttpUrl form = form(take(SET, "POST"));
        assertEquals("0", form.queryParameter("operation"));
        assertEquals("1", form.queryParameter("force_endoff"));
        await(() -> !service.isOnline());
    }

    @Test
    public void stateDetectionSendsCheckAndTakesPushedResultOrTimesOut() throws Exception {
        answers.put("/biz-api/v1/driver/dCheckDriverStatus", "{\"errno\":0}");
        // City id 1 saved here is the city_id the check request must carry.
        CityIdUtil.getInstance().saveCityInfo("CN", "1", "Beijing", null, null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StateDetectFragment fragment = new StateDetectFragment();
        // commitNow attaches the fragment at once, so its view model and first check request exist
        // before the take below.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        StateDetectViewModel model = new ViewModelProvider(fragment).get(StateDetectViewModel.class);
        HttpUrl url = take("/biz-api/v1/driver/dCheckDriverStatus", "GET").getRequestUrl();
        for (String name : new String[]{"message_notice_status", "lat", "lng"}) {
            assertNotNull(name, url.queryParameter(name));
        }
        assertEquals("1", url.queryParameter("city_id"));
        DiPushCenter.INSTANCE.init(app); // idempotent; ExtraInitHelper does it at start once committed
        // A common push message whose JSON carries code 7, wrapped in a binary push message and
        // published as an app push request; the model must pick up that code.
        byte[] common = new CommonMsgReq.Builder().recommond_type(2090)
                .recommond_msg("{\"status\":1,\"message\":\"ok\",\"code\":7}").build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                new BinaryMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                        .payload(ByteString.of(common)).build().toByteArray(), null);
        await(() -> model.getStateDetectData().getValue() != null);
        assertEquals(7, model.getStateDetectData().getValue().getCode());
        await(() -> model.getStateDetectStatus().getValue() == StatusResult.Success.INSTANCE);
        // After the pushed result, 21 s more of looper time must not turn it into a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        assertEquals(StatusResult.Success.INSTANCE, model.getStateDetectStatus().getValue());

        // A new detect with no pushed answer must end as Timeout once 21 s of looper time pass.
        model.startDetect();
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        assertEquals(StatusResult.Timeout.INSTANCE, model.getStateDetectStatus().getValue());
    }

    private static HttpUrl form(RecordedRequest request) {
        // Any host works, since only the query parsed from the body is read; reading consumes the
        // body, so each request is parsed once.
        return HttpUrl.get("http://h/?" + request.getBody().readUtf8());
    }

    /** The next request to path, skipping the start's own (config, toggles...). */
    private RecordedRequest take(String path, String method) throws Exception {
        // Tries for 5 s of wall time, idling the main looper each round so the code can send;
        // requests to other paths are consumed and dropped, and the method is asserted only on a
        // match.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getRequestUrl().encodedPath())) {
                assertEquals(method, request.getMethod());
                return request;
            }
        }
        throw new AssertionError("no request for " + path);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Waits up to 5 s of wall time, idling the main looper each round so posted callbacks and
        // UI updates run.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
