/*
 * Collects start-up and map timing milestones as key-value attributes in one shared singleton,
 * then sends them as one analytics event. Each record method writes its keys only while its guard
 * key is still absent, so the first call wins and later calls change nothing.
 * recordAnnotationUpdate triggers reportEvent, which fills missing time keys with -1 and tracks
 * the event at most once, until reset clears both the attributes and the sent flag. Every instance
 * method synchronizes on the singleton, so the map and flag change under one lock.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class PerformanceTracker {

    /**
     * Keys of the event attributes. The *_TIME entries hold epoch milliseconds, either read at
     * record time or passed in by the caller.
     */
    public static final String MAP_CREATE_TIME_KEY = "map_create_time";
    public static final String MAP_INITIALIZE_TIME_KEY = "map_initialize_time";
    public static final String LOC_FIRST_SHOW_TIME_KEY = "loc_first_show_time";
    public static final String MAP_SHOW_TIME_KEY = "map_show_time";
    public static final String PIN_REQUEST_TIME_KEY = "pin_request_time";
    public static final String PIN_RESPONSE_TIME_KEY = "pin_response_time";
    public static final String ANNOTATION_UPDATE_TIME_KEY = "annotation_update_time";
    public static final String MAP_VENDOR_KEY = "map_vendor";
    public static final String LOC_FIRST_SHOW_LNG_KEY = "loc_first_show_lng";
    public static final String LOC_FIRST_SHOW_LAT_KEY = "loc_first_show_lat";
    public static final String PIN_REQUEST_LNG_KEY = "pin_request_lng";
    public static final String PIN_REQUEST_LAT_KEY = "pin_request_lat";
    public static final String PIN_RESPONSE_LNG_KEY = "pin_response_lng";
    public static final String PIN_RESPONSE_LAT_KEY = "pin_response_lat";
    public static final String PIN_RESPONSE_STATE_KEY = "pin_response_state";
    public static final String PIN_RESULT_LNG1_KEY = "pin_result_lng1";
    public static final String PIN_RESULT_LAT1_KEY = "pin_result_lat1";
    public static final String PIN_RESULT_LNG2_KEY = "pin_result_lng2";
    public static final String PIN_RESULT_LAT2_KEY = "pin_result_lat2";
    public static final String PIN_RESULT_LNG3_KEY = "pin_result_lng3";
    public static final String PIN_RESULT_LAT3_KEY = "pin_result_lat3";
    public static final String ANNOTATION_UPDATE_LNG_KEY = "annotation_update_lng";
    public static final String ANNOTATION_UPDATE_LAT_KEY = "annotation_update_lat";
    public static final String COLD_KEY = "cold";
    public static final String PRODUCTID_KEY = "productid";
    public static final String ADD_PRODUCTID_TIME_KEY = "add_productid_time";
    public static final String INTERNAL_MAP_INITIALIZED_TIME_KEY = "internal_map_initialized_time";
    public static final String LOC_START_TIME_KEY = "loc_start_time";
    public static final String LOC_FIRST_CALLBACK_TIME_KEY = "loc_first_callback_time";
    public static final String LOC_FIRST_ERR_CODE_KEY = "loc_first_err_code";
    public static final String LOC_FIRST_ERR_TIME_KEY = "loc_first_err_time";
    public static final String LOCATIONPOI_REQUEST_TIME_KEY = "locationpoi_request_time";
    public static final String LOCATIONPOI_RESPONSE_TIME_KEY = "locationpoi_response_time";
    public static final String LOCATIONPOI_RESPONSE_CODE_KEY = "locationpoi_response_code";
    public static final String MAINACTIVITY_CREATE_TIME_KEY = "mainactivity_create_time";
    public static final String MAINACTIVITY_ONSTART_TIME_KEY = "mainactivity_onstart_time";
    public static final String SPLASH_START_TIME_KEY = "splash_start_time";
    public static final String MAPFRAGMENT_CREATE_TIME_KEY = "mapfragment_create_time";
    public static final String MAPVIEW_ADJUST_COUNT_KEY = "mapview_adjust_count";
    public static final String MAPVIEW_ADJUST_END_TIME_KEY = "mapview_adjust_end_time";
    public static final String BUBBLE_ETA_SHOW_TIME_KEY = "bubble_eta_show_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT_KEY = "bubble_eta_show_content";
    public static final String BUBBLE_SHOW_TIME_KEY = "bubble_show_time";
    public static final String APP_LAUNCH_TYPE_KEY = "app_launch_type";
    public static final String APP_LAUNCH_TIME_KEY = "app_launch_time";

    public static final String HOT_KEY = "hot";

    /**
     * Created lazily by getInstance and kept for the life of the process; reset empties it but
     * never replaces it.
     */
    private static PerformanceTracker instance;

    /**
     * Set once the event is tracked, so reportEvent sends at most once; only reset clears it.
     */
    private boolean eventReported = false;

    /**
     * Values are Long times, Double coordinates, Integer codes and vendor, the String launch type,
     * or Integer -1 placeholders.
     */
    private Map<String, Object> attributes;


    private PerformanceTracker() {
        attributes = new HashMap<>();
    }


    /**
     * Static synchronized, so the null check and creation happen under the class lock and two
     * threads cannot each build an instance.
     */
    public synchronized static PerformanceTracker getInstance() {

        if (instance == null) {
            instance = new PerformanceTracker();
        }

        return instance;
    }


    public synchronized void trackOnce(String key) {

        // The time is read and logged on every call, but only the first value per key is stored.
        // For example, calls at 1000 and 1500 leave 1000.
        long time = System.currentTimeMillis();
        PoiLogger.log("Track", "%s=%s", key, time);

        if (!attributes.containsKey(key)) {
            attributes.put(key, time);
        }
    }


    public synchronized void flush() {

        if (attributes == null) {
            return;
        }
    }


    /**
     * The type key guards both entries, so a second launch call with another type changes nothing.
     * A null type leaves the guard empty, so the next call overwrites both.
     */
    public synchronized void recordAppLaunch(String appLaunchType) {

        if (attributes.get(APP_LAUNCH_TYPE_KEY) == null) {

            attributes.put(APP_LAUNCH_TYPE_KEY, appLaunchType);
            attributes.put(APP_LAUNCH_TIME_KEY, System.currentTimeMillis());
        }
    }


    public synchronized void recordMapCreate() {

        if (attributes.get(MAP_CREATE_TIME_KEY) == null) {

            attributes.put(MAP_CREATE_TIME_KEY, System.currentTimeMillis());
        }
    }


    public synchronized void recordMapInitialize() {

        if (attributes.get(MAP_INITIALIZE_TIME_KEY) == null) {

            attributes.put(MAP_INITIALIZE_TIME_KEY, System.currentTimeMillis());
        }
    }


    public synchronized void recordMapShow() {

        if (attributes.get(MAP_SHOW_TIME_KEY) == null) {

            attributes.put(MAP_SHOW_TIME_KEY, System.currentTimeMillis());
        }
    }


    /**
     * Stored as a boxed Integer; the first vendor recorded sticks.
     */
    public synchronized void recordMapVendor(int vendor) {

        if (attributes.get(MAP_VENDOR_KEY) == null) {

            attributes.put(MAP_VENDOR_KEY, vendor);
        }
    }


    /**
     * The longitude key guards all three entries, so the stored time belongs to the first fix
     * recorded.
     */
    public synchronized void recordFirstLocation(double lng, double lat) {

        if (attributes.get(LOC_FIRST_SHOW_LNG_KEY) == null) {

            attributes.put(LOC_FIRST_SHOW_LNG_KEY, lng);
            attributes.put(LOC_FIRST_SHOW_LAT_KEY, lat);
            attributes.put(LOC_FIRST_SHOW_TIME_KEY, System.currentTimeMillis());
        }
    }


    /**
     * Unlike the first-location method, the time comes from the caller, so it may predate this
     * call.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {

        if (attributes.get(PIN_REQUEST_LNG_KEY) == null) {

            attributes.put(PIN_REQUEST_LNG_KEY, lng);
            attributes.put(PIN_REQUEST_LAT_KEY, lat);
            attributes.put(PIN_REQUEST_TIME_KEY, time);
        }
    }


    public synchronized void recordPinResponse(double lng, double lat, int pinResponseState, long time) {

        if (attributes.get(PIN_RESPONSE_LNG_KEY) == null) {

            attributes.put(PIN_RESPONSE_LNG_KEY, lng);
            attributes.put(PIN_RESPONSE_LAT_KEY, lat);
            attributes.put(PIN_RESPONSE_STATE_KEY, pinResponseState);
            attributes.put(PIN_RESPONSE_TIME_KEY, time);
        }
    }


    /**
     * Here the latitude key is the guard. The three result slots are independent, so slot 2 may be
     * filled while slot 1 is still empty.
     */
    public synchronized void recordPinResult1(double lng, double lat) {

        if (attributes.get(PIN_RESULT_LAT1_KEY) == null) {

            attributes.put(PIN_RESULT_LAT1_KEY, lat);
            attributes.put(PIN_RESULT_LNG1_KEY, lng);
        }
    }


    public synchronized void recordPinResult2(double lng, double lat) {

        if (attributes.get(PIN_RESULT_LAT2_KEY) == null) {

            attributes.put(PIN_RESULT_LAT2_KEY, lat);
            attributes.put(PIN_RESULT_LNG2_KEY, lng);
        }
    }


    public synchronized void recordPinResult3(double lng, double lat) {

        if (attributes.get(PIN_RESULT_LAT3_KEY) == null) {

            attributes.put(PIN_RESULT_LAT3_KEY, lat);
            attributes.put(PIN_RESULT_LNG3_KEY, lng);
        }
    }


    /**
     * Stores only the first annotation update but calls reportEvent on every call; the sent flag
     * keeps the event from going out twice.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {

        if (attributes.get(ANNOTATION_UPDATE_LNG_KEY) == null) {

            attributes.put(ANNOTATION_UPDATE_LNG_KEY, lng);
            attributes.put(ANNOTATION_UPDATE_LAT_KEY, lat);
            attributes.put(ANNOTATION_UPDATE_TIME_KEY, time);
        }

        // Runs even when the guard blocked the write, so after reset a later call both records and
        // reports again.
        reportEvent();
    }


    public synchronized void recordProductId(int productId) {

        if (attributes.get(PRODUCTID_KEY) == null) {

            attributes.put(PRODUCTID_KEY, productId);
            attributes.put(ADD_PRODUCTID_TIME_KEY, System.currentTimeMillis());
        }
    }


    public synchronized void recordFirstError(int errCode) {

        if (attributes.get(LOC_FIRST_ERR_CODE_KEY) == null) {

            attributes.put(LOC_FIRST_ERR_CODE_KEY, errCode);
            attributes.put(LOC_FIRST_ERR_TIME_KEY, System.currentTimeMillis());
        }
    }


    public synchronized void recordLocationPoiResponse(int errCode) {

        if (attributes.get(LOCATIONPOI_RESPONSE_CODE_KEY) == null) {

            attributes.put(LOCATIONPOI_RESPONSE_CODE_KEY, errCode);
            attributes.put(LOCATIONPOI_RESPONSE_TIME_KEY, System.currentTimeMillis());
        }
    }


    /**
     * Clears attributes and the sent flag together so the next cycle records fresh first values
     * and may report once more. Clearing only the map would block reporting; clearing only the
     * flag would resend the old values.
     */
    public synchronized void reset() {

        attributes.clear();
        eventReported = false;
    }


    /**
     * Fills every missing time key with -1 so the event always carries them, even when a milestone
     * never happened.
     */
    public synchronized void reportEvent() {

        if (attributes.get(MAP_CREATE_TIME_KEY) == null) {
            // -1 is boxed as Integer while real times are Long, so a key's value type depends on
            // whether it was recorded.
            attributes.put(MAP_CREATE_TIME_KEY, -1);
        }

        if (attributes.get(MAP_INITIALIZE_TIME_KEY) == null) {
            attributes.put(MAP_INITIALIZE_TIME_KEY, -1);
        }

        if (attributes.get(LOC_FIRST_SHOW_TIME_KEY) == null) {
            attributes.put(LOC_FIRST_SHOW_TIME_KEY, -1);
        }

        if (attributes.get(MAP_SHOW_TIME_KEY) == null) {
            attributes.put(MAP_SHOW_TIME_KEY, -1);
        }

        if (attributes.get(PIN_REQUEST_TIME_KEY) == null) {
            attributes.put(PIN_REQUEST_TIME_KEY, -1);
        }

        if (attributes.get(PIN_RESPONSE_TIME_KEY) == null) {
            attributes.put(PIN_RESPONSE_TIME_KEY, -1);
        }

        if (attributes.get(ANNOTATION_UPDATE_TIME_KEY) == null) {
            attributes.put(ANNOTATION_UPDATE_TIME_KEY, -1);
        }

        if (attributes.get(ADD_PRODUCTID_TIME_KEY) == null) {
            attributes.put(ADD_PRODUCTID_TIME_KEY, -1);
        }

        if (attributes.get(LOC_FIRST_ERR_TIME_KEY) == null) {
            attributes.put(LOC_FIRST_ERR_TIME_KEY, -1);
        }

        // No record method here writes this key; it stays -1 unless trackOnce stored it.
        if (attributes.get(INTERNAL_MAP_INITIALIZED_TIME_KEY) == null) {
            attributes.put(INTERNAL_MAP_INITIALIZED_TIME_KEY, -1);
        }

        // Placeholders are written even after the event was sent, so repeated calls only add -1
        // entries and never a second event.
        if (!eventReported) {

            Event event = Omega.newEvent("map_element_show_time");

            // Every attribute goes into the event, coordinates, codes and vendor included, not
            // only the time keys.
            event.putAllAttrs(attributes);

            event.putNetType();

            Omega.trackEvent(event);

            // Set only after trackEvent returns; if that throws, the flag stays false and the next
            // reportEvent tries again.
            eventReported = true;
        }
    }
}
