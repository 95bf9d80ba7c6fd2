/*
 * Starts locating the way the app does, with a locate config holding the SDK token and then the
 * driver's audit info. It checks what comes out: fixes simulated on Android's LocationManager
 * shadow, error numbers, the reverse-geo request and city id, and the expiry of the kept driver
 * position. setUp grants permissions, switches providers on, hands the SDK this test's Application
 * and adds one listener that queues every fix and error number. tearDown stops locating, removes
 * the listener and restores TimeUtil's clock, because the service and caches are process
 * singletons shared across tests. Waits idle the main looper while polling, since SDK results are
 * posted there.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.AuditInfo;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.LocateConfig;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didichuxing.bigdata.dp.locsdk.AnrCacheValueManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * LocationService (business.api) started as the app starts it, over the location SDK on Android's
 * LocationManager, which Robolectric's ShadowLocationManager gives the fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * Path of the reverse-geo request, used both to answer it and to pick it out from the app's
     * other requests.
     */
    private static final String GEO = "/dGeoReverse/index";

    private Application app;
    private LocationManager lm;
    private LocationService service;
    /**
     * Fixes and error numbers are queued so tests can wait on them and then search them; errors is
     * cleared on every stop.
     */
    private final BlockingQueue<DIDILocation> fixes = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> errors = new LinkedBlockingQueue<>();
    private final LocationService.LocationEventListener events = new LocationService.LocationEventListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            errors.add(errNo);
        }

        @Override
        public void onStatusUpdate(String provider, int status, String desc) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every test starts with permission granted and providers on; the denial test changes this
        // itself.
        deviceLocation(true, true);
        // The location SDK is a process singleton and each test has a new Application: hand it the
        // current one (getInstance rebinds the SDK to the context it is given).
        DIDILocationManager.getInstance(app);
        service = LocationService.getInstance();
        // The listener is added on each setUp and removed again through DiLocateManager in
        // tearDown.
        service.addLocationEventListener(events);
    }

    @After
    public void tearDown() {
        // Locating stops first so no fix or error from this test reaches the next one. The clock
        // is restored because the expiry test replaces it.
        stopLocating();
        DiLocateManager.getInstance().removeListener(events);
        TimeUtil.clock = System::currentTimeMillis;
    }

    private void stopLocating() {
        ((LocationServiceProviderImpl) service).stopLoopCheck();
        service.stopLocate();
        shadowOf(Looper.getMainLooper()).idle();
        // errors is cleared only after idling, so errors posted during the stop do not carry into
        // the next phase.
        errors.clear();
    }

    /**
     * Fine and coarse permission are set together, as are the master switch and both GPS and
     * network providers, so the SDK sees one consistent device state.
     */
    private void deviceLocation(boolean permitted, boolean switchedOn) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (permitted) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
        }
        shadowOf(lm).setLocationEnabled(switchedOn);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, switchedOn);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, switchedOn);
        // The SDK keeps permission and provider answers for 5 s of wall time.
        AnrCacheValueManager.getInstance().cache.clear();
    }

    /** As the app starts locating: a locate config with the SDK token, then the driver's audit info. */
    private void startAsDriver(String token) throws InterruptedException {
        // The token reaches the SDK through a ServiceConfig set on CityManager. A null token is
        // accepted here and leads to error 202 in the denial test.
        LocateConfig config = new LocateConfig();
        config.setToken(token);
        CityManager.getInstance().setServiceConfig(new ServiceConfig(config));
        // The audit info is set after the config, as on app start. isLocating turns true even
        // without permission or a token, because the denial test gets past this wait before its
        // errors arrive.
        service.setAuditInfo(new AuditInfo(2, AuditInfo.Role.DRIVER));
        await(service::isLocating);
    }

    /**
     * Unlike the web test's wait, this one fails the test after 5 s. It idles every 10 ms and once
     * more after success, so work posted along with the result also runs.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives Android's LocationManager a GPS fix once the SDK listens there; returns its time. */
    private long giveGpsFix(double lat, double lng) throws InterruptedException {
        // The fix is only given once the SDK has a GPS request on the LocationManager; a location
        // simulated earlier would reach no listener.
        await(() -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // Wall time and elapsed realtime are both set to now, so the fix is current by either
        // clock.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The fix's wall time is returned so the test can match it to the DIDILocation it
        // receives.
        return fix.getTime();
    }

    @Test
    public void gpsFixReachesListenerAndLocationStore() throws Exception {
        startAsDriver("token");

        long time = giveGpsFix(39.9, 116.4);
        await(() -> !fixes.isEmpty());

        DIDILocation got = fixes.poll();
        assertEquals(time, got.getTime());
        // Coordinates come through within 0.01, while the store and the cache must hold the
        // delivered fix's own values to 1e-9.
        assertEquals(39.9, got.getLatitude(), 0.01);
        assertEquals(116.4, got.getLongitude(), 0.01);
        assertEquals(got.getLatitude(), LocationStore.getInstance().getLatitude(), 1e-9);
        assertEquals(got.getLongitude(), LocationStore.getInstance().getLongitude(), 1e-9);
        assertEquals(got.getLatitude(), DiLocateCache.getInstance().getDriverPosition().lat, 1e-9);
        // No 101 may have arrived; the queue is printed if one did.
        assertFalse(errors.toString(), errors.contains(101));
    }

    @Test
    public void reverseGeoAnswerGivesCityIdAndTellsCityListener() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BlockingQueue<String> cities = new LinkedBlockingQueue<>();
        LocationService.CityListener cityListener = cities::add;
        try {
            System.setProperty(NetHost.PROPERTY, server.url("/").toString());
            // The net layer gets this test's Application before LocationStore is set up with
            // CityServer as its state provider.
            NetRequestManager.getInstance().init(new NetInitCallBack() {
                @Override
                public Context getAppContext() {
                    return app;
                }
            });
            // The request never reaches CityServer's host: NetHost.PROPERTY sends it to the mock
            // server, whose dispatcher answers by path.
            LocationStore.getInstance().init(new LocationConfig.Builder().stateProvider(new CityServer()).build());
            // districtName 1 is what comes out as the city id below; the other fields only fill
            // out a success answer.
            String geo = "{\"errno\":0,\"countryCode\":\"CN\",\"cityName\":\"Beijing\","
                    + "\"provinceName\":\"P\",\"areaCode\":\"A\",\"districtName\":\"1\","
                    + "\"data\":{\"countyName\":\"\",\"cityName\":\"Beijing\",\"address\":\"addr\"}}";
            // The app's start sends its own requests (config, toggles...) here too: answer by path.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest r) {
                    // Every other path gets a bare errno 0, so the app's start requests also
                    // succeed.
                    return new MockResponse().setBody(GEO.equals(r.getRequestUrl().encodedPath()) ? geo : "{\"errno\":0}");
                }
            });
            service.addCityListener(cityListener);
            // Audited is switched back to false in finally, so later tests see an unaudited driver
            // again.
            CommonParams.getInstance().getAuditor().setAudited(true);
            // Armed before locating starts, as on app start: the first fix (the SDK's kept one or
            // this GPS fix) makes the reverse-geo request.
            CityIdUtil.getInstance().onLocationEnabledChanged(true);
            startAsDriver("token");
            giveGpsFix(39.9, 116.4);

            RecordedRequest request;
            // Requests to other paths are skipped. takeRequest returns null after 5 s without a
            // new request, which ends the loop and fails assertNotNull.
            do request = server.takeRequest(5, TimeUnit.SECONDS);
            while (request != null && !GEO.equals(request.getRequestUrl().encodedPath()));
            assertNotNull(request);
            assertEquals("POST", request.getMethod());
            // The body is a form, so lat and lng appear as name=value pairs with the fix's values,
            // 39.9 and 116.4.
            String form = request.getBody().readUtf8();
            assertTrue(form, form.contains("lat=39.9") && form.contains("lng=116.4"));
            await(() -> !cities.isEmpty());
            assertEquals("1", cities.poll());
            // getCityId returns the same id the city listener received.
            assertEquals("1", service.getCityId());
            // CityIdUtil is a process singleton: the app start of an earlier test may have made it,
            // bound to that test's Application's "city_id_config" prefs.
            assertEquals("1", CityIdUtil.getInstance().prefs.getString(CityIdUtil.NEW_CITY_ID_KEY, ""));
        } finally {
            service.removeCityListener(cityListener);
            // CityIdUtil's own location listener is taken off the singleton service so it is not
            // left behind for later tests.
            service.removeLocationCallback(CityIdUtil.getInstance().locationListener);
            CommonParams.getInstance().getAuditor().setAudited(false);
            System.clearProperty(NetHost.PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void cachedPositionExpiresAfter30Minutes() {
        // The clock is a one-element array so the lambda sees changes made after it was set.
        long[] now = {1_000_000L};
        TimeUtil.clock = () -> now[0];
        DiLocateCache.getInstance().saveDriverPosition(39.9, 116.4);

        // Saved at 1 000 000, the position is still there at 1 000 000 + EXPIRE_MILLIS - 1 and
        // gone at exactly + EXPIRE_MILLIS, so the expiry boundary is inclusive.
        now[0] += DiLocateCache.EXPIRE_MILLIS - 1;
        assertNotNull(DiLocateCache.getInstance().getDriverPosition());
        now[0] += 1;
        assertNull(DiLocateCache.getInstance().getDriverPosition());
    }

    @Test
    public void deniedPermissionOrSwitchedOffLocationGives101AndNoTokenGives202() throws Exception {
        // Three phases on one service: denied permission, then location switched off, each ending
        // in 101 and a stop that clears errors; last, everything on but no token.
        deviceLocation(false, true);
        startAsDriver("token");
        await(() -> errors.contains(101));
        stopLocating();

        deviceLocation(true, false);
        startAsDriver("token");
        await(() -> errors.contains(101));
        stopLocating();

        deviceLocation(true, true);
        startAsDriver(null);
        await(() -> errors.contains(202));
        // errors was cleared at the last stop, so any 101 here would come from the token phase
        // itself.
        assertFalse(errors.toString(), errors.contains(101));
    }

    /** The app's city-resolving server: https://x.example/dGeoReverse/index, sent to driver.net.host. */
    private static final class CityServer extends LocationConfig.DriverStateProvider
            implements LocationConfig.DriverStateProvider.CityUpdateProvider {
        /**
         * The provider returns itself as the city update provider, so one object supplies both the
         * driver state and the request settings.
         */
        @Override public CityUpdateProvider getCityUpdateProvider() { return this; }
        /**
         * Online but not serving, with a 60 000 ms interval, no forced update and a retry count of
         * 0.
         */
        @Override public boolean isServing() { return false; }
        @Override public boolean isOnline() { return true; }
        @Override public String getHost() { return "https://x.example/"; }
        @Override public String getPath() { return "dGeoReverse/index"; }
        @Override public long getUpdateInterval() { return 60_000; }
        @Override public boolean isForceUpdate() { return false; }
        @Override public int getMaxRetryCount() { return 0; }
    }
}
