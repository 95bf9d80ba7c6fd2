package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * Request of the reverse stations queries.
 */
public class PoiInfoParam implements Serializable {
}
