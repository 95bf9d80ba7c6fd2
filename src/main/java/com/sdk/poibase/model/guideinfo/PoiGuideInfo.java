package com.sdk.poibase.model.guideinfo;

import java.io.Serializable;

/**
 * Answer of the POI guide query.
 */
public class PoiGuideInfo implements Serializable {
}
