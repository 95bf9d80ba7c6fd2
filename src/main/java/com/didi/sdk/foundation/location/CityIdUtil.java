/*
 * Keeps the app's current city id, resolves it from location when needed, and saves it with
 * related region fields in the "city_id_config" prefs. A lazily built singleton registers activity
 * callbacks when it is constructed. On each activity start, if needsRefresh reports connected and
 * expired or missing data, it resets the retry state and subscribes locationListener; otherwise it
 * registers itself with the network monitor. A location update calls requestLocate on a background
 * thread, which calls LocationFlavor.updateCityId with this object as both retry and result
 * callback. onCityResolved and onCityFailed answer any caller waiting in resolveCityId and clear
 * the in-progress flag. saveCityInfo saves new values and notifies city listeners when the id
 * changes.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AppEnv;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.ClockProvider;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationSwitch;
import com.didi.sdk.business.api.PrefsStore;
import com.didi.sdk.business.api.ScanConfig;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.business.api.StorageFactory;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class CityIdUtil
        implements LocationSwitch.Callbacks.Listener, LocationFlavor.RetryCallback, LocationService.CityCallback {

    public static final String NEW_CITY_ID_KEY = "new_city_id";
    public static final String DISTRICT_CODE_KEY = "district_code";
    public static final String CITY_NAME_KEY = "city_name";

    public static final String COUNTY_ID_KEY = "location_countyid";

    public static final String LOCATION_COUNTRY_KEY = "location_country";
    public static final String COUNTY_NAME_KEY = "location_county_name";
    public final PrefsStore.Prefs prefs;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    public static volatile CityIdUtil instance = null;

    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    private CityIdUtil() {
        // The callbacks registered next call needsRefresh and getCityId, which read prefs, so
        // prefs is assigned first.
        prefs = StorageFactory.getInstance().getPrefs("city_id_config");
        registerActivityCallbacks(AppEnv.getInstance().getApplication());
    }

    /**
     * "0" marks an unknown city; getCityId turns it, and an empty value, into "".
     */
    public static final String DEFAULT_CITY_ID = "0";

    /**
     * elapsedRealtime in milliseconds of the last successful resolve. 0 means never, which
     * needsRefresh treats as expired; onCityFailed does not change it.
     */
    public long lastLocateTime = 0;

    // 使用 volatile 修饰
    public volatile String cityId = DEFAULT_CITY_ID;

    /**
     * The first update after a reset always resolves. Later updates resolve only while stale was
     * set by onRetryRequestGeo(true) and retryCount is still zero or more.
     */
    public class LocationListener extends LocationService.LocationCallback {
        @Override
        public void onLocationUpdate(LocationService.LocationEvent event) {
            ErrorReporter.getInstance().log("获取到经纬度，开始反解城市id");
            // 首次定位，或后台过期且仍有重试次数时，切换线程反解城市id
            if (firstLocate || (stale && retryCount >= 0)) {
                // 已经定位过一次了
                firstLocate = false;

                // requestLocate runs through Schedulers.execute rather than on the thread that
                // delivered the location.
                Schedulers.execute(() -> {
                    requestLocate();
                });


            }
        }
    }

    @Override
    public void onCityResolved(@NonNull String cityId) {
        //更新时间
        lastLocateTime = ClockProvider.getInstance().getClock().elapsedRealtime();
        // The waiting callback is answered once and cleared. Clearing locateInProgress lets the
        // next requestLocate start a new lookup.
        if (pendingCallback != null) {
            pendingCallback.onCityResolved(cityId);
            pendingCallback = null;
        }
        locateInProgress = false;
    }

    @Override
    public void onCityFailed() {
        if (pendingCallback != null) {
            pendingCallback.onCityFailed();
            pendingCallback = null;
        }
        locateInProgress = false;
    }

    public final LocationListener locationListener = new LocationListener();
    public volatile int retryCount = 0;
    public boolean firstLocate = true;
    public boolean stale = false;

    public LocationService.CityCallback pendingCallback = null;
    public boolean locateInProgress = false;

    /**
     * Returns 0 when the service config, locate config or policy is missing.
     */
    public final int getConfigRetryCount() {
        ServiceConfig serviceConfig = CityManager.getInstance().getServiceConfig();
        if (serviceConfig == null || serviceConfig.getLocateConfig() == null || serviceConfig.getLocateConfig().getPolicy() == null) {
            return 0;
        } else {
            return serviceConfig.getLocateConfig().getPolicy().getRetryCount();
        }
    }

    @Override
    public void onLocationEnabledChanged(boolean enabled) {
        // Does the same reset as onActivityStarted, but only when location was switched on and a
        // refresh is due.
        if (enabled && needsRefresh()) {
            stale = false;
            firstLocate = true;
            // requestLocate decrements this after each attempt. With a config of 2, the first
            // locate passes 2, and stale retries pass 1 and then 0. After that retryCount is -1,
            // and the listener's retryCount >= 0 check stops further retries.
            retryCount = getConfigRetryCount();
            CityManager.getInstance().addLocationListener(locationListener);
        }
    }

    /**
     * The default is 20 * 60 * 1000 = 1,200,000 ms when any config level is missing.
     */
    public final long getExpireMillis() {
        ServiceConfig serviceConfig = CityManager.getInstance().getServiceConfig();
        if (serviceConfig == null || serviceConfig.getLocateConfig() == null || serviceConfig.getLocateConfig().getPolicy() == null) {
            return 20 * 60 * 1000;
        } else {
            return serviceConfig.getLocateConfig().getPolicy().getExpireMillis();
        }
    }

    @Override
    public void onRetryRequestGeo(boolean cellFree) {
        // Sets stale to cellFree; when true and retries remain, the next location update triggers
        // another resolve.
        stale = cellFree;
    }

    public void resolveCityId(LocationService.CityCallback callback) {
        String id = getCityId();
        // A known non-default id is answered at once. Otherwise the callback is stored, and only
        // the latest one is kept; if a lookup is already running, it receives that lookup's
        // result.
        if (!TextUtil.isEmpty(id) && !id.equals(DEFAULT_CITY_ID)) {
            callback.onCityResolved(id);
        } else {
            pendingCallback = callback;
            requestLocate();
        }
    }

    public final void requestLocate() {
        // Only one updateCityId runs at a time. The flag is cleared only by onCityResolved or
        // onCityFailed.
        if (locateInProgress) {
            return;
        }
        locateInProgress = true;
        LocationFlavor.updateCityId(this, this, retryCount);
        // updateCityId receives the value from before the decrement.
        retryCount--;
    }

    public void addCityListener(LocationService.CityListener listener) {
        String cityId = getCityId();
        // A new listener gets the current id at once when it is known. The concurrent-map-backed
        // set ignores duplicates and allows add and remove during notification.
        if (!TextUtil.isEmpty(cityId)) {
            listener.onCityChanged(cityId);
        }
        cityListeners.add(listener);
    }

    public void removeCityListener(LocationService.CityListener listener) {
        cityListeners.remove(listener);
    }

    public void saveCityInfo(@Nullable String country, @NonNull String cityId, @Nullable String cityName,
            @Nullable String countyId, @Nullable String countyName, @Nullable String districtCode) {
        // 城市发生变化时，通知注册者
        if (!TextUtil.isEqual(cityId, getCityId())) {
            // Listeners are notified before the field and prefs are updated. During the callback,
            // getCityId still returns the old id; the new one arrives as the argument.
            notifyCityChanged(cityId);
        }
        this.cityId = cityId;
        prefs.putString(LOCATION_COUNTRY_KEY, country);
        prefs.putString(NEW_CITY_ID_KEY, cityId);
        prefs.putString(CITY_NAME_KEY, cityName);
        prefs.putString(COUNTY_ID_KEY, countyId);
        prefs.putString(COUNTY_NAME_KEY, countyName);
        prefs.putString(DISTRICT_CODE_KEY, districtCode);
    }

    public String getCityId() {
        // The field starts at the default, so the first read after start loads the saved id from
        // prefs.
        if (TextUtil.isEqual(cityId, DEFAULT_CITY_ID)) {
            cityId = prefs.getString(NEW_CITY_ID_KEY, DEFAULT_CITY_ID);
        }
        if (TextUtil.isEmpty(cityId) || cityId.equals(DEFAULT_CITY_ID)) {
            return "";
        }
        return cityId;
    }

    public String getCityName() {
        return prefs.getString(CITY_NAME_KEY, "");
    }

    public String getCountyId() {
        return prefs.getString(COUNTY_ID_KEY, "");
    }

    /**
     * get location's country.
     */
    @Deprecated
    public String getCountry() {
        return prefs.getString(LOCATION_COUNTRY_KEY, "");
    }

    public String getCountyName() {
        return prefs.getString(COUNTY_NAME_KEY, "");
    }

    public String getDistrictCode() {
        return prefs.getString(DISTRICT_CODE_KEY, "");
    }

    public final void notifyCityChanged(@NonNull String cityId) {
        for (LocationService.CityListener listener : cityListeners) {
            listener.onCityChanged(cityId);
        }
    }

    /**
     * Backed by a ConcurrentHashMap, so notifyCityChanged can iterate while other threads add or
     * remove listeners.
     */
    public final Set<LocationService.CityListener> cityListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * 1. 是否已经过期? App 在到前台时，如果上一次定位间隔了{@link #getExpireMillis()}，那么视为过期，需要重新定位一次
     * 2. 是否网络可用?
     */
    public final boolean needsRefresh() {
        // When offline, no refresh is requested, however old the data.
        if (!CommonParams.getInstance().getNetworkMonitor().isConnected()) {
            return false;
        }
        long expire = getExpireMillis();
        // Compares the elapsed realtime since the last locate against expire, both in milliseconds;
        // a city never located yet is always refreshed.
        boolean b = lastLocateTime == 0 || ClockProvider.getInstance().getClock().elapsedRealtime() - lastLocateTime >= expire;
        // With an expire of 1,200,000, a last locate at 5,000,000 and a current time of 6,000,000,
        // the gap of 1,000,000 is not expired. The method still returns true if getCityId is
        // empty.
        return b || TextUtils.isEmpty(getCityId());
    }

    public final void registerActivityCallbacks(Application application) {
        // Only onActivityStarted is overridden, so every activity start re-checks whether a
        // refresh is due.
        application.registerActivityLifecycleCallbacks(new ScanConfig() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (needsRefresh()) {
                    stale = false;
                    firstLocate = true;
                    retryCount = getConfigRetryCount();
                    CityManager.getInstance().addLocationListener(locationListener);
                } else {
                    // getInstance() is this same singleton, registered as the network monitor's
                    // listener.
                    CommonParams.getInstance().getNetworkMonitor().registerListener(getInstance());
                }
            }
        });
    }
}
