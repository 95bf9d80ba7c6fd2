/*
 * Receivers are held in a copy-on-write list, so getListeners can walk it while others add or
 * remove. Removing a receiver only takes it out of the list. Later messages of its type still
 * reach dispatch, but no longer reach that receiver.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push receivers. Adding one registers the receive queue (PushRecvDataManager) with
 * the long connection for the receiver's message type.
 */
public final class DPushManager {

    private static final DPushManager INSTANCE = new DPushManager();

    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        // A null receiver, or one already added (by equals), is ignored, so it is never listed or
        // registered twice.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        PushClient.getClient().registerPushReceiveListener(
                PushKey.Creator.createPushMsgKey(listener.getPushType()), PushRecvDataManager.getInstance());
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    List<AbsPushRcvDataListener> getListeners(int msgType) {
        List<AbsPushRcvDataListener> found = new ArrayList<>();
        for (AbsPushRcvDataListener l : listeners) {
            if (l.getPushType() == msgType) {
                found.add(l);
            }
        }
        // A new list is returned, so the caller can keep it while receivers change. When nothing
        // matches, the shared empty list is returned instead.
        return found.isEmpty() ? Collections.<AbsPushRcvDataListener>emptyList() : found;
    }
}
