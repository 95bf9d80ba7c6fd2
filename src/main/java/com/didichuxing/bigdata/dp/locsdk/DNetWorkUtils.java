/*
 * Keeps the last seen network type and connection flag in one lazily created singleton.
 * registerListener finds an application context, registers a connectivity broadcast receiver once
 * and reads the state right away. Each broadcast, or each direct call to updateNetworkState, reads
 * the active network again, and unregisterListener removes the receiver. getNetworkType and
 * isConnected read volatile fields without locking.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Follows the network state while locating runs: the connectivity broadcast (registered between
 * registerListener and unregisterListener) and explicit refreshes keep the last known type.
 */
public class DNetWorkUtils {
    /** no connection */
    public static final int NETWORK_NONE = -1;

    private volatile Context context;
    private volatile int networkType = NETWORK_NONE;
    private volatile boolean connected;
    /**
     * Read and written only inside the synchronized register and unregister methods, so the
     * receiver is not registered twice.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            updateNetworkState(ctx);
        }
    };

    private DNetWorkUtils() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe without explicit locks.
     */
    private static class Holder {
        static final DNetWorkUtils instance = new DNetWorkUtils();
    }

    public static DNetWorkUtils getInstance() {
        return Holder.instance;
    }

    /**
     * Prefers a context already stored; otherwise asks AppContextProvider and keeps its
     * application context. Returns null when neither exists, and a failed lookup is tried again on
     * the next call.
     */
    private Context context() {
        Context ctx = context;
        if (ctx == null) {
            try {
                ctx = AppContextProvider.getInstance().getAppContext();
            } catch (Throwable e) {
                ctx = null;
            }
            if (ctx != null) {
                context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
        }
        return context;
    }

    public synchronized void registerListener() {
        Context ctx = context();
        if (registered || ctx == null) {
            return;
        }
        try {
            ctx.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } catch (Throwable e) {
            LogHelper.logInfo("DNetWorkUtils register failed: " + e);
        }
        // Runs even when registration failed, so the state is still read once.
        updateNetworkState(ctx);
    }

    public synchronized void unregisterListener() {
        // Reads the stored field rather than calling context(), since a receiver can only have
        // been registered with a context that was already stored.
        Context ctx = context;
        if (!registered || ctx == null) {
            return;
        }
        try {
            // A throw here, for example because the receiver is already gone, is ignored, and
            // registered still becomes false so a later register can try again.
            ctx.unregisterReceiver(receiver);
        } catch (Throwable e) {
            // already gone
        }
        registered = false;
    }

    /** Reads the active network now. */
    public void updateNetworkState(Context ctx) {
        if (ctx == null) {
            return;
        }
        // The first context seen is kept, so a direct call can also supply it before
        // registerListener runs.
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        int type = NETWORK_NONE;
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // The possibly null info goes to Utils.getConnectedNetworkType; connected follows only
            // from its result not being NETWORK_NONE.
            type = Utils.getConnectedNetworkType(info);
            isConnected = type != NETWORK_NONE;
        } catch (Throwable e) {
            // no permission or no service: unknown
        }
        // On failure both fields are reset to NETWORK_NONE and false rather than keeping old
        // values. The two volatile writes are separate, so a reader between them can see the new
        // type with the old flag.
        networkType = type;
        connected = isConnected;
    }

    /** ConnectivityManager.TYPE_* of the connected network, NETWORK_NONE without one. */
    public int getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }
}
