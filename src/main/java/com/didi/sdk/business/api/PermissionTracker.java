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

    public void trackGranted(int category, PermissionServiceProvider.Permission permission) {
        OmegaTracker.getInstance().trackEvent("tech_permission_granted", attrs(category, permission));
    }

    public void trackDenied(int category, PermissionServiceProvider.Permission permission) {
        OmegaTracker.getInstance().trackEvent("tech_permission_denied", attrs(category, permission));
    }

    private static Map<String, Object> attrs(int category, PermissionServiceProvider.Permission permission) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("category", category);
        if (permission != null) {
            String[] names = permission.getString();
            attrs.put("permission", names != null ? TextUtils.join(",", names) : "");
            attrs.put("scene", permission.getScene());
        }
        return attrs;
    }
}
