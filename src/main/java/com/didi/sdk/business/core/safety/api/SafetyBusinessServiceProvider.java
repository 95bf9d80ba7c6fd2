/*
 * Defines how a page's guard icon is placed and removed, and holds an immutable location value
 * that can only be created through its Builder.
 */
package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

/**
 * The safety module as the serving screens see it: its guard icon, placed over a page.
 */
public interface SafetyBusinessServiceProvider {

    void attach(Activity activity, GuardIcon.LocationProvider locationProvider);

    void detach(Activity activity);

    /**
     * The floating guard icon.
     */
    final class GuardIcon {

        /**
         * Used only as a namespace and never instantiated.
         */
        private GuardIcon() {
        }

        /**
         * Where the icon goes: x and y in the window; mode -1 puts it x from the right edge, -2 at x
         * from the left. The active region is the area it may be dragged in.
         */
        public static final class LocationProvider {
            public final int x;
            public final int y;
            public final int mode;
            public final boolean activeRegionFullScreen;

            /**
             * Package-private, so outside code can only get a LocationProvider from Builder.build,
             * which copies the builder's current values.
             */
            LocationProvider(Builder builder) {
                this.x = builder.x;
                this.y = builder.y;
                this.mode = builder.mode;
                this.activeRegionFullScreen = builder.activeRegionFullScreen;
            }

            public static final class Builder {
                private int x;
                private int y;
                /**
                 * Defaults to -1, so a builder that never calls location gives x 0, y 0,
                 * right-edge placement and activeRegionFullScreen false.
                 */
                private int mode = -1;
                private boolean activeRegionFullScreen;

                public Builder location(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                /**
                 * Only turns the flag on. The same builder cannot turn it off again.
                 */
                public Builder activeRegionFullScreen() {
                    this.activeRegionFullScreen = true;
                    return this;
                }

                public LocationProvider build() {
                    return new LocationProvider(this);
                }
            }
        }
    }
}
