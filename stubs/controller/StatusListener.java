// Stand-in for the maker's face-detection SDK (controller.StatusListener): what the SDK asks the host.
package controller;

import android.content.Context;

public interface StatusListener {
    Context getAppContext();

    boolean isDebugMode();

    String getAppKey();
}
