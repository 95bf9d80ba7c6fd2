/*
 * A stateless, eagerly created singleton. Each forceRefresh() call sends a new Intent that carries
 * only the action and no extras. Receivers therefore learn that a refresh was asked for, but not
 * which card.
 */
package sg;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * The cards of the home page that are loaded by request. A forced refresh is announced as the
 * local broadcast {@link #ACTION_FORCE_REFRESH}; the card views registered for it load again.
 */
public final class RequestCardManager {

    public static final String ACTION_FORCE_REFRESH = "action_request_card_force_refresh";

    private static final RequestCardManager INSTANCE = new RequestCardManager();

    private RequestCardManager() {
    }

    public static RequestCardManager getInstance() {
        return INSTANCE;
    }

    public void forceRefresh() {
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_FORCE_REFRESH));
    }
}
