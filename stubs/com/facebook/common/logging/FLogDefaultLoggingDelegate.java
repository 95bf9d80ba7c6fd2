// Stands in for Fresco's fbcore log delegate
// (com.facebook.common.logging.FLogDefaultLoggingDelegate): keeps the minimum log level.
package com.facebook.common.logging;

public class FLogDefaultLoggingDelegate {

    private static final FLogDefaultLoggingDelegate INSTANCE = new FLogDefaultLoggingDelegate();

    private int minimumLoggingLevel = android.util.Log.WARN;

    public static FLogDefaultLoggingDelegate getInstance() {
        return INSTANCE;
    }

    public void setMinimumLoggingLevel(int level) {
        minimumLoggingLevel = level;
    }

    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }
}
