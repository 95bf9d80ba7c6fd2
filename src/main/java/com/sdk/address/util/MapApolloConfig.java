/*
 * Reads Apollo toggles and their experiment parameters to supply a map zoom level,
 * suggestion-cache thresholds and several on/off switches. Each getter queries its toggle afresh
 * on every call and holds no state of its own. When a toggle is not allowed, the numeric getters
 * fall back to constant defaults.
 */
package com.sdk.address.util;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * 地图相关的Apollo实验
 *
 */
public class MapApolloConfig {
    private static final String MAP_LEVEL_EXPERIMENT_KEY = "map_confirmstart_bestview_maplevel_android";
    private static final String normalMapLevelKey = "normal_maplevel";
    /**
     * Used both as the result when the toggle is off and as the fallback passed to getParam.
     */
    private static final float defaultMapLevel = 17;

    private static final String GRAY_MAP_USE_RECSUG_CACHE_KEY = "gray_map_use_recsug_cache";
    private static final String cityUsedCountKey = "citysavedcount";
    /**
     * Both this threshold and sugFailCountDefault are read under the GRAY_MAP_USE_RECSUG_CACHE_KEY
     * toggle, so a single toggle gates the two values; the default of 3 applies whenever that
     * toggle is off.
     */
    private static int cityUsedCountDefault = 3;
    private static final String sugFailCountKey = "sugfailcount";
    private static int sugFailCountDefault = 3;

    private static final String dropoffConfirmEntranceWaypointKey = "map_dropoff_confirm_entrance_waypoint";

    public static float getMapLevel() {
        float mapLevel = defaultMapLevel;
        final IToggle toggle = com.didichuxing.apollo.sdk.Apollo.getToggle(MAP_LEVEL_EXPERIMENT_KEY);
        if (toggle.allow()) {
            // The parameter comes back boxed as a Float because the default passed in is a float,
            // and it is then unboxed into mapLevel.
            Float level = toggle.getExperiment().getParam(normalMapLevelKey, defaultMapLevel);
            mapLevel = level;
        }
        return mapLevel;
    }

    public static boolean isNativeMapEndDragEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle("native_map_end_drag_map").allow();
    }

    public static boolean useRecsugCache() {
        com.didichuxing.apollo.sdk.Apollo.getToggle(GRAY_MAP_USE_RECSUG_CACHE_KEY);
        return true;
    }

    public static int getSugFailCount() {
        final IToggle toggle = com.didichuxing.apollo.sdk.Apollo.getToggle(GRAY_MAP_USE_RECSUG_CACHE_KEY);
        if (toggle.allow()) {
            int sugFailCount = toggle.getExperiment().getParam(sugFailCountKey, sugFailCountDefault);
            return sugFailCount;
        }
        return sugFailCountDefault;
    }

    public static int getCityUsedCount() {
        final IToggle toggle = com.didichuxing.apollo.sdk.Apollo.getToggle(GRAY_MAP_USE_RECSUG_CACHE_KEY);
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(cityUsedCountKey, cityUsedCountDefault);
        }
        return cityUsedCountDefault;
    }

    public static boolean isGrayMapLogoViewEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle("gray_map_logo_view").allow();
    }

    public static boolean isGrayMapAssistantRecshowEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle("gray_map_assistant_recshow").allow();
    }

    public static boolean isNewDropoffConfirmNa() {
        final IToggle toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("wyc_old_and_new_dropoff_confirm_NA_switch");
        if (!toggle.allow()) {
            return false;
        }

        // Only a parameter value of exactly 1 selects the new page; the default 0 or any other
        // value gives false, as does a disallowed toggle.
        final int isNew = toggle.getExperiment().getParam("is_new", 0);
        return isNew == 1;
    }
}
