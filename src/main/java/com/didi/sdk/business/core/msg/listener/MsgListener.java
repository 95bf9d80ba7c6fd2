package com.didi.sdk.business.core.msg.listener;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.notify.Callback;
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's listener of the message centre: keeps the unread count of each message tab and
 * announces each change in the app as the local broadcast {@link #ACTION_UNREAD_COUNT_CHANGED}
 * (extras {@link #EXTRA_TAB_TYPE}, {@link #EXTRA_COUNT}).
 */
public class MsgListener implements Callback<Object> {

    public static final String ACTION_UNREAD_COUNT_CHANGED = "com.didi.sdk.business.core.msg.UNREAD_COUNT_CHANGED";
    public static final String EXTRA_TAB_TYPE = "tab_type";
    public static final String EXTRA_COUNT = "count";

    private static final Map<Integer, Integer> UNREAD_COUNTS = new ConcurrentHashMap<>();

    @Override
    public void onCallback(Object data) {
        if (!(data instanceof UnReadMsgCountChangedMsg)) {
            return;
        }
        UnReadMsgCountChangedMsg msg = (UnReadMsgCountChangedMsg) data;
        UNREAD_COUNTS.put(msg.getTabType(), msg.getCount());
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UNREAD_COUNT_CHANGED)
                    .putExtra(EXTRA_TAB_TYPE, msg.getTabType())
                    .putExtra(EXTRA_COUNT, msg.getCount()));
        }
    }

    /** The unread count of a tab, 0 before the message centre told one. */
    public static int getUnreadCount(int tabType) {
        Integer count = UNREAD_COUNTS.get(tabType);
        return count != null ? count : 0;
    }
}
