/*
 * Static helpers. trimExpired drops stale entries from the front of a queue ordered oldest first,
 * and the preference getters open the tracker's private preferences file through the application
 * context.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.tracklib.cache.TrackerConstants;
import com.didichuxing.tracklib.model.TimestampedData;

import java.util.Queue;

/**
 * Tracker helpers: age trimming of a time-ordered queue and the tracker's preferences.
 */
public final class TrackerUtils {
    private static final String PREFS_NAME = "security_tracker";

    private TrackerUtils() {
    }

    /**
     * Drops items from the head while they are older than expireMillis (now - timestamp >
     * expireMillis); a non-positive expireMillis keeps everything.
     */
    public static <T extends TimestampedData> void trimExpired(Queue<T> queue, long expireMillis) {
        if (queue == null || expireMillis <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: now 10000 and expireMillis 3000. A head stamped 6000 is 4000 old and is
        // removed; one stamped 7000 is exactly 3000 old and stops the loop.
        for (T head; (head = queue.peek()) != null; ) {
            // Only the head is examined, so an old item behind a newer one stays; a future
            // timestamp gives a negative age and is kept.
            if (now - head.getTimeStamp() > expireMillis) {
                queue.poll();
            } else {
                break;
            }
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    static String charset() {
        return TrackerConstants.CHARSET_UTF8;
    }
}
