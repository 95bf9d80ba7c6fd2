// Stand-in for the maker's face-detection SDK (controller.MapController): keeps the host's status
// listener.
package controller;

public final class MapController {

    private static final MapController INSTANCE = new MapController();

    private StatusListener statusListener;

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }
}
