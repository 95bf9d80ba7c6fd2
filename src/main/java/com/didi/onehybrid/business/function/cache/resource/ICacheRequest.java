package com.didi.onehybrid.business.function.cache.resource;

import android.net.Uri;

import java.util.Map;

/**
 * A page resource request as the resource chain sees it: its url, its cache key (null when the
 * resource is not to be cached) and its request headers.
 */
public interface ICacheRequest {

    Uri getUrl();

    String getKey();

    Map<String, String> getHeaders();
}
