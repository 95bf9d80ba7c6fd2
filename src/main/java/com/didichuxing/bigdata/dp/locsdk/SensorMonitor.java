/*
 * Detects motion from accelerometer readings and reports device capabilities through a
 * process-wide singleton bound to the application context. start and release keep a reference
 * count: the accelerometer listener is registered on the first start and unregistered only when
 * the count returns to zero. onSensorChanged compares the magnitude of each reading with the
 * previous one and stamps the elapsed-realtime clock when the change exceeds MOVING_THRESHOLD.
 * isMoving then reports moving while that stamp is younger than MOVING_KEEP_MS.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.SystemClock;

/**
 * Watches the accelerometer while locating runs, to tell whether the phone is moving, and answers
 * which sensors and location services the device has. start/release are counted, so every start
 * needs one release.
 */
public class SensorMonitor implements SensorEventListener {
    /** the phone counts as moving for this long after the last strong acceleration change, ms */
    public static final long MOVING_KEEP_MS = 30_000L;
    /** acceleration change (m/s^2) beyond gravity noise that counts as movement */
    public static final float MOVING_THRESHOLD = 0.8f;

    /**
     * Created once by double-checked locking in getInstance; volatile so other threads see a fully
     * built instance.
     */
    private static volatile SensorMonitor instance;

    private final Context context;
    private final SensorManager sensorManager;
    /**
     * Number of start calls not yet matched by release; changed only under the monitor lock.
     */
    private int startCount;
    private boolean registered;
    /**
     * Magnitude of the previous reading. It is -1 until the first one arrives, so the first event
     * can never count as movement.
     */
    private float lastMagnitude = -1f;
    /**
     * Elapsed-realtime stamp of the last movement, with 0 meaning never. Volatile because isMoving
     * reads it without the lock.
     */
    private volatile long lastMovingElapsed;

    private SensorMonitor(Context context) {
        // Only the application context is kept. A null context leaves both context and
        // sensorManager null.
        this.context = context != null ? context.getApplicationContext() : null;
        SensorManager sm = null;
        if (this.context != null) {
            try {
                sm = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable e) {
                sm = null;
            }
        }
        this.sensorManager = sm;
    }

    /**
     * The context of the first call wins; later calls return the same instance whatever they pass.
     */
    public static SensorMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor(context);
                }
            }
        }
        return instance;
    }

    private boolean hasSensor(int type) {
        try {
            return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean hasAccelerometer() {
        return hasSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public boolean hasGyroscope() {
        return hasSensor(Sensor.TYPE_GYROSCOPE);
    }

    /**
     * Whether the device has a location service to locate with.
     */
    public boolean isAvailable() {
        if (context == null) {
            return false;
        }
        try {
            return context.getSystemService(Context.LOCATION_SERVICE) instanceof LocationManager;
        } catch (Throwable e) {
            return false;
        }
    }

    public synchronized void start() {
        // Counted even when there is no accelerometer or registration failed, so release must
        // still be called once per start.
        startCount++;
        if (registered || sensorManager == null) {
            return;
        }
        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (acc != null) {
            try {
                // registered becomes true only if the system accepted the listener; while it is
                // false, a later start tries again.
                registered = sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Throwable e) {
                registered = false;
            }
        }
    }

    public synchronized void release() {
        // Extra releases keep the count at zero instead of going negative.
        if (startCount > 0) {
            startCount--;
        }
        if (startCount == 0 && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
            // Reset so readings after a later restart are not compared with a stale value.
            lastMagnitude = -1f;
        }
    }

    /**
     * Moving when a strong acceleration change was seen within MOVING_KEEP_MS. Without an
     * accelerometer, or while not started, the phone is taken as moving.
     */
    public boolean isMoving() {
        if (!registered) {
            return true;
        }
        // For example, a last movement at 100000 ms and now at 125000 ms gives 25000 < 30000, so
        // moving. At 131000 the difference is 31000, so not moving.
        return lastMovingElapsed > 0 && SystemClock.elapsedRealtime() - lastMovingElapsed < MOVING_KEEP_MS;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude includes gravity (about 9.8 at rest), so only the change between readings, not
        // the value itself, signals movement.
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        if (lastMagnitude >= 0 && Math.abs(magnitude - lastMagnitude) > MOVING_THRESHOLD) {
            lastMovingElapsed = SystemClock.elapsedRealtime();
        }
        // Stored on every event, so the threshold applies to consecutive readings and a slow drift
        // never trips it.
        lastMagnitude = magnitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
