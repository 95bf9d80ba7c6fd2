/*
 * A lazily created singleton that picks between online and test base URLs for the POI and common
 * services using one boolean flag. The static enable methods change that flag on the shared
 * instance. Every getter reads the flag when it is called, so a switch changes each URL built
 * after it. The POI URL getters append a fixed path to whichever POI host is chosen.
 */
package com.didi.map.sug;

/**
 * POI服务器地址配置中心
 */
public class SugUrlConfig {

    private static SugUrlConfig instance;

    private static final String POI_HOST_TEST = "https://map-poi.test.example";
    private static final String POI_HOST_ONLINE = "https://poi-map.online.example";
    private static final String COMMON_HOST_TEST = "https://common.test.example";
    private static final String COMMON_HOST_ONLINE = "https://api.online.example";


    /**
     * Defaults to true, so online hosts are returned until enableTestHosts is called.
     */
    private boolean useOnlineHosts = true;

    private SugUrlConfig() {
    }

    public static SugUrlConfig getInstance() {
        if (instance == null) {
            instance = new SugUrlConfig();
        }
        return instance;
    }

    public static void enableOnlineHosts() {
        getInstance().useOnlineHosts = true;
    }

    public static void enableTestHosts() {
        getInstance().useOnlineHosts = false;
    }



    public boolean isOnline() {
        return useOnlineHosts;
    }

    /**
     * POI服务地址（反查、搜索、推荐）
     */
    public String getPoiHost() {
        if (useOnlineHosts) {
            return POI_HOST_ONLINE;
        }
        return POI_HOST_TEST;
    }

    /**
     * 反查地址 - reversegeo
     */
    public String getReverseGeoUrl() {
        // For example, in online mode this yields the online POI host followed by /reversegeo.
        return getPoiHost() + "/reversegeo";
    }

    /**
     * 搜索地址 - textsearch
     */
    public String getTextSearchUrl() {
        return getPoiHost() + "/textsearch";
    }

    /**
     * 推荐地址 - recommend
     */
    public String getRecommendUrl() {
        return getPoiHost() + "/recommend";
    }

    /**
     * RPC服务地址 - getCities
     */
    public String getCommonHost() {
        // Reads the same flag as getPoiHost, so the POI host and the common host always switch
        // together.
        if (useOnlineHosts) {
            return COMMON_HOST_ONLINE;
        }
        return COMMON_HOST_TEST;
    }
}
