/*
 * Stand-in for the maker's service framework (com.didichuxing.foundation.spi.Services), which is not
 * available here. Only the marker annotation for an interface that providers implement is used.
 */
package com.didichuxing.foundation.spi;

public final class Services {
    private Services() {
    }

    public @interface Provider {
    }
}
