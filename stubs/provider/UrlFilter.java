// Stands in for the maker's request-dependency SDK (imported as provider.UrlFilter): which request
// URLs the SDK handles.
package provider;

import okhttp3.HttpUrl;

public interface UrlFilter {
    boolean accept(HttpUrl url);
}
