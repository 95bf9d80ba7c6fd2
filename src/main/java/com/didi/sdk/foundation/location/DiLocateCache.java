/*
 * Caches an HDNS JSON string and the driver's last position in the "locate_data" prefs through the
 * LocateData wrapper, behind a holder-class singleton. saveDriverPosition stores latitude,
 * longitude and save time as one JSON string. getDriverPosition returns that position only when
 * the location switch state is not 0, the fine-location permission is not denied, and the entry is
 * younger than EXPIRE_MILLIS; it clears entries that are too old. Exceptions are printed, and
 * reads then return null.
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppEnv;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.PrefsStore;
import com.didi.sdk.business.api.StorageFactory;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

final class DiLocateCache {

    public static final String DRIVER_POSITION_KEY = "driver_position";

    public final LocateData locateData = new LocateData();

    private DiLocateCache() {
    }

    //DiLocateCache 的构造函数为 私有的，但是取值的方法为共有的
    public static class Singleton {

        /**
         * The holder idiom creates INSTANCE when Singleton is first initialized, and JVM class
         * initialization makes that creation happen once.
         */
        public static final DiLocateCache INSTANCE = new DiLocateCache();

        private Singleton() {
        }

        public static DiLocateCache getInstance() {
            return INSTANCE;
        }
    }

    public static DiLocateCache getInstance() {
        return Singleton.getInstance();
    }

    public void setHdnsJson(String json) {
        locateData.setValue("hdns_json_string", json);
    }

    public String getHdnsJson() {
        return locateData.getValue("hdns_json_string", "");
    }

    public void saveDriverPosition(double lat, double lng) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(LocalCachedLocation.LAT_KEY, lat);
            jsonObject.put(LocalCachedLocation.LNG_KEY, lng);
            // The save time comes from TimeUtil.clock.now(), the same clock getDriverPosition
            // reads, so the age check compares like values.
            jsonObject.put(LocalCachedLocation.SAVE_TIME_KEY, TimeUtil.clock.now());
            locateData.setValue(DRIVER_POSITION_KEY, jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LocalCachedLocation getDriverPosition() {
        // Returns null without touching the stored entry when the location permission check fails.
        if (!hasLocatePermission()) {
            return null;
        }

        try {
            String str = locateData.getValue(DRIVER_POSITION_KEY, "");
            if (!TextUtils.isEmpty(str)) {
                JSONObject jsonObject = new JSONObject(str);
                LocalCachedLocation localCachedLocation = new LocalCachedLocation();
                localCachedLocation.saveTime = jsonObject.optLong(LocalCachedLocation.SAVE_TIME_KEY, 0);
                long now = TimeUtil.clock.now();
                // 如果存储时间和当前时间在30分钟以内，返回缓存数据，否则清空缓存
                if (now - localCachedLocation.saveTime < EXPIRE_MILLIS && now - localCachedLocation.saveTime >= 0) {
                    localCachedLocation.lat = jsonObject.optDouble(LocalCachedLocation.LAT_KEY, 0);
                    localCachedLocation.lng = jsonObject.optDouble(LocalCachedLocation.LNG_KEY, 0);
                    return localCachedLocation;
                } else {
                    // Writing "" clears the entry, because the isEmpty check treats it as absent.
                    locateData.setValue(DRIVER_POSITION_KEY, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, compared against differences of TimeUtil.clock.now() values.
     */
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    public final boolean hasLocatePermission() {
        if (CityManager.getInstance().getLocationSwitchState() == 0) {
            return false;
        }
        Context context = AppEnv.getInstance().getAppContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED;
    }

    public static final class LocateData {

        public static final String PREFS_NAME = "locate_data";

        /**
         * The prefs handle is fetched once, when the singleton builds its LocateData.
         */
        public final PrefsStore.Prefs prefs = StorageFactory.getInstance().getPrefs(PREFS_NAME);

        public void setValue(String key, String value) {
            prefs.putString(key, value);
        }

        public String getValue(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }
    }

    /**
     * A plain value holder filled by getDriverPosition; saveTime is in TimeUtil.clock.now() units.
     */
    public static class LocalCachedLocation {

        public static final String SAVE_TIME_KEY = "driver_position_save_time";
        public static final String LAT_KEY = "driver_position_lat";
        public static final String LNG_KEY = "driver_position_lng";

        public double lat;
        public double lng;
        public long saveTime;
    }
}
