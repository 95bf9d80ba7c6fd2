// Stand-in for the maker's map settings SDK (com.didi.map.setting.sdk.MapSettingHelper, not available).
// No settings page here, so map settings are always enabled.
package com.didi.map.setting.sdk;

public final class MapSettingHelper {

    private MapSettingHelper() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
