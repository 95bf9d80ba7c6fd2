/*
 * Holds one shared, mutable Intent that other modules set and read. The field is volatile, so a
 * value set on one thread is seen by readers on others. Readers must handle null until a module
 * sets it.
 */
package com.didi.sdk.business.api;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * What a broadcast order to be shown is dispatched as: the intent of the grab page, which the
 * broad-order module sets when it starts (BroadOrderManager.init); null before.
 */
public final class BroadOrderDefaults {

    private static final BroadOrderDefaults INSTANCE = new BroadOrderDefaults();

    private volatile Intent defaultMessage;

    private BroadOrderDefaults() {
    }

    public static BroadOrderDefaults getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Intent getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(@Nullable Intent defaultMessage) {
        this.defaultMessage = defaultMessage;
    }
}
