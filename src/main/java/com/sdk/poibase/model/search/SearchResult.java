package com.sdk.poibase.model.search;

import java.io.Serializable;

/**
 * Outcome of a POI search.
 */
public class SearchResult implements Serializable {
}
