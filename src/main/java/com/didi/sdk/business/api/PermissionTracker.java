/*
 * Sends one Omega event per answer, tech_permission_granted or tech_permission_denied, with
 * attributes built from the category, the configured client type and the permission's names and
 * scene. setConfig stores the setup and calls its ready callback right away, so the client type is
 * sent only with events tracked after that.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the answers to permission requests: an Omega event with the permission's category, its
 * Android permissions and the scene it was asked in.
 */
public final class PermissionTracker {

    private static final PermissionTracker INSTANCE = new PermissionTracker();

    private PermissionTracker() {
    }

    public static PermissionTracker getInstance() {
        return INSTANCE;
    }

    private volatile PermissionConfig config;

    /**
     * Keeps the setup; the client type goes with every later event. The config's callback is told
     * that the tracker is ready.
     */
    public void setConfig(PermissionConfig config) {
        this.config = config;
        // The callback runs synchronously on the caller's thread after the field is set, so events
        // it tracks already carry client_type.
        if (config != null && config.getCallback() != null) {
            config.getCallback().onReady();
        }
    }

    public PermissionConfig getConfig() {
        return config;
    }

    public void trackGranted(int category, PermissionServiceProvider.Permission permission) {
        OmegaTracker.getInstance().trackEvent("tech_permission_granted", attrs(category, permission));
    }

    public void trackDenied(int category, PermissionServiceProvider.Permission permission) {
        OmegaTracker.getInstance().trackEvent("tech_permission_denied", attrs(category, permission));
    }

    private static Map<String, Object> attrs(int category, PermissionServiceProvider.Permission permission) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("category", category);
        // A static method, so it reads the singleton's volatile config; with no config set, the
        // event has no client_type key.
        PermissionConfig config = INSTANCE.config;
        if (config != null) {
            attrs.put("client_type", config.getType());
        }
        if (permission != null) {
            String[] names = permission.getString();
            // A null names array sends an empty string; {"a", "b"} becomes "a,b".
            attrs.put("permission", names != null ? TextUtils.join(",", names) : "");
            attrs.put("scene", permission.getScene());
        }
        return attrs;
    }
}
