package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Opens web pages through {@link BusinessRouter}.
 */
public final class WebRouter {

    private static final WebRouter INSTANCE = new WebRouter();

    private WebRouter() {
    }

    public static WebRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        BusinessRouter.getInstance().openUrl(context, url);
    }
}
