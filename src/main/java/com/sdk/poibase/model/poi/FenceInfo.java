package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The fence a recommendation belongs to.
 */
public class FenceInfo implements Serializable {
}
