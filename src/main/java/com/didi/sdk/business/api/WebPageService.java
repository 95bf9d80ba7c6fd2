/*
 * A thin singleton wrapper whose openUrl calls WebRouter.openUrl unchanged, so http and https urls
 * go to the web screen and all others to BusinessRouter.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The web page service of the business modules: opens a url as {@link WebRouter} does.
 */
public final class WebPageService {

    private static final WebPageService INSTANCE = new WebPageService();

    private WebPageService() {
    }

    public static WebPageService getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        WebRouter.getInstance().openUrl(context, url);
    }
}
