/*
 * A single listener, registered for both sensors at normal rate, stores the first three values of
 * each event under the instance lock. Every accelerometer or magnetometer event recomputes the
 * orientation from the two latest readings. The getters read the same arrays under the same lock,
 * and the values stay at their last reading after stop.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.ContextProvider;

/**
 * Keeps the latest accelerometer reading and the orientation worked out from accelerometer and
 * magnetometer, while started. Before the first reading (or on a device without the sensor) the
 * values are 0.
 */
public final class SensorCollector implements SensorInfo, SensorEventListener {

    private static final SensorCollector INSTANCE = new SensorCollector();

    private final float[] acceleration = new float[3];
    private final float[] magnetic = new float[3];
    private final float[] orientation = new float[3];
    private boolean hasMagnetic;
    private SensorManager sensorManager;
    private boolean started;

    private SensorCollector() {
    }

    public static SensorCollector getInstance() {
        return INSTANCE;
    }

    /** Registers on the accelerometer and magnetometer; a second start while started does nothing. */
    public synchronized void start() {
        if (started) {
            return;
        }
        Context context = ContextProvider.getInstance().getAppContext();
        sensorManager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        // Without a context or a sensor service, started stays false, so a later start tries
        // again.
        if (sensorManager == null) {
            return;
        }
        // A missing sensor is skipped and the collector still counts as started; that sensor's
        // values then stay 0.
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
        started = true;
    }

    public synchronized void stop() {
        if (started && sensorManager != null) {
            // Unregisters this listener from every sensor at once.
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Events with fewer than three values are ignored rather than read past their end.
        if (event == null || event.sensor == null || event.values == null || event.values.length < 3) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, acceleration, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetic, 0, 3);
            hasMagnetic = true;
        } else {
            return;
        }
        float[] rotation = new float[9];
        // No orientation is computed until a magnetometer reading has arrived. getRotationMatrix
        // also returns false when the readings give no usable gravity, as in free fall, which
        // leaves the last angles in place.
        if (hasMagnetic && SensorManager.getRotationMatrix(rotation, null, acceleration, magnetic)) {
            float[] angles = SensorManager.getOrientation(rotation, new float[3]);
            for (int i = 0; i < 3; i++) {
                // getOrientation gives radians in the order azimuth, pitch, roll; an azimuth of
                // π/2 is stored as 90.
                orientation[i] = (float) Math.toDegrees(angles[i]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public synchronized float getAccelerometerX() {
        return acceleration[0];
    }

    @Override
    public synchronized float getAccelerometerY() {
        return acceleration[1];
    }

    @Override
    public synchronized float getAccelerometerZ() {
        return acceleration[2];
    }

    /** Azimuth, degrees. */
    @Override
    public synchronized float getYaw() {
        return orientation[0];
    }

    @Override
    public synchronized float getPitch() {
        // Pitch in degrees, taken from index 1 of getOrientation.
        return orientation[1];
    }

    @Override
    public synchronized float getRoll() {
        return orientation[2];
    }
}
