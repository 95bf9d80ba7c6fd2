/*
 * Stand-in for the maker's renamed driver-status facade (one-word package status), which is not
 * available here. It holds the status listener the app sets; until one is set, the listener reports
 * the login state of CommonParams (the login store) and no extra push parameters.
 */
package status;

import com.didi.sdk.business.api.CommonParams;

import java.util.Map;

public final class StatusManager {

    private static final StatusManager INSTANCE = new StatusManager();

    private volatile StatusListener statusListener;

    private StatusManager() {
    }

    public static StatusManager getInstance() {
        return INSTANCE;
    }

    public StatusListener getStatusListener() {
        StatusListener l = statusListener;
        return l != null ? l : DEFAULT;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public interface StatusListener {
        boolean isLoggedIn();

        PushParams getPushConfig();
    }

    /** Extra status parameters the push layer adds to its requests. */
    public interface PushParams {
        Map<String, Object> getParams();
    }

    private static final StatusListener DEFAULT = new StatusListener() {
        @Override
        public boolean isLoggedIn() {
            return CommonParams.getInstance().isLoggedIn();
        }

        @Override
        public PushParams getPushConfig() {
            return null;
        }
    };
}
