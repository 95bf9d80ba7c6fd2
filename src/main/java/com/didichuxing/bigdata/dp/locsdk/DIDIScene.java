/*
 * Serializable value pairing a Scene with an optional StartPoint and the SystemClock.uptimeMillis
 * reading taken when the object was built. Scene and start point can change later, but updateTime
 * is final. StartPoint holds a latitude, longitude and time, and isValid screens the coordinates.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.SystemClock;

import java.io.Serializable;

public class DIDIScene implements Serializable {

    private Scene scene = Scene.UNKNOW;
    /**
     * Measured since boot without deep sleep, so it only compares with other uptimeMillis readings
     * taken in the same boot.
     */
    private final long updateTime;

    private StartPoint startPoint;

    public StartPoint getStartPoint() {
        return startPoint;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setStartPoint(StartPoint startPoint) {
        this.startPoint = startPoint;
    }

    public DIDIScene(Scene scene) {
        this.scene = scene;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public DIDIScene(Scene scene, StartPoint startPoint) {
        this.scene = scene;
        this.startPoint = startPoint;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public static class StartPoint implements Serializable {
        public double latitude;
        public double longitude;
        public long time;

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }


        /**
         * Rejects a point if longitude is outside -180..180 or latitude outside -90..90, if both
         * are exactly 0, or if either is NaN. For example, latitude 90.5 fails the first test,
         * while (0.0, 12.3) passes because only one coordinate is zero.
         */
        public boolean isValid() {
            if (longitude > 180.0D || latitude > 90.0D || longitude < -180.0D || latitude < -90.0D) {
                return false;
            }
            if (longitude == 0.0D && latitude == 0.0D) {
                return false;
            }
            // Needed because every comparison with NaN is false, so a NaN coordinate gets through
            // the range test above.
            if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
                return false;
            }
            return true;

        }

        public long getTime() {
            return time;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setTime(long mTime) {
            this.time = mTime;
        }

    }

    public static enum Scene {
        UNKNOW,
        AIRPORT_IN,
        AIRPORT_OUT
    }

}
