/*
 * Keeps the context and elapsed-realtime stamp from the first start() call in static volatile
 * fields. Later calls change nothing, and getStartupInfo() builds its JSON from these fields by
 * string concatenation.
 */
package s30;

import android.content.Context;
import android.os.SystemClock;

/**
 * Records the start of the app's SDKs (Apollo.init calls {@link #start}): the application context
 * and when it started.
 */
public final class AppStartupHelper {

    private static volatile Context appContext;
    private static volatile long startElapsed;

    private AppStartupHelper() {
    }

    public static void start(Context context) {
        if (appContext == null) {
            // The application context is kept when there is one, so the stored context is not the
            // Activity or service that was passed in.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            startElapsed = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The start of the app's SDKs as JSON text: {"started":true,"since_start_ms":...}, or
     * {"started":false} before {@link #start}.
     */
    public static String getStartupInfo() {
        if (appContext == null) {
            return "{\"started\":false}";
        }
        // For example, a start at elapsed 1000 ms read at 4500 ms gives since_start_ms 3500.
        // Elapsed realtime does not jump when the wall clock is changed.
        return "{\"started\":true,\"since_start_ms\":" + (SystemClock.elapsedRealtime() - startElapsed) + "}";
    }
}
