/*
 * openUrl sends http and https urls to WebActivity and everything else, including a null url or a
 * null context, to BusinessRouter. openPage appends a query and then goes through openUrl.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.foundation.hybrid.view.WebActivity;

/**
 * Opens web pages: an http(s) url in the app's web page screen ({@link WebActivity}), any other
 * link through {@link BusinessRouter}.
 */
public final class WebRouter {

    private static final WebRouter INSTANCE = new WebRouter();

    private WebRouter() {
    }

    public static WebRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        // The scheme comparison ignores case, so an HTTPS url also opens in WebActivity. A null
        // url gives a null scheme and falls through to BusinessRouter.
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (context == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            BusinessRouter.getInstance().openUrl(context, url);
            return;
        }
        Intent intent = WebActivity.intent(context, url);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the page with the config's query added to its url. */
    public void openPage(Context context, String url, WebPageConfig.Params params) {
        String target = url;
        if (url != null && params != null && params.query != null && !params.query.isEmpty()) {
            // The separator depends on whether a ? is already present. With query "y=2", "page"
            // becomes "page?y=2" and "page?x=1" becomes "page?x=1&y=2".
            target = url + (url.contains("?") ? "&" : "?") + params.query;
        }
        openUrl(context, target);
    }
}
