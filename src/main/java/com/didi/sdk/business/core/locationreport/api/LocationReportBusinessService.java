/*
 * Exposes one process-wide facade for location reporting that forwards each call to a provider
 * found through the SPI ServiceLoader when the instance is built. The provider is looked up once
 * and kept in a final field, so every later call goes to the same implementation. Each method
 * checks the provider for null first, so without one the calls do nothing and getListeners returns
 * null.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class LocationReportBusinessService implements LocationReportBusinessServiceProvider {

    public final LocationReportBusinessServiceProvider provider;

    /**
     * Holder class: the instance is created when this class is first initialised, which the JVM
     * does once and under its own lock, so getInstance needs no synchronisation.
     */
    public static final class Singleton {

        public static final LocationReportBusinessService instance = new LocationReportBusinessService();

        private Singleton() {}

    }

    /**
     * 获取服务实例
     */
    public static final LocationReportBusinessService getInstance() {

        return Singleton.instance;

    }

    private LocationReportBusinessService() {

        // Runs once, from the holder's initialiser; whatever this lookup returns, including null,
        // stays for the life of the process.
        provider = ServiceLoader.load(LocationReportBusinessServiceProvider.class).get();

    }

    @Override
    public final void init() {

        if (provider != null) {

            provider.init();

        }

    }

    @Override
    public final void setFilterOrder(FilterOrderI filterOrder) {

        if (provider != null) {

            provider.setFilterOrder(filterOrder);

        }

    }

    @Override
    public final void stop() {

        if (provider != null) {

            provider.stop();

        }

    }

    @Override
    public final void addListener(IReportListener listener) {

        if (provider != null) {

            provider.addListener(listener);

        }

    }

    @Override
    public final void start() {

        if (provider != null) {

            provider.start();

        }

    }

    @Override
    public final void pause() {

        if (provider != null) {

            provider.pause();

        }

    }

    @Override
    public final void resume() {

        if (provider != null) {

            provider.resume();

        }

    }

    @Override
    public final void setBizStatus(int bizStatus) {

        if (provider != null) {

            provider.setBizStatus(bizStatus);

        }

    }

    @Override
    public final void removeListener(IReportListener listener) {

        if (provider != null) {

            provider.removeListener(listener);

        }

    }

    @Override
    public final java.util.List<IReportListener> getListeners() {

        // Callers must handle null here, which comes back when no provider was loaded.
        return provider != null ? provider.getListeners() : null;

    }


    @Override
    public final void instantUpload() {

        if (provider != null) {

            provider.instantUpload();

        }

    }
}
