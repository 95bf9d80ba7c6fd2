/*
 * Singleton with no behaviour of its own: getInstance always returns the same instance.
 */
package com.didi.sdk.business.api;

/**
 * The runtime permission service of the business modules. The permission types and scenes are in
 * {@link PermissionServiceProvider}.
 */
public final class Permission {

    private static final Permission INSTANCE = new Permission();

    private Permission() {
    }

    public static Permission getInstance() {
        return INSTANCE;
    }
}
