/*
 * Builds key-value storage instances. Each create call first makes sure a process-wide config
 * exists, installing a default one if init was never called. It then picks MMKV-backed or
 * SharedPreferences-backed storage from the config's storage type. The companion object holds that
 * config and an init flag shared by all factory instances, so whichever init runs first fixes the
 * storage type for every later create.
 */
package com.didi.sdk.foundation.storage.core.factory

import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.KVStorageConfig
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.twohundredfortyninejqmaw.LogHelper
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV

/**
 * [KVStorage]的工厂类, 负责创建[KVStorage]
 *
 */
class KVStorageFactory: KVStorageFactoryI {
    companion object {
        /**
         * Volatile so the unlocked check in ensureInitConfig sees a true that was written inside
         * the synchronized init.
         */
        @Volatile
        private var mInit = false

        private const val TAG = "KVStorageFactory"

        @JvmStatic
        @Synchronized
        fun init(config: KVStorageConfig) {
            // The check and set run under a lock, so only the first config is kept; the flag
            // is set last so readers that see it also see the config.
            if (!mInit) {
                Log.d(TAG, "KVStorageFactory init")
                this.config = config
                // MMKV is initialized whenever init takes effect, even when the config selects
                // SharedPreferences; the returned value is only logged.
                Log.d(TAG, "KVStorageFactory mmkv init: ${MMKV.initialize(config.app.applicationContext)}")
                mInit = true
            }
        }

        /**
         * The fast path skips the lock once initialized; if two threads race here, both build a
         * default config, but the lock in init keeps only the first.
         */
        private fun ensureInitConfig() {
            if (!mInit) {
                init(constructDefaultConfig())
            }
        }

        @JvmStatic
        fun constructDefaultConfig(): KVStorageConfig {
            val application = AppContextProvider.getInstance().app
            val isDebugEnabled: Boolean = AppInfo.getInstance().isDebuggable
            // Android 10 and 11 use storage type 1, all other versions use storage type 2 (MMKV)
            val storageType: Int = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                1
            } else {
                2
            }
            val crashProofEnabled: Boolean = true
            return KVStorageConfig(application, isDebugEnabled, storageType, crashProofEnabled)
        }

        /**
         * Only read after ensureInitConfig, so create never reaches it uninitialized.
         */
        lateinit var config: KVStorageConfig
    }

    override fun create(name: String): KVStorageServiceProvider.KVStorage {
        return create(name, false)
    }

    override fun create(name: String, systemLog: Boolean): KVStorageServiceProvider.KVStorage {
        ensureInitConfig()
        // storage type 2 selects MMKV, anything else SharedPreferences
        return if (config.storageType == 2) {
            val storage = MmkvStorage(name, config.app.applicationContext, systemLog)
            LogHelper.d(TAG, "create MmkvStorage: $name", systemLog)
            storage
        } else {
            val storage = SharedPreferencesStorage(name,
                    config.app.applicationContext, config.isMultiProcess, systemLog)
            LogHelper.d(TAG, "create SharedPreferencesStorage: $name", systemLog)
            storage
        }
    }

}
