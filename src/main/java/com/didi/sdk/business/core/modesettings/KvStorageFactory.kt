/*
 * Provider of StorageFactory, imported as KvStorage, returning its getInstance() on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.StorageFactory as KvStorage

internal object KvStorageFactory : (() -> KvStorage) {

    override fun invoke() = KvStorage.getInstance()
}
