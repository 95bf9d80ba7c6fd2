/*
 * Pairs the base and extend info of one POI; isValid looks only at the base part.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI as the POI server answers it.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;

    /** A POI is usable when it has its base info with a coordinate (0,0 counts as none). */
    public boolean isValid() {
        // One non-zero coordinate is enough; for example, lat 0 with lng 116.4 counts as valid.
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        // extend_info is left out of the text.
        return "RpcPoi{base_info=" + base_info + '}';
    }
}
