/*
 * Robolectric tests that feed the VDR plugin from three inputs and check what reaches JniUtils and
 * the plugin's listeners. The inputs are a shadow accelerometer while an FLP session runs, GPS
 * locations simulated on the shadow LocationManager during navigation locating, and locations
 * pushed straight into LocationDataCenter. Each test acts, then uses drain to wait on the
 * dispatcher that does the work before asserting, so the asserts see the queued work's result. The
 * sensor collector, SensorRecorder and the JniUtils fields outlive each test, so counts are
 * compared against a value read first.
 */
package com.didi.flp.v3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.flp.v3.jni.JniUtils;
import com.didi.flp.v3.jni.NativeUtils;
import com.didi.flp.v3.session.FlpSession;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xx.SensorRecorder;

/**
 * The VDR plugin loaded by alias, fed by Android's sensors (while an FLP session runs) and by fixes
 * through LocationDataCenter; the native engine is the pass-through stand-in, so a fix comes back to the plugin's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {

    /**
     * Shadow of the application's SensorManager; lets the tests add sensors, check which listeners
     * are registered and push events to them.
     */
    private ShadowSensorManager sensors;
    /**
     * The one accelerometer added in setUp; listener checks and sent events are all keyed on this
     * same instance.
     */
    private Sensor accelerometer;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(sm);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        FlpInitializer.INSTANCE.init(app);
    }

    /**
     * Waits for the work already posted to dispatcher, assuming it runs tasks in order: the latch
     * task queues behind that work, and the assert fails if it has not run within 5 s.
     */
    private static void drain(IThreadDispatcher dispatcher) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        dispatcher.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sensorSamplesReachTheEngineWhileFlpSessionRuns() throws Exception {
        // Starting a session must register the collector on the accelerometer; without that the
        // event sent below would reach no listener.
        FlpSession.start();
        assertTrue(sensors.hasListener(xx.SensorCollector.getInstance(), accelerometer));
        // Read first because the recorder keeps its counts across tests; the check below wants
        // exactly one more sample, not an absolute number.
        int before = SensorRecorder.getInstance().getCount(0);

        // The event timestamp is in nanoseconds: 5_000_000_000 ns is 5_000 ms, the value
        // lastSensorTimestamp must then hold.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0.1f, 0.2f, 9.8f})
                .setTimestamp(5_000_000_000L).build());
        // Samples reach the engine on the default work thread, so that dispatcher is drained
        // before JniUtils is read.
        drain(VDRThreadDispatcherKt.getDefaultWorkThreadDispatcher());

        assertArrayEquals(new float[]{0.1f, 0.2f, 9.8f}, JniUtils.acceleration, 0f);
        assertEquals(5_000L, JniUtils.lastSensorTimestamp);
        assertEquals(before + 1, SensorRecorder.getInstance().getCount(0));

        // Stopping the session must unregister the collector again.
        FlpSession.stop();
        assertFalse(sensors.hasListener(xx.SensorCollector.getInstance(), accelerometer));
    }

    @Test
    public void gpsFixesDuringNavigationLocatingReachTheVdrPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions, the location switch and the GPS provider all have to be on, or no GPS
        // request is made and the wait below runs out its 5 s.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DIDILocationManager locating = DIDILocationManager.getInstance(app);
        DIDILocationListener nav = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
            }

            @Override
            public void onLocationError(int errNo, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String provider, int status, String desc) {
            }
        };
        // The listener does nothing; the asserts read what reached JniUtils, not what the
        // navigation caller receives.
        locating.startNavLocate(nav, "nav");
        long end = System.currentTimeMillis() + 5000;
        // The GPS request is made through the main looper, so it is idled every 10 ms until a
        // request shows up or 5 s pass; the loop never fails itself, the running check after it
        // does.
        while (shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Engine start and stop are run on the VDR dispatcher, so it is drained before running is
        // checked.
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertTrue(JniUtils.running);

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        gps.setAccuracy(5f);
        gps.setTime(System.currentTimeMillis());
        gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The simulated location travels through the main looper and then the work thread, so both
        // are run before lastLocation is read.
        shadowOf(lm).simulateLocation(gps);
        shadowOf(Looper.getMainLooper()).idle();
        drain(VDRThreadDispatcherKt.getWorkThreadDispatcher());
        assertNotNull(JniUtils.lastLocation);
        // Only 0.01 degrees of slack, since the latitude may be shifted on its way to the engine.
        assertEquals(39.9, JniUtils.lastLocation.getLatitude(), 0.01);
        assertEquals(gps.getTime(), JniUtils.lastLocation.getTime());

        // Stopping navigation locating must stop the engine; the main looper and then the VDR
        // dispatcher are run so the stop has happened.
        locating.stopNavLocate();
        shadowOf(Looper.getMainLooper()).idle();
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertFalse(JniUtils.running);
    }

    @Test
    public void pluginLoadedByAliasDeliversFixes() throws Exception {
        // Loading by the VDR alias must give a VDRLocationPlugin.
        DLocationPlugin plugin = DLocationPlugin.Companion.loadPlugin(DLocationPlugin.ALIAS_DIDI_VDR);
        assertTrue(plugin instanceof VDRLocationPlugin);
        // A CopyOnWriteArrayList because results are added from the work thread while the test
        // thread reads them.
        List<DLocation> fixes = new CopyOnWriteArrayList<>();
        plugin.setLocationListener(fixes::add);
        plugin.start();
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertTrue(JniUtils.running);
        // start must also have installed the native fused-location listener, which the
        // onFuseLocation call below goes through.
        assertNotNull(NativeUtils.getFuseLocNativeListener());

        Location gps = new Location("gps");
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        gps.setAccuracy(5f);
        gps.setTime(1_700_000_000_000L);
        // Fed to LocationDataCenter directly, so no permissions, provider state or looper idling
        // are needed.
        LocationDataCenter.INSTANCE.onLocation(gps);
        drain(VDRThreadDispatcherKt.getWorkThreadDispatcher());

        // Exactly one result comes back for this one input.
        assertEquals(1, fixes.size());
        // The WGS-84 fix was moved to GCJ-02 before it reached the engine.
        assertNotEquals(39.9, fixes.get(0).getLatitude(), 1e-6);
        // gps itself now holds the delivered latitude, so the conversion changed the passed
        // Location in place rather than a copy.
        assertEquals(gps.getLatitude(), fixes.get(0).getLatitude(), 1e-9);
        // A fused fix at 0/0 fails the correctness check and reaches no listener.
        NativeUtils.onFuseLocation(new DLocation(0.0, 0.0, 10f, 0f, 0f, 0L, "vdr", "vdr"));
        assertEquals(1, fixes.size());

        // Stopping is also done on the VDR dispatcher, hence the drain before checking running.
        plugin.stop();
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertFalse(JniUtils.running);
    }
}
