/*
 * Chooses which map vendor to use from the running process name, with some packages consulting
 * Apollo toggles first. selectMapVendor resolves the process name and hands it to a chain of
 * package checks in which the first match wins. Names that match nothing fall back to the caller's
 * vendor, or DIDI when none is given. The other methods read single Apollo toggles for the map
 * type, a navigation feature string and whether to show tiles.
 */
package com.didi.common.twohundredfortyninejqmaw;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.security.safecollector.ProcessNameUtil;

public class MapVendorSelector {
    private static final String DIDI_NAME = "didi";
    private static final String DIDIGLOBAL_NAME = "didiglobal";
    private static final String TENCENT_NAME = "tencent";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    private static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    private static final String APP99_PAX_PACKAGE = "com.app99.pax";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String MAPROUTER_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String MAPROUTER_DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String MAPROUTER_DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String MAPROUTER_DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String DIDIGLOBAL_DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String MAPROUTER_DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    private static final String MAP_TYPE_KEY = "map_type";
    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";

    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";

    private static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    private static final String PSNGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";

    private static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    private static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    private static final String SOFA_DRIVER_MAP_TOGGLE = "sofa_driver_didi_map";

    /**
     * Returns a constant true, so selectMapVendor always takes the package-based branch.
     */
    public static boolean isEnabled(){
        return true;
    }

    public static MapVendor selectMapVendor(MapVendor currentVendor,Context context) {
        // Without a usable context the name stays empty, matches none of the package checks and
        // falls to the default at the end of the chain.
        String pkgName = "";
        if (context != null && context.getApplicationContext() != null) {
            pkgName = ProcessNameUtil.getProcessName(context.getApplicationContext());
        }
        if (isEnabled()) {
            return selectMapVendorFormPkgName(pkgName, currentVendor);
        }

        return (currentVendor == null) ? MapVendor.DIDI : currentVendor;
    }
    
    /**
     * Checks run top to bottom and the first match wins, so a package listed twice only ever hits
     * its earlier check.
     */
    private static MapVendor selectMapVendorFormPkgName(String pkgName, MapVendor vendor) {

        // In the passenger process GOOGLE is kept; any other vendor, including DMAP_ONLY and null,
        // becomes DIDI.
        if (pkgName.equals(PSNGER_PACKAGE)){
            if (vendor == MapVendor.GOOGLE){
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }

            return MapVendor.DIDI;
            
        }
        if (pkgName.equals(GSUI_PACKAGE)){

            // The toggle is read on every call, so the result can change while the app runs: on
            // gives TENCENT, off gives DIDI.
            boolean isOpen = Apollo.getToggle(NEW_MAP_TYPE_TOGGLE).allow();
            return isOpen ? MapVendor.TENCENT : MapVendor.DIDI;
        }

        if (PROVIDER_PACKAGE.equals(pkgName)){
            // 开关打开时使用滴滴地图，否则沿用传入的地图
            if (Apollo.getToggle(SOFA_DRIVER_MAP_TOGGLE).allow()) {
                return MapVendor.DIDI;
            }
            // With the toggle off the caller's choice stands, defaulting to DIDI when null.
            return vendor==null? MapVendor.DIDI:vendor;
        }

        // The packages from here down map to a fixed vendor and ignore the vendor passed in.
        if(APP99_PAX_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }
        if(APP99_DRIVER_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }
        if(GSUI_TW_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }

        if (MAPROUTER_DEMO_PACKAGE.equals(pkgName)){
            return MapVendor.DIDI;
        }

        if (GSUI_JP_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        }
        if (GSUI_HK_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        }
        if(MAPROUTER_DEMO_PACKAGE.equals(pkgName)){
            return MapVendor.DIDI;
        }

        if(MAPROUTER_DEMO_TW_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }

        if (MAPROUTER_DEMO_JP_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        }
        if (MAPROUTER_DEMO_HK_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        }

        if(DIDIGLOBAL_DRIVER_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }

        if(MAPROUTER_DEMO_GLOBAL_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }

        if(DIDIGLOBAL_DRIVER_AU_PACKAGE.equals(pkgName)){
            return MapVendor.GOOGLE;
        }

        // Matches when the process name occurs inside "didiglobal" past its first character; for
        // example, "global" is found at index 4 and gives GOOGLE, while "didi" is found at index 0
        // and does not match.
        if(DIDIGLOBAL_NAME.indexOf(pkgName) > 0){
            return MapVendor.GOOGLE;
        }

        if (SHARETRACK_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        }
        // Unknown processes keep the caller's vendor, defaulting to DIDI when null.
        return vendor==null? MapVendor.DIDI:vendor;
    }


    /**
     * Reads the map type toggle afresh on each call.
     */
    public static boolean isMapTypeToggleOn() {
       return Apollo.getToggle(MAP_TYPE_TOGGLE).allow();
    }

    /**
     * When the toggle allows, the experiment's NAVI_FEATURE parameter is cast to String with "" as
     * its default; when it does not, "" is returned.
     */
    public static String getNaviFeature() {
        IToggle apolloi = Apollo.getToggle(HWI_NAVI_FEATURE_TOGGLE);
        if (apolloi.allow()) {
            return (String)apolloi.getExperiment().getParam(NAVI_FEATURE_KEY, (Object) "");
        }
        return "";
    }

    /**
     * Only the passenger process consults the tile toggle, and it uses the two-argument getToggle
     * form with true; every other process and a null context give false.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (context == null) {
            return false;
        }
        String curProcessName = "";
        if (context != null && context.getApplicationContext() != null) {
            curProcessName = ProcessNameUtil.getProcessName(context.getApplicationContext());
        }
         if ( curProcessName.equals(PSNGER_PACKAGE)) {
             return Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).allow();
         }
        return false;
    }
}
