package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * Request of the start stations query.
 */
public class StartInfoParam implements Serializable {
}
