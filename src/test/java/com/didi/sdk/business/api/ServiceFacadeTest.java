/*
 * Robolectric tests of the service facades. The storage registry must hand back an MmkvStorage
 * whose written value a second lookup sees. The location-report facade must pass listener adds and
 * removes to its registered provider. OrderServiceProxy must return null when nothing is
 * registered.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.service.OrderServiceProxy;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Facades find their providers through the service loader (META-INF/services) and answer with
 * defaults when none is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFacadeTest {

    @Test
    public void facadeForwardsToRegisteredProvider() {
        KVStorageServiceProvider.Storage storage = ServiceProviderRegistry.getInstance().getStorage("facade_test");
        // not the registry's SharedPreferences fallback: the registered KVStorageServiceProviderImpl made it (MMKV on SDK 35)
        assertTrue(storage instanceof MmkvStorage);
        // The second getStorage with the same name must read this value, so both lookups reach the
        // same stored data.
        storage.putInt("count", 3);
        assertEquals(3, ServiceProviderRegistry.getInstance().getStorage("facade_test").getInt("count", 0));
    }

    @Test
    public void locationReportFacadeFindsRegisteredProvider() {
        LocationReportBusinessService report = LocationReportBusinessService.getInstance();
        assertTrue(report.provider instanceof LocationReportBusinessServiceProviderImpl);
        // An empty listener; only its identity matters to the contains checks.
        IReportListener listener = () -> { };
        report.addListener(listener);
        assertTrue(report.getListeners().contains(listener)); // forwarded to the provider
        // Removing must also reach the provider, so its list no longer holds the listener.
        report.removeListener(listener);
        assertFalse(report.getListeners().contains(listener));
    }

    @Test
    public void facadeWithoutProviderAnswersDefaults() {
        // no OrderEnvironment is registered
        assertNull(OrderServiceProxy.getInstance().getToken());
        assertNull(OrderServiceProxy.getInstance().getContext());
    }
}
