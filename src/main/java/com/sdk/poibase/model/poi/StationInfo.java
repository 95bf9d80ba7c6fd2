package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The station shown with a POI selection.
 */
public class StationInfo implements Serializable {
}
