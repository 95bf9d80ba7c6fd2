// Stands in for the maker's request-dependency SDK (imported as deps.MapController): the provider
// through which that SDK asks the app for request info, a URL filter, an id and a context.
package deps;

import android.content.Context;

import provider.IdProvider;
import provider.UrlFilter;
import requestinfo.RequestInfoProvider;

public abstract class MapController {

    public abstract RequestInfoProvider getRequestInfoProvider();

    public abstract UrlFilter getUrlFilter();

    public abstract IdProvider getIdProvider();

    public abstract Context getContext();
}
