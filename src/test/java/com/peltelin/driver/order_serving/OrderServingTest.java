/*
 * Robolectric tests that drive the driver's order serving flow from the order detail through the
 * bill and trip end, plus pushes, cancel and the pending-order check, against a local
 * MockWebServer. setUp starts the server, points NetHost.PROPERTY at it and seeds the detail
 * answer. The dispatcher records every request in arrival order and answers from the answers map
 * by the last path segment. Each test seeds answers, starts the flow through the app's utilities
 * or a mock push, picks up the started intent, and builds the activity through build so tearDown
 * destroys it. It then polls the main looper until the shown texts or the cached order match.
 */
package com.peltelin.driver.order_serving;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.protobuf.*;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tools.utils.CacheStore;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmFragment;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.ByteString;
import orderflow.ScanConfig;

/** The serving flow from the order detail to the trip end, its pushes, cancel and the pending order; MockWebServer answers by path. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingTest {

    /**
     * Every test gets this detail answer from setUp. Its status 1 is the starting state that
     * mStatus is compared against later (1, then 2, 4 and 5), and its names are the texts the
     * serving screen is expected to show.
     */
    private static final String ORDER = "{\"errno\":0,\"data\":{\"oid\":\"o1\",\"travel_id\":\"t1\",\"status\":1,\"passenger_name\":\"Li Lei\","
            + "\"from_name\":\"North Gate\",\"from_lat\":39.9,\"from_lng\":116.3,\"to_name\":\"Airport\",\"to_lat\":40.1,\"to_lng\":116.6,\"is_carpool\":0}}";
    /**
     * The shadow of this application supplies started intents and permission grants; it is also
     * the context for local broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the last path segment, for example "dEndCharge" for ".../driver/dEndCharge". It is
     * concurrent because the dispatcher reads it on the server thread while tests replace entries
     * between steps, as the cancel test does.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Filled on the server thread and read from the test thread by index, so copy-on-write keeps
     * iteration consistent; the order is arrival order, which index comparisons rely on.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Destroyed in tearDown; the recorder test removes entry 0 early, which relies on serving()
     * being that test's first build.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                String path = r.getRequestUrl().encodedPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                // Stored as "path?query body". When there is no query string, query() gives null
                // and the entry reads "path?null …", which still contains "/api?" for index().
                requests.add(path + "?" + r.getRequestUrl().query() + " " + r.getBody().readUtf8());
                // Any call without a seeded answer succeeds with empty data, so only the steps a
                // test cares about need entries.
                return new MockResponse().setBody(answers.getOrDefault(name, "{\"errno\":0,\"data\":{}}"));
            }
        });
        // Port 0 lets the system pick a free port; the base URL below is built from whatever port
        // was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        answers.put("dGetOrderDetail", ORDER);
    }

    @After
    public void tearDown() throws Exception {
        built.forEach(ActivityController::destroy); // the next test's top activity is its own
        // Cleared so the next test's setUp sets its own port instead of inheriting this one.
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void orderDetailOpensServingScreenInGetPassengerState() throws Exception {
        // The expected "[o1]" means onSuccess ran exactly once and onFailure never ran.
        List<String> outcome = new CopyOnWriteArrayList<>();
        Bundle params = new Bundle();
        params.putString("from", "grab");
        FlowServingOrderUtils.processOrderToServing("o1", "t1", true, params, new ScanConfig.BluetoothParams() {
            public void onSuccess(order.MapController o) { outcome.add(o.getOid()); }
            public void onFailure() { outcome.add("failed"); }
        });
        // started() polls, so the detail request and the launch may complete after
        // processOrderToServing returns.
        Intent intent = started(OrderServingActivity.class);
        assertEquals("o1", intent.getStringExtra(OrderServingActivity.EXTRA_OID));
        assertEquals("grab", intent.getBundleExtra(OrderServingActivity.EXTRA_PAGE_PARAMS).getString("from"));
        assertEquals("[o1]", outcome.toString());
        String request = request("dGetOrderDetail");
        // Both ids only need to appear somewhere in the path, query or body.
        assertTrue(request, request.startsWith("/biz-api/v1/driver/dGetOrderDetail") && request.contains("o1") && request.contains("t1"));

        OrderServingActivity a = build(OrderServingActivity.class, intent);
        // texts only gathers shown TextViews, so this waits until the loaded order has been
        // rendered, not just inflated.
        await(() -> texts(a).containsAll(Arrays.asList("Li Lei", "Pick up: North Gate", "Destination: Airport", "Arrived at the pickup point")));
        assertFalse(a.isFinishing());
    }

    @Test
    public void arriveBeginAndEndChargeLeadToBillAndTripEnd() throws Exception {
        answers.put("dEndCharge", "{\"errno\":0,\"data\":{\"total_fee\":\"35.50\"}}");
        answers.put("dGetTripDetail", "{\"errno\":0,\"data\":{\"total_fee\":\"35.50\",\"fee_detail\":[{\"name\":\"Base\",\"value\":\"30.00\"}]}}");
        OrderServingActivity a = serving();
        // Three clicks on this one slide view advance the order 1 → 2 → 4 → 5 through dArrived,
        // dBeginCharge and dEndCharge.
        View slide = find(a.getWindow().getDecorView(), BottomBarView.class).getSlideView();

        slide.performClick();
        await(() -> texts(a).contains("Passenger on board, start the trip"));
        assertEquals(2, OrderCache.getInstance().getOrder("o1").mStatus);
        slide.performClick();
        await(() -> texts(a).contains("Arrived, end the trip"));
        assertEquals(4, OrderCache.getInstance().getOrder("o1").mStatus);
        assertTrue(texts(a).contains("Destination: Airport"));
        slide.performClick();
        // The end charge swaps the serving container to the bill fragment; the "35.50" from the
        // dEndCharge answer is shown as "35.50 yuan".
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.serving_fragment_container) instanceof OrderBillFragment);
        assertTrue(texts(a).contains("35.50 yuan"));
        assertEquals(5, OrderCache.getInstance().getOrder("o1").mStatus);
        for (String api : new String[]{"dArrived", "dBeginCharge", "dEndCharge"}) {
            assertTrue(api, request(api).contains("o1"));
        }

        ((OrderBillFragment) a.getSupportFragmentManager().findFragmentById(R.id.serving_fragment_container)).onConfirm();
        // Confirming the bill finishes the serving screen and launches the trip end screen with
        // its own intent.
        assertTrue(a.isFinishing());
        Intent intent = started(TripEndActivity.class);
        TripEndActivity end = build(TripEndActivity.class, intent);
        await(() -> { // the fee's view comes with the trip detail's answer
            TextView fee = end.findViewById(R.id.trip_end_total_fee);
            return fee != null && "35.50".contentEquals(fee.getText());
        });
        // Each fee_detail entry is shown as name and value joined by a space.
        assertTrue(texts(end).contains("Base 30.00"));
        assertTrue(request("dGetTripDetail"), request("dGetTripDetail").contains("o1"));
    }

    @Test
    public void tripEndHelpPausesTheCountdownWhileItsPageIsOpen() throws Exception {
        answers.put("dGetTripDetail", "{\"errno\":0,\"data\":{\"total_fee\":\"35.50\",\"customer_link\":\"https://help.example/trip\"}}");
        // Built directly because the test needs the controller for pause and resume; it is still
        // added to built so tearDown destroys it.
        ActivityController<TripEndActivity> controller = Robolectric.buildActivity(TripEndActivity.class,
                new Intent(app, TripEndActivity.class).putExtra(TripEndActivity.EXTRA_OID, "o1"));
        built.add(controller);
        TripEndActivity end = controller.setup().get();
        await(() -> end.findViewById(R.id.trip_end_total_fee) != null);
        end.findViewById(R.id.trip_end_help).performClick();
        assertEquals("https://help.example/trip", started(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));
        // Opening the help page sets the countdown pause tag; the resume below must clear it.
        assertTrue(CacheStore.getInstance().contains(TripEndDetailPresenter.TAG_COUNTDOWN_PAUSE));
        controller.pause().resume(); // back from the help page
        // Runs whatever the resume posted to the main looper before the tag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CacheStore.getInstance().contains(TripEndDetailPresenter.TAG_COUNTDOWN_PAUSE));
    }

    @Test
    public void refusedArrivalShowsServerMessageAndHidesLoading() throws Exception {
        answers.put("dArrived", "{\"errno\":1001,\"errmsg\":\"Too far from the pickup point\"}");
        OrderServingActivity a = serving();
        List<Boolean> loading = new CopyOnWriteArrayList<>();
        // Registered after serving() so only the broadcasts from this arrival attempt are
        // recorded; exactly true then false is expected.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { loading.add(i.getBooleanExtra("parameter_order_state_loading_bundle", false)); }
        }, new IntentFilter("action_order_state_loading"));
        find(a.getWindow().getDecorView(), BottomBarView.class).getSlideView().performClick();
        await(() -> "Too far from the pickup point".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> loading.equals(Arrays.asList(true, false)));
        // A refused arrival leaves the cached status at 1.
        assertEquals(1, OrderCache.getInstance().getOrder("o1").mStatus);
    }

    @Test
    public void beginChargeOfARecordedTripStartsTheRecorderAndTheScreensEndStopsIt() throws Exception {
        // The shadow application reports RECORD_AUDIO as granted for this test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Only the begin-charge answer carries a record flag; the arrival before it uses the
        // default answer, so nothing should record yet.
        answers.put("dBeginCharge", "{\"errno\":0,\"data\":{\"record_info\":{\"flag\":1}}}");
        OrderServingActivity a = serving();
        View slide = find(a.getWindow().getDecorView(), BottomBarView.class).getSlideView();
        slide.performClick();
        await(() -> texts(a).contains("Passenger on board, start the trip"));
        assertFalse(AudioRecordService.getInstance().isRecording());

        slide.performClick();
        await(() -> AudioRecordService.getInstance().isRecording());
        a.finish();
        // Entry 0 is the serving screen's controller from serving(); removing it keeps tearDown
        // from destroying it a second time.
        built.remove(0).destroy();
        await(() -> !AudioRecordService.getInstance().isRecording());
    }

    @Test
    public void realtimeFeePushAndDepartureChangeUpdateCards() throws Exception {
        answers.put("dGetModifiedDeparture", "{\"errno\":0,\"data\":{\"oid\":\"o1\",\"addr\":\"South Gate\",\"lat\":39.8,\"lng\":116.2}}");
        OrderServingActivity a = serving();
        assertFalse(texts(a).contains("12.50 yuan"));

        // The pushed fee "12.5" is expected on screen formatted as "12.50 yuan".
        publish(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2,
                new OrderRealtimeFeeReqV2.Builder().oid("o1").total_fee("12.5").timestamp(1L).plutus_data("pd").build().toByteArray());
        await(() -> texts(a).contains("12.50 yuan"));

        // The message names the order and a new departure; the screen then fetches
        // dGetModifiedDeparture, whose lat 39.8 replaces the cached pickup latitude.
        publish(PushMessageType.kPushMessageTypeCommonMsgReq, new CommonMsgReq.Builder().recommond_type(114)
                .recommond_msg("{\"oid\":\"o1\",\"departure\":{\"addr\":\"South Gate\"}}").build().toByteArray());
        await(() -> texts(a).contains("Pick up: South Gate"));
        assertTrue(request("dGetModifiedDeparture").contains("o1"));
        assertEquals(39.8, OrderCache.getInstance().getOrder("o1").mFromLat, 1e-9);
    }

    @Test
    public void recordFlagPushReachesOrderCache() throws Exception {
        // No screen is built; this only loads o1 into OrderCache so the push below has an order to
        // update.
        FlowServingOrderUtils.processOrderToServing("o1", "t1", false, null, null);
        await(() -> OrderCache.getInstance().getOrder("o1") != null);
        // The JSON message carries the oid and record_flag 1, which must end up as
        // mRecordInfo.flag.
        publish(PushMessageType.kPushMessageTypeUnifyReq, new UnifyReq.Builder().id(991004)
                .msg("{\"oid\":\"o1\",\"record_flag\":1}").build().toByteArray());
        await(() -> OrderCache.getInstance().getOrder("o1").mRecordInfo != null);
        assertEquals(Integer.valueOf(1), OrderCache.getInstance().getOrder("o1").mRecordInfo.flag);
    }

    @Test
    public void cancelConfirmClosesPageOrKeepsItWithServerMessage() throws Exception {
        OrderServingActivity a = serving();
        CancelConfirmFragment page = CancelConfirmFragment.show(a, "o1");
        // Idling commits the fragment transaction so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View button = page.requireView().findViewById(R.id.cancel_confirm_btn);

        answers.put("dCancelOrder", "{\"errno\":1001,\"errmsg\":\"Too late to cancel\"}");
        button.performClick();
        await(() -> texts(a).contains("Too late to cancel"));
        // After a refusal the page stays open and the button is enabled again for a retry.
        assertTrue(page.isAdded() && button.isEnabled());
        assertFalse(a.isFinishing());

        // Replaced before the second click; the dispatcher reads the map when each request
        // arrives.
        answers.put("dCancelOrder", "{\"errno\":0,\"data\":{}}");
        button.performClick();
        await(() -> !page.isAdded() && a.isFinishing());
        // Exactly two cancel requests, one per click, each carrying the oid.
        assertEquals(2, requests.stream().filter(r -> r.contains("/dCancelOrder") && r.contains("o1")).count());
    }

    @Test
    public void pendingOrderFoundAtStartResumesIntoServing() throws Exception {
        answers.put("dGetRunningOrder", "{\"errno\":0,\"data\":{\"oid\":\"o1\",\"travel_id\":\"t1\"}}");
        List<String> found = new CopyOnWriteArrayList<>();
        PendingOrderUtil.checkPendingOrder(new PendingOrderUtil.PendingOrderCheckCallback() {
            public void onPendingOrderFound(String oid) { found.add(oid); }
            public void onNoPendingOrder() { found.add("none"); }
            public void onCheckFailed() { found.add("failed"); }
        });
        Intent intent = started(OrderServingActivity.class);
        assertEquals("o1", intent.getStringExtra(OrderServingActivity.EXTRA_OID));
        assertEquals("[o1]", found.toString());
        // The check flag must be cleared by the time the callback has reported the found order.
        assertFalse(PendingOrderUtil.isCheckingPending());
        // The running order is looked up before the detail of the order it returned is fetched.
        assertTrue(index("dGetRunningOrder") < index("dGetOrderDetail"));
        OrderServingActivity a = build(OrderServingActivity.class, intent);
        await(() -> texts(a).contains("Arrived at the pickup point"));
    }

    /**
     * Leaves a serving screen for o1 at status 1, showing its first action text.
     */
    private OrderServingActivity serving() throws Exception {
        FlowServingOrderUtils.processOrderToServing("o1", "t1", false, null, null);
        OrderServingActivity a = build(OrderServingActivity.class, started(OrderServingActivity.class));
        await(() -> texts(a).contains("Arrived at the pickup point"));
        return a;
    }

    private <T extends Activity> T build(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent);
        built.add(controller);
        // setup() takes the activity through create, start and resume before it is returned.
        return controller.setup().get();
    }

    /**
     * Each getNextStartedActivity call removes one intent from the queue, so intents for other
     * classes are dropped while polling; a later started() cannot see them.
     */
    private Intent started(Class<?> c) throws Exception {
        return poll(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && c.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    /**
     * Returns the first recorded request for the api; later calls to the same api are not looked
     * at.
     */
    private String request(String api) {
        return requests.get(index(api));
    }

    private int index(String api) {
        for (int i = 0; i < requests.size(); i++) {
            // Matching "/" + api + "?" anchors on the whole last segment: "/dArrived?" does not
            // match a request to "/dArrivedX".
            if (requests.get(i).contains("/" + api + "?")) {
                return i;
            }
        }
        throw new AssertionError(api + " not in " + requests);
    }

    private static void publish(PushMessageType type, byte[] payload) {
        // Wraps the payload in a BinaryMsg tagged with the push type, then hands it to
        // TPushManager as an app push message.
        byte[] bytes = new BinaryMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes, null);
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> texts(View v, List<String> out) {
        // isShown needs the view and all its ancestors visible, so hidden cards add no text.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Depth-first, returns the first match in pre-order, or null if none; callers dereference the
     * result directly.
     */
    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), c);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Maps false to null, so poll keeps retrying until the condition holds.
        poll(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main looper until step gives a result (5 s at most). */
    private static <T> T poll(Callable<T> step) throws Exception {
        // Tries every 10 ms for at most 5 s; the looper is idled before each check so work posted
        // by callbacks runs first. An exception thrown by step ends polling at once.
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
