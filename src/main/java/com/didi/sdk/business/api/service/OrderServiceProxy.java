/*
 * Exposes one shared OrderEnvironment that forwards every call to an implementation found through
 * the foundation ServiceLoader. The lookup runs once, when the single instance is built, and its
 * result is kept. When nothing was found, each method returns a neutral value instead of throwing:
 * null for objects, 0 for numbers and false for isDebug. Callers therefore must handle those
 * values, since they cannot tell a missing implementation from one that returned the same thing.
 */
package com.didi.sdk.business.api.service;

import android.app.Activity;
import android.content.Context;

public final class OrderServiceProxy implements OrderEnvironment {

    public static final OrderServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Resolved once during construction and never looked up again. Every method treats a null
     * result here as having no implementation.
     */
    private final OrderEnvironment delegate =
            com.didichuxing.foundation.spi.ServiceLoader.load(OrderEnvironment.class).get();

    /**
     * Private, so the Holder below creates the only instance.
     */
    private OrderServiceProxy() {
    }


    @Override
    public final Context getContext() {
        return delegate != null ? delegate.getContext() : null;
    }

    @Override
    public final String getToken() {
        return delegate != null ? delegate.getToken() : null;
    }

    @Override
    public final String getAppId() {
        return delegate != null ? delegate.getAppId() : null;
    }

    @Override
    public final String getDeviceId() {
        return delegate != null ? delegate.getDeviceId() : null;
    }

    @Override
    public final String getLocale() {
        return delegate != null ? delegate.getLocale() : null;
    }

    @Override
    public final String getPhoneNumber() {
        return delegate != null ? delegate.getPhoneNumber() : null;
    }

    @Override
    public final int getAppVersionCode() {
        return delegate != null ? delegate.getAppVersionCode() : 0;
    }

    @Override
    public final String getAccessKey() {
        return delegate != null ? delegate.getAccessKey() : null;
    }

    @Override
    public final Activity getForegroundActivity() {
        return delegate != null ? delegate.getForegroundActivity() : null;
    }

    @Override
    public final Activity getTopActivity() {
        return delegate != null ? delegate.getTopActivity() : null;
    }

    @Override
    public final String getAppVersion() {
        return delegate != null ? delegate.getAppVersion() : null;
    }

    @Override
    public final boolean isDebug() {
        return delegate != null ? delegate.isDebug() : false;
    }

    @Override
    public final double getLatitude() {
        // With no delegate, latitude and longitude both fall back to 0, which is also a valid
        // coordinate, so it does not signal a missing position.
        return delegate != null ? delegate.getLatitude() : 0;
    }

    @Override
    public final double getLongitude() {
        return delegate != null ? delegate.getLongitude() : 0;
    }

    @Override
    public final int getPlatformType() {
        return delegate != null ? delegate.getPlatformType() : 0;
    }

    @Override
    public final String getUserAgent() {
        return delegate != null ? delegate.getUserAgent() : null;
    }

    @Override
    public final String getCountryCode() {
        return delegate != null ? delegate.getCountryCode() : null;
    }

    @Override
    public final String getCityName() {
        return delegate != null ? delegate.getCityName() : null;
    }

    @Override
    public final com.didi.sdk.business.api.service.EnvConfig getEnvConfig() {
        return delegate != null ? delegate.getEnvConfig() : null;
    }

    /**
     * The JVM initializes this class only when getInstance first reads INSTANCE, and does so once
     * even across threads. This gives lazy, single construction without locking.
     */
    private static final class Holder {

        static final OrderServiceProxy INSTANCE = new OrderServiceProxy();
    }
}
