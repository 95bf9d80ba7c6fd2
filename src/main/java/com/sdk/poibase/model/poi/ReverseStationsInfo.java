package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * Answer of the reverse / start stations queries.
 */
public class ReverseStationsInfo implements Serializable {
}
