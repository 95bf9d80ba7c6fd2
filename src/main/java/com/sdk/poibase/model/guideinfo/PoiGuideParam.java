package com.sdk.poibase.model.guideinfo;

import java.io.Serializable;

/**
 * Request of the POI guide query.
 */
public class PoiGuideParam implements Serializable {
}
