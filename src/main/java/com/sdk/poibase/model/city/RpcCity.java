package com.sdk.poibase.model.city;

import java.io.Serializable;

/**
 * A city of the POI picker.
 */
public class RpcCity implements Serializable {
}
