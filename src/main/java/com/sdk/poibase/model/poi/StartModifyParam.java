package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * Request of the start modification.
 */
public class StartModifyParam implements Serializable {
}
