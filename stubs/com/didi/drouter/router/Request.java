// Stands in for DRouter's request (com.didi.drouter.router.Request): the routed uri and its string
// extras; getString gives an extra, or the uri's query parameter of that name.
package com.didi.drouter.router;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final Uri uri;
    private final Map<String, String> extras = new HashMap<>();

    public Request(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Request putExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public String getString(String key) {
        if (extras.containsKey(key)) {
            return extras.get(key);
        }
        return uri == null ? null : uri.getQueryParameter(key);
    }
}
