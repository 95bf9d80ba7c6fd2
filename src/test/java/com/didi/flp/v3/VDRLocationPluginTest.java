package com.didi.flp.v3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;

import com.didi.flp.v3.jni.JniUtils;
import com.didi.flp.v3.jni.NativeUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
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
 * The VDR plugin loaded by alias, fed by Android's sensors and by fixes through LocationDataCenter;
 * the native engine is the pass-through stand-in, so a fix comes back to the plugin's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {

    private ShadowSensorManager sensors;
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

    private static void drain(IThreadDispatcher dispatcher) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        dispatcher.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sensorSamplesReachTheEngine() throws Exception {
        assertTrue(LocationDataCenter.INSTANCE.registerVDRSensorListener());
        assertTrue(sensors.hasListener(xx.SensorCollector.getInstance(), accelerometer));
        int before = SensorRecorder.getInstance().getCount(0);

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0.1f, 0.2f, 9.8f})
                .setTimestamp(5_000_000_000L).build());
        drain(VDRThreadDispatcherKt.getDefaultWorkThreadDispatcher());

        assertArrayEquals(new float[]{0.1f, 0.2f, 9.8f}, JniUtils.acceleration, 0f);
        assertEquals(5_000L, JniUtils.lastSensorTimestamp);
        assertEquals(before + 1, SensorRecorder.getInstance().getCount(0));

        LocationDataCenter.INSTANCE.unregisterVDRSensorListener();
        assertFalse(sensors.hasListener(xx.SensorCollector.getInstance(), accelerometer));
    }

    @Test
    public void v3SensorFeedReachesTheEngine() throws Exception {
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(gyroscope);
        assertTrue(LocationDataCenter.INSTANCE.registerVDRSensorListenerV3());
        assertEquals(1, sensors.getListeners().size());

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[]{0.01f, 0.02f, 0.03f})
                .setTimestamp(7_000_000_000L).build());
        drain(VDRThreadDispatcherKt.getDefaultWorkThreadDispatcher());

        assertArrayEquals(new float[]{0.01f, 0.02f, 0.03f}, JniUtils.gyroscope, 0f);
        assertEquals(7_000L, JniUtils.lastSensorTimestamp);

        LocationDataCenter.INSTANCE.unregisterVDRSensorListenerV3();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void pluginDeliversFixesAndStatus() throws Exception {
        DLocationPlugin plugin = DLocationPlugin.Companion.loadPlugin(DLocationPlugin.ALIAS_DIDI_VDR);
        assertTrue(plugin instanceof VDRLocationPlugin);
        VDRLocationPlugin vdr = (VDRLocationPlugin) plugin;

        List<DLocation> fixes = new CopyOnWriteArrayList<>();
        List<VDRLocationPlugin.SlopeStatusEnum> slopes = new CopyOnWriteArrayList<>();
        vdr.setLocationListener(fixes::add);
        vdr.setSlopeStatusCallBack(slopes::add);
        vdr.start();
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertTrue(JniUtils.running);
        assertNotNull(NativeUtils.getFuseLocNativeListener());

        Location gps = new Location("gps");
        gps.setLatitude(39.9);
        gps.setLongitude(116.4);
        gps.setAccuracy(5f);
        gps.setTime(1_700_000_000_000L);
        LocationDataCenter.INSTANCE.onLocation(gps);
        drain(VDRThreadDispatcherKt.getWorkThreadDispatcher());

        assertEquals(1, fixes.size());
        // The WGS-84 fix was moved to GCJ-02 before it reached the engine.
        assertNotEquals(39.9, fixes.get(0).getLatitude(), 1e-6);
        assertEquals(gps.getLatitude(), fixes.get(0).getLatitude(), 1e-9);

        DLocation inTunnel = new DLocation(39.91, 116.41, 10f, 0f, 12f, 1_700_000_001_000L, "vdr", "vdr");
        inTunnel.putDLocationExtra(new DLocationExtraVDRInfo(1, 0));
        NativeUtils.onFuseLocation(inTunnel);
        assertEquals(VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN, slopes.get(0));

        DLocation bad = new DLocation(0.0, 0.0, 10f, 0f, 0f, 0L, "vdr", "vdr");
        NativeUtils.onFuseLocation(bad);
        assertEquals(2, fixes.size());

        vdr.stop();
        drain(VDRThreadDispatcherKt.getVDRDispatcher());
        assertFalse(JniUtils.running);
    }
}
