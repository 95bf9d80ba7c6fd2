/*
 * Turns a url into an ACTION_VIEW intent and starts it, through one shared instance that callers
 * such as AppletNavigator use.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens links: an Intent to view the url, started from the given context (a new task when that is
 * no activity). An empty url or one that nothing can show opens nothing and is logged.
 */
public final class BusinessRouter {

    private static final String TAG = "BusinessRouter";

    private static final BusinessRouter INSTANCE = new BusinessRouter();

    private BusinessRouter() {
    }

    public static BusinessRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            AppLogger.getInstance().warn(TAG, "nothing to open: " + url, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // On Android, starting an activity from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK throws. The flag is therefore added for application or service
        // contexts, and left off for activities so the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().warn(TAG, "no page for " + url, e);
        }
    }
}
