package com.sdk.poibase.model.collection;

import java.io.Serializable;

/**
 * Answer of adding a POI to the collection.
 */
public class AddCollection implements Serializable {
}
