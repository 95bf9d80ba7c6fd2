/*
 * Gathers the signed-in driver's data behind one lazily created instance. Login data comes from an
 * ILoginStoreApi looked up once, when the instance is built; each getter falls back to null or
 * false when none was found. Business id, car level and the battery switch read the "driver_info"
 * preferences on every call and give "" or false before the application exists. The instance also
 * owns three helpers created with it: an audit state holder with listeners, the switches, and a
 * network monitor over ConnectivityManager.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * The signed-in driver's parameters: token, phone and login state from the login store found through
 * the service loader (none: no token, no phone, signed out); business id and car level from the
 * "driver_info" preferences.
 */
public final class CommonParams {

    private static final class Holder {
        static final CommonParams INSTANCE = new CommonParams();
    }

    /**
     * The login store is resolved once, so one registered after the first getInstance is not seen
     * by this instance.
     */
    private final ILoginStoreApi loginStore = ServiceLoader.load(ILoginStoreApi.class).get();

    private CommonParams() {
    }

    public static CommonParams getInstance() {
        return Holder.INSTANCE;
    }

    public String getToken() {
        ILoginStoreApi store = loginStore;
        return store != null ? store.getToken() : null;
    }

    /** The passport ticket, which is the login token. */
    public String getTicket() {
        return getToken();
    }

    public String getPhone() {
        ILoginStoreApi store = loginStore;
        return store != null ? store.getPhone() : null;
    }

    public boolean isLoggedIn() {
        ILoginStoreApi store = loginStore;
        return store != null && store.isLoggedIn();
    }

    /** Joins the login module's listeners (LoginApi). */
    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        // The listener is only forwarded to LoginApi; nothing is kept here.
        LoginApi.getInstance().addLoginStateListener(listener);
    }

    public void addLoginSuccessListener(LoginApi.LoginSuccessListener listener) {
        LoginApi.getInstance().addLoginSuccessListener(listener);
    }

    public String getBusinessId() {
        return getDriverInfo("business_id");
    }

    public String getCarLevel() {
        return getDriverInfo("car_level");
    }

    private final Auditor auditor = new Auditor();
    private final Switches switches = new Switches();
    private final NetworkMonitor networkMonitor = new NetworkMonitor();

    public Auditor getAuditor() {
        return auditor;
    }

    public Switches getSwitches() {
        return switches;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /** The platform app key the location SDK is set up with (the access key id). */
    public String getAppKey() {
        return AppEnvironment.getInstance().getAccessKeyId();
    }

    /**
     * The driver's audit state: not audited until set; listeners hear each change.
     */
    public static final class Auditor {
        private volatile boolean audited;
        private final java.util.Set<Lifecycle.Callbacks.ProcessObserver> listeners =
                java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

        public boolean isAudited() {
            return audited;
        }

        public void setAudited(boolean audited) {
            // Listeners are told only on a real change. Calling setAudited(true) twice notifies
            // once, and a first setAudited(false) notifies nobody because the field starts as
            // false.
            boolean changed = this.audited != audited;
            this.audited = audited;
            if (changed) {
                // The set is backed by a ConcurrentHashMap, so iterating while listeners are added
                // does not throw. A listener added during the loop may or may not be told.
                for (Lifecycle.Callbacks.ProcessObserver listener : listeners) {
                    listener.onAuditStateChanged(audited);
                }
            }
        }

        /** Adding the same listener twice keeps one. */
        public void addAuditListener(Lifecycle.Callbacks.ProcessObserver listener) {
            listeners.add(listener);
        }
    }

    /** The driver's settings switches, kept in the "driver_info" preferences. */
    public static final class Switches {
        public boolean isBatterySaveEnabled() {
            HHDriverApplication app = HHDriverApplication.getInstance();
            // The preference is read fresh on each call, not cached, and a missing key gives
            // false.
            return app != null && app.getSharedPreferences("driver_info", Context.MODE_PRIVATE)
                    .getBoolean("battery_save_enabled", false);
        }
    }

    /**
     * The network state; a registered listener hears true when a network becomes available and
     * false when one is lost.
     */
    public static final class NetworkMonitor {
        private ConnectivityManager connectivity() {
            HHDriverApplication app = HHDriverApplication.getInstance();
            // Returns null before the application exists. isConnected then reports no network, and
            // registerListener registers nothing.
            return app != null ? (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        }

        public boolean isConnected() {
            ConnectivityManager cm = connectivity();
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        }

        public void registerListener(final LocationSwitch.Callbacks.Listener listener) {
            ConnectivityManager cm = connectivity();
            if (cm == null || listener == null) {
                return;
            }
            // Each call registers a new callback for the system default network. No handle to it
            // is kept, so it cannot be unregistered through this class. The listener's
            // onLocationEnabledChanged receives true on onAvailable and false on onLost.
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    listener.onLocationEnabledChanged(true);
                }

                @Override
                public void onLost(Network network) {
                    listener.onLocationEnabledChanged(false);
                }
            });
        }
    }

    /**
     * A missing application and a missing key both give "", so callers cannot tell an unset value
     * from an empty one.
     */
    private static String getDriverInfo(String key) {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return "";
        }
        SharedPreferences prefs = app.getSharedPreferences("driver_info", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
