/*
 * One static volatile field: a set is seen by later gets on any thread. Setting null clears it,
 * and getListener() may return null.
 */
package wxentry;

/**
 * The one listener of the WeChat entry screen; a later set replaces the earlier one.
 */
public final class WxEntryHolder {

    private static volatile WxEntryListener listener;

    private WxEntryHolder() {
    }

    public static void setListener(WxEntryListener l) {
        listener = l;
    }

    public static WxEntryListener getListener() {
        return listener;
    }
}
