/*
 * Holds one link. forUrl() only wraps it, and open() hands the context and link to the router
 * singleton with no check or parsing here.
 */
package router;

import android.content.Context;

import com.didi.sdk.business.api.BusinessRouter;

/**
 * Opens a link through the app's router ({@link BusinessRouter}): UrlOpener.forUrl(link).open(context).
 */
public final class UrlOpener {

    private final String url;

    private UrlOpener(String url) {
        this.url = url;
    }

    public static UrlOpener forUrl(String url) {
        return new UrlOpener(url);
    }

    public void open(Context context) {
        BusinessRouter.getInstance().openUrl(context, url);
    }
}
