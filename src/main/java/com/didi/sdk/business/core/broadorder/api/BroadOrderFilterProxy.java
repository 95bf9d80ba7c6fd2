/*
 * Passes each BroadOrderFilter call to the one implementation found through the SPI service
 * loader, and returns false or null when the loader gave none. The instance is a lazy singleton:
 * the lookup runs only when getInstance first loads the holder class, and JVM class initialization
 * makes that creation happen once, even across threads.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

public final class BroadOrderFilterProxy implements BroadOrderFilter {

    private final BroadOrderFilter delegate;

    private BroadOrderFilterProxy() {
        // The looked-up delegate is final, so an implementation registered after this point is
        // never used.
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.load(BroadOrderFilter.class).get();
    }

    @Override
    public final boolean accept(Object order) {
        //noinspection SimplifiableIfStatement
        if (this.delegate != null) {
            return this.delegate.accept(order);
        } else {
            return false;
        }
    }

    @Override
    public final DriverOrderFilterType getFilterType() {
        if (this.delegate != null) {
            return this.delegate.getFilterType();
        } else {
            return null;
        }
    }

    @Override
    public final BroadOrder getOrder() {
        if (this.delegate != null) {
            return this.delegate.getOrder();
        } else {
            return null;
        }
    }

    private static final class SingletonHolder {
        static final BroadOrderFilterProxy INSTANCE = new BroadOrderFilterProxy();
    }

    public static final BroadOrderFilterProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
