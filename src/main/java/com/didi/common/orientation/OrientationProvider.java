/*
 * Supplies smoothed compass azimuth, pitch and roll to registered callbacks through one shared
 * provider. addListener and removeListener turn the device-rotation listener and the
 * orientation-sensor listener on when the first callback arrives and off when the last one leaves.
 * The rotation callback records the device angle. Each sensor event averages the azimuth, rotates
 * it for landscape screens using that recorded angle, and then hands it to a copy of the callback
 * list.
 */
package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrientationProvider extends OrientationEventListener implements SensorEventListener {
    /**
     * Shared provider; stop clears it only while it still points at this object, so a later
     * getInstance builds a fresh one.
     */
    private static OrientationProvider instance;
    
    /**
     * Sensor registration follows this list: it happens when the size goes from 0 to 1 and ends
     * when it drops back to empty.
     */
    private List<OrientationCallback> listeners = new ArrayList<OrientationCallback>();
    private Context appContext = null;
    
    /**
     * Last device rotation in degrees, read by onSensorChanged to correct the azimuth in
     * landscape.
     */
    private int lastOrientation;
    /**
     * Running average of the azimuth; it starts at 0.
     */
    private float smoothedAzimuth;

    private OrientationProvider(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.appContext = context;
    }
    
    /**
     * Only the first call's context is kept, as its application context, and later callers get the
     * same object whatever context they pass.
     */
    public static OrientationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationProvider(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Unlike removeListener, this drops every callback and unregisters regardless of count, then
     * nulls the context so this object is not reused.
     */
    public void stop() {
        listeners.clear();
        try {
            disable();
            SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(appContext,
                    Context.SENSOR_SERVICE);
            if (!sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {

        }

        appContext = null;
        if (instance == this) {
            instance = null;
        }
    }

    public void addListener(OrientationCallback listener) {
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
        // Later callbacks share the one registration made here.
        if (listeners.size() == 1) { // only register once
            try {
                enable();
                SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(appContext, Context.SENSOR_SERVICE);
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                if (!sensors.isEmpty()) {
                    sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                }
            } catch (Exception e) {

            }
        }
    }

    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            // Unregistering waits for the last callback, so other callbacks keep receiving
            // updates.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(appContext, Context.SENSOR_SERVICE);
                    if (!sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                        sensorManager.unregisterListener(this);
                    }
                } catch (Exception ex) {

                }
            }
        }
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION){
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            // A reading of exactly 0 is dropped and leaves the average untouched.
            if (azimuth == 0) {
                return;
            }
            
            // A jump of more than 30 degrees resets the average and skips this event; for example,
            // average 10 and reading 50 differ by 40, so the average becomes 50 with no callback.
            if (Math.abs(smoothedAzimuth - azimuth)>30) {
                smoothedAzimuth = azimuth; // 突然变化过大时,避免过多的过渡缓冲
                return;
            }
            // For example, average 100 and reading 110 give 105.
            smoothedAzimuth = (smoothedAzimuth + azimuth)/2;// 简单平滑处理
            float adjustedAzimuth = smoothedAzimuth;
            int relatedAzimuth = 0;
            try {
                int af = appContext.getResources().getConfiguration().orientation;
                if (af == Configuration.ORIENTATION_LANDSCAPE) {
                    relatedAzimuth = 1; // 横屏时按设备方向修正方位角
                }
            } catch (Exception e) {

            }
            // The angle is copied once so every branch below tests the same value even if
            // onOrientationChanged updates the field.
            int _lastOrientation = lastOrientation;
            try {
                if (relatedAzimuth == 1) {
                    // For example, a rotation of 90 with azimuth 100 gives (100 + 270) % 360 = 10;
                    // rotations up to 45 or from 315 up leave the azimuth unchanged.
                    if (_lastOrientation > 45 && _lastOrientation <= 135) {
                        adjustedAzimuth = (adjustedAzimuth + 270) % 360;
                    } else if (_lastOrientation > 135 && _lastOrientation <= 225) {
                        adjustedAzimuth = (adjustedAzimuth + 180) % 360;
                    } else if (_lastOrientation > 225 && _lastOrientation < 315) {
                        adjustedAzimuth = (adjustedAzimuth + 90) % 360;
                    }
                }

                // Dispatch runs over a copy, so a callback can add or remove listeners without
                // breaking the loop.
                List<OrientationCallback> temp = new ArrayList<OrientationCallback>();
                temp.addAll(listeners);
                for (OrientationCallback listener : temp) {
                    if (listener == null)
                        continue;
                    listener.onAzimuthChanged(adjustedAzimuth, pitch, roll);
                }
            } catch (OutOfMemoryError ne) {

            } catch (ArrayIndexOutOfBoundsException ee) {

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onOrientationChanged(int orientation) {
        // OrientationEventListener reports -1 when the angle is unknown, such as lying flat, so
        // the last known angle is kept.
        if (orientation >= 0)
            lastOrientation = orientation;
    }
}
