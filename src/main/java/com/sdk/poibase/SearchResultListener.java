/*
 * Single-method callback through which a search result is handed on.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.search.SearchResult;

public interface SearchResultListener {
    void onSearchResult(SearchResult searchResult);
}
