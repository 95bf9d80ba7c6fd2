/*
 * Groups the plain map data types passed between modules: Poi, a read-only coordinate pair;
 * NavInfo, a mutable target that MapService.startNavigation reads; and NaviInfo, which adds a
 * source code and extra values.
 */
package com.didi.sdk.business.api;

/**
 * The map types the order and navigation modules share.
 */
public interface MapServiceProvider {

    /**
     * A place on the map.
     */
    interface Poi {
        double getLatitude();

        double getLongitude();
    }

    /**
     * Where a navigation goes.
     */
    class NavInfo {
        /**
         * The fields are public and mutable. startNavigation reads latitude and longitude directly
         * and treats a null name as no label. The no-arg constructor leaves the coordinates at 0,0
         * and the name null.
         */
        public double latitude;
        public double longitude;
        public String name;

        public NavInfo() {
        }

        public NavInfo(double latitude, double longitude, String name) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
        }
    }

    /**
     * A navigation started from a list entry (a hot-map recommendation, ...): where it goes, which
     * entry kind it came from (source), and extra values for the navigation page.
     */
    class NaviInfo extends NavInfo {
        public int source;
        public java.util.Map<String, String> extra;

        public NaviInfo(double latitude, double longitude, String name, int source,
                        java.util.Map<String, String> extra) {
            super(latitude, longitude, name);
            this.source = source;
            this.extra = extra;
        }
    }
}
