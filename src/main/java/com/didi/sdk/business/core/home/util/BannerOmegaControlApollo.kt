/*
 * Keeps a banner control flag that is loaded from key-value storage when the object is first used
 * and refreshed through a remote toggle. Initialization reads the stored value into a field, then
 * requests the toggle, whose callback writes the allow state back under the same storage key.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry
import com.didichuxing.apollo.sdk.IToggle

object BannerOmegaControlApollo {

    private val mBannerOmegaStorage: KVStorageServiceProvider.Storage

    private const val BANNER_OMEGA_CONTROL: String = "BANNER_OMEGA_CONTROL"

    private val mBannerOmegaControl: Boolean

    /**
     * Writes false for a null or disallowed toggle, so a missing toggle clears the stored flag.
     */
    private fun updateBannerOmegaControl(url: IToggle?) {
        if (url != null && url.allow()) {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, true)
        } else {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, false)
        }
    }

    fun getBannerOmegaControl(): Boolean {
        return mBannerOmegaControl
    }

    init {
        mBannerOmegaStorage = ServiceProviderRegistry.getInstance().getStorage("banner_omega_control")
        // The stored value is read once; toggle changes take effect on the next start
        mBannerOmegaControl = mBannerOmegaStorage.getBoolean(BANNER_OMEGA_CONTROL, false)

        ApolloServiceProvider.getInstance().getToggle("hhdriver_banner_omega_control") {
            updateBannerOmegaControl(it)
        }
    }
}
