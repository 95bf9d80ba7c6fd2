package com.didi.nav.sdk.common;

/**
 * A pluggable navigation module (e.g. the driver module).
 */
public interface NavModule {
}
