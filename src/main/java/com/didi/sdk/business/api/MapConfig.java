/*
 * Immutable map setup, built through the nested Builder: each builder setter stores one value and
 * returns the builder for chaining, and build copies the three values into a new config. Fields
 * never set stay null, and nothing is checked at build time. The driver info is not stored; it is
 * fetched from the InfoProvider on each request.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.foundation.protobuf.SourceType;

/**
 * How the map SDK is set up (MapSdk.setConfig): the context, the location source and who the driver
 * is for the map's address (sug) requests, asked anew each time.
 */
public final class MapConfig {

    private final Context context;
    private final SourceType sourceType;
    private final InfoProvider infoProvider;

    private MapConfig(Builder builder) {
        this.context = builder.context;
        this.sourceType = builder.sourceType;
        this.infoProvider = builder.infoProvider;
    }

    public Context getContext() {
        return context;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public InfoProvider getInfoProvider() {
        return infoProvider;
    }

    /** The driver as the map's address requests send him. */
    public interface InfoProvider {
        /**
         * Called for every address request, so it should return the driver as of now; MapSdk
         * passes its result through unchanged, null included.
         */
        SugDriverInfo getDriverInfo();
    }

    public static final class Builder {
        private Context context;
        private SourceType sourceType;
        private InfoProvider infoProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder infoProvider(InfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public MapConfig build() {
            return new MapConfig(this);
        }
    }
}
