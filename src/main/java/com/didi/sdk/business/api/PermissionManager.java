/*
 * Runs a permission request over the current top activity. It finds the checker class named by the
 * permission, calls that class's static get() by reflection to obtain the shared checker, and lets
 * the checker run the request. The checker's result reaches the caller's listener carrying the
 * permission object the caller passed, not the one the checker reports. Permissions builds such
 * requests by wrapping the foundation's permission objects.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.model.AbsPermission;
import com.didi.sdk.foundation.permission.model.CalendarPermission;

import java.lang.reflect.Method;

/**
 * Asks for runtime permissions over the activity on top. Each permission is checked and asked for by
 * its checker class (the foundation's permission flows: explanation card, system request, the
 * retry dialog on denial); the listener is told the result.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Permissions permissions = new Permissions();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Without an activity on top, or without a checker for the permission, the permission counts as
     * denied.
     */
    public void requestPermission(final PermissionApi.Permission permission, final PermissionApi.Listener listener) {
        FragmentActivity activity = AppContextProvider.getInstance().getTopActivity();
        AbsPermission checker = permission != null ? checkerOf(permission.getCheckerClz()) : null;
        // A finishing or destroyed activity can't host the request flow. It therefore
        // short-circuits to denied at once, like a missing activity or checker. A null permission
        // always lands here, because its checker is null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || checker == null) {
            if (listener != null) {
                listener.onDenied(permission);
            }
            return;
        }
        // The callback ignores p and reports the caller's own permission, so the listener can
        // compare it by identity with what it asked for.
        checker.request(activity, permission, new PermissionServiceProvider.RequestCallback() {
            @Override
            public void onPermissionGranted(PermissionServiceProvider.Permission p) {
                if (listener != null) {
                    listener.onGranted(permission);
                }
            }

            @Override
            public void onPermissionDenied(PermissionServiceProvider.Permission p) {
                if (listener != null) {
                    listener.onDenied(permission);
                }
            }
        });
    }

    /** The checker's shared instance, from its static get(). */
    private static AbsPermission checkerOf(Class<?> checkerClz) {
        // Rejects classes that aren't AbsPermission subtypes before any reflection.
        if (checkerClz == null || !AbsPermission.class.isAssignableFrom(checkerClz)) {
            return null;
        }
        try {
            // getDeclaredMethod finds only a get declared on this class itself, not an inherited
            // one; setAccessible lets a non-public get be called.
            Method get = checkerClz.getDeclaredMethod("get");
            get.setAccessible(true);
            // Invoking with a null receiver works only for a static method. An instance get throws
            // NullPointerException, a RuntimeException, and falls into the catch; so does a get
            // whose result isn't an AbsPermission (ClassCastException).
            return (AbsPermission) get.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            AppLogger.getInstance().warn("PermissionManager", "no checker " + checkerClz.getName(), e);
            return null;
        }
    }

    /**
     * The permissions the business modules ask for.
     */
    public static final class Permissions {

        /** Writing calendar events (the calendar flow's default scene). */
        public PermissionApi.Permission calendar() {
            return wrap(CalendarPermission.get().getDefault());
        }

        /**
         * Every getter delegates to p on each call, so the wrapper mirrors p's current values and
         * adds only the PermissionApi.Permission type.
         */
        private static PermissionApi.Permission wrap(final PermissionServiceProvider.Permission p) {
            return new PermissionApi.Permission() {
                @Override
                public String[] getString() {
                    return p.getString();
                }

                @Override
                public Class<?> getCheckerClz() {
                    return p.getCheckerClz();
                }

                @Override
                public String getDesc() {
                    return p.getDesc();
                }

                @Override
                public int getRequestCode() {
                    return p.getRequestCode();
                }

                @Override
                public int getScene() {
                    return p.getScene();
                }

                @Override
                public boolean checkOnPageStarted() {
                    return p.checkOnPageStarted();
                }

                @Override
                public boolean isCompulsive() {
                    return p.isCompulsive();
                }
            };
        }
    }
}
