/*
 * Stores an int and a boolean through one store, reopens a store under the same name and expects
 * both values, and expects a store under a different name to hold nothing.
 */
package com.didi.sdk.foundation.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.KVStorageConfig;
import com.didi.sdk.business.api.KVStorageServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A value stored through KVStorageServiceProviderImpl is read back from a store opened again.
 * Storage type 2 selects the MMKV store, as on most Android versions.
 */
@RunWith(RobolectricTestRunner.class)
public class KVStorageServiceProviderImplTest {

    @Test
    public void valueIsReadBackAfterReopening() {
        KVStorageServiceProviderImpl provider = new KVStorageServiceProviderImpl();
        provider.setConfig(new KVStorageConfig(RuntimeEnvironment.getApplication(), true, 2, true));

        KVStorageServiceProvider.KVStorage storage = provider.create("kv_test");
        storage.putInt("count", 7);
        storage.putBoolean("flag", true);

        // A second create with the same name must see the first store's writes.
        KVStorageServiceProvider.KVStorage reopened = provider.create("kv_test");
        assertEquals(7, reopened.getInt("count", 0));
        assertTrue(reopened.getBoolean("flag", false));
        // The default false comes back for another name, showing that stores are kept apart by
        // name.
        assertFalse(provider.create("kv_other").getBoolean("flag", false));
    }
}
