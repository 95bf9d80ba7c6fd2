/*
 * Namespace only: the private constructors keep LocationSwitch and Callbacks from being made,
 * leaving the nested listener as the one usable type.
 */
package com.didi.sdk.business.api;

/**
 * Holder of the enabled-state callback types.
 */
public final class LocationSwitch {

    private LocationSwitch() {
    }

    public static final class Callbacks {

        private Callbacks() {
        }

        /** Told when a source becomes usable or not (the network, for CommonParams' monitor). */
        public interface Listener {
            void onLocationEnabledChanged(boolean enabled);
        }
    }
}
