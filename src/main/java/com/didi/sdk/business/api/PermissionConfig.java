/*
 * Immutable setup for the permission tracker, built through the nested Builder, whose chained
 * setters each store one value until build copies them. An unset type is 0, and an unset context
 * or callback is null. PermissionTracker sends the type as client_type and calls the callback once
 * when the config is set.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * How the permission tracker is set up (PermissionTracker.setConfig): the context, the client type
 * and who is told when the tracker is ready.
 */
public final class PermissionConfig {

    private final Context context;
    private final int type;
    private final Callback callback;

    private PermissionConfig(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.callback = builder.callback;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        /** The tracker is set up. */
        void onReady();
    }

    public static final class Builder {
        private Context context;
        private int type;
        private Callback callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The only int in the setup; if this setter is never called, the type stays 0.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
