/*
 * Namespace for the types PermissionManager uses: Permission, a marker that adds nothing to the
 * provider's interface, and Listener, which is told onGranted or onDenied with the request it
 * made.
 */
package com.didi.sdk.business.api;

/**
 * The permission types of {@link PermissionManager}: a permission request as
 * {@link PermissionServiceProvider.Permission} describes it, and the listener told its result.
 */
public final class PermissionApi {

    private PermissionApi() {
    }

    public interface Permission extends PermissionServiceProvider.Permission {
    }

    public interface Listener {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }
}
