/*
 * Stand-in for the maker's sensor collection SDK (one-word package xx), which is not available here.
 * It registers on Android's SensorManager (accelerometer, gyroscope, uncalibrated gyroscope,
 * magnetometer, barometer, orientation) while it has listeners, and hands each sample to them
 * through the Listener callbacks: bare values, with the local wall-clock time, and with the sensor
 * event time in ms.
 */
package xx;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArraySet;

public class SensorCollector implements SensorEventListener {

    public interface Listener {
        void onAcceleration(float[] acc);

        void onAccelerationWithTime(float[] acc, long localTimeMills);

        void onAccelerationWithTimestamp(float[] acc, long localTimeMills, long timeStampMs);

        void onGyroscopeWithTime(float[] gyro, long localTimeMills);

        void onGyroscopeWithTimestamp(float[] gyro, long localTimeMills, long timeStampMs);

        void onRawGyroscope(float[] gyro);

        void onRawGyroscopeWithTime(float[] gyro, long localTimeMills);

        void onRawGyroscopeWithTimestamp(float[] gyro, long localTimeMills, long timeStampMs);

        void onMagnetic(float[] mag);

        void onMagneticWithTime(float[] mag, long localTimeMills);

        void onMagneticWithTimestamp(float[] mag, long localTimeMills, long timeStampMs);

        void onPressure(float[] pres);

        void onPressureWithTime(float[] pres, long localTimeMills);

        void onOrientation(float x, float y, float z, long localTimeMills, long timeStamp);

        void onOrientationWithTime(float[] orientation, long localTimeMills);
    }

    private static final int[] SENSOR_TYPES = {
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_GYROSCOPE_UNCALIBRATED,
            Sensor.TYPE_MAGNETIC_FIELD,
            Sensor.TYPE_PRESSURE,
            Sensor.TYPE_ORIENTATION
    };

    private static volatile SensorCollector instance;

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private SensorManager sensorManager;
    private boolean registered;

    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the SensorManager of the context; kept while sensors are registered, so that they can
     * be unregistered from the same manager.
     */
    public synchronized void init(Context context) {
        if (!registered && context != null) {
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    /**
     * Throws IllegalStateException before init(Context), since there is no SensorManager to use.
     */
    public synchronized void addListener(Listener listener) {
        if (sensorManager == null) {
            throw new IllegalStateException("SensorCollector is not initialised");
        }
        listeners.add(listener);
        if (!registered) {
            for (int type : SENSOR_TYPES) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                }
            }
            registered = true;
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.values == null) {
            return;
        }
        // SensorManager reuses event.values, so every sample is copied before it is handed on.
        float[] v = event.values.clone();
        long local = System.currentTimeMillis();
        long ts = event.timestamp / 1000000L;
        for (Listener l : listeners) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    l.onAcceleration(v);
                    l.onAccelerationWithTime(v, local);
                    l.onAccelerationWithTimestamp(v, local, ts);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    l.onGyroscopeWithTime(v, local);
                    l.onGyroscopeWithTimestamp(v, local, ts);
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    l.onRawGyroscope(v);
                    l.onRawGyroscopeWithTime(v, local);
                    l.onRawGyroscopeWithTimestamp(v, local, ts);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    l.onMagnetic(v);
                    l.onMagneticWithTime(v, local);
                    l.onMagneticWithTimestamp(v, local, ts);
                    break;
                case Sensor.TYPE_PRESSURE:
                    l.onPressure(v);
                    l.onPressureWithTime(v, local);
                    break;
                case Sensor.TYPE_ORIENTATION:
                    if (v.length >= 3) {
                        l.onOrientation(v[0], v[1], v[2], local, ts);
                    }
                    l.onOrientationWithTime(v, local);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
