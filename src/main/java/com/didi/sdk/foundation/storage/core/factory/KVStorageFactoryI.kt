/*
 * Contract for creating named key-value storage, optionally with system logging enabled.
 */
package com.didi.sdk.foundation.storage.core.factory

import com.didi.sdk.business.api.KVStorageServiceProvider

interface KVStorageFactoryI {
    fun create(name: String): KVStorageServiceProvider.KVStorage
    fun create(name: String, systemLog: Boolean): KVStorageServiceProvider.KVStorage
}
