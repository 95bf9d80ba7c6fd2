/*
 * Keeps a list of login state listeners and forwards changes to them. It does this through one
 * listener it registers with LoginApi the first time a listener is added. Account values are read
 * fresh from CommonParams, DriverInfo's preferences and LoginApi on every call.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's account data used by the toggle setup (car level, registered city, passport id) and
 * the listeners of login state changes, which are told each change the login module reports.
 */
public final class DriverInfoManager {

    private static final DriverInfoManager INSTANCE = new DriverInfoManager();

    /**
     * Copy-on-write, so the dispatch loop can run while listeners are added or removed; each
     * dispatch walks a snapshot.
     */
    private final List<DriverInfoServiceProvider.LoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile and set under the lock in joinLoginModule, so the LoginApi listener is registered
     * once even when the first adds race.
     */
    private volatile boolean joined;

    private DriverInfoManager() {
    }

    public static DriverInfoManager getInstance() {
        return INSTANCE;
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Removing every listener later does not unregister from LoginApi; changes are then
        // forwarded to an empty list.
        joinLoginModule();
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    private synchronized void joinLoginModule() {
        if (joined) {
            return;
        }
        joined = true;
        LoginApi.getInstance().addLoginStateListener(isLogin -> {
            for (DriverInfoServiceProvider.LoginStateChangedListener l : listeners) {
                l.onLoginStateChanged(isLogin);
            }
        });
    }

    public String getCarLevel() {
        return CommonParams.getInstance().getCarLevel();
    }

    public String getRegisteredCity() {
        return DriverInfo.getSetting("registered_city");
    }

    /** The passport id of the driver, "" when signed out. */
    public String getPid() {
        String uid = LoginApi.getInstance().getUid();
        return uid != null ? uid : "";
    }
}
