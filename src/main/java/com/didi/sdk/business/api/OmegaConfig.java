/*
 * Immutable analytics setup, built through the nested Builder, whose chained setters each store
 * one value until build copies them into a new config. Values never set stay null, and nothing is
 * checked. OmegaTracker reads only the callback, and asks it for company, package and extra info
 * on every event instead of caching them.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * How the analytics (Omega) are set up (OmegaTracker.setConfig): the context, the hosts events go
 * to, and the app data sent with them, asked through the callback.
 */
public final class OmegaConfig {

    private final Context context;
    private final String masHost;
    private final String omegaHost;
    private final Callback callback;

    private OmegaConfig(Builder builder) {
        this.context = builder.context;
        this.masHost = builder.masHost;
        this.omegaHost = builder.omegaHost;
        this.callback = builder.callback;
    }

    public Context getContext() {
        return context;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public Callback getCallback() {
        return callback;
    }

    /** The app data sent with every event. */
    public interface Callback {
        /**
         * Each getter is called once per tracked event, so its result may change between events; a
         * null result is sent as a null attribute.
         */
        String getCompanyId();

        String getPackageName();

        /** The package name reported in place of the real one; null reports the real one. */
        String getVirtualPackageName();

        String getExtraInfo();
    }

    public static final class Builder {
        private Context context;
        private String masHost;
        private String omegaHost;
        private Callback callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The builder can be reused; each build takes the values set so far.
         */
        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
