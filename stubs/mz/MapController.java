/*
 * Stand-in for the upgrade SDK's downloader builder (mz.MapController, renamed maker internal).
 */
package mz;

import android.content.Context;

public class MapController {
    private final Context context;

    public MapController(Context context) {
        this.context = context;
    }

    public ScanConfig create() {
        return new ScanConfig(context);
    }
}
