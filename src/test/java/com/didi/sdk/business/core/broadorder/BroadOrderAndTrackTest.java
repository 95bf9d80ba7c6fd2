/*
 * Drives the broadcast-order, track-database and location-report code under Robolectric against a
 * local MockWebServer, with the main looper paused and advanced by hand. setUp starts the server
 * and points NetHost at it. Its dispatcher files each request under the last two path segments,
 * stamps it with the looper's uptime and answers from a per-path queue of bodies. Tests queue
 * answers, put the app into the needed state with online(), login() and locate(), then use take()
 * and await() to step the looper until a request or condition appears. tearDown stops the location
 * and report work and resets shared singletons so nothing carries over into the next test.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.*;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.carstatus.CarStateFlavor;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.db.*;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.unifylogin.api.LoginInitParam;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.bigdata.dp.locsdk.AnrCacheValueManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

/**
 * Broadcast orders (pull, strive-status polling, the end-off code), the billing-point track database
 * and the location-report upload, as the started app runs them, against a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderAndTrackTest {

    /**
     * The paths are written in the "/segment/segment" form the dispatcher builds, so they serve as
     * keys into answers and requests.
     */
    private static final String PULL = "/dPullOrder/index", QUERY = "/dQueryStriveStatus/index",
            UPLOAD = "/dUploadCollectInfo/index";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Answers queued per path by each test, and requests received per path, waiting to be taken by
     * take().
     */
    private final Map<String, Deque<String>> answers = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<RecordedRequest>> requests = new ConcurrentHashMap<>();
    private final Map<RecordedRequest, Long> at = new ConcurrentHashMap<>(); // the main looper's clock

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                List<String> s = r.getRequestUrl().pathSegments();
                // For example, a URL ending in /gateway/dPullOrder/index is keyed as
                // "/dPullOrder/index". A URL with fewer than two segments is keyed as "".
                String path = s.size() < 2 ? "" : "/" + s.get(s.size() - 2) + "/" + s.get(s.size() - 1);
                at.put(r, SystemClock.uptimeMillis());
                queue(path).add(r);
                Deque<String> q = answers.get(path);
                // The last queued body repeats. Queries queued as [15011, 15004] are answered
                // 15011 first (polled while two remain), then 15004 for every later request
                // (peeked, never removed).
                String body = q == null ? null : q.size() > 1 ? q.poll() : q.peek();
                // A path with no queued body gets a 404.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // Port 0 lets the system pick a free port, which getPort() then reads back for the NetHost
        // property.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Ending the online state and clearing the login come first; then the report, loop check
        // and locating stop. Idling afterwards runs whatever those stops posted to the main
        // looper.
        OnlineStateBusinessService.getInstance().notifyEndOff(null);
        LoginStore.getInstance().clear();
        LocationReportBusinessService.getInstance().stop();
        ((LocationServiceProviderImpl) LocationService.getInstance()).stopLoopCheck();
        LocationService.getInstance().stopLocate();
        shadowOf(Looper.getMainLooper()).idle();
        CityManager.getInstance().setServiceConfig(null); // the next test's start must not locate on this app
        LocationStorage.getInstance().lastLocation = null; // nor get this fix as the SDK's cached one
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void pushedOrderIsPulledThenStriveStatusPolledEvery3sUntilAnEndingCode() throws Exception {
        // The pull answers 15011. The polls answer 15011 once and then 15004, which the test
        // expects to end the polling.
        answers.put(PULL, new ArrayDeque<>(List.of("{\"errno\":15011}")));
        answers.put(QUERY, new ArrayDeque<>(List.of("{\"errno\":15011}", "{\"errno\":15004}")));
        List<Integer> results = new CopyOnWriteArrayList<>();
        BroadOrderManager manager = BroadOrderManager.getInstance();
        // The listener records the errno of each strive result the manager reports.
        manager.getStriveState().addListener(r -> results.add(r.errno));
        online();

        manager.onBroadOrderReceived(new BroadOrder("o1"));

        RecordedRequest pull = take(PULL);
        assertEquals("o1", pull.getRequestUrl().queryParameter("oid"));
        assertEquals("0", pull.getRequestUrl().queryParameter("pull_type"));
        long t = at.get(pull);
        // Each of the two queries must come at least 3000 ms of looper time after the request
        // before it, first the pull and then the previous query.
        for (int i = 0; i < 2; i++) {
            RecordedRequest query = take(QUERY);
            assertEquals("POST", query.getMethod());
            assertTrue(has(query, "oid=o1", "pull_type=0"));
            assertTrue(at.get(query) - t >= 3000);
            t = at.get(query);
        }
        await(() -> !results.isEmpty());
        // Only the ending 15004 reaches the listener; the earlier 15011 answer is expected not to.
        assertEquals("[15004]", results.toString());
        assertFalse(manager.isRunning());
        // After the ending code, no further query may arrive within 10 s of looper time.
        assertNoMore(QUERY);
    }

    @Test
    public void endOffCodeOfThePullEndsListening() throws Exception {
        // Errno 15101 with an end_off_scene is expected to take the driver offline straight from
        // the pull, with no polling.
        answers.put(PULL, new ArrayDeque<>(List.of("{\"errno\":15101,\"end_off_scene\":3}")));
        List<String> ends = new CopyOnWriteArrayList<>();
        // The end-off is observed through the local broadcast "action_car_status_off".
        BroadcastUtil.registerLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ends.add(intent.getAction());
            }
        }, "action_car_status_off");
        online();

        BroadOrderManager.getInstance().onBroadOrderReceived(new BroadOrder("o2"));

        take(PULL);
        await(() -> !ends.isEmpty());
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertFalse(BroadOrderManager.getInstance().isRunning());
        assertNoMore(QUERY);
    }

    @Test
    public void pullSendsAnOrderIdWithReservedCharactersWhole() throws Exception {
        answers.put(PULL, new ArrayDeque<>(List.of("{\"errno\":15101,\"end_off_scene\":3}")));
        online();

        // The space, '&', '=' and 'é' would split or corrupt the parameter if sent unencoded.
        // queryParameter decodes them, so equality shows the id arrived intact.
        BroadOrderManager.getInstance().onBroadOrderReceived(new BroadOrder("o 3&x=é"));

        assertEquals("o 3&x=é", take(PULL).getRequestUrl().queryParameter("oid"));
    }

    @Test
    public void grabSendsSecurityReportWithDriversUid() throws Exception {
        answers.put("/dStriveOrder/index", new ArrayDeque<>(List.of("{\"errno\":1001}")));
        login();
        BroadOrderManager.getInstance().strive(new BroadOrder("o3"));
        // uid=42 is the user id that login() saves.
        assertTrue(has(take("/v1/report"), "name=event_grab_order", "message=o3", "mode=COM", "uid=42"));
    }

    @Test
    public void fixesAreSavedReadBackDeletedUpToAnIdAndClearedOnLogout() throws Exception {
        login();
        locate();
        fix(39.9005);
        fix(39.9006);
        await(() -> lats().containsAll(List.of(39.9005, 39.9006)));
        // Because a fix is handed on every 72 s, several rows may carry 39.9005. The highest id
        // among them is the cut-off.
        long lastOld = tracks().stream().filter(tr -> tr.location.latitude == 39.9005).mapToLong(tr -> tr.id).max().getAsLong();

        // This deletes the rows up to lastOld and expects a positive count, leaving only the newer
        // latitude.
        assertTrue(TrackManager.deleteTracksAsync(lastOld).get() > 0);
        assertEquals(Set.of(39.9006), new HashSet<>(lats()));

        // The phone is read before logout so the database can be queried for it after the logout.
        String phone = TrackManager.getCurrentPhone();
        OneLoginFacade.startLogin(app, new LoginInitParam());
        OneLoginFacade.getActionApi().logout(app);
        // The lookup runs on TrackManager's executor and is waited for with get(). Null means no
        // track row is left for that phone.
        assertNull(TrackManager.getExecutor().submit(
                () -> DriverDatabase.getInstance().trackDao().findByPhone(phone)).get());
    }

    @Test
    public void uploadCarriesBizStatusAndStateOfTheDriver() throws Exception {
        answers.put(UPLOAD, new ArrayDeque<>(List.of("{\"errno\":0}")));
        login();
        locate();
        fix(39.9);
        online();

        // While online (state 9999), each upload is expected to carry biz_status=2.
        assertTrue(has(upload("state=9999"), "biz_status=2"));

        OnlineStateBusinessService.getInstance().notifyEndOff(null);
        // After the end-off the state becomes 10000, and uploads are expected to carry
        // biz_status=1.
        assertTrue(has(upload("state=10000"), "biz_status=1"));
    }

    /** The next upload in the given state (the report's timer may have sent one before the change). */
    private RecordedRequest upload(String state) throws Exception {
        RecordedRequest r;
        do {
            // Uploads still in the earlier state are taken and dropped.
            r = take(UPLOAD);
        } while (!has(r, state));
        return r;
    }

    private BlockingQueue<RecordedRequest> queue(String path) {
        // computeIfAbsent gives the dispatcher thread and take() the same queue, whichever of them
        // asks first.
        return requests.computeIfAbsent(path, k -> new LinkedBlockingQueue<>());
    }

    private static boolean has(RecordedRequest r, String... pairs) {
        // Padding with '&' makes "oid=o1" match only a whole pair, never "oid=o10". clone() leaves
        // the body buffer unread, so the same request can be checked again.
        String form = "&" + r.getBody().clone().readUtf8() + "&";
        return Arrays.stream(pairs).allMatch(p -> form.contains("&" + p + "&"));
    }

    /** The server's online-status answer (CarStatusManager.fetchOnlineStatus): online, biz status 9999. */
    private static void online() {
        // This feeds the parsed answer straight into CarStateFlavor, so going online needs no
        // request to the server.
        CarStateFlavor.handleGetOnlineResponse(
                new Gson().fromJson("{\"errno\":0,\"data\":{\"is_online\":1}}", GetOnlineStatusResponse.class));
    }

    private static void login() {
        // This saves uid 42 and a phone number; the grab test and the track tests rely on them.
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        LoginStore.getInstance().phone = "13800000000";
    }

    private static List<Track> tracks() throws Exception {
        List<Track> list = TrackManager.loadTracksAsync().get();
        // A null result from the loader becomes an empty list, so lats() and containsAll still
        // work.
        return list != null ? list : List.of();
    }

    private static List<Double> lats() {
        try {
            return tracks().stream().map(tr -> tr.location.latitude).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so they are rethrown as test
            // failures.
            throw new AssertionError(e);
        }
    }

    /** Starts locating as the app does for a driver (the SDK then listens to Android's LocationManager). */
    private void locate() throws Exception {
        // The shadow LocationManager needs the permissions, location enabled and the GPS provider
        // on before it accepts requests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AnrCacheValueManager.getInstance().cache.clear();
        DIDILocationManager.getInstance(app);
        LocateConfig config = new LocateConfig();
        config.setToken("token");
        CityManager.getInstance().setServiceConfig(new ServiceConfig(config));
        LocationService.getInstance().setAuditInfo(new AuditInfo(2, AuditInfo.Role.DRIVER));
        // Locating counts as started once something has requested GPS updates from the shadow
        // LocationManager.
        await(() -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * Gives Android's LocationManager a GPS fix 73 s on: the app's locating mode hands on a fix (or
     * the SDK's cached one, at the start) every 72 s, and the track saver joins 1 s after the start.
     */
    private void fix(double lat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(73));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(116.4);
        fix.setAccuracy(5f);
        // The fix is stamped with the current wall clock and with the elapsed-realtime clock that
        // Robolectric advances along with the looper.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the server has a request for the path. */
    private RecordedRequest take(String path) throws Exception {
        RecordedRequest[] r = new RecordedRequest[1];
        // The one-slot array lets the lambda pass the polled request back out of await.
        await(() -> (r[0] = queue(path).poll()) != null);
        return r[0];
    }

    private void assertNoMore(String path) throws Exception {
        // Ten seconds of looper time is given for any late request, then 300 ms of real time for
        // the dispatcher thread to deliver it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(queue(path).poll(300, TimeUnit.MILLISECONDS));
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // The limit is 10 s of wall time, with a 10 ms sleep per check. Each failed check advances
        // the looper by 100 ms, so a 3000 ms gap takes about 30 checks.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
